/*
 * Exposes the shared CoroutineContexts through a single getter.
 */
package pellevan.saykit.data;

public interface CoroutineContextProvider {
    CoroutineContexts getCoroutineContexts();
}
