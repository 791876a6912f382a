/*
 * A ResourceStore that keeps nothing: puts are dropped and every get returns null, so callers see
 * a cache miss every time.
 */
package app.cache.resource;

import app.cache.store.Resource;

public class NullResourceStore implements ResourceStore {
    @Override
    public void putResource(String key, Resource resource) {
        return;
    }

    @Override
    public Resource get(String key) {
        return null;
    }
}
