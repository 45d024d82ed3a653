/*
 * A radio button that paints itself as a solid block in a chosen color instead of the usual radio
 * circle. The constructor reads radius, color and check-icon size from XML attributes, then init
 * builds the paints and pre-scales the check icon that onDraw uses. Setters and state changes only
 * update fields and request a redraw. Releasing a touch asks a parent RadioGroup to check this
 * button's id, so group selection goes through the group rather than through this view.
 */
package com.fenrotia.mobapad.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.fenrotia.mobapad.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A extension for AppCompatRadioButton,change the color by setColor().
 * This is a View that you can select the color what is assigned the view.
 */
public class ColorRadioBtn extends AppCompatRadioButton {
    public String TAG = this.getClass().getSimpleName();

    /**
     * Shared by every instance; this class only removes an instance's entry, keyed by its
     * hashCode, when that instance detaches.
     */
    public static Map mAttrChangedListenerMap = new HashMap();

    public float mRadius;

    /*A RGB color of the view*/
    public int mColor = Color.GREEN;

    /*Whether the button is enabled*/
    public boolean isEnable = true;


    public RectF mRect;

    public Paint mFillPaint;
    public Paint mStrokePaint;
    public Paint mBitmapPaint;

    public float mCheckedIconSize = 42;
    public int mStrokeColor = Color.LTGRAY;
    public int mStrokeSize = 1;
    public Bitmap mCheckedIcon;

    /**
     * Reused buffer: getRGBColor overwrites and returns this same array, so an array a caller kept
     * from an earlier call changes too.
     */
    public int[] mRGBColor = new int[3];

    /*Init the attrs*/
    public ColorRadioBtn(Context context) {
        this(context, null);
    }

    public ColorRadioBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRadioBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ColorRadioBtn, defStyle, 0);
        // Only attributes actually set in XML or the style are visited; unset ones keep the field
        // defaults, e.g. radius 0 gives sharp corners.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.ColorRadioBtn_crb_radius) {
                mRadius = typedArray.getDimension(attr, mRadius);
            } else if (attr == R.styleable.ColorRadioBtn_crb_Color) {
                mColor = typedArray.getColor(attr, mColor);
            } else if (attr == R.styleable.ColorRadioBtn_crb_checkedIconSize) {
                mCheckedIconSize = typedArray.getDimension(attr, mCheckedIconSize);
            }
        }

        // Must come after the attribute loop, because the icon is scaled to the mCheckedIconSize
        // read there.
        init();
    }

    //report the current color for the view with RGB
    public int[] getRGBColor() {
        mRGBColor[0] = Color.red(mColor);
        mRGBColor[1] = Color.green(mColor);
        mRGBColor[2] = Color.blue(mColor);
        return mRGBColor;
    }

    public int getColor() {
        return mColor;
    }

    //change the color for the view
    public void setColor(int c) {
        mColor = c;
        // postInvalidate lets the color change be requested from a non-UI thread as well.
        postInvalidate();
    }

    public void setColor(int[] c) {
        // The array needs at least three entries, read as red, green, blue.
        this.setColor(c[0], c[1], c[2]);
    }

    public void setColor(int r, int g, int b) {
        mColor = Color.rgb(r, g, b);
        postInvalidate();
    }

    public void init() {
        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(mStrokeColor);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        mCheckedIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_white_checked);
        Matrix matrix = new Matrix();
        // Example: an 84 px wide icon with size 42 gets factor 0.5, giving a 42 by 42 bitmap that
        // onDraw can center by size alone.
        matrix.postScale(mCheckedIconSize / mCheckedIcon.getWidth(), mCheckedIconSize / mCheckedIcon.getHeight());
        mCheckedIcon = Bitmap.createBitmap(mCheckedIcon, 0, 0, mCheckedIcon.getWidth(), mCheckedIcon.getHeight(), matrix, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A disabled button draws gray while mColor is kept, so enabling it again restores the
        // chosen color.
        mFillPaint.setColor(isEnable ? mColor : Color.GRAY);
        mRect = new RectF(0, 0, getWidth(), getHeight());
        if (mRadius > 0) {
            canvas.drawRoundRect(mRect, mRadius, mRadius, mFillPaint);
            //Adds a contour to the button
            canvas.drawRoundRect(mRect, mRadius, mRadius, mStrokePaint);
        } else {
            canvas.drawRect(mRect, mFillPaint);
            canvas.drawRect(mRect, mStrokePaint);
        }
        if (isChecked()) {
            // Centering example: a 100 px wide button and a 42 px icon put the icon's left edge at
            // (100 - 42) / 2 = 29.
            canvas.drawBitmap(mCheckedIcon, (getWidth() - mCheckedIconSize) / 2, (getHeight() - mCheckedIconSize) / 2, mBitmapPaint);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Checks only on release, only while enabled, and only if this id is not already
            // checked, so repeated taps don't call check again.
            if (isEnable && getParent() instanceof RadioGroup && ((RadioGroup) getParent()).getCheckedRadioButtonId() != getId()) {
                ((RadioGroup) getParent()).check(getId());
                postInvalidate();
            }
        }
        // Returning true consumes every touch event, so this button receives the rest of the
        // gesture even when it does nothing with it.
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        if (mAttrChangedListenerMap.containsKey(hashCode())) {
            mAttrChangedListenerMap.remove(hashCode());
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setEnabled(boolean isEnable) {
        super.setEnabled(isEnable);
        this.isEnable = isEnable;
        // onDraw sets the fill color again from isEnable on every draw, so the flag stored above
        // is what decides the drawn color.
        if (isEnable) {
            mFillPaint.setColor(mColor);
        } else {
            mFillPaint.setColor(Color.GRAY);
        }
        postInvalidate();
    }
}
