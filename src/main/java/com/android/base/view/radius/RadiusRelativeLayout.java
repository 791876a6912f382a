/*
 * Clips the layout and every child it draws to a rounded rectangle. It does this by giving the
 * view an outline provider with a fixed corner radius and turning outline clipping on.
 */
package com.android.base.view.radius;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout with rounded corners that clip its children.
 */
public class RadiusRelativeLayout extends RelativeLayout {

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 8 dp converted to pixels, so on a screen of density 2 the corners are 16
        // px.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
