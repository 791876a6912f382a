/*
 * Hands out one of two ResourceStore kinds: one built on the given Context, or the store that
 * keeps nothing and whose lookups always miss. Each call returns a new instance.
 */
package app.cache.resource;

import android.content.Context;

/**
 * 资源缓存工厂
 */
public class ResourceStoreFactory {

    public static ResourceStore createResourceStore(Context context) {
        return new ContextResourceStore(context);
    }

    public static ResourceStore createNullResourceStore() {
        return new NullResourceStore();
    }
}
