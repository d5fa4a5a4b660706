/*
 * Builds a session from a configuration string and callbacks, as either a PrimarySession or a
 * FallbackSession; both kinds share the SessionSource taken from the root component.
 */
package pellevan.saykit.data;

public final class SessionFactory implements SessionCreator {
    public final SessionSource source;

    public SessionFactory(RootComponent rootComponent) {
        this.source = rootComponent;
    }

    @Override
    public final Session createFallbackSession(String configuration, SessionCallbacks callbacks) {
        return new FallbackSession(configuration, callbacks, this.source);
    }

    @Override
    public final Session createSession(String configuration, SessionCallbacks callbacks) {
        return new PrimarySession(configuration, callbacks, this.source);
    }
}
