/*
 * Builds the find-schools list body as a lambda the caller runs on a LazyListScope. Its items are,
 * in order, a search header, a map toggle with an empty notice, an optional map, one card per
 * school and a load-more button. Every user action goes to SybeLixViewModel, which owns the state.
 * A launched effect can also preselect a school by the initialPage index once schools load.
 */
package sybelix

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import app.menu.DrawMapToggle
import app.menu.EmptyState
import app.menu.SchoolCard
import app.menu.SchoolMap
import app.menu.SchoolsScreen
import br.com.quavofen.newwizme.app.ui.common.openAppSettings
import app.ui.components.TextButtonWithArrow
import app.ui.spacer.SpacerSmall

@Composable
fun SybeLixLazyList(
    state: State<SybeLixState>,
    viewModel: SybeLixViewModel,
    searching: State<Boolean>,
    context: Context,
    initialPage: Int
) = { lazyListScope: LazyListScope ->


    lazyListScope.item {
        SpacerSmall()

        // Callbacks are positional, so their order must match SchoolsScreen's parameters; the
        // search callback passes false, clean search resets the filters.
        SchoolsScreen(
            state.value,
            { viewModel.toggleFilteringByCity(false) },
            { viewModel.setSelectedState(it) },
            { viewModel.toggleFilteringByCity(true) },
            { viewModel.selectCity(it) },
            { viewModel.searchSchools(false) },
            { viewModel.cleanSearch() },
            { viewModel.toggleLocationSearch(it) },
            searching.value
        ) { context.openAppSettings() }

        SpacerSmall()
    }

    lazyListScope.item {
        DrawMapToggle(
            selected = state.value.mapSchoolsState.visible
        ) {
            // Switching on shows the message only when messageState already holds schools, so
            // switching on with an empty list still yields false.
            viewModel.messageState.value = viewModel.messageState.value.copy(
                visible = it && viewModel.messageState.value.schools.isNotEmpty()
            )
        }
        SpacerSmall()
        if (state.value.schoolsState.schools.isEmpty()) EmptyState()
    }

    if (state.value.mapSchoolsState.visible) {
        lazyListScope.item {
            SchoolMap(
                schools = state.value.mapSchoolsState.schools,
                context = context, initialLatLng = state.value.mapSchoolsState.initialLatLang,
            )
        }
    }

    with(state.value.schoolsState.schools) {
        // No key is passed, so each card is identified by its position in the list.
        lazyListScope.items(
            items = this
        ) { school ->

            SchoolCard(
                school = school
            ) {
                viewModel.selectSchool(school)
            }

        }
    }

    lazyListScope.item {
        // Shown only while pages remain: page 2 of 3 shows it, page 3 of 3 hides it, and the
        // default totalPages of 0 never shows it.
        if (state.value.schoolsState.page < state.value.schoolsState.totalPages)
            // Passes true, unlike the header's search callback, which passes false.
            TextButtonWithArrow { viewModel.searchSchools(true) }
    }
}.also {
    // Runs once per screen, after the first non-empty school list arrives; an index of 0
    // never auto-selects.
    if (initialPage > 0) LaunchedEffect(Unit) {
        // Only the first non-empty list is taken, so later list updates never reselect.
        snapshotFlow { state.value.schoolsState.schools }.first { it.isNotEmpty() }.let {
            // The index is bounds-checked: with 5 schools, 4 selects the last one and 5 selects
            // nothing.
            if (initialPage < it.size) viewModel.selectSchool(it[initialPage])
        }
    }
}
