/*
 * Renders a course progress card showing the unit's image and name, lesson blocks for premium
 * books, a percentage bar, a completed/total label and a continue-learning button at the bottom.
 * CourseProgressContent reads every value from one CourseInteractions and passes its enabled flag
 * and click callback straight to ContinueLearningButton. Each user-facing string is asked of
 * Localizer first and taken from the app's string resources when that returns null. The card keeps
 * no state of its own, so it redraws from whatever interactions it is given.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import br.com.quavofen.newwizme.domain.BlocoLesson
import br.com.quavofen.newwizme.domain.BookType
import br.com.quavofen.newwizme.domain.CourseInteractions
import br.com.quavofen.newwizme.domain.LearningResourceType
import coil.compose.AsyncImage
import app.theme.LocalColors
import app.theme.LocalAssets as LocalDrawables
import app.theme.courseCardBackground
import app.theme.ShapeDefaults
import app.cache.Localizer
import app.compose.text.LinkTextLabel as AlignedTextLabel
import app.compose.text.FadingTextLabel
import app.compose.text.progressBar
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerExtraLarge
import app.ui.text.BoundedText
import app.learning.ui.LessonBlock

/**
 * Everything shown comes from interactions at composition time, and enabled is used only to choose
 * the button label.
 */
@Composable
fun CourseProgressContent(
                          interactions: CourseInteractions,
                          enabled: Boolean = false,
                          onContinueLearningClick: () -> Unit) {
    // Fixed-height card with a rounded primary background, whose children are centred unless they
    // set their own alignment.
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.screen_view_margin))
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.course_card_height))
            .background(
                LocalColors.current.primary,
                RoundedCornerShape(dimensionResource(R.dimen.course_card_corner_radius))
            ),
        contentAlignment = Alignment.Center
    ) {
        // Decorative artwork pinned to the top-end corner and drawn first, so the column below
        // paints over it.
        Image(
            painter = painterResource(id = LocalDrawables.current.courseCardBackground),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopEnd)
        )
        // SpaceBetween keeps the details at the top of the padded card and the button at the
        // bottom.
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.screen_view_margin)),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // This weight of 3f and the button box's 1f split the column's free height three to
            // one, so 200 units give 150 and 50.
            Row(
                modifier = Modifier
                    .weight(3f)
                    .padding(bottom = dimensionResource(R.dimen.course_card_content_bottom_padding))
            ) {
                // If interactions.unitImage fails to load, the ic_wizard drawable is shown
                // instead, and Crop fills the fixed-width slot without stretching.
                AsyncImage(
                    model = interactions.unitImage,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(dimensionResource(id = R.dimen.extra_large))
                        .clip(ShapeDefaults.Shapes.small),
                    error = painterResource(id = R.drawable.ic_wizard),
                    contentScale = ContentScale.Crop
                )

                SpacerLarge()
                Column {
                    Column {
                        BoundedText(
                            text = interactions.unitName,
                            maxLines = Int.MAX_VALUE,
                            color = LocalColors.current.surfaceDim
                        )

                        SpacerLarge()
                        // Only premium books get lesson blocks, and other book types go straight
                        // to the progress bar.
                        if (interactions.bookType == BookType.PREMIUM) {
                            // One block per learning resource type, named after its first lesson
                            val groupedItems =
                                interactions.descendants?.groupByTo(mutableMapOf()) { it.learningResourceType }
                            // groupByTo into mutableMapOf keeps the types in order of first
                            // appearance, so blocks follow the order of descendants, and a null
                            // descendants list leaves this empty.
                            val blocoList = mutableListOf<BlocoLesson>()
                            groupedItems?.entries?.forEach {
                                // value[0] cannot fail because every group holds at least one
                                // item, and the block's count is the group's size.
                                val bloco =
                                    BlocoLesson(it.value[0].name, it.value.size, it.key)
                                blocoList.add(bloco)
                            }

                            blocoList.forEach { block ->
                                if (block.learningResourceType == LearningResourceType.WIZ_BATTLE) return@forEach
                                LessonBlock(block, LocalColors.current.surfaceDim)
                                SpacerExtraLarge()
                            }
                        }

                        SpacerMedium()
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.progress_bar_corner_radius)))
                        ) {
                            // The percentage is integer division truncated toward zero, with a
                            // null or zero total giving 0 so nothing is divided by zero. For
                            // example, 2 completed of 3 gives 200 / 3 = 66, and a null
                            // completedCount counts as 0.
                            val progress =
                                if ((interactions.total ?: 0) == 0) 0 else (interactions.completedCount
                                    ?: 0) * 100 / (interactions.total ?: 0)
                            progressBar(
                                modifier = Modifier
                                    .clip(ShapeDefaults.Shapes.small)
                                    .height(dimensionResource(id = R.dimen.progress_bar_height))
                                    .weight(1f),
                                color = LocalColors.current.primaryContainer,
                                backgroundColor = LocalColors.current.surfaceVariant,
                                percent = progress
                            )
                        }

                        SpacerExtraLarge()
                        // The raw counts form the fraction passed to the formatted string, for
                        // example "2/3".
                        val completionText = "${interactions.completedCount}/${interactions.total}"
                        // Localizer's formatted text is used when present, and otherwise
                        // stringResource formats the same resource id with the same argument.
                        AlignedTextLabel(
                            modifier = Modifier.fillMaxWidth(),
                            text = Localizer.getFormattedString(R.string.course_completion_percentage, completionText)
                                ?: stringResource(
                                    id = R.string.course_completion_percentage,
                                    completionText
                                ),
                            color = LocalColors.current.surfaceDim,
                            textAlign = TextAlign.End,
                            maxLines = Int.MAX_VALUE
                        )
                    }
                }
            }

            // The bottom quarter of the card, with the button anchored to its bottom edge.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.BottomCenter
            ) {
                ContinueLearningButton(enabled, onContinueLearningClick)
            }
        }
    }
}

/**
 * The enabled flag does not disable the Button; it only picks which label is shown, and each click
 * calls onContinueLearningClick.
 */
@Composable
fun ContinueLearningButton(enabled: Boolean = false, onContinueLearningClick: () -> Unit){
    // Both labels are resolved before the Button is built, each falling back to its string
    // resource when Localizer returns null.
    val disabledLabel = Localizer.getString(R.string.course_continue_learning_disabled)
        ?: stringResource(R.string.course_continue_learning_disabled)
    val enabledLabel = Localizer.getString(R.string.course_continue_learning)
        ?: stringResource(R.string.course_continue_learning)

    // The surfaceDim background with primary content reverses the card's own colours.
    Button(
        onClick = { onContinueLearningClick() },
        modifier = Modifier.fillMaxWidth(),
        shape = ShapeDefaults.Shapes.medium,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalColors.current.surfaceDim,
            contentColor = LocalColors.current.primary
        )
    ) {
        // The icon and the chosen label sit side by side in the button's row, with the icon first.
        val buttonText = if (enabled) enabledLabel else disabledLabel

        Icon(
            painter = painterResource(R.drawable.placeholder_icon_play_circle),
            contentDescription = null,
            tint = LocalColors.current.primaryContainer
        )
        FadingTextLabel(
            text = buttonText,
            color = LocalColors.current.primary,
            maxLines = Int.MAX_VALUE
        )
    }
}
