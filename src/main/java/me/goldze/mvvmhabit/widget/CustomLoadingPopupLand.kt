/*
 * Shows the landscape loading popup from loading_view_land, with the same setContent, setStyle and
 * setup flow as the portrait popup. Its init passes the app's screen width and height to
 * AutoSizeConfig before the content is inflated. Each setter stores its value and reruns setup,
 * which is deferred with post and repeated from onCreate once tvContent exists. firstShow is true
 * until onShow and again after onDismiss, and while it is true, changes are applied without a
 * transition.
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
import me.goldze.mvvmhabit.base.BaseApplication
import me.jessyan.autosize.AutoSizeConfig

/**
 * Description:综合Popup, 同时显示loading和text
 */

class CustomLoadingPopupLand(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.loading_view_land
    }

    //呈现样式：提示+菊花动画, 菊花动画
    enum class Style {
        TextProgressBar, ProgressBar
    }

    private var contentStr: CharSequence? = null
    private var tvContent: TextView? = null
    private var loadingStyle = Style.TextProgressBar//默认TextProgressBar
    private var firstShow = true
    private var context: Context?= null
    init {
        // These calls run before addInnerContent, so the layout is inflated only after the screen
        // size from BaseApplication is in place.
        AutoSizeConfig.getInstance().setScreenWidth(BaseApplication.getBaseSysWidth())
        AutoSizeConfig.getInstance().setScreenHeight(BaseApplication.getBaseSysHeight())
        this.context = context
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
        post {
            // This is skipped until onShow has run, so the first layout appears without the fade
            // and bounds change, and later changes animate over the popup's animation duration.
            if (!firstShow) {
                val set = TransitionSet()
                        .setDuration(animationDuration.toLong())
                        .addTransition(MaterialFade())
                        .addTransition(ChangeBounds())
                TransitionManager.beginDelayedTransition(centerPopupContainer, set)
            }
            // The text is assigned only when non-empty, and an empty or null value hides the view
            // at this step.
            if (!TextUtils.isEmpty(contentStr)) {
                setVisible(tvContent, true)
                tvContent?.apply {
                    text = contentStr
                }
            } else {
                setVisible(tvContent, false)
            }
            if (loadingStyle == Style.TextProgressBar) {
                setVisible(tvContent, true)
            } else {
                setVisible(tvContent, false)
            }
        }
    }

    private fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

   fun setContent(str: CharSequence?): CustomLoadingPopupLand {
        this.contentStr = str
        setup()
        return this
    }

    fun setStyle(style: Style?): CustomLoadingPopupLand {
        // A null style leaves loadingStyle unchanged, and setup is rerun either way.
        if (style != null) {
            loadingStyle = style
        }
        setup()
        return this
    }

    override fun onDismiss() {
        super.onDismiss()
        // Restoring the flag means a popup shown again lays out its first state without a
        // transition.
        firstShow = true
    }
}
