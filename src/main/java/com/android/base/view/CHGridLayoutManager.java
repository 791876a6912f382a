/*
 * A GridLayoutManager with spanCount columns and the default vertical orientation; it adds nothing
 * else.
 */
package com.android.base.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class CHGridLayoutManager extends GridLayoutManager {

    public CHGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
