/*
 * Exposes a single Value through one getter.
 */
package pellevan.saykit.data;

public interface ValueHolder {
    Value getValue();
}
