package com.fenrotia.mobapad.newPro.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fenrotia.mobapad.newPro.view.CustomClickableSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本处理
 */
public class UtilsTx {
    /**
     * 单例模式获取对象实例
     */
    public static UtilsTx getInstance() {
        return SingletonInstance.INSTANCE;
    }

    public abstract static class SingletonInstance {
        public static final UtilsTx INSTANCE = new UtilsTx();
    }

    /**
     * Regular expression pattern to match URLs
     */
    public static final Pattern LINK_PATTERN = Pattern.compile(
            "(?i)\\bhttps?://(?:www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b(?:[-a-zA-Z0-9()@:%_\\+.~#?&//=]*)");

    /**
     * Sets the text of the provided TextView and makes any URLs in the text clickable links.
     *
     * @param textView The TextView to set the text to and make URLs clickable.
     * @param text     The text to display in the TextView.
     */
    public void setTextViewWithLinks(TextView textView, String text) {
        // matcher and SpannableString both read the same text, so match offsets can be used
        // directly as span offsets.
        Matcher matcher = LINK_PATTERN.matcher(text);
        SpannableString spannableString = new SpannableString(text);

        while (matcher.find()) {
            String url = matcher.group();
            int protocolIndex = url.indexOf("://");
            if (protocolIndex > 0) {
                String protocol = url.substring(0, protocolIndex).toLowerCase(Locale.ROOT);
                url = protocol + url.substring(protocolIndex);
            }
            ClickableSpan clickableSpan = new CustomClickableSpan(url, textView.getContext());
            spannableString.setSpan(clickableSpan, matcher.start(), matcher.start() + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans receive no touch events.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT); // Optional: Remove highlight color after click
    }
}
