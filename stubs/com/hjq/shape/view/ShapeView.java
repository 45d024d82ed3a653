// Stand-in for the ShapeView library (com.hjq.shape): a plain view under the name the layouts use.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shape attributes set on it in layouts are ignored here, while ShapeView draws its shape from
 * them.
 */
public class ShapeView extends View {

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
