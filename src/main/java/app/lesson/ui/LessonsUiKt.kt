/*
 * Renders a tappable list of lessons with Jetpack Compose. LessonsScreen collects the view model's
 * uiState and passes its lessons and selected lesson to LessonList. LessonList draws a small
 * centred divider above a lazy column of LessonItem rows. Tapping a row first calls selectLesson
 * on the view model with true, then the caller's onClick. Which row is highlighted is decided by
 * id, so it follows whatever selection the view model emits next.
 */
package app.lesson.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.theme.ShapeDefaults.Shapes
import app.ui.components.IconImage
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerSmall
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel
import br.com.quavofen.newwizme.domain.Lesson
import br.com.quavofen.newwizme.domain.LessonState
import br.com.quavofen.newwizme.domain.Lessons

/**
 * Draws one full-width row. Whether the row is selected and whether its lesson is complete choose
 * the background, the icon tint and which text composable is used.
 */
@Composable
fun LessonItem(
        lesson: Lesson,
        selected: Boolean = false,
        onClick: () -> Unit) {
    val colors = LocalColors.current
    Box(modifier = Modifier
            .background(if (selected) {
                colors.onPrimary
            } else {
                colors.surfaceBright
            })
            .fillMaxWidth()
            .clickable(onClick = onClick)) {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(id = R.dimen.padding_small)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is always icon_medium in size, even when empty, so lesson names line up
            // whether or not the done icon is shown.
            Box(modifier = Modifier.size(dimensionResource(id = R.dimen.icon_medium))
            ) {
                // Only COMPLETE lessons show the check icon. Lessons in any other state leave the
                // box blank.
                if (lesson.state == LessonState.COMPLETE) {
                    IconImage(
                            modifier = Modifier.fillMaxHeight(),
                            iconRes = R.drawable.ic_done,
                            tint = if (selected) {
                                colors.primary
                            } else {
                                colors.onPrimaryContainer
                            }
                    )
                }
            }
            SpacerLarge()
            // Selected rows show the name with FadingTextLabel in primary. Unselected rows use
            // PulsingText, in onPrimaryContainer when complete and in outline otherwise.
            if (selected) {
                FadingTextLabel(
                        text = lesson.name,
                        color = colors.primary
                )
            } else {
                PulsingText(
                        text = lesson.name,
                        color = if (lesson.state == LessonState.COMPLETE) {
                            colors.onPrimaryContainer
                        } else {
                            colors.outline
                        }
                )
            }
        }
    }
}

@Composable
fun LessonsScreen(
        lessonsViewModel: LessonsViewModel,
        onClick: () -> Unit
) {
    // collectAsState recomposes this screen each time uiState emits a new value.
    val uiState by lessonsViewModel.uiState.collectAsState()
    LessonList(
            uiState.lessons,
            uiState.selectedLesson,
            onClick = { lesson ->
                lessonsViewModel.selectLesson(lesson, true)
                onClick()
            }
    )
}

@Composable
fun LessonList(
        lessons: Lessons,
        selectedLesson: Lesson? = null,
        onClick: (Lesson) -> Unit
) {
    val colors = LocalColors.current
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.surfaceBright)
                    .padding(vertical = dimensionResource(id = R.dimen.padding_small))
                    .defaultMinSize(minHeight = dimensionResource(id = R.dimen.padding_extra_small))
    ) {
        SpacerSmall()
        Divider(
                modifier = Modifier
                        .background(colors.surface, shape = Shapes.medium)
                        .width(dimensionResource(id = R.dimen.divider_width))
                        .height(dimensionResource(id = R.dimen.divider_height))
                        .align(Alignment.CenterHorizontally)
        )
        SpacerSmall()
        LazyColumn {
            // No key is passed, so items are tracked by position. Selection compares ids rather
            // than objects, so an equal-id lesson from a newer state still highlights. When
            // selectedLesson is null, each id is compared with null, so a row is highlighted only
            // if its own id is null.
            items(items = lessons.items) { lesson ->
                LessonItem(
                        lesson = lesson,
                        selected = (lesson.id == selectedLesson?.id),
                        onClick = { onClick(lesson) }
                )
            }
        }
    }
}
