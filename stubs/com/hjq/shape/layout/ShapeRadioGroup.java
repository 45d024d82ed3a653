// Stand-in for the ShapeView library (com.hjq.shape): a plain RadioGroup under the name the layouts use.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The shape attributes set on it in layouts are ignored here, while ShapeView draws backgrounds
 * from them.
 */
public class ShapeRadioGroup extends RadioGroup {

    public ShapeRadioGroup(Context context) {
        super(context);
    }

    public ShapeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
