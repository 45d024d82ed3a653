package com.fenrotia.mobapad.http.entity

import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo

/**
 * Response of the register and login calls.
 */
typealias ResponseBody = RespBody<BeanRegisterUserInfo>
