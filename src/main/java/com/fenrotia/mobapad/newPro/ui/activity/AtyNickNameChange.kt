/*
 * Lets the user edit a nickname and submit it through the view model. startAty puts the current
 * name into the launch intent, and initData reads it back, sets up the title bar's cancel and save
 * actions, and fills the field. A text watcher then enables save only while the text is non-blank
 * and differs from the name the screen opened with. save() checks the trimmed length and builds a
 * signed request, which it passes to viewModel.postNickName.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyNicknameMainBinding
import com.fenrotia.mobapad.newPro.filter.ApiUserNicknameFilter
import com.fenrotia.mobapad.newPro.inputFilter.NameLengthAndTypeFilter
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmNickNameChange
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld

class AtyNickNameChange : CommonActivity<AtyNicknameMainBinding, VmNickNameChange>() {
    companion object {
        val EXTRA_PARAM1 = "param1"

        fun startAty(context: Context, param1: String) {
            val intent = Intent(context, AtyNickNameChange::class.java)
            intent.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the name the screen was opened with, or empty if no extra was passed. The watcher
     * compares edits against it to decide whether save is enabled.
     */
    var param1: String = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_nickname_main
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this)
            .statusBarView(binding.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()

        // A missing extra becomes an empty string, so the watcher's comparison never sees null.
        param1 = intent.getStringExtra(EXTRA_PARAM1) ?: ""

        setTitle(R.string.str_nickname_title)
        binding?.includeNewTitleBar?.llBack?.setOnClickListener {
            // Ignores a tap that comes too soon after the last one, so one double tap can't finish
            // the screen twice.
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener

            finish()
        }
        binding.includeNewTitleBar.tvLeft.text = getString(R.string.cancel)
        binding.includeNewTitleBar.tvRight.text = getString(R.string.save)

        binding?.includeNewTitleBar?.llRight?.visibility = View.VISIBLE
        binding?.includeNewTitleBar?.llRight?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener

            // The same guard stops a double tap from sending two save requests.
            save()
        }

        if (param1.isNotBlank()) {
            // The watcher is only attached further down, so this prefill does not fire it. That is
            // why the disabled save style and the close button are set by hand just after.
            binding.edtNickName.setText(param1)
        }

        // Save starts disabled, because the field holds either the original name or nothing.
        binding.includeNewTitleBar.llRight.isClickable = false
        binding.includeNewTitleBar.tvRight.background = ContextCompat.getDrawable(this, R.drawable.shape_radiu_19_dddbdd)
        val oldName = binding.edtNickName.text.trim().toString()

        if (oldName.isNotEmpty()) {
            binding.rlClose.visibility = View.VISIBLE
        }

        binding.rlClose.setOnClickListener { binding.edtNickName.setText("") }
        // Replaces every existing filter on the field with this single filter.
        binding?.edtNickName?.filters = arrayOf(NameLengthAndTypeFilter(this))

        binding?.edtNickName?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Uses isNotEmpty rather than isNotBlank, so text that is only spaces still
                    // shows the clear button while save stays disabled.
                    binding?.rlClose?.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE

                    // Saving is only enabled when the name differs from the current one
                    if (it.isNotBlank()) {
                        // Compares the untrimmed text. "Tom " against an original of "Tom" enables
                        // save, even though save() trims it back to "Tom".
                        if (it.toString() == param1) {
                            binding.includeNewTitleBar.llRight.isClickable = false
                            binding.includeNewTitleBar.tvRight.background =
                                ContextCompat.getDrawable(this@AtyNickNameChange, R.drawable.shape_radiu_19_dddbdd)
                        } else {
                            binding.includeNewTitleBar.llRight.isClickable = true
                            binding.includeNewTitleBar.tvRight.background =
                                ContextCompat.getDrawable(this@AtyNickNameChange, R.drawable.shape_radiu_19_fe6e25_f7320b)
                        }
                    } else {
                        binding.includeNewTitleBar.llRight.isClickable = false
                        binding.includeNewTitleBar.tvRight.background =
                            ContextCompat.getDrawable(this@AtyNickNameChange, R.drawable.shape_radiu_19_dddbdd)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun save() {
        if (binding.edtNickName.text.trim().toString().isEmpty()) {
            Toaster.show(getString(R.string.str_nickname_tip))
            return
        }
        // Length is measured after trimming. For example, " a " becomes "a" with length 1 and is
        // rejected, and 17 characters are rejected too.
        if (binding.edtNickName.text.trim().toString().length < 2 || binding.edtNickName.text.trim().toString().length > 16) {
            Toaster.show(getString(R.string.str_nickname_length_tip))
            return
        }
        val apiUserNicknameFilter = ApiUserNicknameFilter()
        apiUserNicknameFilter.data = ApiUserNicknameFilter.Bean()
        apiUserNicknameFilter.data.nickname = binding.edtNickName.text.trim().toString()
        // The signature covers the data fields and the request timestamp. It has to be computed
        // after the nickname is set so that the nickname is included.
        apiUserNicknameFilter.sign = UtilsApiSignOld.generateSign(
            UtilsApiSignOld.toFieldMap(apiUserNicknameFilter.data), apiUserNicknameFilter.timestamp
        )
        viewModel.postNickName(apiUserNicknameFilter)
    }

    override fun initVariableId(): Int {
        return 2
    }

}
