/*
 * Exposes the answer-sync assisted factory under the general WorkerAssistedFactory type for
 * binding.
 */
package br.com.quavofen.newwizme.domain.worker;

import androidx.work.ListenableWorker;

import androidx.hilt.work.WorkerAssistedFactory;

public interface SyncAnswersWorker_HiltModule {
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncAnswersWorker_AssistedFactory impl);
}
