/*
 * Builds SyncAnswersWorker from a context and WorkerParameters, both supplied at creation time,
 * plus a CourseRepository2 drawn from a provider. create only stores the provider. get resolves it
 * on every call and passes all three values to newInstance, which only calls the constructor with
 * the context first, then the parameters, then the repository.
 */
package br.com.quavofen.newwizme.domain.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.offline.CourseRepository2;

import javax.inject.Provider;

public final class SyncAnswersWorker_Factory {
  private final Provider<CourseRepository2> progressTrackingRepositoryProvider;

  public SyncAnswersWorker_Factory(Provider<CourseRepository2> progressTrackingRepositoryProvider) {
    this.progressTrackingRepositoryProvider = progressTrackingRepositoryProvider;
  }

  public SyncAnswersWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, progressTrackingRepositoryProvider.get());
  }

  public static SyncAnswersWorker_Factory create(
      Provider<CourseRepository2> progressTrackingRepositoryProvider) {
    return new SyncAnswersWorker_Factory(progressTrackingRepositoryProvider);
  }

  public static SyncAnswersWorker newInstance(Context context, WorkerParameters workerParameters,
      CourseRepository2 progressTrackingRepository) {
    return new SyncAnswersWorker(context, workerParameters, progressTrackingRepository);
  }
}
