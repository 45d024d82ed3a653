// Stand-in for the Toaster library (com.hjq.toast): shows text or a string resource as an
// android.widget.Toast, from any thread, once init has been given the Application; a new toast
// replaces the one showing.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Toaster {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Application application;
    private static Toast current;
    private static Integer gravity;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int stringId) {
        show(application.getText(stringId), Toast.LENGTH_SHORT);
    }

    public static void show(Object object) {
        show(String.valueOf(object), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        handler.post(() -> {
            if (current != null) current.cancel();
            current = null;
        });
    }

    public static void setGravity(int gravity) {
        Toaster.gravity = gravity;
    }

    private static void show(CharSequence text, int duration) {
        handler.post(() -> {
            if (current != null) current.cancel();
            current = Toast.makeText(application, text, duration);
            // The gravity goes to a plain text toast, which newer Android releases ignore for apps
            // targeting them; Toaster shows its own toast view, where gravity takes effect.
            if (gravity != null) current.setGravity(gravity, 0, 0);
            current.show();
        });
    }
}
