/*
 * Provides one lazily created, shared d_2 instance whose three a_2 overrides all have empty
 * bodies, so any call made through this object has no effect.
 */
package com.bytedance.sdk.openadsdk.j;

import java.util.List;

public class d_2 implements a_2 {
    public static volatile d_2 a;

    public static d_2 b() {
        if (a == null) {
            synchronized (d_2.class) {
                // The null check is repeated inside the lock so that two threads passing the first
                // check together still create only one instance.
                if (a == null) {
                    a = new d_2();
                }
            }
        }
        return a;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(String channel) {

    }

    @Override
    public void a(String channel, List<String> enableSceneList, boolean enable) {

    }
}
