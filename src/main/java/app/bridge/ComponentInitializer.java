/*
 * Base for runtime components that are initialized once. Construction bumps the runtime's
 * constructed count, and each successful initialization bumps its initialized count; initializing
 * twice throws.
 */
package app.bridge;

public abstract class ComponentInitializer extends BaseComponent {
    public boolean initialized;

    public ComponentInitializer(AppRuntime app) {
        super(app);
        app.constructedCount++;
    }

    public void onInitialize() {
    }

    public abstract boolean doInitialize();

    public final boolean isInitialized() {
        return initialized;
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Runs the onInitialize hook without any further check, then marks the component done and
     * counts it.
     */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        app.initializedCount.incrementAndGet();
        initialized = true;
    }

    public final void initializeOnce() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When doInitialize returns true, the component stays uninitialized and uncounted, so a
        // later call may try again.
        boolean retry = doInitialize();
        if (!retry) {
            app.initializedCount.incrementAndGet();
            initialized = true;
        }
    }
}
