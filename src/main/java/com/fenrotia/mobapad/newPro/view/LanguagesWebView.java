/*
 * A WebView subclass whose constructors all lead to the three-argument one, supplying the platform
 * webViewStyle attribute when no style is given, so XML-inflated and code-created instances start
 * with the same default style.
 */
package com.fenrotia.mobapad.newPro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 加载网页的控件
 */
public final class LanguagesWebView extends WebView {

    public LanguagesWebView(Context context) {
        this(context, null);
    }

    public LanguagesWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public LanguagesWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
