/*
 * A Session that keeps the configuration, callbacks and source it was built with and draws a
 * random UUID id once. Two instances therefore differ even for the same configuration.
 */
package pellevan.saykit.data;

import java.util.UUID;

public final class FallbackSession implements Session {
    public final String configuration;
    public final SessionCallbacks callbacks;
    public final SessionSource source;
    public final String id = UUID.randomUUID().toString();

    public FallbackSession(String configuration, SessionCallbacks callbacks, SessionSource source) {
        this.configuration = configuration;
        this.callbacks = callbacks;
        this.source = source;
    }

    @Override
    public final String id() {
        return this.id;
    }
}
