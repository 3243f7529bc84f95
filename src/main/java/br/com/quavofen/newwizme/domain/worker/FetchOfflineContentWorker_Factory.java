/*
 * Builds FetchOfflineContentWorker from two arguments known only at creation time, a context and
 * WorkerParameters, plus one injected dependency drawn from a provider. create only stores the
 * provider. get resolves it on every call, so each worker receives whatever the provider returns
 * at that moment, then hands all three values to newInstance. newInstance only calls the
 * constructor, in the order context, parameters, dependency.
 */
package br.com.quavofen.newwizme.domain.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.offline.FetchOfflineContent;

import javax.inject.Provider;

public final class FetchOfflineContentWorker_Factory {
  private final Provider<FetchOfflineContent> fetchOfflineContentProvider;

  public FetchOfflineContentWorker_Factory(
      Provider<FetchOfflineContent> fetchOfflineContentProvider) {
    this.fetchOfflineContentProvider = fetchOfflineContentProvider;
  }

  public FetchOfflineContentWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters, fetchOfflineContentProvider.get());
  }

  public static FetchOfflineContentWorker_Factory create(
      Provider<FetchOfflineContent> fetchOfflineContentProvider) {
    return new FetchOfflineContentWorker_Factory(fetchOfflineContentProvider);
  }

  public static FetchOfflineContentWorker newInstance(Context context,
      WorkerParameters workerParameters, FetchOfflineContent fetchOfflineContent) {
    return new FetchOfflineContentWorker(context, workerParameters, fetchOfflineContent);
  }
}
