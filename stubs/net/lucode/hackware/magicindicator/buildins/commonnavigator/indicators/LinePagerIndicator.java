// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a rounded line under
// the current tab that slides with the pager. In MODE_EXACTLY the line is lineWidth wide, centred on
// the tab; otherwise it spans the tab's width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Only MODE_EXACTLY is named; any other mode value draws edge to edge across the tab, so the
     * library's wrap-content mode, which follows the title's content bounds, is not reproduced.
     */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final RectF line = new RectF();
    private List<Rect> titleBounds = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private int position;
    private float positionOffset;
    private int scrollState;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /** One colour per tab, repeating; the line blends between them while scrolling. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library's line ignores onPageSelected and moves only on onPageScrolled; this stub
        // also jumps to a page selected while the pager is idle (state 0).
        if (scrollState == 0) {
            this.position = position;
            this.positionOffset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty() || position < 0 || position >= titleBounds.size()) {
            return;
        }
        Rect current = titleBounds.get(position);
        Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        float left;
        float right;
        if (mode == MODE_EXACTLY) {
            float center = current.centerX() + (next.centerX() - current.centerX()) * positionOffset;
            left = center - lineWidth / 2f;
            right = center + lineWidth / 2f;
        } else {
            left = current.left + (next.left - current.left) * positionOffset;
            right = current.right + (next.right - current.right) * positionOffset;
        }
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        if (!colors.isEmpty()) {
            int from = colors.get(position % colors.size());
            int to = colors.get((position + 1) % colors.size());
            paint.setColor((Integer) argb.evaluate(positionOffset, from, to));
        }
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
