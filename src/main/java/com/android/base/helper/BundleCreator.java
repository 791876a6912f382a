package com.android.base.helper;

import android.os.Bundle;

/**
 * Makes an object from the values of a bundle.
 */
public interface BundleCreator<T> {
    T create(Bundle bundle);
}
