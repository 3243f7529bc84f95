/*
 * Draws learning-resource cards and section lists with Jetpack Compose. LearningResourceCard
 * derives its background, clickability, status label and status icons from the resource's
 * unlocked, started and finished flags. When not collapsed, it groups the resource's descendants
 * by type into BlocoLesson summaries and draws each one through LessonBlock. Status and quantity
 * text come from Localizer first and fall back to Android string resources when it returns null.
 * SectionList stacks SectionItem rows with spacing and passes the tapped Section to its callback.
 */
package app.learning.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.lesson.ui.SectionItem
import app.cache.Localizer
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors
import app.theme.shadow
import app.ui.components.IconImage
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.BlocoLesson
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.Section
import coil.compose.AsyncImage

/**
 * Card with a fixed height from a dimension resource; onDownload defaults to a no-op, so callers
 * without downloads can omit it.
 */
@Composable
fun LearningResourceCard(learningResource: LearningResource, collapsed: Boolean, onClick: () -> Unit, onDownload: () -> Unit = {}) {
    val colors = LocalColors.current
    // Locked resources get the inversePrimary background so they stand apart from unlocked ones.
    val cardColor = if (learningResource.unlocked) colors.surfaceBright else colors.inversePrimary
    val iconSize = dimensionResource(R.dimen.md_size)

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.card_height))
        .padding(horizontal = dimensionResource(R.dimen.padding_extra_large))
        .shadow(
            elevation = dimensionResource(R.dimen.card_elevation),
            shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
            spotColor = colors.shadow
        )) {
        // Background and clickable come before the inner padding, so the padded area is both
        // colored and tappable; when the resource is locked, clickable is disabled and onClick
        // never fires.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardColor)
                .clickable(enabled = learningResource.unlocked, onClick = onClick)
                .padding(dimensionResource(R.dimen.padding_extra_large)),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // If the image URL fails to load, the app logo is shown instead; the image has no
            // weight, so it keeps its fixed width.
            AsyncImage(
                model = learningResource.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(dimensionResource(R.dimen.card_image_width))
                    .clip(AppShapes.image),
                error = painterResource(R.drawable.logo),
                contentScale = ContentScale.FillHeight
            )
            // As the only weighted child of the row, this column takes all the width left beside
            // the image.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        start = dimensionResource(R.dimen.padding_extra_large),
                        end = dimensionResource(R.dimen.padding_tiny)
                    )
                    .weight(0.7f),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Column {
                        BoundedText(
                            text = learningResource.name,
                        )
                        SpacerLarge()
                        // Collapsed cards skip the whole per-type breakdown and show only the name
                        // and status.
                        if (!collapsed) {
                            // One block per resource type, named after its first item
                            val blocoLessons = mutableListOf<BlocoLesson>().apply {
                                // groupBy keeps the order in which each type first appears, and
                                // every group holds at least one item, so value[0] exists; for
                                // example, descendants [video A, video B, quiz C] become ("A", 2,
                                // video) and ("C", 1, quiz), while null descendants leave the list
                                // empty.
                                learningResource.descendants?.groupBy { it.type }
                                    ?.forEach { groupedItem ->
                                        add(
                                            BlocoLesson(groupedItem.value[0].name,
                                                    groupedItem.value.size,
                                                    groupedItem.key)
                                        )
                                    }
                            }
                            blocoLessons.forEach {
                                // WIZ_BATTLE groups are still built but are never drawn.
                                if (it.learningResourceType != LearningResourceType.WIZ_BATTLE) {
                                    LessonBlock(it)
                                    SpacerExtraLarge()
                                }
                            }
                        }
                    }
                    // The download indicator appears only when downloadStatus is non-null, and it
                    // receives the same onDownload callback.
                    learningResource.downloadStatus?.let {
                        DownloadStatusIndicator(it, onDownload)
                    }
                }
                // The branch order sets precedence: a locked resource shows "locked" even if
                // finished or started, and finished wins over started.
                val status = when {
                    !learningResource.unlocked -> R.string.locked
                    learningResource.finished -> {
                        R.string.finished
                    }
                    learningResource.started -> {
                        R.string.in_progress
                    }
                    else -> {
                        R.string.available
                    }
                }
                // Started and available resources share one color; only locked and finished get
                // distinct colors.
                val statusColor = when {
                    !learningResource.unlocked -> colors.outline
                    learningResource.finished -> colors.onPrimaryContainer
                    else -> colors.surfaceContainer
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Finished is checked before locked, so a finished resource shows the keep
                    // icon whether or not it is unlocked; started or available ones show no
                    // leading icon.
                    if (learningResource.finished) {
                        IconImage(Modifier.size(iconSize), R.drawable.new_keep, colors.onPrimaryContainer)
                    } else if (!learningResource.unlocked) {
                        Icon(painterResource(R.drawable.lock), null, Modifier.size(iconSize), colors.outline)
                    }
                    SpacerExtraLarge()
                    // Localizer is tried first, and the bundled string resource is used only when
                    // it returns null.
                    FadingTextLabel(
                        text = Localizer.getString(status) ?: stringResource(status),
                        color = statusColor
                    )
                    SpacerExtraLarge()
                    // The timer appears only for resources in progress: started, not finished and
                    // unlocked.
                    if (learningResource.started && !learningResource.finished && learningResource.unlocked) {
                        Icon(painterResource(R.drawable.timer), null, tint = colors.primary)
                    }
                }
            }
        }
    }
}

/**
 * One summary line for a BlocoLesson: an optional type icon followed by either a count or the
 * single item's name, tinted with color, which defaults to the theme outline.
 */
@Composable
fun LessonBlock(lesson: BlocoLesson, color: Color = LocalColors.current.outline) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The type's textDrawable is converted to a resource id, and the icon is drawn only when
        // it is non-null.
        lesson.learningResourceType.textDrawable?.toInt()?.let {
            Icon(
                painterResource(it),
                "",
                Modifier
                    .padding(end = dimensionResource(R.dimen.padding_tiny))
                    .size(dimensionResource(R.dimen.lesson_icon_size)),
                color
            )
        }
        LinkTextLabel(
            text = if (lesson.quantity > 1) {
                Localizer.getFormattedString(R.string.zimbo_qty, lesson.quantity.toString())
                    ?: stringResource(R.string.zimbo_qty, lesson.quantity.toString())
            } else {
                lesson.name
            },
            color = color
        )
    }
}

/**
 * Sections are drawn in list order, each followed by a medium spacer, including after the last
 * one.
 */
@Composable
fun SectionList(sections: List<Section>, onClick: (Section) -> Unit) {
    Column {
        sections.forEach {
            // Each lambda captures its own section, so a tap reports the section that was tapped.
            SectionItem(it) { onClick(it) }
            SpacerMedium()
        }
    }
}
