package app.cache.resource;

import app.cache.store.Resource;

/**
 * 资源缓存
 */
public interface ResourceStore {
    /**
     * 放入Resource
     * @param key 资源key
     * @param resource 资源
     */
    void putResource(String key, Resource resource);

    /**
     * 获取Resource
     * @param key 资源key
     * @return 资源
     */
    Resource get(String key);
}
