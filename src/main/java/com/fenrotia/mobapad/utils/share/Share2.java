/*
 * Builder gathers an activity, a MIME type, text and a chooser title. build copies them into a
 * Share2 whose fields cannot change, and shareBySystem sends them as an ACTION_SEND intent wrapped
 * in the system chooser.
 */
package com.fenrotia.mobapad.utils.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares content through the system share sheet; built with {@link Builder}.
 */
public class Share2 {
    private final Activity activity;
    private final String contentType;
    private final String textContent;
    private final String title;

    private Share2(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        textContent = builder.textContent;
        title = builder.title;
    }

    /**
     * Only EXTRA_TEXT is attached; a null text or title is passed on as it is.
     */
    public void shareBySystem() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_TEXT, textContent);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Plain text unless setContentType is called.
         */
        private String contentType = "text/plain";
        private String textContent;
        private String title;

        /**
         * This activity launches the chooser in shareBySystem.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
