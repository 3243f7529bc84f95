package app.bridge;

import config.ConfigHolder;

public final class RemoteValueProvider implements ValueSource {
  public static final RemoteValueProvider instance = new RemoteValueProvider();
  
  @Override public final Object provide() {
    // Reads the registry key so KeyRegistry is loaded before the value is resolved.
    ValueKey key = KeyRegistry.defaultKey;
    return ConfigHolder.instance.get().value();
  }
}
