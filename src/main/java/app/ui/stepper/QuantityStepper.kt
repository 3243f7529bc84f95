/*
 * Renders a labelled quantity picker: a caption, then a row with a minus button, the current count
 * with a caption beneath it, and a plus button. The composable keeps no state of its own. The
 * count is shown as given, and each click goes straight to onMinusClick or onPlusClick, so the
 * caller must update count to trigger recomposition. Each text is taken from Localizer first and
 * falls back to the bundled string resource when that returns null.
 */
package app.ui.stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.text.LinkTextLabel
import app.cache.Localizer
import app.theme.LocalColors
import app.theme.accent
import app.theme.disabled
import app.theme.onAccent
import app.theme.textPrimary
import app.ui.spacer.SpacerMedium

// Strings are looked up through Errors first, the bundled string resource is the fallback.
@Composable
fun QuantityStepper(
    text: String = Localizer.getString(R.string.quantity) ?: stringResource(id = R.string.quantity),
    count: Int,
    enabled: Boolean,
    selected: Boolean,
    onMinusClick: () -> Unit,
    onPlusClick: () -> Unit
) {
    // Colors come from the LocalColors composition local, so the stepper follows whatever palette
    // the surrounding theme provides.
    val c = LocalColors.current

    Column {
        LinkTextLabel(
            text = text,
            color = c.outline
        )

        SpacerMedium()

        // The row takes 70% of the available width, and SpaceBetween pushes the two buttons to its
        // edges with the count column centered between them.
        Row(
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .padding(horizontal = dimensionResource(R.dimen.h3)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The minus button is gated by enabled, and its circle switches to the disabled color
            // under the same flag, so its look matches whether it can be clicked.
            IconButton(
                onClick = onMinusClick,
                enabled = enabled
            ) {
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.stepper_button_size))
                        .background(if (enabled) c.accent else c.disabled, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.rounded_remove_24),
                        contentDescription = Localizer.getString(R.string.minus) ?: stringResource(R.string.minus),
                        tint = c.onAccent
                    )
                }
            }

            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The count is printed with toString and no bounds check, so any limit, such as
                // not going below zero, has to be kept by the caller's click handlers.
                Text(
                    text = count.toString(),
                    style = MaterialTheme.typography.h1.copy(
                        color = c.textPrimary,
                        fontSize = 56.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                // The caption joins two localized strings with " / ", each resolved on its own, so
                // either half may come from the fallback resource independently.
                LinkTextLabel(
                    text = (Localizer.getString(R.string.count_label_primary)
                        ?: stringResource(R.string.count_label_primary)) + " / " +
                        (Localizer.getString(R.string.count_label_secondary)
                            ?: stringResource(R.string.count_label_secondary)),
                    color = c.outline
                )
            }

            // Unlike the minus button, the plus button depends on selected rather than enabled, so
            // the two sides can be switched off separately, and its background color follows the
            // same flag.
            IconButton(
                onClick = onPlusClick,
                enabled = selected
            ) {
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.stepper_button_size))
                        .background(if (selected) c.accent else c.disabled, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.rounded_add_24),
                        contentDescription = Localizer.getString(R.string.plus) ?: stringResource(R.string.plus),
                        tint = c.onAccent
                    )
                }
            }
        }
    }
}
