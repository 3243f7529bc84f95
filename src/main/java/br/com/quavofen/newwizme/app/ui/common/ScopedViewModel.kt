/*
 * ViewModel that is also a coroutine scope: coroutines launched on it run on the given dispatcher
 * under one Job, and that Job is cancelled when the ViewModel is cleared.
 */
package br.com.quavofen.newwizme.app.ui.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class ScopedViewModel(
    context: CoroutineDispatcher
) : ViewModel(), CoroutineScope {

    internal val scope = JobScope(context)

    init {
        // Assigned in init so that coroutineContext never meets an unset lateinit job.
        scope.job = Job()
    }

    override fun onCleared() {
        // Cancelling the shared Job cancels every coroutine launched through this ViewModel.
        scope.job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
