/*
 * Shows a centred popup with a title, a 200dp web view loading webStr, and a close button. The
 * page reports back through a JavaScript bridge named "captchaFrame". Its two lambdas run
 * finishVerify or cancel. Each of those calls the listener first and then dismisses. onDismiss
 * tears the web view down, so the same instance is rebuilt on the next onCreate.
 */
package com.fenrotia.mobapad.newPro.view.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.dialog.DialogVerifyJsInterface
import com.fenrotia.mobapad.newPro.compose.dialog.DialogVerifyTouchListener
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener

/**
 * 人机验证弹窗 for the View-based screens: the captcha page at [webStr] in a web view, under the
 * same "captchaFrame" bridge as the Compose verify dialog, which hands the result on for [type].
 * A finished check reports [type] to [listener] and closes; the close button and a cancel from
 * the page close it with onNo.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class PopupVerify(
    context: Context,
    private val type: String,
    private val webStr: String,
    private val listener: OnCallBackListener<String>?
) : CenterPopupView(context) {

    /**
     * Kept only so that onDismiss can stop and destroy the web view.
     */
    private var webView: WebView? = null

    override fun onCreate() {
        super.onCreate()
        val density = resources.displayMetrics.density
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_dialog_round)
            val pad = (20 * density).toInt()
            setPadding(pad, (30 * density).toInt(), pad, (30 * density).toInt())
        }
        card.addView(TextView(context).apply {
            setText(R.string.str_verify_item1)
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Built inside onCreate, so the page starts loading as soon as the popup is created.
        val web = WebView(context).apply {
            with(settings) {
                // The captcha page runs scripts and calls back through the bridge.
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            setBackgroundColor(Color.TRANSPARENT)
            webViewClient = WebViewClient()
            // The lambdas are wrapped in post so that cancel and finishVerify run on the view's UI
            // thread, whatever thread the bridge calls them from.
            addJavascriptInterface(
                DialogVerifyJsInterface(context, type, { post { cancel() } }, { post { finishVerify() } }),
                "captchaFrame"
            )
            setOnTouchListener(DialogVerifyTouchListener())
            loadUrl(webStr)
        }
        webView = web
        card.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (200 * density).toInt()).apply {
            topMargin = (12 * density).toInt()
        })
        content.addView(card, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        content.addView(ImageView(context).apply {
            setImageResource(R.drawable.icon_dialog_close)
            setOnClickListener { cancel() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = (30 * density).toInt()
        })
        // The content is 82% of the screen width. For example, a 1080 px wide screen gives 885 px.
        centerPopupContainer.addView(content, LayoutParams((resources.displayMetrics.widthPixels * 0.82f).toInt(), LayoutParams.WRAP_CONTENT))
    }

    /**
     * The listener receives type before the popup closes. A null listener only closes the popup.
     */
    private fun finishVerify() {
        listener?.onCallBack(type)
        dismiss()
    }

    private fun cancel() {
        listener?.onNo()
        dismiss()
    }

    /**
     * The web view is detached before destroy, and the reference is nulled so it is never reused
     * after being destroyed.
     */
    override fun onDismiss() {
        super.onDismiss()
        webView?.apply {
            stopLoading()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        webView = null
    }
}
