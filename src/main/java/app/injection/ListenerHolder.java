package app.injection;

import com.google.android.exoplayer2.source.rtsp.RtpDataLoadable;

import callbacks.Callback;

import registry.ListenerHolderRegistry;

/**
 * Only stores the given injector object. It adds no behaviour of its own.
 */
public final class ListenerHolder implements Callback, RtpDataLoadable.EventListener,
    ListenerHolderRegistry.ValueListener {

  public final Object injector;

  public ListenerHolder(final Object injector) {
    this.injector = injector;
  }
}
