package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.EscalationRsp;

//连点回调数据
public interface OnMacroKeyListener<T extends EscalationRsp> {


}
