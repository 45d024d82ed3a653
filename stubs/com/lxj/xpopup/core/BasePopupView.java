// Stand-in for the XPopup library (com.lxj.xpopup): a full-window overlay holding the popup content,
// shown in a dialog window (or in the activity's window in view mode). It is a LifecycleOwner:
// created with the popup, resumed while shown, stopped when dismissed, destroyed by onDestroy or
// with its activity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int SHADOW_COLOR = 0x80000000;

    /** Set by XPopup.Builder.asCustom. */
    public PopupInfo popupInfo = new PopupInfo();

    /** Holds the implementation layout; each popup type places it in the overlay. */
    final FrameLayout contentContainer;
    private View implView;
    private boolean created;
    private boolean showing;
    private boolean dismissing;
    private boolean animateInPending;
    private Dialog dialog;
    private OnBackPressedCallback backCallback;
    private final Runnable dismissTask = this::dismiss;
    private final Runnable afterShowTask = this::onShow;
    private final Runnable afterDismissTask = this::doAfterDismiss;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        addView(contentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void lifecycleEvent(Lifecycle.Event event) {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycle.handleLifecycleEvent(event);
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the implementation layout into the content container, once. */
    protected void addInnerContent() {
        if (implView == null && getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, false);
            contentContainer.addView(implView);
        }
    }

    public View getPopupImplView() {
        return implView;
    }

    /** Width of the content in px; 0 keeps the layout's own width. */
    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    /** Height of the content in px; 0 keeps the layout's own height. */
    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    public int getAnimationDuration() {
        return popupInfo.popupAnimation == PopupAnimation.NoAnimation ? 0 : 250;
    }

    /** The activity the popup's context belongs to, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Called once, after the implementation layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    /** Called when the popup is fully shown. */
    protected void onShow() {
    }

    /** Called when the popup is gone from the screen. */
    protected void onDismiss() {
    }

    /** Called after the dismissal of a popup built with isDestroyOnDismiss(true). */
    protected void onDestroy() {
    }

    public boolean isShow() {
        return showing && !dismissing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        Activity activity = getActivity();
        if (showing || (activity != null && activity.isFinishing())) {
            return this;
        }
        showing = true;
        dismissing = false;
        if (!created) {
            created = true;
            addInnerContent();
            LayoutParams lp = (LayoutParams) contentContainer.getLayoutParams();
            if (getPopupWidth() > 0) lp.width = getPopupWidth();
            if (getPopupHeight() > 0) lp.height = getPopupHeight();
            contentContainer.setLayoutParams(lp);
            lifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        destroyWithActivity();
                    }
                });
            }
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup.LayoutParams full = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (popupInfo.isViewMode && activity != null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, full);
            if (activity instanceof ComponentActivity) {
                backCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (popupInfo.dismissOnBackPressed) {
                            dismiss();
                        }
                    }
                };
                ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
            }
        } else {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, full);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(d -> dismiss());
            dialog.show();
        }
        lifecycleEvent(Lifecycle.Event.ON_RESUME);
        animateInPending = getAnimationDuration() > 0;
        if (animateInPending) {
            contentContainer.setAlpha(0f);
        }
        MAIN.postDelayed(afterShowTask, getAnimationDuration());
        return this;
    }

    public void dismiss() {
        MAIN.removeCallbacks(dismissTask);
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        MAIN.removeCallbacks(afterShowTask);
        int duration = getAnimationDuration();
        if (duration > 0) {
            animateOut(contentContainer, duration);
        }
        MAIN.postDelayed(afterDismissTask, duration);
    }

    public void delayDismiss(long delay) {
        MAIN.removeCallbacks(dismissTask);
        MAIN.postDelayed(dismissTask, delay);
    }

    private void doAfterDismiss() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        contentContainer.animate().cancel();
        contentContainer.setAlpha(1f);
        contentContainer.setScaleX(1f);
        contentContainer.setScaleY(1f);
        contentContainer.setTranslationY(0f);
        showing = false;
        dismissing = false;
        lifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    private void destroy() {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycleEvent(Lifecycle.Event.ON_DESTROY);
            onDestroy();
        }
    }

    /** The activity is going away: remove the popup at once and destroy it. */
    private void destroyWithActivity() {
        MAIN.removeCallbacks(dismissTask);
        MAIN.removeCallbacks(afterShowTask);
        MAIN.removeCallbacks(afterDismissTask);
        if (showing) {
            doAfterDismiss();
        }
        destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeContent(contentContainer, right - left, bottom - top);
        if (animateInPending && contentContainer.getWidth() > 0) {
            animateInPending = false;
            animateIn(contentContainer, getAnimationDuration());
        }
    }

    /** Positions the content once the overlay is laid out; the default keeps the content's gravity. */
    void placeContent(View content, int parentWidth, int parentHeight) {
    }

    /** Show animation: fades in while growing from the centre, or from the top right corner when asked. */
    void animateIn(View content, int duration) {
        boolean fromRightTop = popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromRightTop;
        content.setPivotX(fromRightTop ? content.getWidth() : content.getWidth() / 2f);
        content.setPivotY(fromRightTop ? 0f : content.getHeight() / 2f);
        content.setScaleX(0.85f);
        content.setScaleY(0.85f);
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).start();
    }

    void animateOut(View content, int duration) {
        content.animate().alpha(0f).scaleX(0.85f).scaleY(0.85f).setDuration(duration).start();
    }

    /** A touch outside the content dismisses the popup when dismissOnTouchOutside is on; the overlay takes every touch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            float x = event.getX();
            float y = event.getY();
            View c = contentContainer;
            if (x < c.getLeft() || x > c.getRight() || y < c.getTop() || y > c.getBottom()) {
                dismiss();
            }
        }
        return true;
    }
}
