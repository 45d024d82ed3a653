/*
 * Draws a span of text as a link in the theme color with no underline. Tapping it opens the in-app
 * web view on the privacy policy URL, with the privacy_policy string as the title.
 */
package com.fenrotia.mobapad.newPro.view.span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.ui.web.WebViewActivity

class TextViewURLSpan(val context: Context) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        //未点击连接前的样式，主题色并没有下划线
        ds.color = ContextCompat.getColor(context, R.color.color_theme)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        WebViewActivity.start(context,context.getString(R.string.privacy_policy), HttpApi.getPrivacyPolicyUrl())

    }


}
