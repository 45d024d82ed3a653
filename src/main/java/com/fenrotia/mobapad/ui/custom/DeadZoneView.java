/*
 * Draws a circular deadzone gauge and lets the user drag a cursor inside it. The constructor reads
 * XML attributes into the public fields, and then init builds the two paints. onDraw recomputes
 * the view centre on every frame. It derives the background radius on the first draw when none was
 * given, then paints the background disk, its border, the deadzone ring, an optional cross and the
 * cursor. onTouchEvent moves mCursorX and mCursorY and posts a redraw. It relies on mCenterX,
 * mCenterY and mBgRadius as they were last set by onDraw, so touches before the first draw see
 * zero centre values.
 */
package com.fenrotia.mobapad.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenrotia.mobapad.R;

public class DeadZoneView extends View {
    public final String TAG = getClass().getSimpleName();
    /******** Background Circle ********/
    public float mBgRadius;
    public int mBgColor = Color.WHITE;

    /******** Background Circle Border ********/
    public float mBgStrokeWidth = 1;
    public int mBgStrokeColor = Color.BLACK;

    // The maximum value of the entire rotation range
    public float mMax = 100;
    // The minimum value of the entire rotation range
    public float mMin = 0;
    // The lowest mark of the deadzone's inner circle
    public float mCurInValue = 0;
    // highest mark of deadzone outer circle
    public float mCurOutValue = 100;

    /******** Deadzone Style ********/
    public float mUnCtrlWidth;
    public float mUnCtrlRadius;
    public int mUnCtrlColor = Color.RED;

    /******** Scroller ********/
    public boolean hasIn = true;
    public boolean hasOut = true;

    /**
     * Zero hides the cursor; the value also widens the touch hit area and shrinks the derived
     * background radius when dragging is enabled.
     */
    public float mCursorRadius = 10;
    public int mCursorColor = Color.LTGRAY;
    public int mCursorAlpha = 168;
    public int mCursorCenterPointColor = Color.RED;
    public float mCursorCenterPointSize;
    /**
     * Written only in onDraw and read by the touch and border-point code.
     */
    public float mCenterY;
    public float mCenterX;

    public boolean isCursorDraggable = false;
    public boolean isMoving;
    /**
     * The distance from the finger to the cursor centre at ACTION_DOWN. Later coordinates subtract
     * it, so the cursor keeps its grip point instead of jumping under the finger.
     */
    public float mTouchOffsetX;
    public float mTouchOffsetY;

    /******** Sight ********/
    public int mFrontSightColor = Color.WHITE;
    public float mFrontSightRadius;
    public float mFrontSightWidth;

    public Paint mPaint;
    public Paint mStrokePaint;

    /**
     * A negative value means "not placed yet"; onDraw replaces it with the view centre.
     */
    public float mCursorY = -1;
    public float mCursorX = -1;

    /**
     * Starts in dp; init converts this field to pixels in place.
     */
    public float mMinTouchAreaSize = 24.0f;
    /**
     * Each is set as value / (mMax - mMin), e.g. 25 over the range 0..100 gives 0.25.
     */
    public float mInPercentage = 0.0f;
    public float mOutPercentage = 0.0f;

    public DeadZoneView(Context context) {
        this(context, null);
    }

    public DeadZoneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeadZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndexCount covers only the attributes actually set, so any attribute left out keeps
        // the field initialiser above.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DeadZoneView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.DeadZoneView_dzv_bgRadius) {
                mBgRadius = a.getDimension(attr, mBgRadius);
            } else if (attr == R.styleable.DeadZoneView_dzv_bgColor) {
                mBgColor = a.getColor(attr, mBgColor);
            } else if (attr == R.styleable.DeadZoneView_dzv_bgStrokeWidth) {
                mBgStrokeWidth = a.getDimension(attr, mBgStrokeWidth);
            } else if (attr == R.styleable.DeadZoneView_dzv_bgStrokeColor) {
                mBgStrokeColor = a.getColor(attr, mBgStrokeColor);
            } else if (attr == R.styleable.DeadZoneView_dzv_cursorRadius) {
                mCursorRadius = a.getDimension(attr, mCursorRadius);
            } else if (attr == R.styleable.DeadZoneView_dzv_cursorColor) {
                mCursorColor = a.getColor(attr, mCursorColor);
            } else if (attr == R.styleable.DeadZoneView_dzv_cursorAlpha) {
                mCursorAlpha = a.getInt(attr, mCursorAlpha);
            } else if (attr == R.styleable.DeadZoneView_dzv_cursorCenterPointColor) {
                mCursorCenterPointColor = a.getColor(attr, mCursorCenterPointColor);
            } else if (attr == R.styleable.DeadZoneView_dzv_cursorCenterPointSize) {
                mCursorCenterPointSize = a.getDimension(attr, mCursorCenterPointSize);
            } else if (attr == R.styleable.DeadZoneView_dzv_isCursorDraggable) {
                isCursorDraggable = a.getBoolean(attr, isCursorDraggable);
            } else if (attr == R.styleable.DeadZoneView_dzv_frontSightColor) {
                mFrontSightColor = a.getColor(attr, mFrontSightColor);
            } else if (attr == R.styleable.DeadZoneView_dzv_frontSightRadius) {
                mFrontSightRadius = a.getDimension(attr, mFrontSightRadius);
            } else if (attr == R.styleable.DeadZoneView_dzv_frontSightWidth) {
                mFrontSightWidth = a.getDimension(attr, mFrontSightWidth);
            } else if (attr == R.styleable.DeadZoneView_dzv_curInValue) {
                mCurInValue = a.getFloat(attr, mMin);
            } else if (attr == R.styleable.DeadZoneView_dzv_curOutValue) {
                mCurOutValue = a.getFloat(attr, mMax);
            } else if (attr == R.styleable.DeadZoneView_dzv_unCtrlColor) {
                mUnCtrlColor = a.getColor(attr, mUnCtrlColor);
            } else if (attr == R.styleable.DeadZoneView_dzv_min) {
                mMin = a.getFloat(attr, mMin);
            } else if (attr == R.styleable.DeadZoneView_dzv_max) {
                mMax = a.getFloat(attr, mMax);
            } else if (attr == R.styleable.DeadZoneView_dzv_hasIn) {
                hasIn = a.getBoolean(attr, hasIn);
            } else if (attr == R.styleable.DeadZoneView_dzv_hasOut) {
                hasOut = a.getBoolean(attr, hasOut);
            }
        }
        // Runs after the attribute loop so the paints exist before the first onDraw.
        init();
    }

    /**
     * 初始化画笔
     */
    public void init() {
        // Rounds to the nearest pixel, e.g. 24 dp at density 2.0 gives 48.5, truncated to 48.
        mMinTouchAreaSize = dp2px(getContext(), mMinTouchAreaSize);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setRange(float min, float max) {
        mMax = max;
        mMin = min;
    }

    public float getChoose() {
        return mCurInValue;
    }

    public void setInValue(float value) {
        mCurInValue = value;
        mInPercentage = value / (mMax - mMin);
        postInvalidate();
    }

    public void setOutValue(float value) {
        mCurOutValue = value;
        mOutPercentage = value / (mMax - mMin);
        postInvalidate();
    }

    public void setHasIn(boolean hasIn) {
        this.hasIn = hasIn;
    }

    public void setHasOut(boolean hasOut) {
        this.hasOut = hasOut;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth() / 2 is integer division before widening to float, e.g. a width of 201 gives
        // 100.
        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;
        /******** Draw Background Circle ********/
        if (mBgRadius <= 0) {
            // Fits the disk inside the smaller half-size, minus the border and, when draggable,
            // the cursor radius so the cursor stays visible at the edge. For example, a 400x300
            // view with border 1 and cursor 10 gives 150 - 1 - 10 = 139.
            mBgRadius = (Math.min(mCenterX, mCenterY) - mBgStrokeWidth
                    // If the drag button exists, minus the size of the drag button
                    - (isCursorDraggable ? mCursorRadius : 0));
        }

        mPaint.setColor(mBgColor);
        canvas.drawCircle(mCenterX, mCenterY, mBgRadius, mPaint);

        if (mBgStrokeWidth > 0) {
            mStrokePaint.setColor(mBgStrokeColor);
            mStrokePaint.setStrokeWidth(mBgStrokeWidth);
            canvas.drawCircle(mCenterX, mCenterY, mBgRadius, mStrokePaint);
        }

        /******** Draw dead zone background circle ********/
        if (!hasOut) {
            mCurOutValue = mMax;
        }
        if (!hasIn) {
            mCurInValue = mMin;
        }
        // The stroke is centred on its radius, so width is the span and radius is the midpoint.
        // With range 0..100, in 20, out 60 and bgRadius 100, the width is 40 and the radius is 40,
        // so the ring covers radii 20 to 60.
        mUnCtrlWidth = (mCurOutValue - mCurInValue) / (mMax - mMin) * mBgRadius;
        mUnCtrlRadius = (mCurOutValue + mCurInValue) / 2 / (mMax - mMin) * mBgRadius;
        mStrokePaint.setColor(mUnCtrlColor);
        mStrokePaint.setStrokeWidth(mUnCtrlWidth);
        canvas.drawCircle(mCenterX, mCenterY, mUnCtrlRadius, mStrokePaint);

        /******** Draw Cross Reticle ********/
        if (mFrontSightRadius > 0 && mFrontSightWidth > 0) {
            mPaint.setColor(mFrontSightColor);
            mPaint.setStrokeWidth(mFrontSightWidth);
            // Each arm runs radius pixels either side of the centre, so the cross spans 2 *
            // mFrontSightRadius.
            canvas.drawLine(
                    mCenterX,
                    mCenterY - mFrontSightRadius,
                    mCenterX,
                    mCenterY + mFrontSightRadius,
                    mPaint);
            canvas.drawLine(
                    mCenterX - mFrontSightRadius,
                    mCenterY,
                    mCenterX + mFrontSightRadius,
                    mCenterY,
                    mPaint);
        }

        /******** Draw Drag Button ********/
        if (mCursorRadius > 0) {
            mCursorX = mCursorX < 0 ? mCenterX : mCursorX;
            mCursorY = mCursorY < 0 ? mCenterY : mCursorY;
            mPaint.setColor(mCursorColor);
            // setColor resets alpha to the colour's own, so alpha must be applied after it; the
            // later setColor calls restore full opacity for other shapes.
            mPaint.setAlpha(mCursorAlpha);
            canvas.drawCircle(mCursorX, mCursorY, mCursorRadius, mPaint);
        }

        /******** Draw Drag Button's Center Point ********/
        if (mCursorCenterPointSize > 0) {
            mPaint.setColor(mCursorCenterPointColor);
            canvas.drawCircle(mCursorX, mCursorY, mCursorCenterPointSize, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        super.onTouchEvent(event);
        if (isCursorDraggable) {
            final float x = event.getX() - mTouchOffsetX;
            final float y = event.getY() - mTouchOffsetY;

            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Hit test uses a square around the cursor whose half-side is the larger of
                    // half the minimum touch size and the cursor radius, e.g. 48 px and radius 10
                    // give 24. Touches outside it are consumed but start no drag.
                    if (Math.abs(x - mCursorX) > Math.max(mMinTouchAreaSize / 2,
                            mCursorRadius)
                            || Math.abs(y - mCursorY) > Math.max(mMinTouchAreaSize / 2,
                            mCursorRadius)) {
                        return true;
                    }
                    mTouchOffsetX = x - mCursorX;
                    mTouchOffsetY = y - mCursorY;
                    isMoving = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isMoving) {
                        // Keeps a scrolling parent from taking over the gesture mid-drag.
                        getParent().requestDisallowInterceptTouchEvent(true);

                        // Determine whether the position is still within the circle of the background circle. If not, limit it to the boundary.
                        if (Math.sqrt(Math.pow(x - mCenterX, 2)
                                + Math.pow(y - mCenterY, 2)) > mBgRadius) {
                            getBorderPoint(x, y, mBgRadius);
                        } else {
                            mCursorX = x;
                            mCursorY = y;
                        }
                        postInvalidate();
                    }
                    break;
                // Up, cancel and any other action code, including secondary-pointer events since
                // getAction is not masked, end the drag and clear the offset.
                default:
                    mTouchOffsetX = 0;
                    mTouchOffsetY = 0;
                    isMoving = false;
                    break;
            }
        }
        return true;
    }

    /**
     * Calculate the boundary coordinates of the movable area of the center point of the scroll ball
     *
     * @param touchX The X coordinate of the touch point
     * @param touchY The Y coordinate of the touch point
     * @param radius The radius of the movable area of the center point of the scroller
     */
    public final void getBorderPoint(float touchX, float touchY, float radius) {
        // The angle from getRadian is turned back into a point on the circle of the given radius;
        // the int casts truncate each offset toward zero.
        float tan = getRadian(touchX, touchY);
        mCursorX = mCenterX + (int) (radius * Math.cos(tan));
        mCursorY = mCenterY + (int) (radius * Math.sin(tan));
    }

    /**
     * Calculate the angle between the touch point and the center point relative to the horizontal direction
     *
     * @param touchX The X coordinate of the touch point
     * @param touchY The Y coordinate of the touch point
     * @return The angle relative to the horizontal direction
     */
    public final float getRadian(float touchX, float touchY) {
        float x = touchX - mCenterX;
        float y = touchY - mCenterY;
        // acos only yields 0..π, so the sign is flipped for points above the centre (screen y
        // grows downward). For example, a touch straight above gives acos(0) = π/2, negated to
        // -π/2, whose sine of -1 places the point above.
        return (float) Math.acos(x / (float) Math.sqrt(x * x + y * y)) * (touchY < mCenterY ? -1 : 1);
    }

    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
