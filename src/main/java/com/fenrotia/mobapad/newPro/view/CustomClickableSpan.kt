/*
 * Draws link text in the theme colour and opens its URL in the in-app WebViewActivity when tapped.
 * The span keeps the Context it was given and uses it both for the colour and to start the
 * activity.
 */
package com.fenrotia.mobapad.newPro.view

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.ui.web.WebViewActivity

/**
 * Link found in plain text: drawn underlined in the theme colour, and opened in the in-app web view
 * when tapped (the page sets the title).
 */
class CustomClickableSpan(private val url: String, private val context: Context) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // The base class sets the underline and link colour; the theme colour set next replaces
        // that colour.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.color_theme)
    }

    override fun onClick(widget: View) {
        // The empty title leaves the title to the page.
        WebViewActivity.start(context, "", url)
    }
}
