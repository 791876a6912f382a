/*
 * An empty model that implements Keep and has only an explicit no-argument constructor.
 */
package com.raltania.mofang.js;

import com.android.base.proguard.Keep;

public class JsData implements Keep {

    public JsData() {

    }
}
