/*
 * Makes a primary or a fallback Session for a configuration and its callbacks.
 */
package pellevan.saykit.data;

public interface SessionCreator {
    Session createFallbackSession(String configuration, SessionCallbacks callbacks);

    Session createSession(String configuration, SessionCallbacks callbacks);
}
