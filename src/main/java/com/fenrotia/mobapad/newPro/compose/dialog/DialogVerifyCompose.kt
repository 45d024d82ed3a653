/*
 * Shows a modal human-verification dialog that hosts a web page in a WebView and reports the
 * result through onOk or onCancel. The composable creates the WebView once, attaches a JavaScript
 * bridge and a touch listener to it, and keeps the instance in state so the dispose step can
 * destroy it. The page calls the bridge's getData or close. Both switch to the main thread;
 * getData first publishes the page data to an app-wide LiveData tagged with type. Back press, the
 * wrapper's dismiss request and the close icon all end in onCancel.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.livedata.EventLD
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fenrotia.mobapad.R
import com.allaria.lib_compose.custom.AppIcon
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.appCustomColors
import com.allaria.lib_compose.theme.appCustomShapes
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * 人机验证弹窗
 */
@Composable
fun DialogVerify(
    widthFraction: Float = 0.82f,
    type: String,
    url: String,
    onOk: () -> Unit,
    onCancel: () -> Unit
) {

    /** 上下文 */
    val context = LocalContext.current

    /** webview */
    var webViewState: WebView? by remember { mutableStateOf<WebView?>(null) }


    // Enabled unconditionally, so the system back gesture is consumed here while the dialog is
    // shown and reported as cancellation instead of reaching the screen behind.
    BackHandler(true) {
        onCancel()
    }

    // Any dismiss request DialogWrapper raises is treated the same as back: the caller gets
    // onCancel, never onOk.
    DialogWrapper(onDismissRequest = {
        onCancel()
    }, true) {
        // Width is a fraction of the available width: with the default 0.82 on a 400dp-wide window
        // the dialog is about 328dp wide.
        Surface(
            modifier = Modifier.fillMaxWidth(widthFraction)
                .heightIn(min = 200.dp),
            color = Color.Transparent
        ) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Only this inner column gets the card background and padding, so the close icon
                // below it sits on the transparent area outside the card.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            appCustomColors.surface,
                            appCustomShapes.current.shape16
                        )
                        .padding(
                            start = 20.dp,
                            top = 30.dp,
                            end = 20.dp,
                            bottom = 30.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(
                        stringResource(R.string.str_verify_item1),
                        appCustomTextStyle.copy(
                            size = EnumTypographySize.Large,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // The 200dp minimum keeps room for the challenge before the page has drawn any
                    // content.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp),
                        contentAlignment = Alignment.TopStart) {
                        // The factory runs once when the view is created; update runs on later
                        // recompositions and reuses the same WebView.
                        AndroidView(
                            factory = { ctx ->
                                WebView(ctx).apply {

                                    // Saved in state so the DisposableEffect below can reach and
                                    // destroy this exact instance.
                                    webViewState = this

                                    with(settings) {
                                        // JavaScript must be on for the page script and for the
                                        // captchaFrame bridge to be callable; DOM storage serves
                                        // pages that use localStorage.
                                        javaScriptEnabled = true
                                        useWideViewPort = true
                                        loadWithOverviewMode = true
                                        domStorageEnabled = true
                                        cacheMode = WebSettings.LOAD_DEFAULT
                                    }

                                    // 设置背景透明
                                    setBackgroundColor(android.graphics.Color.TRANSPARENT)


                                    // Setting any WebViewClient keeps link navigation inside this
                                    // WebView instead of handing it to an external browser.
                                    webViewClient = object : WebViewClient() {
                                        override fun onPageFinished(view: WebView?, url: String?) {
                                            super.onPageFinished(view, url)

                                        }
                                    }

                                    // 注册JavaScript桥接对象
                                    addJavascriptInterface(
                                        DialogVerifyJsInterface(
                                            context,
                                            type,
                                            onCancel,
                                            onOk
                                        ), "captchaFrame"
                                    )

                                    // Lets a drag on the slider keep its gesture even if a
                                    // scrolling parent would otherwise take it.
                                    setOnTouchListener(DialogVerifyTouchListener())

                                    // 加载验证码页面
                                    loadUrl(url)
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            update = { webView ->
                                if (webView.url != url) {
                                    // Reloads only when the requested address differs from what
                                    // the WebView reports as loaded, so a recomposition with the
                                    // same url does not restart the challenge.
                                    webView.loadUrl(url)
                                }
                            }
                        )
                    }
                }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp, bottom = 30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The close icon calls onCancel, so closing here is reported as
                    // cancellation; clickableFastDoubleMix is used for its click handling.
                    AppIcon(
                        painterResource(R.drawable.icon_dialog_close),
                        modifier = Modifier.clickableFastDoubleMix(onClick = { onCancel() })
                    )
                }
            }
        }
    }

    // Keyed on Unit, so the cleanup runs once, when the dialog leaves composition, not on each
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            // Null-safe: if the factory never ran there is nothing to release. The WebView is
            // detached from its parent before destroy(), since destroy expects a view no longer in
            // the hierarchy.
            webViewState?.apply {

                // 停止所有活动
                stopLoading()

                // 清除历史记录
                clearHistory()

                // 从父视图移除（关键！）
                (parent as? ViewGroup)?.removeView(this)

                // 释放内部资源
                removeAllViews()

                // 销毁WebView
                destroy()

                // 置空引用
                webViewState = null
            }
        }
    }

}

/**
 * 验证码页面的 JS 桥接（页面中名为 captchaFrame）：
 * 验证通过后把校验数据经 webVerifyRegisterInfo 交给对应页面（type 区分登录/注册等），关闭则取消。
 * 页面回调在 WebView 的 JS 线程，这里切回主线程处理。
 */
class DialogVerifyJsInterface(
    private val context: Context,
    private val type: String,
    private val onCancel: () -> Unit,
    private val onOk: () -> Unit,
) {
    /**
     * Called by page script on a WebView background thread, not the main thread. A null payload is
     * published as an empty string with typeInt 0.
     */
    @JavascriptInterface
    fun getData(data: String?) {
        // LiveData.value may only be set on the main thread, which is why the work is posted to
        // the main executor.
        ContextCompat.getMainExecutor(context).execute {
            LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.value =
                EventLD(type, BeanCommon(typeInt = 0, content = data.orEmpty()))
            // Runs after the value is set; LiveData delivers to active observers synchronously, so
            // they see the data before onOk closes the dialog.
            onOk()
        }
    }

    /**
     * Also a background-thread call from page script; onCancel is posted to the main thread
     * because it changes UI state.
     */
    @JavascriptInterface
    fun close() {
        ContextCompat.getMainExecutor(context).execute { onCancel() }
    }
}

/**
 * 拖动滑块时不让外层滚动容器拦截触摸事件；事件仍交给 WebView 自己处理。
 */
class DialogVerifyTouchListener : View.OnTouchListener {
    /**
     * Lint is suppressed because the listener never calls performClick; returning false still
     * leaves click and touch handling to the WebView.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Stops parents intercepting on DOWN and MOVE (true) and allows it again on UP or CANCEL
        // (false), so an ACTION_MOVE mid-swipe stays with the slider and later scrolls work
        // normally.
        v.parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL)
        return false
    }
}
