/*
 * Renders the learning-resources section as Compose UI. LearningResourcesPanel chooses between a
 * flat list of online cards, used when locked levels are shown, and LearningResourcesTabContent,
 * which draws two SelectableTab headers and then the body for the active tab. All state comes in
 * from the caller: the tab flag, both lists and the enabled flags are parameters. Every tap goes
 * back out through the callbacks and changes nothing here.
 */
package app.learning.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.learning.ui.LearningResourceCard
import app.menu.EmptyState
import app.offline.ui.OfflineDownloadHint
import app.theme.LocalColors
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.compose.text.FadingTextLabel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.LearningResource

@Composable
fun SelectableTab(selected: Boolean, text: String, onClick: () -> Unit) {
    val colors = LocalColors.current
    // Unselected tabs still draw the underline, but in a transparent color, so selection changes
    // only the line's color and not the drawing steps.
    val lineColor = if (selected) colors.primary else Color.Transparent
    Box(
        modifier = Modifier.clickable(onClick = onClick)
    ) {
        FadingTextLabel(
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.one))
                .drawWithContent {
                    // The label is drawn first, so the underline paints over it where they
                    // overlap. The line sits at 1.2 times the label height and extends 5 px past
                    // each side; for a 100×40 px label it runs from x = -5 to x = 105 at y = 48,
                    // outside the label's own bounds.
                    drawContent()
                    // Underline drawn slightly below and wider than the label
                    drawLine(
                        color = lineColor,
                        start = Offset(-5f, size.height * 1.2f),
                        end = Offset(size.width + 5f, size.height * 1.2f),
                        strokeWidth = 6f
                    )
                },
            text = text,
            color = if (selected) colors.primary else colors.onSurface
        )
    }
}

/**
 * With showLockedLevels the tabs are skipped and only the online list is shown, with no download
 * action on the cards. Otherwise every argument is passed through to LearningResourcesTabContent.
 */
@Composable
fun LearningResourcesPanel(
    isOfflineTab: Boolean,
    showLockedLevels: Boolean,
    cardEnabled: Boolean,
    downloadEnabled: Boolean,
    onlineLearningResources: List<LearningResource>,
    offlineLearningResources: List<LearningResource>,
    onOnlineClick: (LearningResource) -> Unit,
    onDownloadUnitClick: (String, Boolean) -> Unit,
    onOfflineClick: (LearningResource) -> Unit,
    onDownloadTabClicked: (Boolean) -> Unit,
) {
    if (showLockedLevels) {
        // Names are compared by exact string equality, so a resource is locked only when its name
        // matches one of these four labels character for character.
        val lockingMap =
            listOf("A1 - Explorer", "A2 - Traveler", "B1 - Adventurer", "B2 - Navigator")
        // The local function changes the LearningResource objects themselves, not copies. It runs
        // on each recomposition of this branch before the cards are emitted, so each card is built
        // after its flag is set. Items not in the list keep whatever unlocked value they already
        // had. A null name becomes an empty string, which matches none of the labels.
        fun applyLockSettings() {
            onlineLearningResources
                .filter { lockingMap.contains(it.name ?: "") }
                .forEach { it.unlocked = false }
        }
        applyLockSettings()
        onlineLearningResources.forEach { item ->
            LearningResourceCard(
                learningResource = item,
                collapsed = !cardEnabled,
                onClick = {
                    onOnlineClick(item)
                }
            )
            // A spacer follows every card, the last one included.
            SpacerMedium()
        }
    } else {
        LearningResourcesTabContent(
            isOfflineTab = isOfflineTab,
            cardEnabled = cardEnabled,
            onlineLearningResources = onlineLearningResources,
            offlineLearningResources = offlineLearningResources,
            downloadEnabled = downloadEnabled,
                onOnlineClick = onOnlineClick,
                onOfflineClick = onOfflineClick,
                onDownloadUnitClick = onDownloadUnitClick,
                onDownloadTabClicked = onDownloadTabClicked
            )
    }
}

/**
 * Both selected flags come from isOfflineTab alone, so exactly one header is underlined at any
 * time.
 */
@Composable
fun LearningResourcesTabContent(
    isOfflineTab: Boolean,
    cardEnabled: Boolean,
    onlineLearningResources: List<LearningResource>,
    offlineLearningResources: List<LearningResource>,
    downloadEnabled: Boolean,
    onOnlineClick: (LearningResource) -> Unit,
    onOfflineClick: (LearningResource) -> Unit,
    onDownloadUnitClick: (String, Boolean) -> Unit,
    onDownloadTabClicked: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.all_dimens_two))
    ) {
        // Tapping a header does not switch tabs by itself. It reports false for the online tab and
        // true for the offline tab, and the caller must pass the new value back as isOfflineTab
        // for the view to change.
        SelectableTab(
            selected = !isOfflineTab,
            text = Localizer.getString(R.string.learning_resources)
                ?: stringResource(id = R.string.learning_resources),
            onClick = { onDownloadTabClicked(false) }
        )
        SpacerLarge()
        SelectableTab(
            selected = isOfflineTab,
            text = Localizer.getString(R.string.offline_resources)
                ?: stringResource(id = R.string.offline_resources),
            onClick = { onDownloadTabClicked(true) }
        )
    }

    SpacerSmall()
    if (isOfflineTab) {
        // An empty offline list shows the empty-state message, and the card loop below then draws
        // nothing.
        if (offlineLearningResources.isEmpty()) {
            EmptyState(
                title = Localizer.getString(R.string.offline_resources_empty)
                    ?: stringResource(id = R.string.offline_resources_empty),
                subtitle = Localizer.getString(R.string.offline_resources_missing)
                    ?: stringResource(id = R.string.offline_resources_missing)
            )
            SpacerMedium()
        }

        // The download hint appears only when there is at least one offline item and downloads are
        // enabled.
        if (offlineLearningResources.isNotEmpty()) {
            if (downloadEnabled) {
                OfflineDownloadHint()
            }
        }

        // Offline cards pass true as the second argument of the download callback, while online
        // cards pass false, so the caller can tell which tab the tap came from.
        offlineLearningResources.forEach { item ->
            LearningResourceCard(
                learningResource = item,
                collapsed = !cardEnabled,
                onClick = {
                    onOfflineClick(item)
                },
                onDownload = {
                    onDownloadUnitClick(item.id, true)
                }
            )
            SpacerMedium()
        }
    } else {
        // The online cards are drawn only while downloadEnabled is false. When it is true, the
        // online tab shows an empty-state message in place of the cards, even if
        // onlineLearningResources is not empty.
        if (!downloadEnabled) {
            onlineLearningResources.forEach { item ->
                LearningResourceCard(
                    learningResource = item,
                    collapsed = !cardEnabled,
                    onClick = {
                        onOnlineClick(item)
                    },
                    onDownload = {
                        onDownloadUnitClick(item.id, false)
                    }
                )
                SpacerMedium()
            }
        } else {
            EmptyState(
                title = Localizer.getString(R.string.learn_offline)
                    ?: stringResource(id = R.string.learn_offline),
                subtitle = Localizer.getString(R.string.empty_offline_download)
                    ?: stringResource(id = R.string.empty_offline_download),
            )
            SpacerMedium()
        }
    }
}
