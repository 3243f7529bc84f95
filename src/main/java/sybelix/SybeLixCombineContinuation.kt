/*
 * Turns one array of six combined values into a SybeLixState and emits it to the collector. It
 * derives the search button's enabled flag from the state and city selections.
 */
package sybelix

import kotlinx.coroutines.flow.FlowCollector

class SybeLixCombineContinuation : suspend (FlowCollector<SybeLixState>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SybeLixState>, values: Array<Any?>) {
        // The casts rely on position: indexes 0 through 5 must hold exactly these types, or a
        // ClassCastException is thrown.
        val stateSelectorState = values[0] as StateSelectorState
        val citySelectorState = values[1] as CitySelectorState
        val schoolsState = values[2] as SchoolsState
        val mapSchoolsState = values[3] as MapSchoolsState
        val useMyLocation = values[4] as Boolean
        val searchButtonState = values[5] as SearchButtonState

        // The search button is enabled only once both a state and a city are selected.
        val state = SybeLixState(
            stateSelectorState = stateSelectorState,
            citySelectorState = citySelectorState,
            schoolsState = schoolsState,
            mapSchoolsState = mapSchoolsState,
            useMyLocation = useMyLocation,
            searchButtonState = searchButtonState.copy(
                enabled = stateSelectorState.selected != null && citySelectorState.selected != null
            )
        )
        // Each call emits exactly one state, built from the latest six values.
        collector.emit(state)
    }
}
