/*
 * Adds the same right and bottom gap after every RecyclerView item, whatever its position, and
 * leaves top and left at zero. The gap is given in dp and converted to pixels once, at
 * construction.
 */
package c.m.a.o.ui;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lib.base.core.util.AdViewUtils;

public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    /**
     * @param spacingPx 间距
     */
    public UniformSpacingDecoration(int spacingPx) {
        this.spacing = AdViewUtils.dpToPx(spacingPx);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, spacing, spacing);
    }
}
