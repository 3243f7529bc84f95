/*
 * Builds the lesson screen as one lazy column that LessonList fills from LessonsState. The column
 * holds an optional LorsaRix card, a heading with the given name, a selector row for the selected
 * lesson, a spacer and the section list. LessonList forwards each click to the matching callback
 * and keeps no state of its own, so the rows change only when a new state is passed in. LessonItem
 * draws the selector row as a shadowed card with a chevron.
 */
package app.lesson.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors
import app.theme.textOnSurface
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText
import app.compose.text.PulsingText
import app.walker.LorsaRixCard
import app.learning.ui.SectionList
import br.com.quavofen.newwizme.domain.Lesson
import br.com.quavofen.newwizme.domain.Section
import br.com.quavofen.newwizme.domain.LorsaRix
import app.lessons.ui.LessonsState

@Composable
fun LessonItem(lesson: Lesson? = null, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.screen_padding))
            .shadow(
                elevation = dimensionResource(R.dimen.card_elevation),
                shape = AppShapes.card,
                spotColor = LocalColors.current.secondary
            )
            .background(LocalColors.current.surface)
    ) {
        Row(
            modifier = Modifier
                .clickable { onClick() }
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(R.dimen.list_padding),
                    horizontal = dimensionResource(R.dimen.screen_padding)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With pulsing set to false, the lesson name is drawn static.
            PulsingText(text = lesson?.name.orEmpty(), color = LocalColors.current.textOnSurface, pulsing = false)
            Icon(
                painter = painterResource(R.drawable.chevron_right_24),
                contentDescription = "",
                tint = LocalColors.current.secondary
            )
        }
    }
}

@Composable
fun LessonList(
    name: String,
    state: LessonsState,
    onSelectorClick: () -> Unit,
    onSectionClick: (Section) -> Unit,
    onLorsaRixClick: (LorsaRix) -> Unit
) {
    // The remembered list state keeps the scroll position across recompositions.
    LazyColumn(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(vertical = dimensionResource(R.dimen.selector_divider))
    ) {
        // The card appears only when lorsaRix is non-null and its id is non-empty. A LorsaRix with
        // an empty id adds no item.
        state.lessons.lorsaRix?.let { lorsaRix ->
            if (lorsaRix.id.isNotEmpty()) {
                item {
                    SpacerSmall()
                    LorsaRixCard(lorsaRix = lorsaRix, onClick = onLorsaRixClick)
                }
            }
        }
        item {
            SpacerSmall()
            PaddedText(text = name)
            SpacerSmall()
        }
        item { LessonItem(lesson = state.selectedLesson, onClick = { onSelectorClick() }) }
        // Passes the shared spacer lambda from LessonSingletons instead of building a new lambda
        // here.
        item(content = LessonSingletons.itemContent)
        // All sections go into a single item of this LazyColumn, so they are not split into
        // separate lazy items here.
        item { SectionList(sections = state.sections, onClick = { onSectionClick(it) }) }
    }
}
