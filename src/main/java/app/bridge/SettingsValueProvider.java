package app.bridge;

import config.SettingsHolder;

public final class SettingsValueProvider implements ValueSource {
  public static final SettingsValueProvider instance = new SettingsValueProvider();
  
  @Override public final Object provide() {
    // Reads the registry key so KeyRegistry is loaded before the value is resolved.
    ValueKey key = KeyRegistry.defaultKey;
    // Same as RemoteValueProvider, but every call reads its value from SettingsHolder instead.
    return SettingsHolder.instance.get().value();
  }
}
