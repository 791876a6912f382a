/*
 * An interface with no methods, so any class can implement it without supplying behaviour.
 */
package app.cache.stub;

public interface CacheStore {
}
