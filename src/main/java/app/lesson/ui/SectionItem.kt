/*
 * Renders one section as a clickable card of fixed height with a shadow. The top group shows the
 * image, the name and the description. The bottom-end status row is picked from the section's
 * flags in priority order: finished, then started, then a default call to action. offlineBlocked
 * changes only colours: the card background always, and the label and arrow tint in the default
 * state. Every label first asks Localizer for text and falls back to the bundled string resource
 * when it gets null.
 */
package app.lesson.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.cache.Localizer
import app.ui.theme.AppTheme
import app.theme.shadow
import app.theme.success
import app.ui.components.IconImage
import app.ui.progress.FractionProgress
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.Section
import coil.compose.AsyncImage

@Composable
fun SectionItem(section: Section, onClick: () -> Unit) {
    // Padding comes before shadow, so the shadow and its rounded shape wrap the inset area, not
    // the full-width row.
    Box(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(2131166043))
            .padding(horizontal = dimensionResource(R.dimen.grid_3))
            .shadow(
                elevation = dimensionResource(2131165294),
                shape = RoundedCornerShape(dimensionResource(2131166040)),
                spotColor = AppTheme.colorScheme.shadow,
            )
    ) {
        // clickable sits after background and before padding, so the touch target and ripple cover
        // the whole card, padding included. onClick still fires when offlineBlocked is true. Here
        // the flag only changes colours.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = if (section.offlineBlocked) AppTheme.colorScheme.inverseSurface else AppTheme.colorScheme.surfaceBright,
                )
                .clickable { onClick() }
                .padding(dimensionResource(R.dimen.grid_3)),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The top content is grouped in its own Column so that SpaceBetween in the parent pins
            // the status row to the bottom of the fixed-height card.
            Column(Modifier) {
                // The image comes from section.imageUrl. If loading fails, the placeholder
                // drawable is shown instead.
                AsyncImage(
                    model = section.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(2131165438)),
                    error = painterResource(R.drawable.placeholder_new),
                )

                SpacerLarge()

                BoundedText(text = section.name, bold = false)

                SpacerExtraLarge()

                // Kept to two lines so a long description cannot push the status row off the
                // fixed-height card.
                PulsingText(
                    text = section.description,
                    color = AppTheme.colorScheme.error,
                    maxLines = 2,
                )
            }

            // BottomEnd places the status row in the bottom trailing corner, whatever width it
            // ends up with.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomEnd) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Branch order decides the state. finished is checked first, so a section that
                    // is both finished and started shows only the check mark and finished label.
                    when {
                        section.finished -> {
                            IconImage(
                                modifier = Modifier.size(dimensionResource(2131165441)),
                                iconRes = R.drawable.check_circle_24px,
                                tint = AppTheme.colorScheme.success,
                            )

                            SpacerExtraLarge()

                            FadingTextLabel(
                                text = Localizer.getString(R.string.section_item_blue_text_item_finished)
                                    ?: stringResource(R.string.section_item_blue_text_item_finished),
                                color = AppTheme.colorScheme.success,
                            )
                        }

                        section.started -> {
                            // A null count falls back to 1. If both are null the bar shows 1 of 1.
                            // With completedChildrenCount 3 and childrenCount null it shows 3 of
                            // 1.
                            FractionProgress(
                                current = section.completedChildrenCount ?: 1,
                                max = section.childrenCount ?: 1,
                            )

                            FadingTextLabel(
                                text = Localizer.getString(R.string.section_item_blue_text_item_default)
                                    ?: stringResource(R.string.section_item_blue_text_item_default),
                                color = AppTheme.colorScheme.primary,
                            )

                            // In this state the spacer separates the label from the arrow. The
                            // progress and the label sit next to each other with no gap.
                            SpacerExtraLarge()

                            Icon(
                                painterResource(R.drawable.keyboard_arrow_right_24px),
                                contentDescription = null,
                                tint = AppTheme.colorScheme.primary,
                            )

                        }

                        else -> {
                            // DIAGNOSIS_RESULTS sections get their own label text, and every other
                            // type gets the default one. The else branch reads as the whole
                            // Localizer-or-resource expression, so both branches have a fallback.
                            // The colour switches to error when offlineBlocked is true.
                            FadingTextLabel(
                                text = if (section.type != LearningResourceType.DIAGNOSIS_RESULTS) {
                                    Localizer.getString(R.string.section_item_blue_text_item_default)
                                        ?: stringResource(R.string.section_item_blue_text_item_default)
                                } else Localizer.getString(R.string.section_item_blue_text_item_diagnosis_results)
                                    ?: stringResource(R.string.section_item_blue_text_item_diagnosis_results),
                                color = if (section.offlineBlocked) AppTheme.colorScheme.error else AppTheme.colorScheme.primary,
                            )

                            SpacerExtraLarge()

                            // The tint follows the same offlineBlocked rule as the label, so the
                            // arrow and the text always share a colour.
                            Icon(
                                painter = painterResource(R.drawable.keyboard_arrow_right_24px),
                                contentDescription = null,
                                tint = if (section.offlineBlocked) AppTheme.colorScheme.error else AppTheme.colorScheme.primary
                            )
                        }
                    }
                }
            }
        }
    }
}
