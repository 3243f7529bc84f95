/*
 * Implements the assisted factory by forwarding each create call to
 * FetchOfflineContentWorker_Factory, which adds the injected FetchOfflineContent to the caller's
 * context and parameters.
 */
package br.com.quavofen.newwizme.domain.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FetchOfflineContentWorker_AssistedFactory_Impl implements FetchOfflineContentWorker_AssistedFactory {
  private final FetchOfflineContentWorker_Factory delegateFactory;

  public FetchOfflineContentWorker_AssistedFactory_Impl(FetchOfflineContentWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FetchOfflineContentWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Wraps one Impl in a Dagger InstanceFactory, so every get on the returned provider yields that
   * same factory object, while each create call still builds a new worker.
   */
  public static Provider<FetchOfflineContentWorker_AssistedFactory> create(
      FetchOfflineContentWorker_Factory delegateFactory) {
    return InstanceFactory.create(new FetchOfflineContentWorker_AssistedFactory_Impl(delegateFactory));
  }
}
