/*
 * Draws a fixed-colour line under each RecyclerView item: getItemOffsets reserves a gap below
 * every item, and onDraw paints into that gap.
 */
package app.ui.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lib.base.core.util.AdViewUtils;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int DIVIDER_COLOR = Color.parseColor("#EEEEEE");

    public int dividerHeight = 1;

    public Paint paint;

    public ColorDividerDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // dividerHeight is in pixels, the unit of outRect, so by default each item, including the
        // last, gets a 1 px gap.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        // The line is inset 16 dp from both the left and right edges.
        int left = AdViewUtils.dpToPx(16);
        int right = parent.getWidth() - AdViewUtils.dpToPx(16);

        // Stopping at childCount - 1 skips the last attached child, so no line is drawn under it
        // even though its gap is still reserved.
        for (int i = 0; i < childCount - 1; i ++) {
            View view = parent.getChildAt(i);
            paint.setColor(DIVIDER_COLOR);
            c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, paint);
        }
    }
}
