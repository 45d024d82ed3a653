/*
 * Hosts one web page. start packs a title and an address into the intent, initParam reads them
 * back as non-null strings, and initData wires the title bar, the back handling and the WebView
 * before loading the page. goBack is shared by the back view and the system back callback.
 * onDestroy tears the WebView down before the activity itself.
 */
package com.fenrotia.mobapad.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.databinding.ActivityWebviewBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * In-app web page (privacy policy, user agreement, tutorials, links in text). The title bar shows
 * the given title, or the page's own title when none is given. Back goes back through the page
 * history first; the close button leaves at once.
 */
public class WebViewActivity extends CommonActivity<ActivityWebviewBinding, BaseViewModel> {
    /**
     * Intent extra keys shared by start and initParam.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    /**
     * Empty rather than null, so the TextUtils checks and setText work when an extra is missing.
     */
    private String mTitle = "";
    private String mUrl = "";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url);
        // Started from a non-activity context (a span or helper holding the application), the
        // page needs its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initParam() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing extra becomes an empty string. With no title the page's own title is used, and
        // with no address nothing is loaded.
        mTitle = title == null ? "" : title;
        mUrl = url == null ? "" : url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        binding.title.setText(mTitle);
        // The back view and the system back callback both go through goBack; the callback is tied
        // to this activity's lifecycle.
        binding.llBack.setOnClickListener(v -> goBack());
        binding.btnClose.setOnClickListener(v -> finish());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });

        // JavaScript and DOM storage are on for pages that need scripts and local storage. Wide
        // viewport together with overview mode scales the page to the screen width.
        WebSettings settings = binding.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_DEFAULT uses the cache by its normal HTTP rules.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Links open inside this page instead of an outside browser.
        binding.mWebView.setWebViewClient(new WebViewClient());
        binding.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Runs for each loaded page. Without a given title, the title bar follows the page
                // as the user navigates; a given title is never replaced.
                if (TextUtils.isEmpty(mTitle) && title != null) {
                    binding.title.setText(title);
                }
            }
        });
        // An empty address leaves the WebView blank.
        if (!TextUtils.isEmpty(mUrl)) {
            binding.mWebView.loadUrl(mUrl);
        }
    }

    private void goBack() {
        // Example: after following two links, canGoBack is true twice, so two backs return to the
        // first page and the third closes the activity.
        if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // binding is checked for null before its WebView is used.
        WebView webView = binding != null ? binding.mWebView : null;
        if (webView != null) {
            webView.stopLoading();
            // The WebView is stopped and detached from its parent before destroy, and all of this
            // happens before super.onDestroy.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
