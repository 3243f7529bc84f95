/*
 * Lays out the study-day toggles as a padded row of 40 dp circles spread from edge to edge, each
 * labelled with the day's narrow display name in the default locale. The selector holds no state:
 * a tap only reports the day to onToggle, so the caller must supply a new list with the flag
 * changed for the circle to refill.
 */
package app.ui.stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.StudyDaySelection
import java.time.format.TextStyle
import java.util.Locale

/**
 * One round button per day, filled while the day is selected; a tap passes the day to [onToggle].
 */
@Composable
fun StudyDaysSelector(
    days: List<StudyDaySelection>,
    onToggle: (StudyDaySelection) -> Unit
) {
    // Read once per composition and shared by both colour choices below.
    val c = LocalColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.padding_large)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Clip comes before background and clickable, so both the fill and the press ripple are
        // circular.
        days.forEach { day ->
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(if (day.selected) c.primary else c.surfaceVariant)
                    .clickable { onToggle(day) },
                contentAlignment = Alignment.Center
            ) {
                // The narrow style is often a single letter, so different days may show the same
                // label; the text colour follows the same selected flag as the fill.
                Text(
                    text = day.day.getDisplayName(TextStyle.NARROW, Locale.getDefault()),
                    color = if (day.selected) c.onPrimary else c.onSurfaceVariant
                )
            }
        }
    }
}
