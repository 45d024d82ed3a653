/*
 * A custom View that draws an optional one-pixel outline, a drawable centred in the padded area
 * over a white rectangle, and a line of text centred on top. Content, sizes, colours and its own
 * padding values come from XML attributes read once in init, or from the setters. The setters
 * request a new layout when the size may change and otherwise only a redraw. onMeasure fits the
 * larger of the text and the drawable plus padding, and onDraw paints outline, drawable, then text
 * so the text stays visible.
 */
package com.fenrotia.mobapad.newPro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenrotia.mobapad.R;

public class CustomBackgroundView extends View {
    private Drawable backgroundDrawable;
    private Drawable centerDrawable;
    private int centerWidth;
    private int centerHeight;
    /**
     * keyword and keyOriginally are only stored and returned by their accessors; measuring and
     * drawing never read them.
     */
    private String keyword;
    private int keyOriginally;
    /**
     * Defaults to a single space, and init falls back to it too, so onDraw draws text unless
     * setCenterText(null) is called.
     */
    private String centerText = " ";
    private int centerTextSize = 39;
    private int centerTextColor = Color.BLACK;
    /**
     * These are separate from the View's own padding: code-built views keep 0 on every side, while
     * XML-built ones get 5 px on any side the layout leaves unset.
     */
    private int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
    private Paint textPaint;
    private Boolean isShowBg = true;
    private Context mContext;

    public CustomBackgroundView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public CustomBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public CustomBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomBackgroundView);
            backgroundDrawable = typedArray.getDrawable(R.styleable.CustomBackgroundView_backgroundDrawable);
            centerDrawable = typedArray.getDrawable(R.styleable.CustomBackgroundView_centerDrawable);
            centerWidth = typedArray.getDimensionPixelSize(R.styleable.CustomBackgroundView_centerWidth, 0);
            centerHeight = typedArray.getDimensionPixelSize(R.styleable.CustomBackgroundView_centerHeight, 0);
            centerText = typedArray.getString(R.styleable.CustomBackgroundView_centerText) == null ? " " : typedArray.getString(R.styleable.CustomBackgroundView_centerText);
            centerTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomBackgroundView_centerTextSize, 39);
            centerTextColor = typedArray.getColor(R.styleable.CustomBackgroundView_centerTextColor, Color.BLACK);
            paddingLeft = typedArray.getDimensionPixelSize(R.styleable.CustomBackgroundView_paddingLeft, 5);
            paddingRight = typedArray.getDimensionPixelSize(R.styleable.CustomBackgroundView_paddingRight, 5);
            paddingTop = typedArray.getDimensionPixelSize(R.styleable.CustomBackgroundView_paddingTop, 5);
            paddingBottom = typedArray.getDimensionPixelSize(R.styleable.CustomBackgroundView_paddingBottom, 5);
            // Without attrs isShowBg keeps its field default of true, matching this XML default;
            // code-built views may call setBackgroundAll(boolean) to change it.
            isShowBg = typedArray.getBoolean(R.styleable.CustomBackgroundView_isShowBg, true);
            typedArray.recycle();
        }

        textPaint = new Paint();
        textPaint.setColor(centerTextColor);
        textPaint.setTextSize(centerTextSize);

        // With neither size given, the drawable's intrinsic size is used; this runs only in init,
        // so setCenterResource keeps whatever centerWidth and centerHeight were already set.
        if (centerDrawable != null && centerWidth == 0 && centerHeight == 0) {
            centerWidth = centerDrawable.getIntrinsicWidth();
            centerHeight = centerDrawable.getIntrinsicHeight();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int desiredWidth = paddingLeft + paddingRight;
        int desiredHeight = paddingTop + paddingBottom;

        if (centerText != null && !centerText.isEmpty()) {
            Rect textBounds = new Rect();
            textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
            // Each dimension takes the largest of padding alone, text bounds plus padding, and
            // drawable size plus padding: with 5 px padding, text bounds of 40 x 20 and a 24 x 24
            // drawable, the desired size is 50 x 34.
            desiredWidth = Math.max(desiredWidth, textBounds.width() + paddingLeft + paddingRight);
            desiredHeight = Math.max(desiredHeight, textBounds.height() + paddingTop + paddingBottom);
        }

        if (centerDrawable != null) {
            desiredWidth = Math.max(desiredWidth, centerWidth + paddingLeft + paddingRight);
            desiredHeight = Math.max(desiredHeight, centerHeight + paddingTop + paddingBottom);
        }

        // EXACTLY keeps the parent's size, AT_MOST caps the desired size by it, and UNSPECIFIED
        // uses the desired size as is.
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(desiredWidth, widthSize);
        } else {
            widthSize = desiredWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(desiredHeight, heightSize);
        } else {
            heightSize = desiredHeight;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // The outline uses a 1-pixel stroke in the color_6e707b resource and is switched by the
        // isShowBg attribute or setBackgroundAll(boolean).
        if (isShowBg) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(mContext, R.color.color_6e707b));

            // Set stroke width
            float strokeWidth = 1;
            paint.setStrokeWidth(strokeWidth);
            canvas.drawRect(paddingLeft / 2, paddingLeft / 2, getWidth() - paddingLeft / 2, getHeight() - paddingLeft / 2, paint);

        }

        if (centerDrawable != null) {

            // With width 100, 5 px padding on each side and centerWidth 24, contentWidth is 90 and
            // centerX is 5 + 45 - 12 = 38.
            int centerX = paddingLeft + contentWidth / 2 - centerWidth / 2;
            int centerY = paddingTop + contentHeight / 2 - centerHeight / 2;

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The white fill under the drawable's bounds means transparent parts of the drawable
            // show white, not the outline or what lies behind the view.
            canvas.drawRect(centerX, centerY, centerX + centerWidth, centerY + centerHeight, paint);

            centerDrawable.setBounds(centerX, centerY, centerX + centerWidth, centerY + centerHeight);
            centerDrawable.draw(canvas);
        }

        if (centerText != null) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            float textX = paddingLeft + contentWidth / 2.0f;
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs sit centred: with ascent -30 and descent 8 the baseline lands
            // 11 px below the vertical centre.
            float textY = paddingTop + contentHeight / 2.0f - (textPaint.descent() + textPaint.ascent()) / 2.0f;
            canvas.drawText(centerText, textX, textY, textPaint);
        }
    }

    public void setBackgroundAll(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public void setBackgroundAll(boolean isShowBg) {
        this.isShowBg = isShowBg;
        invalidate();
    }

    /**
     * A null drawable is stored without a new layout or redraw, so the old image stays on screen
     * until something else invalidates the view.
     */
    public void setCenterResource(Drawable centerDrawable) {
        this.centerDrawable = centerDrawable;
        if (centerDrawable != null) {
            requestLayout();
            invalidate();
        }
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        if (centerText != null) {
            requestLayout();
            invalidate();
        }
    }

    public void setCenterTextSize(int centerTextSize) {
        this.centerTextSize = centerTextSize;
        // A size change needs a new layout because onMeasure measures text with textPaint; a
        // colour change only needs a redraw.
        textPaint.setTextSize(centerTextSize);
        requestLayout();
        invalidate();
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
        textPaint.setColor(centerTextColor);
        invalidate();
    }

    public String getCenterText() {
        return centerText;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getKeyOriginally() {
        return keyOriginally;
    }

    public void setKeyOriginally(int keyOriginally) {
        this.keyOriginally = keyOriginally;
    }
}
