/*
 * A factory contract that gives a Cache for the key it is passed.
 */
package pellevan.saykit.data;

public interface CacheCreator {
    Cache create(String key);
}
