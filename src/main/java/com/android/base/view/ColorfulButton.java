package com.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button drawn from its layout's background colour.
 */
public class ColorfulButton extends Button {

    public ColorfulButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
