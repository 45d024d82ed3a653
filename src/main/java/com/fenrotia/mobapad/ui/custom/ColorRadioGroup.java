package com.fenrotia.mobapad.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class ColorRadioGroup extends RadioGroup {

    public final String TAG = this.getClass().getSimpleName();

    public OnColorCheckedListener mListener;
    public ColorRadioBtn mCheckedCRB;

    public ColorRadioGroup(Context context) {
        super(context);
    }

    public ColorRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays children out in wrapping rows: a child that does not fit in the remaining width starts
     * a new row. Every child needs MarginLayoutParams or the cast fails.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children must be measured first because the row calculation below reads their measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int cCount = getChildCount();
        //height of the current line
        int cHeight = 0;
        //width of the current line
        int tWidth = 0;
        //the max of line widths, the sum of line heights
        int pWidth = 0;
        int pHeight = 0;

        View childView;  //the child view
        int childWidth; //child view width and height
        int childHeight;
        MarginLayoutParams cMarginLayoutParams; //the margin for child view

        for (int i = 0; i < cCount; i++) {
            childView = getChildAt(i);
            cMarginLayoutParams = (MarginLayoutParams) childView
                    .getLayoutParams();
            childWidth = childView.getMeasuredWidth() + cMarginLayoutParams.leftMargin + cMarginLayoutParams.rightMargin;
            childHeight = childView.getMeasuredHeight() + cMarginLayoutParams.topMargin + cMarginLayoutParams.bottomMargin;
            // Example: widthSize 300, padding 10 each side, children 100 wide including margins:
            // two fit in a row (220) and the third (320) wraps.
            if (tWidth + childWidth + getPaddingLeft() + getPaddingRight() > widthSize) {//if the frist view width add then after the view,the next view need wrap_lines, then get the sum of widths
                pWidth = Math.max(tWidth, pWidth);
                tWidth = childWidth; //the current width become the frist width for next line
                pHeight += cHeight;
                cHeight = childHeight; //assignment the height for next line
            } else {
                tWidth += childWidth;
                cHeight = Math.max(cHeight, childHeight);
            }

            // The last row is never closed by a wrap, so its height and width are added here; with
            // no children both sums stay 0.
            if (i == cCount - 1) {
                pHeight += cHeight;
                pWidth = Math.max(tWidth, pWidth);
            }
        }

        width = pWidth + getPaddingLeft() + getPaddingRight();
        height = pHeight + getPaddingTop() + getPaddingBottom();
        // An exact spec keeps the parent's size; otherwise the size wraps the rows plus padding,
        // even if that exceeds the at-most limit.
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        int lineWidth = getPaddingLeft();
        int lineHeight = 0;
        int topMargin = getPaddingTop();

        int left;
        int top;
        int right;
        int bottom;

        int childWidth;
        int childHeight;
        int leftMargin;
        int rightMargin;
        int topMargin2;
        int bottomMargin;

        int cWidth = r - l;

        View childView;
        MarginLayoutParams cMarginLayoutParams;
        for (int i = 0; i < cCount; i++) {
            childView = getChildAt(i);
            cMarginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();//each element need the MarginLayoutParams, use to calculate the width and height
            childWidth = childView.getMeasuredWidth();
            childHeight = childView.getMeasuredHeight();
            leftMargin = cMarginLayoutParams.leftMargin;
            rightMargin = cMarginLayoutParams.rightMargin;
            topMargin2 = cMarginLayoutParams.topMargin;
            bottomMargin = cMarginLayoutParams.bottomMargin;

            //judge if after the view will wrap_line, use lineWidth record the width of the passed elements
            if (childWidth + lineWidth + leftMargin + rightMargin + getPaddingRight() > cWidth) {
                lineWidth = getPaddingLeft();
                // topMargin holds the top of the current row: padding plus the heights of all rows
                // above it.
                topMargin += lineHeight;
                lineHeight = getChildAt(i).getMeasuredHeight() + topMargin2 + bottomMargin;
            } else  //not change the line, use lineHeight to get the maximum height of the passed element
                lineHeight = Math.max(lineHeight, childHeight + topMargin2 + bottomMargin);

            left = lineWidth + leftMargin;
            right = lineWidth + leftMargin + childWidth;

            top = topMargin + topMargin2;
            bottom = top + childHeight;
            childView.layout(left, top, right, bottom);
            // The next child starts after this child's width and both horizontal margins.
            lineWidth += childWidth + leftMargin + rightMargin;
        }
    }

    @Override
    public void check(int id) {
        // The group is checked first so the listener sees the new selection.
        super.check(id);

        if (null != mListener) {
            // The cast assumes every checkable child with this id is a ColorRadioBtn. An id of -1
            // or an unknown id finds no view, and the listener is skipped.
            mCheckedCRB = (ColorRadioBtn) findViewById(id);
            if (mCheckedCRB != null) {
                mListener.onColorChecked(mCheckedCRB.getRGBColor(), mCheckedCRB.getColor());
            }
        }
    }

    public void setOnColorCheckedListener(OnColorCheckedListener l) {
        mListener = l;
    }

    public interface OnColorCheckedListener {
        void onColorChecked(int[] colors, int color);
    }
}
