/*
 * Shows the signed-in account's nickname, masked phone or email, and password status, and opens
 * the screens that edit each of them. The user data comes from a JSON string passed in the launch
 * intent, or else from a signed user-info request whose reply arrives later through a shared
 * LiveData observed in initViewObservable. Each reply is saved to the data stores, kept in
 * userInfo, and drawn by initView. Click handlers read userInfo when tapped, so they do nothing
 * until data has arrived. Shared login-state and log-off LiveData close the screen.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyPersonalCenterMainBinding
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.filter.ApiUserInfoDetailFilter
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPersonalCenter
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon

class AtyPersonalCenter :
    CommonActivity<AtyPersonalCenterMainBinding, VmPersonalCenter>() {

    /**
     * Null until the intent JSON is parsed or the first user-info reply arrives; each row's tap
     * handler checks it before opening an edit screen.
     */
    var userInfo: BeanRegisterUserInfo? = null
    /**
     * Raw JSON of the user passed by the caller; an empty string means the data must be requested
     * from the server.
     */
    var param1: String = ""

    companion object {
        private val TAG: String = "" + javaClass.simpleName
        private const val EXTRA_PARAM1 = "param1"
        /**
         * Puts param1 into the intent under EXTRA_PARAM1; initData reads it back, and a blank
         * value makes the screen request the data itself.
         */
        fun startActivity(context: Context, param1: String) {
            val starter = Intent(context, AtyPersonalCenter::class.java)
            starter.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(starter)
        }
    }


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_personal_center_main
    }

    override fun initData() {
        super.initData()
        param1 = intent.getStringExtra(AtyDemo.EXTRA_PARAM1) ?: ""
        binding?.includeNewTitleBar!!.tvTitle.setText(
            getString(
                R.string.str_personal_center_title
            )
        )

        ImmersionBar.with(this)
            .statusBarView(binding!!.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()

        // The same flag later decides whether initView shows a masked phone number or a masked
        // email, so the label set here matches that value.
        if (UtilsAppRegister.getInstance().getInsideOutside()) {
            binding?.tvMobile?.setText(
                getString(R.string.str_account_info_phone_number)
            )
        } else {
            binding?.tvMobile?.setText(
                getString(R.string.str_account_info_phone_number2)
            )
        }

        binding?.llnickname?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            userInfo?.let {
                AtyNickNameChange.startAty(this@AtyPersonalCenter, userInfo!!.nickname)
            }
        }
        binding?.llmobile?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            userInfo?.let {
                AtyUserPhoneChange.startAty(
                    this@AtyPersonalCenter,
                    0,
                    userInfo!!.mobile
                )
            }
        }
        // Opens the change-password screen when password_set is 1; any other value means no
        // password exists yet, so the set-password screen opens instead.
        binding?.llpwd?.setOnClickListener(View.OnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@OnClickListener
            }
            userInfo?.let {
                if (userInfo!!.password_set == 1) {
                    AtyPwdChange.startAty(
                        this@AtyPersonalCenter,
                        userInfo!!.mobile
                    )
                } else {
                    AtyPwdSet.startAty(
                        this@AtyPersonalCenter,
                        userInfo!!.mobile
                    )
                }
            }
        })
        binding?.llLogoff?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Unlike the other rows, this one does not need userInfo, so it works before any user
            // data has loaded.
            AtyUserLogOff.startAty(this@AtyPersonalCenter, "")
        }

        binding?.tvLogOut?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            DialogUtilsJava.getInstance()
                .showCommond(
                    supportFragmentManager, getString(R.string.str_log_out), "", getString(
                        R.string.ok
                    ),
                    getString(R.string.cancel),
                    object : DialogCommon.OnDialogClickListener {
                        // Clears the stored user and token, posts false to the shared login state,
                        // and clears the HTTP token. Because this screen observes that login
                        // state, the posted false also reaches the finish branch in
                        // initViewObservable.
                        override fun ok() {
                            DataStoreUserInfoHolder.clear()
                            DataStoreTokenHolder.clear()
                            LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates()
                                .postValue(
                                    false
                                )
                            HttpApi.getInstance()
                                .setToken(
                                    CommonApplication.getInstance(),
                                    ""
                                )
                            finish()
                        }

                        override fun cancel() {
                        }
                    })
        }

        // A non-blank param1 is parsed and drawn at once with no network call; only a blank one
        // triggers the request.
        if (!param1.isBlank()) {
            userInfo = MyGsonUtils.getInstance()
                .fromJson(
                    param1,
                    BeanRegisterUserInfo::class.java
                )
            initView()
        } else {
            getUserInfo_2()
        }
    }

    private fun getUserInfo_2() {
        val filter = ApiUserInfoDetailFilter()
        filter.data = ApiUserInfoDetailFilter.Bean()
        // The sign is made from the request data's field map together with the filter's timestamp,
        // so it must be computed after data is assigned.
        filter.sign =
            UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(filter.data), filter.timestamp)
        // Nothing is returned here; the reply is delivered through getLiveHttpUserInfo, which
        // initViewObservable observes.
        UtilsHttpApi.getInstance().getUserInfo(this, filter)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //监听登陆状态变化
        LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates()
            .observe(this) { aBoolean ->
                if (aBoolean != null) {
                    // True, meaning signed in, fetches fresh user data; false, meaning signed out,
                    // closes the screen. A null value is ignored.
                    if (aBoolean == true) {
                        getUserInfo_2()
                    } else {
                        finish()
                    }
                }
            }
        //监听刷新用户信息
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshUserInfo()
            .observe(
                this
            )
            {
                // Lets edit screens such as the nickname or phone change screens ask for a reload
                // without restarting this one.
                if (it == true) {
                    getUserInfo_2()
                }
            }
        LiveDataUtilsAppConfig.getInstance().getLiveDataIslogOff()
            .observe(
                this
            )
            {
                if (it == true) {
                    finish()
                }
            }
        //监听用户信息接口返回
        LiveDataUtilsAppConfig.getInstance().getLiveHttpUserInfo()
            .observe(
                this
            )
            {
                KLog2.i("获取到的用户信息：" + (it != null))
                // A null reply changes nothing, so the values already shown stay on screen.
                if (it != null) {
                    DataStoreUserInfoHolder.updateAsync(it)
                    // The stored token is replaced only when the reply has a non-blank one, so a
                    // reply without a token keeps the saved token.
                    if(it.token.isNotBlank()){
                        DataStoreTokenHolder.updateAsync(it.token)
                    }
                    userInfo = it
                    // This redraw runs on every reply, so the rows always reflect the newest data.
                    initView()
                }
            }

        viewModel.userImg.observe(this) { userImg ->
            userImg?.let {

                // Loads the image path into the head view and shows the placeholder drawable until
                // the load completes; a null value is skipped.
                Glide.with(this@AtyPersonalCenter)
                    .load(userImg.path)
                    .apply(RequestOptions().placeholder(getDrawable(R.drawable.ps_image_placeholder)))
                    .into(binding!!.ivHead)
            }
        }
    }

    //用用户信息刷新界面
    private fun initView() {
        // Does nothing while userInfo is null.
        userInfo?.let { it ->
            if (UtilsAppRegister.getInstance().getInsideOutside()) {
                //是否脱敏手机号
                UtilsPhoneSetting.getInstance().maskPhoneNumber(it.mobile)?.let {
                    // If masking returns null, the field is set to an empty string, so an older
                    // value is not left in view.
                    binding?.tvPhone?.setText(it)
                } ?: let {
                    binding?.tvPhone?.setText("")
                }
            } else {
                //是否脱敏邮箱
                UtilsPhoneSetting.getInstance().maskEmail(it.email)?.let {
                    binding?.tvPhone?.setText(it)
                }?: let {
                    binding?.tvPhone?.setText("")
                }
            }
            binding?.tvNickname?.setText(it.nickname)
            // A value of 1 leaves the password row blank; any other value shows the "not set"
            // text, matching the set or change choice made by the password row's tap handler.
            if (it.password_set == 1) {
                binding?.tvPwd?.setText("")
            } else {
                binding?.tvPwd?.setText(getString(R.string.str_account_info_login_pwd_not_set))
            }
        }

    }

    /**
     * 返回 xml 中 ViewModel 变量对应的 BR id
     */
    override fun initVariableId(): Int {
        return 2
    }
}
