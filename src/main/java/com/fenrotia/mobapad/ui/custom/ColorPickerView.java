/*
 * Draws a hue ring with a centre disc and sets the disc's colour from touches. The constructor
 * reads the centre colour and both radii from XML attributes, with defaults of 30 dp and 90 dp. It
 * gives the ring a sweep gradient through seven evenly spaced stops. onDraw sizes the ring from
 * outerRadius and ringWidth on every frame. onTouchEvent turns the touch angle into a 0..1
 * fraction, and interpolate converts that fraction into the colour the gradient shows at the same
 * angle.
 */
package com.fenrotia.mobapad.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrotia.mobapad.R;

/**
 * Colour wheel: a ring of all hues around a centre disc that shows the picked colour. Touching or
 * dragging on the ring picks the hue under the finger.
 */
public class ColorPickerView extends View {
    /**
     * RED sits at both ends so the circle closes without a jump. The seven stops make six equal
     * segments, which interpolate relies on.
     */
    private static final int[] HUES = {
            Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED
    };

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerRadius;
    private float circleRadius;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView);
        centerPaint.setColor(a.getColor(R.styleable.ColorPickerView_center_color, Color.RED));
        centerRadius = a.getDimension(R.styleable.ColorPickerView_center_radius, 30 * density);
        circleRadius = a.getDimension(R.styleable.ColorPickerView_circle_radius, 90 * density);
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        // The gradient is centred at 0,0 because onDraw translates the canvas to the view centre
        // first. A null positions array spaces the stops evenly, as interpolate assumes.
        ringPaint.setShader(new SweepGradient(0, 0, HUES, null));
    }

    /** Ring thickness: the space between the centre disc and the outer radius. */
    private float ringWidth(float outer) {
        // With the defaults at density 1, (90 - 30) / 2 = 30, so the ring is stroked at radius 75
        // and covers 60 to 90. That leaves a 30 px gap around the 30 px disc. The 1f floor keeps
        // the stroke at least 0.5 when the view is smaller than the disc.
        return Math.max(outer - centerRadius, 1f) / 2f;
    }

    private float outerRadius() {
        // The ring never exceeds half the smaller side, so a view laid out smaller than
        // circleRadius * 2 shrinks the ring to fit.
        return Math.min(circleRadius, Math.min(getWidth(), getHeight()) / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (circleRadius * 2);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float outer = outerRadius();
        float stroke = ringWidth(outer);
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        ringPaint.setStrokeWidth(stroke);
        canvas.drawCircle(0, 0, outer - stroke / 2f, ringPaint);
        canvas.drawCircle(0, 0, Math.min(centerRadius, outer - stroke), centerPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX() - getWidth() / 2f;
        float y = event.getY() - getHeight() / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The sweep starts at 3 o'clock and runs clockwise, as atan2 does with y pointing
                // down, so the angle maps straight onto the gradient.
                float unit = (float) (Math.atan2(y, x) / (2 * Math.PI));
                // atan2 returns -π..π, so unit starts in -0.5..0.5, and adding 1 maps, for
                // example, -0.25 (straight up) to 0.75. The angle alone picks the hue, so touches
                // inside the disc or in the corners also change the colour.
                if (unit < 0) unit += 1;
                centerPaint.setColor(interpolate(unit));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The hue at [unit] (0..1) around the ring. */
    private static int interpolate(float unit) {
        // For unit 0.25, p = 1.5, i = 1 and f = 0.5, which blends MAGENTA and BLUE into rgb(128,
        // 0, 255). At unit 1, p = 6 would index past the last pair, so i is capped at 5, f becomes
        // 1 and the result is RED.
        float p = unit * (HUES.length - 1);
        int i = Math.min((int) p, HUES.length - 2);
        float f = p - i;
        int c0 = HUES[i];
        int c1 = HUES[i + 1];
        return Color.rgb(
                Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * f),
                Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * f),
                Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * f));
    }
}
