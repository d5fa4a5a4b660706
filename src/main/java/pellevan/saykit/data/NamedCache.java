/*
 * Pairs a key with the storage it lives in; the tests show that the storage is the root component.
 */
package pellevan.saykit.data;

/**
 * A cache known by its key, kept in the root's cache storage.
 */
public final class NamedCache implements Cache {
    public final String key;
    public final CacheStorage storage;

    public NamedCache(String key, CacheStorage storage) {
        this.key = key;
        this.storage = storage;
    }
}
