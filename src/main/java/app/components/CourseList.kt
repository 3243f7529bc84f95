/*
 * Renders a subtitle followed by a selectable list of courses, or a centered loading indicator
 * when the list is empty and the caller asks to hide the empty alert. CourseList walks the courses
 * in CoursesState and hands each one to CourseItem with the same onClick, so a tap reports the
 * tapped Course back to the caller. Selection is only read from Course.isSelected and is never
 * changed here.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.TextCaption
import app.compose.text.TextLabel
import app.settings.CoursesState
import app.theme.LocalColors
import app.theme.selectedBackground
import app.ui.components.IconImage
import app.ui.loading.LoadingIndicator
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Course

@Composable
fun CourseItem(course: Course, onClick: (Course) -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .clickable { onClick(course) }
    ) {
        // Unselected rows use a transparent background, so the parent's background shows through.
        val background = if (course.isSelected) LocalColors.current.selectedBackground else Color.Transparent
        Row(
            Modifier
                .fillMaxWidth()
                .background(background)
                .padding(dimensionResource(2131165795), dimensionResource(2131166049)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .clip(CircleShape)
                    .size(dimensionResource(2131165441))
            ) {
                // The circular box keeps its fixed size whether or not it is selected, so the
                // check icon appearing never shifts the image and text beside it.
                if (course.isSelected) {
                    IconImage(Modifier.fillMaxSize(), 2131231473)
                }
            }
            SpacerLarge()
            Image(painterResource(2131231427), "")
            Column {
                val description = course.description
                // Prefer the runtime-localized text, fall back to the bundled resource
                TextCaption(text = Localizer.getString(description) ?: stringResource(description))
                TextLabel(text = course.name)
            }
        }
    }
}

@Composable
internal fun CourseList(courses: CoursesState, hideEmptyAlert: Boolean, onClick: (Course) -> Unit) {
    BoundedText(
        text = Localizer.getString(R.string.label_frequency_subtitulo)
            ?: stringResource(R.string.label_frequency_subtitulo)
    )
    SpacerMedium()
    // An empty list with hideEmptyAlert true shows the spinner. An empty list with hideEmptyAlert
    // false falls into the else branch, whose loop draws nothing, leaving only the subtitle.
    if (courses.courses.isEmpty() && hideEmptyAlert) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            LoadingIndicator(Modifier.size(dimensionResource(R.dimen.icon_size_large_plus)))
        }
    } else {
        for (course in courses.courses) {
            CourseItem(course, onClick)
        }
    }
}
