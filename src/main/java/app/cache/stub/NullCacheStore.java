/*
 * Implements CacheStore, which declares no methods, so this class holds no state and does nothing.
 */
package app.cache.stub;

public class NullCacheStore implements CacheStore {
}
