/*
 * A ValueSource whose provide returns the version held by VersionHolder's current instance, read
 * again on each call.
 */
package app.bridge;

import measurement.VersionHolder;

public final class ClientVersionProvider implements ValueSource {
    public static final ClientVersionProvider INSTANCE = new ClientVersionProvider();

    @Override
    public final Object provide() {
        FlagScope scope = KeyRegistry.scope;
        return VersionHolder.INSTANCE.get().getVersion();
    }
}
