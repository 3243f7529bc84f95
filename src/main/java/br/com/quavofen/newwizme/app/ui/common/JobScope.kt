/*
 * Coroutine scope that combines a fixed dispatcher with a Job assigned after construction.
 */
package br.com.quavofen.newwizme.app.ui.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal class JobScope(
    val context: CoroutineDispatcher
) : CoroutineScope {

    /**
     * Must be assigned before coroutineContext is read, otherwise the lateinit access throws.
     */
    lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = context + job

}
