/*
 * A Pref.Rememberable holder for an integer-to-integer map, keyed by the class's fully qualified
 * name.
 */
package com.raltania.mofang.helper;

import com.android.base.helper.Pref;

import java.util.HashMap;
import java.util.Map;

public class RewardIdCache implements Pref.Rememberable {
    public static RewardIdCache instance;
    public Map<Integer, Integer> cache = new HashMap<>();

    @Override public String rememberKey() {
        return RewardIdCache.class.getName();
    }
}
