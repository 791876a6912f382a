/*
 * Gives each RecyclerView item a bottom gap, and gives every other item, chosen by the parity of
 * its layout position, a right gap as well. The reverse flag swaps which parity gets the right
 * gap.
 */
package c.m.a.o.ui;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lib.base.core.util.AdViewUtils;

public class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public boolean reverse;

    /**
     * @param spacingPx 间距
     */
    public AlternatingSpacingDecoration(int spacingPx, boolean reverse) {
        this.spacing = AdViewUtils.dpToPx(spacingPx);
        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Example: with reverse false, position 0 gets right and bottom gaps and position 1 gets
        // only a bottom gap. RecyclerView.NO_POSITION (-1) gives -1 % 2 == -1, so it takes the odd
        // branch.
        boolean even = (position % 2 == 0);
        if (even) {
            if (reverse) {
                outRect.set(0, 0, 0, spacing);
            } else {
                outRect.set(0, 0, spacing, spacing);
            }
        } else {
            if (reverse) {
                outRect.set(0, 0, spacing, spacing);
            } else {
                outRect.set(0, 0, 0, spacing);
            }
        }
    }
}
