/*
 * Exposes the offline-content assisted factory under the general WorkerAssistedFactory type for
 * binding.
 */
package br.com.quavofen.newwizme.domain.worker;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface FetchOfflineContentWorker_HiltModule {
  WorkerAssistedFactory<? extends ListenableWorker> bind(FetchOfflineContentWorker_AssistedFactory impl);
}
