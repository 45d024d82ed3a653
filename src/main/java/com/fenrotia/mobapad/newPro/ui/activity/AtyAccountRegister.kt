/*
 * Runs the account sign-up screen. The user enters a phone number under a Chinese locale or an
 * email otherwise, asks for a one-time code, types two matching passwords, ticks the terms box and
 * submits. The code request is sent through UtilsHttpApi and its reply comes back on the app-wide
 * OTP stream in LiveDataUtilsAppConfig. The sign-up request goes through VmRegister and its reply
 * comes back on userRegisterInfo. Either reply can carry status -1020, which opens a web
 * verification dialog; its result arrives on the web-verify stream, is kept in dataCaptcha, and
 * the matching request is sent again carrying that value.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.databinding.AtyAccountRegisterMainBinding
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserRegister
import com.fenrotia.mobapad.newPro.inputFilter.EmailFilter
import com.fenrotia.mobapad.newPro.inputFilter.PasswordTextFilter
import com.fenrotia.mobapad.newPro.inputFilter.PhoneNumberInputFilter
import com.fenrotia.mobapad.newPro.inputFilter.VerifyNumberInputFilter
import com.fenrotia.mobapad.newPro.inter.OnDialogClickListener
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmRegister
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsAnimation
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsDialog
import com.fenrotia.mobapad.newPro.utils.UtilsEdittext
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.utils.UtilsPopupWindow
import com.fenrotia.mobapad.newPro.utils.toast
import com.fenrotia.mobapad.newPro.view.span.TextViewURLSpan
import com.fenrotia.mobapad.newPro.view.span.TextViewURLSpan2

/**
 * Screen state is held in fields: the prefilled account, the pending web verification data, the
 * countdown length and two password-visibility flags. Every request is built from the current text
 * of the bound views.
 */
class AtyAccountRegister : CommonActivity<AtyAccountRegisterMainBinding, VmRegister>() {

    val TAG = AtyAccountRegister::class.java.getSimpleName()


    /**
     * Prefilled account from EXTRA_PARAM1. It is an empty string when the extra is absent, and it
     * is copied into the phone field at the end of initData only when it is not blank.
     */
    var strPhone:String = ""


    /**
     * 网页验证码数据
     */
    var dataCaptcha = ""



    /**
     * 默认一分钟
     */
    var timeCount:Long = 60000


    /**
     * 密码眼睛
     */
    var watchPwd = false

    /**
     * Visibility flag for the second password field, working the same way as watchPwd: false means
     * masked, and it flips after each accepted tap on rlWatch2.
     */
    var watchPwd2 = false


    override fun initVariableId(): Int {

        return 1
    }
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_account_register_main
    }

    /**
     * Sets up the status bar, the terms text, the click handlers, the input filters and the clear
     * buttons. The phone-or-email choice is made here by UtilsLanguages.isZh(), and
     * postRegisterOpt, register and the success branch ask it again, so all of these answers must
     * agree for the field contents to match the request field used.
     */
    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .statusBarView(binding.viewTop)
            .statusBarColor(R.color.transparent) //状态栏底色
            .statusBarDarkFont(false) //状态栏字体为亮色
            .transparentNavigationBar()            //透明导航栏
            .navigationBarColor(R.color.transparent)                  //导航栏底色
            .navigationBarDarkIcon(true)            //导航栏图标是深色，不写默认为亮色
            .init()


        // getStringExtra returns null when the screen is opened without the extra, which the elvis
        // operator turns into an empty string.
        strPhone = intent.getStringExtra(EXTRA_PARAM1) ?: ""

        setTitle(R.string.str_register_title)


        // Builds the terms line from four string resources: grey text, orange text with a
        // TextViewURLSpan2 click span, grey text, then orange text with a TextViewURLSpan click
        // span. create() puts the result into tvRead.
        SpanUtils.with(binding.tvRead)
            .append(getString(R.string.str_register_item7))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))

            .append(getString(R.string.str_register_item8))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_FE6E25))
            .setClickSpan(
                TextViewURLSpan2(
                    this,
                )
            )
            .append(getString(R.string.str_register_item9))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))

            .append(getString(R.string.str_register_item10))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_FE6E25))
            .setClickSpan(
                TextViewURLSpan(
                    this,
                )
            )

            .create()


        //获取验证码
        binding?.rlVerifiCode?.setOnClickListener {
            // Taps that DoubleUtils judges too close together are dropped; the same guard sits in
            // front of every button on this screen.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // The blank check runs before the format check, so an empty field gets the item1
            // message rather than the invalid-format message.
            if ("${binding?.edtPhone?.text}".isBlank()) {
                toast(getString(R.string.str_register_item1))
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPhone)
                return@setOnClickListener
            }
            // Under a Chinese locale the text must pass isChinesePhoneNumber; otherwise it must
            // pass isValidEmail. register() applies the same rule, so an account accepted here is
            // accepted at submit.
            if (UtilsLanguages.getInstance().isZh()) {
                if (!UtilsAppRegister.getInstance().isChinesePhoneNumber("${binding?.edtPhone?.text}")) {
                    toast(getString(R.string.str_register_item11))
                    UtilsEdittext.getInstance().edittextFocus(binding?.edtPhone)
                    return@setOnClickListener
                }
            } else {
                if (!UtilsAppRegister.getInstance().isValidEmail("${binding?.edtPhone?.text}")) {
                    toast(getString(R.string.str_register_item112))
                    UtilsEdittext.getInstance().edittextFocus(binding?.edtPhone)
                    return@setOnClickListener
                }
            }

            // Sends the code request. postRegisterOpt repeats the blank check because the
            // web-verify observer also calls it directly.
            postRegisterOpt()
        }



        // While watchPwd is false, the password is shown as plain text with the show icon;
        // otherwise it is masked again with the hide icon. The flag flips only after the view is
        // updated, so the next tap reverses this one, and focus returns to the field each time.
        binding?.rlWatch?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (watchPwd == false) {
                binding?.edtPwd?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding?.ivPwd?.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_pwd_show))
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd)
            } else {
                binding?.edtPwd?.transformationMethod =  PasswordTransformationMethod.getInstance()
                binding?.ivPwd?.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_pwd_hide))
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd)
            }

            watchPwd = !watchPwd

        }

        // Same toggle for the confirmation password, driven by watchPwd2.
        binding?.rlWatch2?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (watchPwd2 == false) {
                binding?.edtPwd2?.transformationMethod =  HideReturnsTransformationMethod.getInstance()
                binding?.ivPwd2?.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_pwd_show))
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd2)
            } else {
                binding?.edtPwd2?.transformationMethod =  PasswordTransformationMethod.getInstance()
                binding?.ivPwd2?.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_pwd_hide))
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd2)
            }

            watchPwd2 = !watchPwd2
        }


        // Pairs each clear button with its field. A tap empties the field and refocuses it, and
        // the empty text then triggers that field's doAfterTextChanged hook, which hides the
        // button again.
        mapOf(
            binding?.rlCleanPhone to binding?.edtPhone,
            binding?.rlCleanVcode to binding?.edtVerifiCode,
            binding?.rlCleanPwd to binding?.edtPwd,
            binding?.rlCleanPwd2 to binding?.edtPwd2
        ).forEach { (button, edittext) ->
            button?.setOnClickListener{
                edittext?.setText("")
                UtilsEdittext.getInstance().edittextFocus(edittext)
            }
        }

        /**
         * 验证码
         */
        binding?.edtVerifiCode?.inputType = InputType.TYPE_CLASS_NUMBER
        // Assigning filters replaces the whole filter array on the view rather than adding to it.
        binding?.edtVerifiCode?.filters = arrayOf(
            VerifyNumberInputFilter(this),
        )
        // The clear button is visible only while the field holds at least one character; each
        // field below follows the same pattern.
        binding?.edtVerifiCode?.doAfterTextChanged { editable ->
            if (editable != null) {
                if (editable.length > 0) {
                    binding?.rlCleanVcode?.visibility = View.VISIBLE
                } else {
                    binding?.rlCleanVcode?.visibility = View.GONE
                }
            }
        }


        // Chinese locale: numeric keyboard with PhoneNumberInputFilter. Otherwise: text keyboard
        // with EmailFilter, which is given 30.
        if (UtilsLanguages.getInstance().isZh()) {
            binding?.edtPhone?.inputType = InputType.TYPE_CLASS_NUMBER
            binding?.edtPhone?.filters = arrayOf(
                PhoneNumberInputFilter(this)
            )
            binding?.edtPhone?.doAfterTextChanged { editable ->
                if (editable != null) {
                    if (editable.length > 0) {
                        binding?.rlCleanPhone?.visibility = View.VISIBLE
                    } else {
                        binding?.rlCleanPhone?.visibility = View.GONE
                    }
                }
            }
        } else {
            // Email mode uses a plain text keyboard so letters and symbols can be typed.
            binding?.edtPhone?.inputType = InputType.TYPE_CLASS_TEXT
            binding?.edtPhone?.filters = arrayOf(
                EmailFilter(this, 30)
            )
            binding?.edtPhone?.doAfterTextChanged { editable ->
                if (editable != null) {
                    if (editable.length > 0) {
                        binding?.rlCleanPhone?.visibility = View.VISIBLE
                    } else {
                        binding?.rlCleanPhone?.visibility = View.GONE
                    }
                }
            }
        }


        /**
         * 密码
         */
        binding?.edtPwd?.filters = arrayOf(
            PasswordTextFilter(this, 16)
        )
        // Shows or hides the clear button of the first password field as its text changes.
        binding?.edtPwd?.doAfterTextChanged { editable ->
            if (editable != null) {
                if (editable.length > 0) {
                    binding?.rlCleanPwd?.visibility = View.VISIBLE
                } else {
                    binding?.rlCleanPwd?.visibility = View.GONE
                }
            }
        }
        /**
         * 密码2
         */
        binding?.edtPwd2?.filters = arrayOf(
            PasswordTextFilter(this, 16)
        )
        // Shows or hides the clear button of the confirmation field as its text changes.
        binding?.edtPwd2?.doAfterTextChanged { editable ->
            if (editable != null) {
                if (editable.length > 0) {
                    binding?.rlCleanPwd2?.visibility = View.VISIBLE
                } else {
                    binding?.rlCleanPwd2?.visibility = View.GONE
                }
            }
        }


        // 注册
        binding?.btnRegister?.setOnClickListener {
            // Dropped when it comes too soon after a previous tap, so one press sends at most one
            // sign-up request.
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // All field checks live in register(), because the web-verify observer calls it again
            // after a verification.
            register()
        }

        // Runs after the filters and watchers are installed, so the prefilled text passes through
        // the input filters and makes the clear button appear.
        if (!strPhone.isBlank()){
            binding?.edtPhone?.setText(strPhone)
        }
    }




    override fun onStop() {
        super.onStop()
    }

    /**
     * Registers three observers bound to this activity's lifecycle: the code-request reply, the
     * web verification result and the sign-up reply.
     */
    override fun initViewObservable() {
        super.initViewObservable()

        /**
         * 获取验证码 响应
         */
        LiveDataUtilsAppConfig.getInstance().getLiveOTPInfo().observe(this, Observer {
            // The OTP stream is shared across the app, so only events tagged with
            // LiveDataConstants.register are handled here.
            if (it != null){
                if (it.typeName == LiveDataConstants.register.value){
                    // The reply is read as a RespBody; a null payload is ignored.
                    val payload = it.peekContent() as RespBody<Any?>?
                    if (payload != null){
                        // Status -1020 opens the verification dialog with the captcha_url taken
                        // from the reply data. The dialog is tagged register, so its result comes
                        // back below and triggers postRegisterOpt.
                        if (payload.status == -1020){
                            UtilsDialog.instance
                                .showVerifyDialog(
                                    this,
                                    LiveDataConstants.register.value,
                                    (payload.data as BeanRegisterApi).captcha_url,
                                )
                        }else if (payload.status == -2002){
                            // Status -2002 opens a tip popup; pressing ok there closes this
                            // screen.
                            showDialog()
                        }else if (payload.status == 1){
                            // Status 1 means the code was sent: focus moves to the code field and
                            // the resend countdown starts on tvVerifiCode. Any other status is
                            // ignored.
                            UtilsEdittext.getInstance().edittextFocus(binding?.edtVerifiCode)
                            startCountdown(binding?.tvVerifiCode!!)
                        }
                    }
                }
            }
        })

        /**
         * 注册/获取验证码 网页验证码校验 响应
         */
        LiveDataUtilsAppConfig.getInstance().getWebVerifyRegisterInfo().observe(this, Observer {
            // The tag decides which request is repeated: register resends the code request, and
            // register_response resubmits sign-up. A result is used only when typeInt is 0 and the
            // content is not blank.
            if (it != null){
                if (it.typeName == LiveDataConstants.register.value){
                    val typeContent = it.peekContent() as BeanCommon?
                    if (typeContent != null  && typeContent.typeInt == 0){
                        if (!typeContent.content.isBlank()){
                            // Stores the verification data before the resend, because
                            // postRegisterOpt reads dataCaptcha into the request and then clears
                            // it.
                            dataCaptcha = typeContent.content
                            postRegisterOpt()
                        }
                    }
                }

                // Verification data requested by the sign-up reply in the userRegisterInfo
                // observer.
                if (it.typeName == LiveDataConstants.register_response.value){
                    val typeContent = it.peekContent() as BeanCommon?
                    if (typeContent != null  && typeContent.typeInt == 0){
                        if (!typeContent.content.isBlank()){
                            dataCaptcha = typeContent.content
                            // register() checks every field again. If a check fails, it returns
                            // before clearing dataCaptcha, so the value stays ready for the next
                            // submit.
                            register()
                        }
                    }
                }
            }
        })

        // Receives the reply to viewModel.postRegister.
        viewModel.userRegisterInfo.observe(this, Observer {
            if (it != null){
                // Status 1: the new user info is broadcast and saved, the token is stored and
                // handed to HttpApi, login state is set to true, and the screen closes.
                if (it.status == 1){
                    //成功
                    val payload = it.data as BeanRegisterUserInfo?
                    LiveDataUtilsAppConfig.getInstance().getLiveRegisterUserInfo().postValue(payload)
                    //保存
                    DataStoreUserInfoHolder.updateAsync(payload!!)
                    // The token is saved for later launches and also passed to HttpApi for the
                    // current process.
                    DataStoreTokenHolder.updateAsync(payload.token)
                    HttpApi.getInstance().setToken(CommonApplication.getInstance(), payload.token)

                    // Tells observers elsewhere in the app that the user is now logged in.
                    LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates()
                        .postValue(true)

                    // The locale that chose phone or email also sets the login type: 1 with
                    // inside-outside true for Chinese, 2 with false otherwise.
                    if (UtilsLanguages.getInstance().isZh()) {
                        DataStoreAppHolder.updateLoginTypeAsync(1)
                        LiveDataUtilsAppConfig.getInstance().getLiveDataInsideOutside()
                            .postValue(true)
                    } else {
                        DataStoreAppHolder.updateLoginTypeAsync(2)
                        LiveDataUtilsAppConfig.getInstance().getLiveDataInsideOutside()
                            .postValue(false)
                    }

                    // Shows the success toast, then finish() closes the screen.
                    Toaster.show(getString(R.string.str_register_title_success))
                    finish()
                }else if (it.status == -1020) {
                     //获取验证码
                    val payload = (it.data as BeanRegisterUserInfo)
                    // Status -1020 on sign-up opens the verification dialog tagged
                    // register_response, so the solved result calls register() again.
                    UtilsDialog.instance
                        .showVerifyDialog(
                            this,
                            LiveDataConstants.register_response.value,
                            payload.captcha_url,
                        )
                }
            }
        })
    }

    override fun onLeftListener() {
        super.onLeftListener()
    }

    override fun onRihtListener() {
        super.onRihtListener()
    }

    /**
     * Builds and sends the one-time code request. Its reply arrives on the OTP stream tagged
     * register.
     */
    private fun postRegisterOpt(){
        if ("${binding?.edtPhone?.text}".isBlank()){
            toast(getString(R.string.str_register_item1))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPhone)
            return
        }
        // The account goes into mobile under a Chinese locale and into email otherwise; the other
        // field is left unset.
        val post = ApiOneDisposablePwd()
        post.data = ApiOneDisposablePwd.Bean()
        if (UtilsLanguages.getInstance().isZh()) {
            post.data.mobile = "${binding?.edtPhone?.text}"
        } else {
            post.data.email = "${binding?.edtPhone?.text}"
        }
        // The first attempt carries whatever is in dataCaptcha, which is empty unless a
        // verification result was just stored. It is cleared right after, so the next request
        // starts without it.
        post.data.captcha_data = dataCaptcha
        post.data.type = HttpFilterType.register.value
        dataCaptcha = ""
        // The signature covers the data field map and post.timestamp, so it is computed only after
        // every data field has been set; a field changed later would not be signed.
        post.sign =
            UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(post.data), post.timestamp)
        UtilsHttpApi.getInstance()
            .postRegisterOpt(LiveDataConstants.register.value, post)
    }






    /**
     * Starts a CountDownTimer of timeCount milliseconds, ticking every second. Each tick writes
     * the remaining whole seconds into the str_register_item31 format and keeps the request button
     * disabled; onFinish restores the label and colour and enables it again.
     */
    private fun startCountdown(view: TextView) {
        object : CountDownTimer(timeCount, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 计算剩余的秒数
                val seconds = millisUntilFinished / 1000
                view.text =
                    getString(R.string.str_register_item31).format(seconds)
                view.setTextColor(getColor(R.color.white))
                view.background = getDrawable(R.drawable.shape_radiu_19_dddbdd)
                // Disabling on every tick also covers the first tick, which runs as soon as
                // start() is called.
                binding?.rlVerifiCode?.isEnabled = false
            }

            override fun onFinish() {
                view.text = getString(R.string.str_register_item3)
                view.setTextColor(getColor(R.color.color_414459))
                view.background = getDrawable(R.drawable.shape_radiu_19_dddbdd)
                // The user can ask for a new code only after the full countdown has run out.
                binding?.rlVerifiCode?.isEnabled = true
            }
        }.start()
    }


    /**
     * Returns a TextWatcher that shows cleanButton while the text is not empty and hides it when
     * the text is empty, the same rule as the doAfterTextChanged hooks.
     */
    fun createTextWatcher(
        editText: EditText,
        cleanButton: View
    ): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                cleanButton.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }


    /**
     * Validates the fields in screen order: account, code, password, confirmation, match, then
     * terms. The first check that fails shows a toast, focuses the field and stops, so a request
     * is only built once every check passes.
     */
    fun register(){
        if ("${binding?.edtPhone?.text}".isBlank()){
            toast(getString(R.string.str_register_item1))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPhone)
            return
        }
        if (UtilsLanguages.getInstance().isZh()) {
            if (!UtilsAppRegister.getInstance().isChinesePhoneNumber("${binding?.edtPhone?.text}")){
                toast(getString(R.string.str_register_item11))
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPhone)
                return
            }
        } else {
            if (!UtilsAppRegister.getInstance().isValidEmail("${binding?.edtPhone?.text}")){
                toast(getString(R.string.str_register_item112))
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPhone)
                return
            }
        }

        if ("${binding?.edtVerifiCode?.text}".isBlank()){
            toast(getString(R.string.str_register_item2_tip))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtVerifiCode)
            return
        }

        // Spaces are trimmed before counting, and anything shorter than 6 characters is rejected;
        // for example, "12345" fails here.
        if ("${binding?.edtVerifiCode?.text?.trim()}".length < 6){
            toast(getString(R.string.str_register_item22))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtVerifiCode)
            return
        }
        if ("${binding?.edtPwd?.text}".isBlank()){
            toast(getString(R.string.str_register_item4))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd)
            return
        }
        // The password format rule lives in UtilsAppRegister.isRightPwd and is applied to both
        // fields.
        if (!UtilsAppRegister.getInstance().isRightPwd("${binding?.edtPwd?.text}")){
            toast(getString(R.string.str_register_item42))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd)
            return
        }
        if ("${binding?.edtPwd2?.text}".isBlank()){
            toast(getString(R.string.str_register_item41))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd2)
            return
        }
        if (!UtilsAppRegister.getInstance().isRightPwd("${binding?.edtPwd2?.text}")){
            toast(getString(R.string.str_register_item42))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd2)
            return
        }

        // The raw texts are compared, so "abc" and "abc " count as different.
        if ("${binding?.edtPwd?.text}" != "${binding?.edtPwd2?.text}"){
            toast(getString(R.string.str_register_item43))
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwd2)
            return
        }

        // If the terms box is unticked, a toast is shown, the scroll view jumps to the bottom so
        // the box is visible, and llRead is shaken.
        if (!binding.cbRead.isChecked){
            Toaster.show(getString(R.string.str_register_item91))
            binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
            UtilsAnimation.getInstance().startShakeAnimation(binding.llRead)
            return
        }

        // Builds the sign-up request. The account goes into mobile or email by the same locale
        // check used for input.
        val post = ApiUserRegister()
        post.data = ApiUserRegister.Bean()
        if (UtilsLanguages.getInstance().isZh()) {
            post.data.mobile = "${binding?.edtPhone?.text}"
        } else {
            post.data.email = "${binding?.edtPhone?.text}"
        }

        // Takes the password from edtPwd2, which has just been checked to equal edtPwd.
        post.data.password = "${binding?.edtPwd2?.text}"
        post.data.otp = "${binding?.edtVerifiCode?.text}"
        post.data.captcha_data = dataCaptcha

        // Device model, system version, UUID and Android ID are serialised with MyGsonUtils into
        // one JSON string in devices.
        val curDevices = ApiUserRegister.DevidesBean()
        curDevices.device = UtilsAppAcFg.getInstance().getCurPhoneModel()
        curDevices.os = UtilsAppAcFg.getInstance().getCurPhoneSystemNumber()
        curDevices.uuid = UtilsAppAcFg.getInstance().getUUID()
        curDevices.androidid = UtilsAppAcFg.getInstance().getAndroidId()
        post.data.devices = MyGsonUtils.getInstance().toJson(curDevices)


        // Signed only after every data field, the devices JSON included, has been filled in.
        post.sign =
            UtilsApiSignOld.generateSign(
                UtilsApiSignOld.toFieldMap(
                    post.data
                ), post.timestamp
            )
        // The reply is handled by the userRegisterInfo observer in initViewObservable.
        viewModel?.postRegister(post)
        // Cleared after sending, so verification data is used for one submit only.
        dataCaptcha = ""
    }


    /**
     * Opens a centred tip popup with the str_register_http_tip1 message. Pressing ok closes this
     * screen; cancel leaves it open.
     */
    fun showDialog(){
        UtilsPopupWindow.getInstance().showCommonTipCenterType(
            this,
            null,
            getString(R.string.str_register_http_tip1),
            getString(R.string.str_combo_attack_tip2),
            null,
            object : OnDialogClickListener {
                override fun ok() {
                    finish()
                }
                override fun cancel() {
                }
            }
        )
    }

    /**
     * Holds the intent keys and the launcher for this screen.
     */
    companion object {
        const val EXTRA_ACCOUNT: String = "extra_account"
        /**
         * Key under which startAty stores the account that initData reads into strPhone.
         */
        val EXTRA_PARAM1: String = "param1"

        /**
         * Opens this screen, passing param1 as the account to prefill; a blank value leaves the
         * field empty.
         */
        fun startAty(context: Context, param1: String) {
            val intent = Intent(context, AtyAccountRegister::class.java)
            intent.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(intent)
        }
    }

}
