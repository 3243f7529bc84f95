/*
 * Feeds themes events from a flow into a Compose state, wrapping each one in a new ThemeEvent so
 * the screen can pick which message to show.
 */
package app.themes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ThemeEventCollector(
    private val refresh: Function0<Unit>,
    private val state: MutableState<ThemeEvent>
) : FlowCollector<ThemesEvent> {

    override suspend fun emit(value: ThemesEvent) {
        when(value) {
            ThemesEvent.ThemeSelectedEvent -> state.value = ThemeEvent(ThemesEvent.ThemeSelectedEvent)
            ThemesEvent.SaveFailedEvent -> state.value = ThemeEvent(ThemesEvent.SaveFailedEvent)
            ThemesEvent.NetworkErrorEvent -> state.value = ThemeEvent(ThemesEvent.NetworkErrorEvent)
            // After a successful save, refresh runs first, and only then is the success event
            // written to the state.
            ThemesEvent.SaveSucceededEvent -> {
                refresh.invoke()
                state.value = ThemeEvent(ThemesEvent.SaveSucceededEvent)
            }
        }
    }
}
