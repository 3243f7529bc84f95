/*
 * Holds the school-finder screen's state as six separate flows that the sybelix actions and
 * continuations update, and merges them into uiState for the UI. Creating the model starts the
 * first school fetch and loads the state list through refreshSchools. It then keeps uiState in
 * step with every change of the six flows. Most public methods are thin entry points: they build
 * an action around this model and invoke it, launching on the model's scope where the work is
 * suspending.
 */
package br.com.quavofen.newwizme.app.ui.findschoools

import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.School
import com.google.android.gms.location.FusedLocationProviderClient
import sybelix.CitySelectorState
import sybelix.SybeLixState
import sybelix.MapSchoolsState
import sybelix.SchoolsState
import sybelix.SearchButtonState
import sybelix.StateSelectorState
import sybelix.FetchSchoolsContinuation
import sybelix.fetchStates
import sybelix.searchCloserSchools
import sybelix.onSeeMoreClick
import sybelix.CitySelectedAction
import sybelix.FetchSchoolsByLocationContinuation
import sybelix.InitialLoadAction
import sybelix.LocationToggleAction
import sybelix.SearchClickAction
import sybelix.StateSelectedHandler
import sybelix.ToggleFilterAction
import sybelix.ToggleStateFilterAction
import android.location.Location
import br.com.quavofen.newwizme.domain.City
import br.com.quavofen.newwizme.domain.State
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.offline.GetRepositoryUseCase10
import app.offline.GetRepositoryUseCase11
import app.offline.GetRepositoryUseCase7
import app.offline.ResourceRepositoryUseCase

class SybeLixViewModel(
    val schoolRepository: ResourceRepositoryUseCase,
    val profileRepository: GetRepositoryUseCase7,
    val syncRepository: GetRepositoryUseCase11,
    val permissionRepository: GetRepositoryUseCase10,
    val fusedLocationProviderClient: FusedLocationProviderClient,
    val uiDispatcher: CoroutineDispatcher
): ScopedViewModel(uiDispatcher) {

    var isFirstLoad = false

    /** Where the schools shown were searched near, for their next pages; null for other searches. */
    var searchLocation: Location? = null

    val filtersState = MutableStateFlow(StateSelectorState())

    /**
     * Despite its name, this holds the city selector's state and feeds citySelectorState in
     * uiState.
     */
    val mapState = MutableStateFlow(CitySelectorState())

    val schoolsState = MutableStateFlow(SchoolsState())

    /**
     * Feeds mapSchoolsState in uiState, not a message.
     */
    val messageState = MutableStateFlow(MapSchoolsState())

    val useMyLocation = MutableStateFlow(false)

    /**
     * Feeds searchButtonState in uiState.
     */
    val dialogState = MutableStateFlow(SearchButtonState())

    val uiState = MutableStateFlow(SybeLixState())

    init {
        launch {
            // The first fetch runs in its own coroutine, so the combine below starts collecting
            // without waiting for it.
            this@SybeLixViewModel.launch {
                FetchSchoolsContinuation(this@SybeLixViewModel)()
            }
            // refreshSchools launches too and returns at once, so loading the states does not
            // delay the combine either.
            refreshSchools(this@SybeLixViewModel)
            // With six flows, combine uses its array overload, so each value is cast back by
            // position. The index order here must match the order of the flows listed above.
            combine(
                filtersState, mapState, schoolsState, messageState, useMyLocation, dialogState
            ) { values ->
                SybeLixState(
                    stateSelectorState = values[0] as StateSelectorState,
                    citySelectorState = values[1] as CitySelectorState,
                    schoolsState = values[2] as SchoolsState,
                    mapSchoolsState = values[3] as MapSchoolsState,
                    useMyLocation = values[4] as Boolean,
                    searchButtonState = values[5] as SearchButtonState
                )
            }.collect {
                // Until the first combined value arrives, uiState holds the default
                // SybeLixState().
                uiState.value = it
            }
        }
    }

    fun selectSchool(school: School) {
        schoolsState.apply {
            // Only a school whose id matches is marked selected and every other is cleared; if
            // none matches, all end up unselected.
            val schools = value.schools.map {
                it.copy(selected = school.id == it.id)
            }
            value = value.copy(
                schools = schools
            )
        }
        // The search for closer schools starts after the new selection is already in schoolsState.
        launch {
            searchCloserSchools(school)()
        }
    }

    /** byCity toggles the city list, otherwise the state list. */
    fun toggleFilteringByCity(byCity: Boolean) {
        if (byCity) ToggleFilterAction(this)() else ToggleStateFilterAction(this)()
    }

    fun setSelectedState(state: State) = StateSelectedHandler(this)(state)

    fun selectCity(city: City) = CitySelectedAction(this)(city)

    /** more asks for the next page of the current search, otherwise a new search by city. */
    fun searchSchools(more: Boolean) {
        if (more) launch { onSeeMoreClick()() } else SearchClickAction(this)()
    }

    fun cleanSearch() = InitialLoadAction(this)()

    fun toggleLocationSearch(useLocation: Boolean) = LocationToggleAction(this)(useLocation)

    /** Searches the schools near the device's last known location. */
    fun onLocationReceived(location: Location?) {
        // A null location is ignored: no search runs and no state changes.
        if (location != null) launch { FetchSchoolsByLocationContinuation(this@SybeLixViewModel, location)() }
    }

    companion object {
        @JvmStatic
        fun refreshSchools(model: SybeLixViewModel) {
            // Launches on the model's own scope, so fetchStates runs in the background and the
            // caller does not wait for it.
            model.launch {
                fetchStates(model)
            }
        }
    }
}
