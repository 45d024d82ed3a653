package com.fenrotia.mobapad.newPro.view;

import android.app.Activity;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenrotia.mobapad.ui.web.WebViewActivity;

public class TextLinkClickListener extends LinkMovementMethod {

    private final Activity activity;



    public TextLinkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the finger-up event is checked, so press and move events go to the default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Removing padding and adding scroll maps the touch to layout space; for example a
            // touch at x 50 with 10 left padding and no scroll becomes x 40.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range returns every span that covers that offset; when several match,
            // only the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                // The span's covered text becomes the URL, so this only works when the link shows
                // the address itself.
                String clickedText = buffer.subSequence(buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0])).toString();
                if (isInternalUrl(clickedText)) {
                    navigateInternalUrl(clickedText);
                } else {
                    WebViewActivity.start(activity, "", clickedText);
                }
                // Returning before the superclass means the span's own onClick is never called for
                // this tap.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private boolean isInternalUrl(String url) {
        // 以 app:// 开头的链接视为内部链接
        return url.startsWith("app://");
    }

    private void navigateInternalUrl(String url) {
        // 内部链接暂不处理
    }
}
