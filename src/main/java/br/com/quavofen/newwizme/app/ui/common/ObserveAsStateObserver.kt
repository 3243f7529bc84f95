/*
 * Forwards every lifecycle event into a Compose MutableState, so composables reading that state
 * recompose whenever the observed lifecycle moves.
 */
package br.com.quavofen.newwizme.app.ui.common

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserveAsStateObserver(
    private val state: MutableState<Lifecycle.Event>
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        state.value = event
    }

}
