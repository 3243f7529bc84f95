/*
 * Implements the assisted factory by forwarding each create call to SyncAnswersWorker_Factory,
 * which adds the injected CourseRepository2.
 */
package br.com.quavofen.newwizme.domain.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncAnswersWorker_AssistedFactory_Impl implements SyncAnswersWorker_AssistedFactory {
  private final SyncAnswersWorker_Factory delegateFactory;

  public SyncAnswersWorker_AssistedFactory_Impl(SyncAnswersWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncAnswersWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Wraps one Impl in a Dagger InstanceFactory, so the returned provider always yields that same
   * factory object, while workers are still built per create call.
   */
  public static Provider<SyncAnswersWorker_AssistedFactory> create(
      SyncAnswersWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncAnswersWorker_AssistedFactory_Impl(delegateFactory));
  }
}
