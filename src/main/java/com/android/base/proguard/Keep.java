package com.android.base.proguard;

/**
 * Marker for classes whose members are read by name (JSON models, JS bridge data): the shrinker
 * keeps them.
 */
public interface Keep {
}
