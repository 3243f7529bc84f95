/*
 * Contract for building the offline-content worker from a Context and WorkerParameters given when
 * the worker is created, not injected beforehand.
 */
package br.com.quavofen.newwizme.domain.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import androidx.hilt.work.WorkerAssistedFactory;

public interface FetchOfflineContentWorker_AssistedFactory extends WorkerAssistedFactory {
    @Override
    ListenableWorker create(Context context, WorkerParameters workerParameters);
}
