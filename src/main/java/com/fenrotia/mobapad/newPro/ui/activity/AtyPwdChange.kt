/*
 * Lets a user change their password by entering the old password, a new one and a confirmation.
 * Three text watchers keep one flag per field for whether it has text, and show that field's clear
 * button. The title bar's right button becomes clickable, with the active background, only while
 * all three flags are true. Eye buttons switch each field between masked and plain text. Tapping
 * the right button runs saveNewPwd, which checks the input in a fixed order and stops at the first
 * failure. When every check passes, it builds a signed ApiUserPwdChange request and hands the old
 * and new passwords to the view model.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyPwdChangeMainBinding
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdChange
import com.fenrotia.mobapad.newPro.inputFilter.PasswordTextFilter
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPwdChange
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsEdittext
import com.fenrotia.mobapad.newPro.utils.toast

class AtyPwdChange : CommonActivity<AtyPwdChangeMainBinding, VmPwdChange>() {
    companion object {
        private val TAG = "" + javaClass.simpleName

        val EXTRA_PARAM1 = "param1"

        /**
         * Puts param1 into the intent under EXTRA_PARAM1 and starts the screen from the given
         * context; initData later reads an extra into strMobile.
         */
        fun startAty(context: Context, param1: String) {
            val intent = Intent(context, AtyPwdChange::class.java)
            intent.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(intent)
        }
    }

    /**
     * The string passed in at launch; it stays empty when the intent has no such extra.
     */
    var strMobile = ""
    /**
     * Flags for the old, new and confirmation fields, in that order; each watcher sets its own
     * flag to whether its field is non-empty.
     */
    var isHavePwd1 = false
    var isHavePwd2 = false
    var isHavePwd3 = false

    /**
     * True only when all three fields hold at least one character; the watchers use it to decide
     * whether submitting is allowed.
     */
    private fun allHavePwd(): Boolean {
        return isHavePwd1 && isHavePwd2 && isHavePwd3
    }

    /**
     * False means the field is masked; each click on the matching eye button reads the flag and
     * then flips it.
     */
    var watchPwd1 = false
    var watchPwd2 = false
    var watchPwdOld = false

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_pwd_change_main
    }
    override fun initVariableId(): Int {
        return 2
    }

    override fun initData() {
        super.initData()

        // Uses viewTop as the status bar placeholder and makes the bar transparent with dark
        // icons, so it suits a light screen.
        ImmersionBar.with(this)
            .statusBarView(binding.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()

        strMobile = intent.getStringExtra(AtyDemo.EXTRA_PARAM1) ?: ""
        binding.includeNewTitleBar.tvTitle.setText(getString(R.string.str_pwd_title))
        binding.includeNewTitleBar.tvLeft.setText(getString(R.string.cancel))
        binding.includeNewTitleBar.tvRight.setText(getString(R.string.ok))
        binding.includeNewTitleBar.llRight.visibility = View.VISIBLE

        // One filter array is shared by all three password fields, so they all apply the same
        // PasswordTextFilter rules.
        val filters = arrayOf<InputFilter>(PasswordTextFilter(this, 16))
        val edt = binding.edtOld
        edt.filters = filters
        binding.edtPwdNew.setFilters(filters)
        binding.edtPwdNew2.setFilters(filters)

        // The loop further down sets new listeners on these three buttons, which replaces these
        // ones. The later listeners also move focus back to the cleared field.
        binding.rlCloseOld.setOnClickListener {
            binding.edtOld.setText("")
        }
        binding.rlCloseNew.setOnClickListener {
            binding.edtPwdNew.setText("")
        }
        binding.rlCloseNew2.setOnClickListener {
            binding.edtPwdNew2.setText("")
        }

        binding.includeNewTitleBar.llBack.setOnClickListener {
            finish()
        }
        binding.includeNewTitleBar.llRight.setOnClickListener {
            saveNewPwd()
        }
        // This must come after setOnClickListener, because setting a listener makes the view
        // clickable again. All fields start empty, so the button starts disabled and grey.
        binding.includeNewTitleBar.llRight.isClickable = false
        binding.includeNewTitleBar.tvRight.background = ContextCompat.getDrawable(this, R.drawable.shape_radiu_19_dddbdd)

        // After each edit, this updates the old field's flag and clear button, then recomputes the
        // submit state from all three flags. For example, with old "a", new "b" and an empty
        // confirmation the button stays grey, and typing one character into the confirmation
        // enables it.
        binding?.edtOld?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(it.isNotEmpty()){
                        isHavePwd1 = true
                        binding?.rlCloseOld?.visibility = View.VISIBLE
                    }else{
                        isHavePwd1 = false
                        binding?.rlCloseOld?.visibility = View.GONE
                    }
                }

                if(allHavePwd()){
                    binding.includeNewTitleBar.llRight.isClickable = true
                    binding.includeNewTitleBar.tvRight.background = ContextCompat.getDrawable(this@AtyPwdChange, R.drawable.shape_radiu_19_fe6e25_f7320b)
                }else{
                    binding.includeNewTitleBar.llRight.isClickable = false
                    binding.includeNewTitleBar.tvRight.background = ContextCompat.getDrawable(this@AtyPwdChange, R.drawable.shape_radiu_19_dddbdd)
                }
            }
        })
        // Same logic as the old-password watcher, but for the new password; it drives isHavePwd2
        // and rlCloseNew.
        binding?.edtPwdNew?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(it.isNotEmpty()){
                        isHavePwd2 = true
                        binding?.rlCloseNew?.visibility = View.VISIBLE
                    }else{
                        isHavePwd2 = false
                        binding?.rlCloseNew?.visibility = View.GONE
                    }
                }

                if(allHavePwd()){
                    binding.includeNewTitleBar.llRight.isClickable = true
                    binding.includeNewTitleBar.tvRight.background = ContextCompat.getDrawable(this@AtyPwdChange, R.drawable.shape_radiu_19_fe6e25_f7320b)
                }else{
                    binding.includeNewTitleBar.llRight.isClickable = false
                    binding.includeNewTitleBar.tvRight.background = ContextCompat.getDrawable(this@AtyPwdChange, R.drawable.shape_radiu_19_dddbdd)
                }
            }
        })
        // Same logic again for the confirmation field; it drives isHavePwd3 and rlCloseNew2.
        binding?.edtPwdNew2?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(it.isNotEmpty()){
                        isHavePwd3 = true
                        binding?.rlCloseNew2?.visibility = View.VISIBLE
                    }else{
                        isHavePwd3 = false
                        binding?.rlCloseNew2?.visibility = View.GONE
                    }
                }

                if(allHavePwd()){
                    binding.includeNewTitleBar.llRight.isClickable = true
                    binding.includeNewTitleBar.tvRight.background = ContextCompat.getDrawable(this@AtyPwdChange, R.drawable.shape_radiu_19_fe6e25_f7320b)
                }else{
                    binding.includeNewTitleBar.llRight.isClickable = false
                    binding.includeNewTitleBar.tvRight.background = ContextCompat.getDrawable(this@AtyPwdChange, R.drawable.shape_radiu_19_dddbdd)
                }
            }
        })

        // Pairs each clear button with its field. Setting the text to "" fires that field's
        // watcher, which hides the clear button, clears the flag and disables submitting.
        mapOf(
            binding?.rlCloseOld to binding?.edtOld,
            binding?.rlCloseNew to binding?.edtPwdNew,
            binding?.rlCloseNew2 to binding?.edtPwdNew2
        ).forEach { (closeButton, editText) ->
            closeButton?.setOnClickListener {
                editText?.setText("")
                UtilsEdittext.getInstance().edittextFocus(editText)
            }
        }

        // HideReturnsTransformationMethod shows the text as typed, and
        // PasswordTransformationMethod masks it. The field gets focus again in either branch so
        // typing can continue.
        binding?.rlWatchOld?.setOnClickListener {
            if (!watchPwdOld) {
                binding?.edtOld?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding?.ivPwdOld?.background = ContextCompat.getDrawable(this, R.drawable.icon_pwd_show)
                UtilsEdittext.getInstance().edittextFocus(binding?.edtOld)
            } else {
                binding?.edtOld?.transformationMethod = PasswordTransformationMethod.getInstance()
                binding?.ivPwdOld?.background = ContextCompat.getDrawable(this, R.drawable.icon_pwd_hide)
                UtilsEdittext.getInstance().edittextFocus(binding?.edtOld)
            }
            watchPwdOld = !watchPwdOld
        }
        // Same toggle for the new-password field, driven by watchPwd1.
        binding?.rlWatch?.setOnClickListener {
            if (!watchPwd1) {
                binding?.edtPwdNew?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding?.ivPwd?.background = ContextCompat.getDrawable(this, R.drawable.icon_pwd_show)
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew)
            } else {
                binding?.edtPwdNew?.transformationMethod = PasswordTransformationMethod.getInstance()
                binding?.ivPwd?.background = ContextCompat.getDrawable(this, R.drawable.icon_pwd_hide)
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew)
            }
            watchPwd1 = !watchPwd1
        }
        // Same toggle for the confirmation field, driven by watchPwd2.
        binding?.rlWatch2?.setOnClickListener {
            if (!watchPwd2) {
                binding?.edtPwdNew2?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding?.ivPwd2?.background = ContextCompat.getDrawable(this, R.drawable.icon_pwd_show)
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew2)
            } else {
                binding?.edtPwdNew2?.transformationMethod = PasswordTransformationMethod.getInstance()
                binding?.ivPwd2?.background = ContextCompat.getDrawable(this, R.drawable.icon_pwd_hide)
                UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew2)
            }
            watchPwd2 = !watchPwd2
        }
    }

    /**
     * Returns a watcher that only shows or hides the given clear button. Unlike the inline
     * watchers, it changes no flag and leaves the submit button as it is.
     */
    fun createTextWatcher(editText: EditText, cleanButton: View): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                cleanButton.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The checks run in order: debounce, old blank, new blank, new-password rule, confirmation
     * blank, mismatch, then old equal to new. The first failure shows a toast, focuses the field
     * involved and returns without sending anything.
     */
    private fun saveNewPwd() {
        // Ignores a tap that DoubleUtils treats as a fast repeat, so one press cannot send two
        // requests.
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        //旧密码不得为空。
        if (binding?.edtOld?.text.toString().isBlank()) {
            getString(R.string.str_pwd_old_tip).toast()
            UtilsEdittext.getInstance().edittextFocus(binding?.edtOld)
            return
        }
        //新密码不得为空。
        if (binding?.edtPwdNew?.text.toString().isBlank()) {
            getString(R.string.str_pwd_new_tip).toast()
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew)
            return
        }
        // The new password must pass UtilsAppRegister's rule check. This runs before the
        // confirmation checks, so a new password that fails the rule is reported even if the
        // confirmation is empty.
        if (!UtilsAppRegister.getInstance().isRightPwd(binding?.edtPwdNew?.text.toString())) {
            getString(R.string.str_register_item42).toast()
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew)
            return
        }
        //确认新密码不得为空。
        if (binding?.edtPwdNew2?.text.toString().isBlank()) {
            getString(R.string.str_pwd_sure_tip).toast()
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew2)
            return
        }
        //新密码和确认新密码不一致。
        if (binding?.edtPwdNew?.text.toString() != binding?.edtPwdNew2?.text.toString()) {
            getString(R.string.str_pwd_different_tip).toast()
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew)
            return
        }
        //新密码与旧密码不能一致
        if(binding?.edtOld?.text.toString() == binding?.edtPwdNew2?.text.toString()){
            getString(R.string.str_pwd_same_old_new).toast()
            UtilsEdittext.getInstance().edittextFocus(binding?.edtPwdNew)
            return
        }

        val api = ApiUserPwdChange()
        api.data = ApiUserPwdChange.Bean().apply {
            // Both values are trimmed before they are stored. The blank checks above already
            // reject input that is only whitespace, so the trimmed values are not empty.
            password = binding?.edtOld?.text?.trim().toString()
            new_password = binding?.edtPwdNew?.text?.trim().toString()
        }
        // The sign is built from the request data's field map together with the request's own
        // timestamp.
        api.sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(api.data),api.timestamp)
        // The view model receives just the two trimmed passwords read back from api.data.
        viewModel.postPwdChange(api.data.password, api.data.new_password)
    }
}
