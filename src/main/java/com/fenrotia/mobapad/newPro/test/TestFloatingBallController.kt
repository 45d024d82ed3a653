/*
 * Shows a draggable, test-only floating button on the current activity's content view and sends
 * taps to a password-gated test center. Activity lifecycle callbacks drive it. onActivityResumed
 * removes any old ball, checks shouldShowOn and adds a new view. After layout, it installs the
 * touch handler and collapses the ball to its saved edge. Pause and destroy remove the ball only
 * for the activity that owns it. The ball switches between a collapsed edge capsule and an
 * expanded round badge. Expanding starts a timed collapse. Dragging snaps the ball to the nearer
 * side and saves that side plus a vertical ratio. All state lives in the singleton fields, and
 * queued work compares its view against floatingView so stale posts do nothing.
 */
package com.fenrotia.mobapad.newPro.test

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.ui.AtyTestCenterCompose
import com.fenrotia.mobapad.newPro.kv.DataStoreTestHolder
import com.fenrotia.mobapad.newPro.utils.KLog2

import java.lang.ref.WeakReference

import kotlin.math.abs

object TestFloatingBallController {

    /**
     * Held weakly so the singleton does not keep an activity alive; identity checks against it
     * decide which activity owns the ball.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var floatingView: TextView? = null
    private var passwordDialog: AlertDialog? = null
    /**
     * Pending collapse callback; at most one is tracked, replaced by scheduleAutoCollapse and
     * cleared when cancelled or when it runs.
     */
    private var autoCollapseRunnable: Runnable? = null
    /**
     * True while the round badge is shown; a tap then opens the test center, while a tap on the
     * collapsed capsule only expands it.
     */
    private var isFloatingBallExpanded = false

    /**
     * Flips the stored enabled flag, then shows or tears down the ball for this activity at once;
     * on non-test builds it changes nothing and returns false.
     */
    fun toggleFloatingBall(activity: Activity): Boolean {
        if (!TestFeatureManager.isTestBuild()) return false
        val newEnabled = !DataStoreTestHolder.testConfig.isFloatingBallEnabled
        DataStoreTestHolder.updateTestFloatingBallEnabledAsync(newEnabled)
        if (newEnabled) {
            onActivityResumed(activity)
        } else {
            passwordDialog?.dismiss()
            passwordDialog = null
            removeFloatingBall()
        }
        return newEnabled
    }

    fun onActivityResumed(activity: Activity) {
        // Clearing the previous ball first keeps at most one ball across activities.
        removeFloatingBall()
        if (!shouldShowOn(activity)) return

        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = createFloatingView(activity)
        activityRef = WeakReference(activity)
        floatingView = view

        val size = dp(activity, COLLAPSED_SIZE_DP)
        root.addView(view, ViewGroup.LayoutParams(size, size))
        // Runs after layout so positioning sees real view sizes; it drops the work if screenshot
        // automation has started or a later resume has replaced this view.
        view.post {
            if (ScreenshotAutomationController.isActive()) {
                removeFloatingBall()
                return@post
            }
            if (activityRef?.get() !== activity || floatingView !== view) return@post
            installTouchHandler(activity, root, view)
            collapseToSavedEdge(activity, root, view)
        }
    }

    fun onActivityPaused(activity: Activity) {
        // A pause of some other activity leaves the ball alone.
        if (activityRef?.get() !== activity) return
        passwordDialog?.dismiss()
        passwordDialog = null
        removeFloatingBall()
    }

    fun onActivityDestroyed(activity: Activity) {
        if (activityRef?.get() === activity) {
            removeFloatingBall()
        }
    }

    /**
     * Also excludes activities whose simple class name contains any listed keyword, ignoring case,
     * or matches one of the two exact names; for example, "UserLoginAty" gets no ball.
     */
    fun shouldShowOn(activity: Activity): Boolean {
        if (!TestFeatureManager.isTestBuild()) return false
        if (ScreenshotAutomationController.isActive()) return false
        if (!DataStoreTestHolder.testConfig.isFloatingBallEnabled) return false
        if (activity.isFinishing || activity.isDestroyed) return false
        val className = activity.javaClass.simpleName
        return !(
            className.contains("Splash", ignoreCase = true) ||
                className.contains("Login", ignoreCase = true) ||
                className.contains("Register", ignoreCase = true) ||
                className.contains("WebView", ignoreCase = true) ||
                className.contains("Crash", ignoreCase = true) ||
                className.contains("Update", ignoreCase = true) ||
                className == "AtyTestCenterCompose" ||
                className == "TestScanActivity"
            )
    }

    /**
     * Starts with the expanded look; collapseToSavedEdge switches it to the capsule once laid out.
     */
    fun createFloatingView(activity: Activity): TextView {
        return TextView(activity).apply {
            setTextColor(Color.WHITE)
            textSize = 12f
            gravity = Gravity.CENTER
            includeFontPadding = false
            elevation = dp(activity, 8).toFloat()
            updateFloatingAppearance(activity, this, expanded = true)
        }
    }

    /**
     * The colour and the text follow isTestModeEnabled, and the text is shown only when expanded.
     * Collapsed, a rounded rectangle is inset on the side facing the screen centre.
     */
    fun updateFloatingAppearance(
        activity: Activity,
        view: TextView,
        expanded: Boolean,
        expandRight: Boolean = false
    ) {
        val enabled = DataStoreTestHolder.testConfig.isTestModeEnabled
        view.text = if (expanded) {
            activity.getString(
                if (enabled) R.string.test_floating_enabled else R.string.test_floating_disabled
            )
        } else {
            ""
        }

        val drawable = GradientDrawable().apply {
            shape = if (expanded) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
            if (!expanded) {
                cornerRadius = dp(activity, EDGE_CAPSULE_RADIUS_DP).toFloat()
            }
            setColor(
                if (enabled) {
                    Color.rgb(247, 122, 11)
                } else {
                    Color.rgb(110, 112, 123)
                }
            )
            setStroke(dp(activity, 1), Color.argb(120, 255, 255, 255))
        }
        val background = if (expanded) {
            drawable as Drawable
        } else {
            // Only a thin strip of the capsule stays visible against the screen edge
            val horizontalInset = dp(activity, EDGE_CAPSULE_HORIZONTAL_INSET_DP)
            val verticalInset = dp(activity, EDGE_CAPSULE_VERTICAL_INSET_DP)
            // With the 40 dp collapsed width, the 34 dp inset leaves a 6 dp strip: on the right
            // when expandRight, on the left otherwise, with 3 dp trimmed top and bottom.
            InsetDrawable(
                drawable,
                if (expandRight) horizontalInset else 0,
                verticalInset,
                if (expandRight) 0 else horizontalInset,
                verticalInset
            )
        }
        view.background = background
        // An InsetDrawable reports its insets as padding, and setting a background adopts that
        // padding, so this resets it.
        view.setPadding(0, 0, 0, 0)
    }

    /**
     * Uses the side and ratio saved by snapToEdgeAndSave.
     */
    fun collapseToSavedEdge(activity: Activity, root: ViewGroup, view: TextView) {
        val config = DataStoreTestHolder.testConfig
        collapseToEdge(
            activity = activity,
            root = root,
            view = view,
            expandRight = config.isFloatingBallRight,
            verticalRatio = config.floatingBallVerticalRatio
        )
    }

    /**
     * The captured locals hold per-gesture state for this one view.
     */
    fun installTouchHandler(activity: Activity, root: ViewGroup, view: TextView) {
        var downRawX = 0f
        var downRawY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false
        val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop.toFloat()

        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A touch pauses the collapse timer; on release it is restarted if the ball is
                    // still expanded.
                    cancelAutoCollapse(view)
                    downRawX = event.rawX
                    downRawY = event.rawY
                    startX = v.x
                    startY = v.y
                    dragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    // Movement counts as a drag only past the system touch slop, so small jitter
                    // still registers as a tap.
                    if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                        dragging = true
                    }
                    if (dragging) {
                        val margin = dp(activity, EDGE_MARGIN_DP).toFloat()
                        val (minY, maxY) = safeVerticalBounds(root, v)
                        // Keeps an 8 dp side margin; coerceAtLeast stops the upper bound dropping
                        // below the lower one on a narrow root, which would make coerceIn throw.
                        v.x = (startX + dx).coerceIn(margin, (root.width - v.width - margin).coerceAtLeast(margin))
                        v.y = (startY + dy).coerceIn(minY, maxY)
                    }
                    true
                }

                // After a drag, the ball snaps and saves. A tap on the expanded ball opens the
                // test center and restarts the timer. A tap on the collapsed ball expands it. A
                // cancelled non-drag only restarts the timer.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        snapToEdgeAndSave(activity, root, view)
                    } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                        if (isFloatingBallExpanded) {
                            scheduleAutoCollapse(activity, root, view)
                            enterTestCenter(activity)
                        } else {
                            expandFromEdge(activity, root, view)
                        }
                    } else if (isFloatingBallExpanded) {
                        scheduleAutoCollapse(activity, root, view)
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * The side comes from the view centre against the root centre. For example, a root 1080 px
     * wide with the view at x 600 and 147 wide gives a centre of 673.5 ≥ 540, so right. The ratio
     * is the position inside safeVerticalBounds, with the height floored at 1 to avoid dividing by
     * zero.
     */
    fun snapToEdgeAndSave(activity: Activity, root: ViewGroup, view: TextView) {
        val expandRight = view.x + view.width / 2f >= root.width / 2f
        val (minY, maxY) = safeVerticalBounds(root, view)
        val availableHeight = (maxY - minY).coerceAtLeast(1f)
        val verticalRatio = ((view.y - minY) / availableHeight).coerceIn(0f, 1f)
        DataStoreTestHolder.updateTestFloatingBallPositionAsync(expandRight, verticalRatio)
        val margin = dp(activity, EDGE_MARGIN_DP).toFloat()
        val targetX = if (expandRight) {
            root.width - view.width - margin
        } else {
            margin
        }

        // Slides to the side margin, then collapses there at the same ratio.
        view.animate()
            .x(targetX.coerceAtLeast(margin))
            .setDuration(160L)
            .withEndAction {
                collapseToEdge(activity, root, view, expandRight, verticalRatio)
            }
            .start()
    }

    /**
     * Side and ratio are captured before resizing, because the size change shifts the centre.
     */
    fun expandFromEdge(activity: Activity, root: ViewGroup, view: TextView) {
        val expandRight = view.x + view.width / 2f >= root.width / 2f
        val (minY, maxY) = safeVerticalBounds(root, view)
        val availableHeight = (maxY - minY).coerceAtLeast(1f)
        val verticalRatio = ((view.y - minY) / availableHeight).coerceIn(0f, 1f)
        isFloatingBallExpanded = true
        updateFloatingAppearance(activity, view, expanded = true)
        resizeFloatingView(
            activity = activity,
            view = view,
            widthDp = EXPANDED_SIZE_DP,
            heightDp = EXPANDED_SIZE_DP
        )
        // Placement waits for the new layout size and is skipped if the ball has been replaced.
        view.post {
            if (floatingView !== view) return@post
            // The expanded ball sits at the 8 dp margin and scales from 0.75 up to full size.
            placeAtEdge(root, view, expandRight, verticalRatio, dp(activity, EDGE_MARGIN_DP).toFloat())
            view.scaleX = 0.75f
            view.scaleY = 0.75f
            view.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(160L)
                .start()
            scheduleAutoCollapse(activity, root, view)
        }
    }

    /**
     * Cancels the timer and any running animation and resets the scale before applying the capsule
     * look and size.
     */
    fun collapseToEdge(
        activity: Activity,
        root: ViewGroup,
        view: TextView,
        expandRight: Boolean,
        verticalRatio: Float
    ) {
        cancelAutoCollapse(view)
        isFloatingBallExpanded = false
        view.animate().cancel()
        view.scaleX = 1f
        view.scaleY = 1f
        updateFloatingAppearance(
            activity = activity,
            view = view,
            expanded = false,
            expandRight = expandRight
        )
        resizeFloatingView(
            activity = activity,
            view = view,
            widthDp = COLLAPSED_WIDTH_DP,
            heightDp = COLLAPSED_HEIGHT_DP
        )
        view.post {
            if (floatingView !== view) return@post
            // A visible width of 0 puts the view flush with the edge, so the inset drawable alone
            // decides what shows.
            placeAtEdge(root, view, expandRight, verticalRatio, 0f)
        }
    }

    /**
     * Replaces any pending collapse; when it fires, it recomputes side and ratio from the ball's
     * current position.
     */
    fun scheduleAutoCollapse(activity: Activity, root: ViewGroup, view: TextView) {
        cancelAutoCollapse(view)
        val runnable = Runnable {
            autoCollapseRunnable = null
            // Does nothing if the ball was replaced or already collapsed, or if the activity is
            // ending.
            if (floatingView !== view || !isFloatingBallExpanded) return@Runnable
            if (activity.isFinishing || activity.isDestroyed) return@Runnable
            val expandRight = view.x + view.width / 2f >= root.width / 2f
            val (minY, maxY) = safeVerticalBounds(root, view)
            val availableHeight = (maxY - minY).coerceAtLeast(1f)
            val verticalRatio = ((view.y - minY) / availableHeight).coerceIn(0f, 1f)
            collapseToEdge(activity, root, view, expandRight, verticalRatio)
        }
        autoCollapseRunnable = runnable
        view.postDelayed(runnable, AUTO_COLLAPSE_DELAY_MS)
    }

    /**
     * Removal works only on the view the runnable was posted to; with a null view, only the field
     * is cleared.
     */
    fun cancelAutoCollapse(view: View?) {
        val runnable = autoCollapseRunnable ?: return
        view?.removeCallbacks(runnable)
        autoCollapseRunnable = null
    }

    /**
     * Changes the existing layout params, so the view must already be attached.
     */
    fun resizeFloatingView(activity: Activity, view: View, widthDp: Int, heightDp: Int) {
        val params = view.layoutParams
        params.width = dp(activity, widthDp)
        params.height = dp(activity, heightDp)
        view.layoutParams = params
    }

    /**
     * On the right, x = root width − view width − visible width, at least 0; on the left, x =
     * visible width. y interpolates the ratio: bounds 100 to 1700 with ratio 0.25 give 500.
     */
    fun placeAtEdge(
        root: ViewGroup,
        view: View,
        expandRight: Boolean,
        verticalRatio: Float,
        visibleWidthPx: Float
    ) {
        val (minY, maxY) = safeVerticalBounds(root, view)
        view.x = if (expandRight) {
            (root.width - view.width - visibleWidthPx).coerceAtLeast(0f)
        } else {
            visibleWidthPx
        }
        view.y = minY + (maxY - minY) * verticalRatio.coerceIn(0f, 1f)
    }

    /**
     * Top is the 8 dp margin plus the top system-bar inset. The maximum subtracts view height,
     * margin and bottom inset but never drops below top, so the pair stays ordered. Missing insets
     * count as zero.
     */
    fun safeVerticalBounds(root: ViewGroup, view: View): Pair<Float, Float> {
        val margin = dp(root.context, EDGE_MARGIN_DP).toFloat()
        val insets = ViewCompat.getRootWindowInsets(root)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
        val top = margin + (insets?.top ?: 0)
        val maxY = (root.height - view.height - margin - (insets?.bottom ?: 0)).coerceAtLeast(top)
        return top to maxY
    }

    /**
     * If TestFeatureManager reports this session as already authenticated, the password dialog is
     * skipped.
     */
    fun enterTestCenter(activity: Activity) {
        if (TestFeatureManager.hasAuthenticatedForCurrentSession()) {
            AtyTestCenterCompose.startAty(activity)
            return
        }
        showPasswordDialog(activity)
    }

    fun showPasswordDialog(activity: Activity) {
        // Stops repeated taps from stacking dialogs.
        if (passwordDialog?.isShowing == true) return
        if (activity.isFinishing || activity.isDestroyed) return

        val padding = dp(activity, 20)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, 0, padding, 0)
        }
        val input = EditText(activity).apply {
            hint = activity.getString(R.string.test_password_hint)
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        applyPasswordVisibility(input, showPassword = false)
        val showPassword = CheckBox(activity).apply {
            text = activity.getString(R.string.test_password_show)
            isChecked = false
            setOnCheckedChangeListener { _, checked ->
                applyPasswordVisibility(input, checked)
            }
        }
        content.addView(
            input,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        content.addView(
            showPassword,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.test_password_title)
            .setView(content)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(R.string.test_password_confirm, null)
            .create()

        passwordDialog = dialog
        dialog.setOnDismissListener {
            // Clearing the field lets a later showPasswordDialog open a new dialog.
            passwordDialog = null
        }
        // The positive button gets its listener only after show, replacing the builder's
        // auto-dismissing one, so a wrong password keeps the dialog open.
        dialog.setOnShowListener {
            val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positive.setOnClickListener {
                verifyAndEnter(input, dialog, activity)
            }
            input.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyAndEnter(input, dialog, activity)
                    true
                } else {
                    false
                }
            }
            input.requestFocus()
            applyPasswordVisibility(input, showPassword.isChecked)
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
        dialog.show()
    }

    /**
     * On success, it dismisses the dialog and opens the test center; on failure, it clears the
     * text, shows the error and refocuses the input.
     */
    private fun verifyAndEnter(input: EditText, dialog: AlertDialog, activity: Activity) {
        if (TestFeatureManager.verifyPassword(input.text?.toString().orEmpty())) {
            dialog.dismiss()
            AtyTestCenterCompose.startAty(activity)
        } else {
            input.text?.clear()
            input.error = activity.getString(R.string.test_password_error)
            input.requestFocus()
        }
    }

    /**
     * Adds the visible-password variation only when shown, and swaps the mask to match; then it
     * moves the caret to the end of the text.
     */
    fun applyPasswordVisibility(input: EditText, showPassword: Boolean) {
        input.inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_VARIATION_PASSWORD or
            if (showPassword) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else 0
        input.transformationMethod = if (showPassword) {
            null
        } else {
            PasswordTransformationMethod.getInstance()
        }
        input.setSelection(input.text.length)
    }

    /**
     * Clears the timer, the view, the owner and the expanded flag; if removal throws, the error is
     * logged and the state is cleared anyway.
     */
    fun removeFloatingBall() {
        val view = floatingView
        cancelAutoCollapse(view)
        if (view != null) {
            try {
                (view.parent as? ViewGroup)?.removeView(view)
            } catch (t: Throwable) {
                KLog2.w(TAG, "移除测试悬浮球失败: ${t.message}")
            }
        }
        floatingView = null
        activityRef = null
        isFloatingBallExpanded = false
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
     */
    fun dp(context: Context, value: Int): Int {
        return (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private const val TAG = "TestFloatingBall"
    private const val COLLAPSED_SIZE_DP = 56
    private const val EXPANDED_SIZE_DP = 56
    /**
     * The collapsed bounds are 40×56 dp, of which the inset drawable paints 6×50 dp.
     */
    private const val COLLAPSED_WIDTH_DP = 40
    private const val COLLAPSED_HEIGHT_DP = 56
    private const val EDGE_MARGIN_DP = 8
    private const val EDGE_CAPSULE_RADIUS_DP = 6
    private const val EDGE_CAPSULE_HORIZONTAL_INSET_DP = 34
    private const val EDGE_CAPSULE_VERTICAL_INSET_DP = 3
    private const val AUTO_COLLAPSE_DELAY_MS = 5000L
}
