/*
 * Runs a login screen that works in two modes, password or one-time code, picked by typeInt from
 * the launch extra and switched with btnLoginCode. Input is checked in the click handlers and
 * login(). A valid request is built as a bean, signed with UtilsApiSignOld over its data fields
 * and timestamp, then sent through viewModel.postUserLogin or UtilsHttpApi.postRegisterOpt.
 * Replies come back through the LiveData observers set up in initViewObservable. dataCaptcha holds
 * the result of the web verify dialog, and the next request uses it once and then clears it. A
 * successful login stores the user info and token, records the region, posts the login state and
 * closes the screen.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.annotation.SuppressLint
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
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.CloudServer
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.databinding.AtyAccountLoginMainBinding
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserLogin
import com.fenrotia.mobapad.newPro.inputFilter.EmailFilter
import com.fenrotia.mobapad.newPro.inputFilter.PasswordTextFilter
import com.fenrotia.mobapad.newPro.inputFilter.PhoneNumberInputFilter
import com.fenrotia.mobapad.newPro.inputFilter.VerifyNumberInputFilter
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmUserLogin
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsAnimation
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsDialog
import com.fenrotia.mobapad.newPro.utils.UtilsEdittext
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.utils.toast
import com.fenrotia.mobapad.newPro.view.span.TextViewURLSpan
import com.fenrotia.mobapad.newPro.view.span.TextViewURLSpan2
import me.goldze.mvvmhabit.utils.KLog

/**
 * Binds the layout from initContentView to AtyAccountLoginMainBinding and the VmUserLogin view
 * model, whose userLoginInfo carries password and code login replies back to this screen.
 */
class AtyAccountLogin : CommonActivity<AtyAccountLoginMainBinding,VmUserLogin>() {
    val TAG = ""+AtyAccountLogin::class.java.simpleName // 日志tag词汇
    /**
     * login() treats 1 as password mode and every other value as code mode. setTitleStr only
     * handles 1 and 2, so any other value leaves both input groups at their layout visibility.
     */
    var typeInt : Int = 1 // 1是密码 2是验证码
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_account_login_main
    }


    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()

        ImmersionBar.with(this)
            .statusBarView(binding.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .transparentNavigationBar() // 透明导航栏
            .navigationBarColor(R.color.transparent)
            .navigationBarDarkIcon(true)
            .init()

        // Falls back to password mode (1) when the caller did not pass the extra.
        typeInt = intent.getIntExtra(EXTRA_PARAM1, 1)


        // Builds the agreement line from four string pieces: grey, orange and clickable, grey,
        // orange and clickable. Each clickable span gets its own URL span handler.
        SpanUtils.with(binding.tvRead)
            .append(getString(R.string.str_register_item7))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
            .append(getString(R.string.str_register_item8))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_FE6E25))
            .setClickSpan(TextViewURLSpan2(this))
            .append(getString(R.string.str_register_item9))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_999999))
            .append(getString(R.string.str_register_item10))
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_FE6E25))
            .setClickSpan(TextViewURLSpan(this))
            .create()

        // Password and code login share this button; login() picks the branch from typeInt.
        binding.btnLoginPwd.setOnClickListener {
            if(DoubleUtils.isFastDoubleClick()){return@setOnClickListener}

            login()
        }

        // watchPwd still holds the old state while the branch runs and is flipped only afterwards.
        // Starting from false, the first tap shows the password as plain text with the "show"
        // icon, and the second tap masks it again.
        binding.rlWatch.setOnClickListener {
            if(!watchPwd){
                binding.edtPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.ivPwd.background = ContextCompat.getDrawable(this, R.drawable.icon_pwd_show)
                UtilsEdittext.getInstance().edittextFocus(binding.edtPwd)
            }else{
                binding.edtPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivPwd.background = ContextCompat.getDrawable(this, R.drawable.icon_pwd_hide)
                UtilsEdittext.getInstance().edittextFocus(binding.edtPwd)
            }

            watchPwd = !watchPwd

        }

        // Requests a one-time code. It applies the same account checks as login() but ignores the
        // agreement checkbox and the current mode.
        binding.rlVerifiCode.setOnClickListener {

            if(DoubleUtils.isFastDoubleClick()){return@setOnClickListener}

            if(binding.edtPhone.text.toString().isBlank()){
                toast(getString(R.string.str_register_item1))
                UtilsEdittext.getInstance().edittextFocus(binding.edtPhone)
                return@setOnClickListener
            }

            // The account field means a phone number for Chinese locale and an email for every
            // other locale. The same split decides mobile or email in postRegisterOpt and login().
            if(UtilsLanguages.getInstance().isZh()){
                if(!UtilsAppRegister.getInstance().isChinesePhoneNumber(binding.edtPhone.text.toString())){
                    toast(getString(R.string.str_register_item11))
                    UtilsEdittext.getInstance().edittextFocus(binding.edtPhone)
                    return@setOnClickListener
                }
            }else{
                if(!UtilsAppRegister.getInstance().isValidEmail(binding.edtPhone.text.toString())){
                    toast(getString(R.string.str_register_item112))
                    UtilsEdittext.getInstance().edittextFocus(binding.edtPhone)
                    return@setOnClickListener
                }
            }

            postRegisterOpt()
        }


        // 创建映射关系，将清理按钮与输入框关联起来
        val cleanButtonToInputMap = mapOf(
            binding.rlCleanPhone to binding.edtPhone,
            binding.rlCleanVcode to binding.edtVerifiCode,
            binding.rlCleanPwd to binding.edtPwd
        )

// 遍历映射关系，设置点击事件
        cleanButtonToInputMap.forEach { (cleanButton, inputField) ->
            cleanButton.setOnClickListener {
                // Each clear button empties only its own field. The text watcher on that field
                // then hides the button again because the text is empty.
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                inputField.setText("") // 清空输入内容
                UtilsEdittext.getInstance().edittextFocus(inputField) // 聚焦输入框
            }
        }


        // Locale decides the keyboard and the filter: digits with the phone-length filter, or text
        // with the email filter capped at 30. Both branches attach the same clear-button watcher.
        if(UtilsLanguages.getInstance().isZh()){
            binding.edtPhone.inputType = InputType.TYPE_CLASS_NUMBER
            binding.edtPhone.filters = arrayOf(PhoneNumberInputFilter(this))// 设置过滤限制长度
            binding.edtPhone.addTextChangedListener(
                createTextWatcher(binding.edtPhone, binding.rlCleanPhone)
            )
        }
        else{
            binding.edtPhone.inputType = InputType.TYPE_CLASS_TEXT
            binding.edtPhone.filters = arrayOf(EmailFilter(this, 30))// 设置过滤限制长度
            binding.edtPhone.addTextChangedListener(
                createTextWatcher(binding.edtPhone, binding.rlCleanPhone)
            )
        }



        // The code field accepts digits only. Its filter and the six-character check in login()
        // together set how long a code can be.
        binding.edtVerifiCode.inputType = InputType.TYPE_CLASS_NUMBER
        // 设置过滤限制长度
        binding.edtVerifiCode.filters = arrayOf(
            VerifyNumberInputFilter(this),
        )
        binding.edtVerifiCode.addTextChangedListener(
            createTextWatcher(binding.edtVerifiCode, binding.rlCleanVcode)
        )

        // 密码限制输入
        binding.edtPwd.filters = arrayOf(PasswordTextFilter(this,16))// 设置过滤限制长度
        binding.edtPwd.addTextChangedListener(
            createTextWatcher(binding.edtPwd, binding.rlCleanPwd)
        )

        // Switches only the mode and the button label; text already typed in either group is kept.
        // For example, pressing in mode 1 moves to mode 2 and shows the code group.
        binding.btnLoginCode.setOnClickListener {
            if(DoubleUtils.isFastDoubleClick()){return@setOnClickListener}

            if(typeInt ==1){
                typeInt = 2
                setTitleStr(typeInt)
                binding.btnLoginCode.text = getString(R.string.str_login_account_item41)
            }else{
                typeInt = 1
                setTitleStr(typeInt)
                binding.btnLoginCode.text = getString(R.string.str_login_account_item4)
            }
        }

        binding.tvForgetPwd.setOnClickListener {
            if(DoubleUtils.isFastDoubleClick()){return@setOnClickListener}
            AtyPwdForgetPhoneVerify.startAty(this, 1, "")
        }

        binding.tvRegister.setOnClickListener {
            if(DoubleUtils.isFastDoubleClick()){return@setOnClickListener}
            AtyAccountRegister.startAty(this, "")
        }


        // Applies the starting mode only after all listeners and filters are in place, so the
        // visible group matches typeInt from the first frame.
        setTitleStr(typeInt)

    }

    /**
     * Sets the title and shows exactly one of the code or password groups. There is no else
     * branch, so values other than 1 and 2 change nothing.
     */
    fun setTitleStr(type:Int){
        when (type) {
            1 ->{
                binding.includeNewTitleBar.tvTitle.text = getString(R.string.str_login_account_item3)
                binding.clVcodeShow.visibility = View.GONE
                binding.clPwdShow.visibility = View.VISIBLE
            }
            2 ->{
                binding.includeNewTitleBar.tvTitle.text = getString(R.string.str_login_account_item4)
                binding.clVcodeShow.visibility = View.VISIBLE
                binding.clPwdShow.visibility = View.GONE
            }
        }
    }

    /**
     * Screen-wide LiveData closes this screen when a login or registration finishes anywhere.
     * Typed events carry code-request replies and verify-dialog results, and only events tagged
     * login or login_pwd are handled here.
     */
    override fun initViewObservable() {
        super.initViewObservable()

        /**
         * 监听登录状态
         */
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.observe(this, Observer { isLogin ->
            if (isLogin != null) {
                // A null or false login state is ignored; only true closes the screen.
                if(isLogin){
                    finish()
                }
            }
        })

        LiveDataUtilsAppConfig.getInstance().liveRegisterUserInfo.observe(this, Observer { userInfo ->
            if (userInfo != null) {
                // Only status 1 closes the screen; other registration statuses are ignored.
                if(userInfo.status == 1){ // 注册成功--> 直接退出界面
                    finish()
                }
            }
        })

        // Code-request replies are tagged with LiveDataConstants.login by postRegisterOpt, so
        // replies sent for other screens are skipped.
        LiveDataUtilsAppConfig.getInstance().liveOTPInfo.observe(this, Observer { ee ->
            if (ee?.typeName == LiveDataConstants.login.value) {
                // getContentIfNotHandled() hands out each result only once, so a re-delivered
                // event does not restart the countdown or reopen the dialog.
                val json = ee.getContentIfNotHandled() as RespBody<*>?
                if(json != null){
                    // Status -1020 clears any old captcha and opens the verify dialog with the
                    // captcha_url from the reply. Status 1 starts the 60-second countdown and
                    // moves focus to the code field. Any other status does nothing.
                    if(json.status == -1020){
                        dataCaptcha = ""
                        UtilsDialog.instance.showVerifyDialog(this, LiveDataConstants.login.value, (json.data as BeanRegisterApi).captcha_url)
                    }
                    else if(json.status == 1){
                        startCountdown(binding.tvVerifiCode)
                        UtilsEdittext.getInstance().edittextFocus(binding.edtVerifiCode)
                    }
                }
            }
        })

        // Verify-dialog results come back here. A login-tagged result resends the code request,
        // and a login_pwd-tagged result retries login(). Either way the dialog content is first
        // stored in dataCaptcha so the retried request carries it.
        LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.observe(
            this,
            Observer { event ->
                // 接收不同类型的事件

                if(event?.typeName == LiveDataConstants.login.value){
                    // The code-request retry runs only when typeInt of the result is 0 and the
                    // content is not blank. Otherwise the request is not resent.
                    val json = event.getContentIfNotHandled() as BeanCommon?
                    if (json?.typeInt == 0) {
                        if(json.content.isNotBlank()){
                            dataCaptcha = json.content
                            postRegisterOpt()
                        }
                    }
                }
                else if(event?.typeName == LiveDataConstants.login_pwd.value){
                    // The login retry runs for any non-null result, even one with blank content.
                    val json = event.getContentIfNotHandled() as BeanCommon?
                    if (json != null) {
                        dataCaptcha = json.content
                        login()
                    }
                }
            }
            )


        // Status 1 with a non-blank token completes the login. Status 1 with a blank token shows a
        // failure toast and keeps the screen open.
        viewModel.userLoginInfo.observe(this){body->
            if(body.status == 1){
                KLog2.i("登录-userLoginInfo的观察者: " + body.status)
                // 隐藏键盘
                UtilsEdittext.getInstance().hideKeyBoard(this, binding.edtPhone)
                if (body.data.token.isNotBlank()) {
                    // The user info and token are saved asynchronously, and the token is also set
                    // on HttpApi right away so later calls carry it.
                    DataStoreUserInfoHolder.updateAsync(body.data)
                    DataStoreTokenHolder.updateAsync(body.data.token)

                    HttpApi.getInstance().setToken(CommonApplication.getInstance() ,body.data.token )
                    // Locale fixes the login type: 1 and true for Chinese locale, 2 and false for
                    // all others. This matches the phone-or-email choice made when the request was
                    // built.
                    if(UtilsLanguages.getInstance().isZh()){ // 中文 - 国内服
                        DataStoreAppHolder.updateLoginTypeAsync(1)
                        LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(true)
                    }else{ //非中文 - 国外服
                        DataStoreAppHolder.updateLoginTypeAsync(2)
                        LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(false)
                    }
                    KLog.d("liveDataLoginStates", "发送- liveDataLoginStates")
                    // Posting true also reaches this screen's own login-state observer, which
                    // calls finish as well.
                    LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.postValue(true)
                    finish()
                    Toaster.show(getString(R.string.str_user_login_item6))
                }else{
                    Toaster.show(getString(R.string.str_user_login_item4))
                }

            }else if(body.status == -1020){ // 需要验证码
                // The dialog is tagged login_pwd, so its result reaches the login_pwd branch above
                // and login() runs again with the captcha filled in.
                UtilsDialog.instance.showVerifyDialog(this, LiveDataConstants.login_pwd.value, CloudServer.url("https://cloud.gamepad-vendor.example/v2/?model=captcha&action=show&captcha_type=slide"))
            }
        }
    }

    /**
     * Checks for a blank account again because the verify-dialog path calls this method without
     * the click handler's checks. The format check is not repeated here.
     */
    private fun postRegisterOpt(){
        if(binding.edtPhone.text.toString().isBlank()){
            toast(getString(R.string.str_register_item1))
            UtilsEdittext.getInstance().edittextFocus(binding.edtPhone)
            return
        }

        val bean = ApiOneDisposablePwd()
        bean.data = ApiOneDisposablePwd.Bean()
        if(UtilsLanguages.getInstance().isZh()){
            bean.data.mobile = binding.edtPhone.text.toString()
        }else{
            bean.data.email = binding.edtPhone.text.toString()
        }

        // The captcha is copied into the bean before dataCaptcha is cleared, so the sign computed
        // next still covers it, and the next request starts without one.
        bean.data.captcha_data = dataCaptcha
        bean.data.type = HttpFilterType.login.value
        dataCaptcha = ""
        bean.sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(bean.data), bean.timestamp)

        // The login tag is carried with the request, so the reply reaches the liveOTPInfo observer
        // above.
        UtilsHttpApi.getInstance().postRegisterOpt(LiveDataConstants.login.value, bean)
    }

    var watchPwd = false

    /**
     * The code-request cooldown in milliseconds, counted down in one-second ticks.
     */
    var timeCount = 60000L// 验证码间隔时间

    /**
     * Holds the verify-dialog result for one request only. Every request path reads it and then
     * sets it back to empty.
     */
    var dataCaptcha: String = ""

    @SuppressLint("SuspiciousIndentation", "SetTextI18n")
    private fun startCountdown(view: TextView) {

        // Each tick shows whole seconds left, so 45500 ms shows 45. rlVerifiCode stays disabled on
        // every tick and is enabled again only in onFinish, which blocks a new request during the
        // cooldown.
        object : CountDownTimer(timeCount, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view.text = String.format(getString(R.string.str_register_item31), millisUntilFinished / 1000)
                view.setTextColor(getColor(R.color.white))
                view.background = getDrawable(R.drawable.shape_radiu_19_dddbdd)
                binding.rlVerifiCode.isEnabled = false
            }

            override fun onFinish() {
                view.text = getString(R.string.str_register_item3)
                view.setTextColor(getColor(R.color.color_414459))
                view.background = getDrawable(R.drawable.shape_radiu_19_dddbdd)
                binding.rlVerifiCode.isEnabled = true
            }

        }.start()
    }

    /**
     * The clear button is visible only while the field holds at least one character, blanks
     * included.
     */
    fun createTextWatcher(editText: EditText, cleanButton: View): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                cleanButton.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 不需要实现
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 不需要实现
            }
        }
    }


    /**
     * The order of checks decides which message the user sees first. The account must be non-blank
     * and match the locale format, then the mode's own field, then the agreement checkbox. Each
     * failure shows a message, focuses the field and sends nothing.
     */
    fun login(){

        if(binding.edtPhone.text.toString().isBlank()){
            toast(getString(R.string.str_register_item1))
            UtilsEdittext.getInstance().edittextFocus(binding.edtPhone)
            return
        }

        if(UtilsLanguages.getInstance().isZh()){
            if(!UtilsAppRegister.getInstance().isChinesePhoneNumber(binding.edtPhone.text.toString())){
                toast(getString(R.string.str_register_item11))
                UtilsEdittext.getInstance().edittextFocus(binding.edtPhone)
                return
            }
        }else{
            if(!UtilsAppRegister.getInstance().isValidEmail(binding.edtPhone.text.toString())){
                toast(getString(R.string.str_register_item112))
                UtilsEdittext.getInstance().edittextFocus(binding.edtPhone)
                return
            }
        }



        if(typeInt == 1){ // 密码登录
            if(binding.edtPwd.text.toString().isBlank()){
                toast(getString(R.string.str_login_account_item2))
                UtilsEdittext.getInstance().edittextFocus(binding.edtPwd)
                return
            }

            // Length is measured after trim, so "  abc  " counts as 3 and is rejected.
            if(binding.edtPwd.text.toString().trim().length < 6){
                toast(getString(R.string.st_error_code_2003))
                UtilsEdittext.getInstance().edittextFocus(binding.edtPwd)
                return
            }


            // 只允许字母、数字和部分符号
            val regex = "^[A-Za-z0-9_!@#\$%^&*.]+\$".toRegex()
            // The pattern is checked against the untrimmed text, so any space fails. For example,
            // "abc#12" passes and "abc 12" does not.
            if (!binding.edtPwd.text.toString().matches(regex)) {
                Toaster.show( getString(R.string.st_error_code_2003))
                UtilsEdittext.getInstance().edittextFocus(binding.edtPwd)
                return
            }


            // The agreement is checked last. On failure the page scrolls to the bottom and the
            // agreement row shakes to point the user to it.
            if(!binding.cbRead.isChecked){
                Toaster.show(getString(R.string.str_register_item91))
                binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                UtilsAnimation.getInstance().startShakeAnimation(binding.llRead)
                return
            }
            val api = ApiUserLogin()
            api.data = ApiUserLogin.Bean()
            if(UtilsLanguages.getInstance().isZh()){
                api.data.mobile = binding.edtPhone.text.toString()
            }else{
                api.data.email = binding.edtPhone.text.toString()
            }

            api.data.password = binding.edtPwd.text.toString()
            api.data.captcha_data = dataCaptcha
            api.sign = UtilsApiSignOld.generateSign(
                    UtilsApiSignOld.toFieldMap(api.data) ,
                    api.timestamp
                )
            // dataCaptcha is cleared only after the bean is signed and posted, so this request
            // keeps the captcha and a retry starts without one.
            viewModel.postUserLogin(api)
            dataCaptcha = ""

        }else{

            // In code mode the code must be non-blank and at least six characters after trim. The
            // password field is not read at all.
            if(binding.edtVerifiCode.text.toString().isBlank()){
                toast(getString(R.string.str_register_item2_tip))
                UtilsEdittext.getInstance().edittextFocus(binding.edtVerifiCode)
                return
            }

            if(binding.edtVerifiCode.text.toString().trim().length < 6){
                toast(getString(R.string.str_register_item22))
                UtilsEdittext.getInstance().edittextFocus(binding.edtVerifiCode)
                return
            }



            if(!binding.cbRead.isChecked){
                Toaster.show(getString(R.string.str_register_item91))
                binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                UtilsAnimation.getInstance().startShakeAnimation(binding.llRead)
                return
            }


            val api = ApiUserLogin()
            api.data = ApiUserLogin.Bean()
            if(UtilsLanguages.getInstance().isZh()){
                api.data.mobile = binding.edtPhone.text.toString()
            }else{
                api.data.email = binding.edtPhone.text.toString()
            }

            // The bean sends otp in place of password. Like the password branch, it is signed and
            // then the captcha is cleared.
            api.data.otp = binding.edtVerifiCode.text.toString()
            api.data.captcha_data = dataCaptcha
            api.sign = UtilsApiSignOld.generateSign(
                UtilsApiSignOld.toFieldMap(api.data) ,
                api.timestamp
            )
            viewModel.postUserLogin(api)
            dataCaptcha = ""
        }

    }




    /**
     * startAty passes the starting mode as param1: 1 opens password login, and 2 opens code login.
     */
    companion object {
        private const val EXTRA_PARAM1 = "param1"

        fun startAty(context: Context, param1: Int) {
            val intent = Intent(context, AtyAccountLogin::class.java)
            intent.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(intent)
        }
    }


}
