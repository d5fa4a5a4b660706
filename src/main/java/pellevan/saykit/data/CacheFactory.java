/*
 * Creates a NamedCache for each requested key, all backed by the one CacheStorage taken from the
 * root component.
 */
package pellevan.saykit.data;

public final class CacheFactory implements CacheCreator {
    public final CacheStorage cache;

    public CacheFactory(RootComponent rootComponent) {
        this.cache = rootComponent;
    }

    @Override
    public final Cache create(String key) {
        return new NamedCache(key, this.cache);
    }
}
