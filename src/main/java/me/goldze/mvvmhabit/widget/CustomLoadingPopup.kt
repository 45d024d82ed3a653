/*
 * Shows a centered loading popup from loading_view, with an optional text line beside a spinner.
 * setContent and setStyle store their value and rerun setup, and onCreate looks up the text view
 * and runs setup once more, so values set before the popup is built still take effect. firstShow
 * is cleared by onShow and restored by onDismiss, so only changes made while the popup is on
 * screen are animated.
 */
package me.goldze.mvvmhabit.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.transition.MaterialFade
import com.lxj.xpopup.core.CenterPopupView
import me.goldze.mvvmhabit.R

/**
 * Description:综合Popup, 同时显示loading和text
 */

class CustomLoadingPopup(context: Context) : CenterPopupView(context) {

    //呈现样式：提示+菊花动画, 菊花动画
    enum class Style {
        TextProgressBar, ProgressBar
    }

    private var contentStr: CharSequence? = null
    private var tvContent: TextView? = null
    private var loadingStyle = Style.TextProgressBar//默认TextProgressBar
    private var firstShow = true

    override fun getImplLayoutId(): Int {
        return R.layout.loading_view
    }

    init {
        addInnerContent()
    }

    override fun onCreate() {
        super.onCreate()
        tvContent = findViewById(R.id.tvContent)
        setup()
    }

    override fun onShow() {
        super.onShow()
        firstShow = false
    }

    fun setup() {
        // The body runs later on the view's message queue. A call made before onCreate finds
        // tvContent still null, so the null-safe setVisible does nothing and the call from
        // onCreate applies the values.
        post {
            if (!firstShow) {
                val set = TransitionSet()
                        .setDuration(animationDuration.toLong())
                        .addTransition(MaterialFade())
                        .addTransition(ChangeBounds())
                TransitionManager.beginDelayedTransition(centerPopupContainer, set)
            }
            if (!TextUtils.isEmpty(contentStr)) {
                setVisible(tvContent, true)
                tvContent?.apply {
                    text = contentStr
                }
                // Example: content "Loading" with the ProgressBar style sets the text but hides
                // the view, while empty or null content hides it in either style.
                if (loadingStyle == Style.TextProgressBar) {
                    setVisible(tvContent, true)
                } else {
                    setVisible(tvContent, false)
                }
            } else {
                setVisible(tvContent, false)
            }
        }
    }

    private fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

   fun setContent(str: CharSequence?): CustomLoadingPopup {
        this.contentStr = str
        setup()
        return this
    }

    fun setStyle(style: Style?): CustomLoadingPopup {
        // A null style keeps the current one, but setup still reruns.
        if (style != null) {
            loadingStyle = style
        }
        setup()
        return this
    }

    override fun onDismiss() {
        super.onDismiss()
        firstShow = true
    }
}
