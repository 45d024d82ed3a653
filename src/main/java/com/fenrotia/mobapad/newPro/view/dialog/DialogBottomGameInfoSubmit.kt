/*
 * Shows a bottom-sheet form where the user enters a game name, picks a platform from a popup and
 * enters an address, then posts them as a signed request. onViewCreated binds the layout and wires
 * every listener, and onStart then focuses the name field and raises the keyboard, so it relies on
 * binding already being set. The chooser's click handler opens showPlatformPopup, sized from
 * viewWidth and writing the pick into typePlatform. submit reads the fields and typePlatform and
 * enqueues the call, and a response with status 1 makes changeView swap the form for the success
 * panel.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.graphics.PointF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.DialogBottomGameInfoSubmitBinding
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.filter.ApiFilterGameSubmit
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsEdittext
import com.fenrotia.mobapad.newPro.view.CustomGameSubmitPlatform
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * strGameName only seeds the name field. An empty default leaves the field blank, so the clear
 * button for it starts hidden.
 */
class DialogBottomGameInfoSubmit(strGameName: String = "") : BaseBottomDialogFragment() {
    val TAG = DialogBottomGameInfoSubmit::class.java.simpleName

    /**
     * Copied into edtName in onViewCreated, and read nowhere else.
     */
    var info: String = strGameName
    var onCallBackListener: OnCallBackListener<Any>? = null
    var binding: DialogBottomGameInfoSubmitBinding? = null

    /**
     * Popup width in pixels. It stays 860 until the global layout listener records the chooser's
     * real width, so a popup opened before the first layout uses 860.
     */
    var viewWidth: Int = 860
    /**
     * Platform code sent as game_os. It stays an empty string until a platform is picked, and the
     * submit button does not check it.
     */
    var typePlatform: String = ""

    /**
     * Returns a color resource id, not a resolved color int.
     */
    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_bottom_game_info_submit,
            container,
            false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBottomGameInfoSubmitBinding.bind(view)
        binding?.apply {
            edtName.setText(info)
            btnOk.setOnClickListener {
                dismiss()
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
            rlClose.setOnClickListener {
                dismiss()
            }
            // Pairs each clear button with its field: rlClean1 clears edtName and rlClean3 clears
            // edtAddress.
            mapOf(
                Pair(rlClean1, edtName), Pair(rlClean3, edtAddress)
            ).forEach { (rl, ed) ->
                rl?.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                    // Clearing the text fires onTextChanged with empty text, which hides this same
                    // button.
                    ed?.setText("")
                    UtilsEdittext.getInstance().edittextFocus(ed)
                }
                ed?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The clear button is shown only while its field holds text.
                        rl?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
                // Sets the starting visibility here because the watcher fires only on later edits,
                // and edtName already holds info by this point.
                if (ed != null && rl != null) {
                    rl.visibility =
                        if (ed.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

            }
            edtName.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    activity
                    return@OnEditorActionListener true
                }
                return@OnEditorActionListener false
            })
            // The chooser's width is known only after layout. The listener removes itself on its
            // first call, so viewWidth keeps that first measured width.
            clChoosePlatform.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 获取控件宽度后移除监听器
                    binding?.clChoosePlatform?.let {
                        viewWidth = it.width
                    }
                    binding?.clChoosePlatform?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
            clChoosePlatform.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                // Moving focus onto the chooser takes it away from both text fields before the
                // keyboard is hidden.
                binding?.clChoosePlatform?.let {
                    it.isFocusable = true
                    it.isFocusableInTouchMode = true
                    it.requestFocus()
                }
                activity?.let { activity ->
                    UtilsEdittext.getInstance().hideKeyBoard(activity, binding!!.edtName)
                    UtilsEdittext.getInstance().hideKeyBoard(activity, binding!!.edtAddress)
                }
                // The popup opens 222 ms after the hide requests, in the fragment's
                // lifecycleScope, so the pending open is cancelled if the fragment is destroyed
                // first.
                lifecycleScope.launch {
                    delay(222)
                    showPlatformPopup()
                }
            }
            btnSubmit.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                // Only the name is required. An empty name shows a toast, while an empty address
                // or platform is still sent.
                if (!binding?.edtName?.text.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        submit()
                    }

                } else {
                    Toaster.show(R.string.str_config_share_submit_item3)
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so binding is set here. The !! on edtName would throw
        // if the view had not been bound.
        UtilsEdittext.getInstance().edittextFocus(binding?.edtName)
        activity?.let {
            UtilsEdittext.getInstance().showKeyBoard(it, binding?.edtName!!)

        }
        // Asks the window to keep the soft keyboard shown whenever the dialog is visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun showPlatformPopupWhenKeyboardHidden() {
        val dialog = dialog!!
        val window = dialog.window!!
        val decorView = window.decorView
        val rootView = decorView.rootView
        val activity = requireActivity()
        var bool = UtilsEdittext.getInstance().isKeyboardShow(activity)
        if (!bool) {
            showPlatformPopup()
            return
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (!imeVisible) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
                showPlatformPopup()
            }
            insets
        }

        ViewCompat.requestApplyInsets(rootView)
        UtilsEdittext.getInstance().hideKeyBoard(activity, binding!!.edtName)
        UtilsEdittext.getInstance().hideKeyBoard(activity, binding!!.edtAddress)
        binding?.clChoosePlatform?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
        ViewCompat.requestApplyInsets(rootView)
    }

    fun showPlatformPopup() {
        // The popup is anchored at the chooser's top-left corner in screen coordinates.
        val location = IntArray(2)
        binding?.clChoosePlatform?.getLocationOnScreen(location)
        val point = PointF()
        point.x = location[0].toFloat()
        point.y = location[1].toFloat()
        val activity = requireActivity()
        // Maps the popup's choice to a platform code and label. Choices 1 to 5 send the same
        // digit, choice 6 sends "0", and any other value changes neither. Each call then moves
        // focus to the address field.
        val businessSkills = object : onChooseTimeCallBack {
            override fun callBackTime(time: Int) {
                when (time) {
                    1 -> {
                        typePlatform = "1"
                        binding?.tvPlatformName?.text = getString(R.string.str_game_submit_platform_item1)

                    }

                    2 -> {

                        typePlatform = "2"
                        binding?.tvPlatformName?.text = getString(R.string.str_game_submit_platform_item2)
                    }

                    3 -> {
                        typePlatform = "3"
                        binding?.tvPlatformName?.text = getString(R.string.str_game_submit_platform_item3)
                    }
                    4 -> {
                        typePlatform = "4"
                        binding?.tvPlatformName?.text = getString(R.string.str_game_submit_platform_item4)
                    }
                    5 -> {
                        typePlatform = "5"
                        binding?.tvPlatformName?.text = getString(R.string.str_game_submit_platform_item5)
                    }
                    6 -> {
                        typePlatform = "0"
                        binding?.tvPlatformName?.text = getString(R.string.str_game_submit_platform_item6)
                    }
                }

                UtilsEdittext.getInstance().edittextFocus(binding?.edtAddress)
            }
        }

        val customGameSubmitPlatform = CustomGameSubmitPlatform(activity, businessSkills)
        XPopup.Builder(activity)
            .atView(binding?.clChoosePlatform)
            .isLightNavigationBar(true)
            .navigationBarColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            .popupAnimation(PopupAnimation.NoAnimation)
            .moveUpToKeyboard(false)
            .hasShadowBg(false)
            .atPoint(point)
            .popupWidth(viewWidth)
            .offsetY(binding?.clChoosePlatform?.measuredHeight!! + 10)
            .popupPosition(PopupPosition.Bottom)
            .isDestroyOnDismiss(true)
            .asCustom(customGameSubmitPlatform)
            .show()
    }

    fun submit() {
        // The sign is built from the field map of data plus requestBody.timestamp, so every data
        // field must be set before generateSign runs. A field changed afterwards would not be
        // covered by the sign.
        val requestBody = ApiFilterGameSubmit()
        requestBody.data = ApiFilterGameSubmit.Bean()
        requestBody.data.game_name = binding?.edtName?.text.toString()
        requestBody.data.game_os = typePlatform
        requestBody.data.game_url = binding?.edtAddress?.text.toString()
        requestBody.sign = UtilsApiSignOld.generateSign(
            UtilsApiSignOld.toFieldMap(requestBody.data),
            requestBody.timestamp
        )

        // enqueue returns right away, and the result arrives later in the callback. Calling submit
        // again sends another request, since the fast-click check only blocks taps that come close
        // together.
        var call = HttpApi.getInstance().postGameSubmitInfo(requestBody)
        call?.enqueue(object : Callback<RespBody<Any?>> {
            override fun onResponse(
                call: Call<RespBody<Any?>>,
                response: Response<RespBody<Any?>>
            ) {
                // A 2xx response with a body whose status is 1 shows the success panel. Any other
                // status, or a null body, is only logged when a body exists and leaves the form as
                // it is.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (null != body) {
                        KLog2.i(
                            "postRegister",
                            "onResponse body: " + MyGsonUtils.getInstance().toJson(body)
                        )

                        if (body.status == 1) {
                            changeView(true)
                        }
                    }

                } else {
                    // These callbacks run after the request finishes, when the fragment may be
                    // detached, so the toasts take the string resource id directly.
                    Toaster.show(R.string.str_net_error)
                }
            }

            override fun onFailure(
                call: Call<RespBody<Any?>>,
                t: Throwable
            ) {
                t.printStackTrace()
                // ConnectException and SocketTimeoutException are both IOException subclasses, so
                // any I/O failure shows the no-network tip. Every other throwable shows the
                // generic error.
                if (t is ConnectException
                    || t is SocketTimeoutException
                    || t is IOException
                ) {
                    Toaster.show(R.string.str_not_network_tip)
                } else {
                    Toaster.show(R.string.str_net_error)
                }

            }
        })
    }

    /**
     * Passing false changes nothing. True hides the form panel llMain1 and shows llMain2 along
     * with the title bar.
     */
    private fun changeView(showSuccess: Boolean) {
        if (showSuccess) {
            binding?.llMain1?.visibility = View.GONE
            binding?.llMain2?.visibility = View.VISIBLE
            binding?.clTitle?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing binding turns late network callbacks and popup choices into no-ops, because
        // every later use goes through binding?.
        binding = null
    }
}
