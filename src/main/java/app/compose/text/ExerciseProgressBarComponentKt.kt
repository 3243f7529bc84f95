/*
 * Draws the top header of an exercise screen: a close button, an optional pulsing title, an
 * animated progress bar with a position counter, and optional dialog and details buttons.
 * progressBarComponent asks ExerciseCoverViewModel for cover data once, then watches its loading
 * flow to decide whether the dialog icon appears. A local remembered flag opens a modal dialog
 * when that icon is tapped. progressBar draws the track and fill used for the progress. Both the
 * close button and the system back press call the same closeClick callback.
 */
package app.compose.text

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseCoverViewModel
import app.exercise.viewmodel.getCoverData
import br.com.quavofen.newwizme.domain.LearningResourceType
import app.cache.Localizer
import app.ui.components.IconImage
import achievements.ui.ModalTransitionDialogComponent
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors
import app.theme.iconTint
import app.theme.progressTrack
import app.exercise.viewmodel.getCoverData

@Composable
fun progressBar(modifier: Modifier, backgroundColor: Color, color: Color, percent: Int) {
    // percent is divided by 100f and animated, so a change from 40 to 60 glides the fill from 0.4
    // to 0.6 instead of jumping; the value is not clamped.
    val animatedCount by animateFloatAsState(
        targetValue = percent.div(100f)
    )
    // The outer box paints the track colour over the modifier's area. The inner box is drawn on
    // top and fills only the animated fraction of the width with the fill colour.
    Box(modifier = modifier.background(backgroundColor)) {
        Box(
            modifier = modifier
                .background(color)
                .fillMaxWidth(animatedCount)
        )
    }
}

@Composable
fun progressBarComponent(
    currentIndex: Int,
    totalCount: Int,
    resType: LearningResourceType,
    learningResourceName: String,
    showDetailsButton: Boolean = false,
    onShowDetailsClick: () -> Unit,
    closeClick: () -> Unit,
) {
    // When true, the modal dialog is shown. The dialog icon sets it, and dismissing the dialog
    // clears it; it survives recomposition but not leaving composition.
    var webViewShow by remember { mutableStateOf(false) }
    val coverViewModel = hiltViewModel<ExerciseCoverViewModel>()
    // Keyed on Unit, so getCoverData runs once when the header enters composition. A later change
    // of resType does not fetch again.
    LaunchedEffect(key1 = Unit) {
        coverViewModel.getCoverData(resType)
    }
    if (webViewShow){
        ModalTransitionDialogComponent(onDismissRequest = {
            webViewShow = false}, content = ResourceLambdas.helperLambda)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.exercise_header_padding))
            .background(Color.Transparent)
            .height(dimensionResource(id = R.dimen.exercise_header_height)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { closeClick() },
            modifier = Modifier.size(dimensionResource(id = R.dimen.padding_default))
        ) {
            Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null)
        }
        SpacerLarge()
        // Self-assessment shows the resource name as pulsing text in place of any progress
        // display.
        if (resType == LearningResourceType.SELF_ASSESSMENT) {
            PulsingText(text = learningResourceName)
            SpacerMedium()
        }
        // Progress appears only for more than one item outside self-assessment. A single-item
        // exercise shows no bar, and a totalCount of zero never reaches the division below.
        if ((totalCount > 1) && (resType != LearningResourceType.SELF_ASSESSMENT)) {
            // Integer maths truncates: currentIndex 2 of 5 gives 2*100/5 = 40, and 1 of 3 gives
            // 33. The first item gives 0 while the counter already reads "1/5".
            progressBar(modifier = Modifier
                .clip(AppShapes.progressBar)
                .height(11.dp)
                .weight(1f),
                backgroundColor = LocalColors.current.progressTrack,
                color = LocalColors.current.primary,
                percent = currentIndex * 100 / totalCount
            )
            SpacerLarge()
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_timer),
                    contentDescription = null,
                    tint = LocalColors.current.iconTint
                )
                SpacerLarge()
                // currentIndex is shown plus one, so index 0 of 4 reads "1/4".
                PulsingText(text = "${currentIndex+1}/$totalCount", pulsing = false)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // collectAsState subscribes to the view model's loading flow and recomposes when it
            // changes; the dialog icon is shown only while it holds true.
            if (coverViewModel.loading.collectAsState().value){
                SpacerLarge()
                // The content description comes from Localizer first and falls back to the bundled
                // string resource when Localizer returns null.
                IconImage(
                    modifier = Modifier
                        .clickable { webViewShow = true }
                        .size(dimensionResource(id = R.dimen.padding_default)),
                    iconRes = R.drawable.ic_exercise_header_dialog,
                    contentDescription = Localizer.getString(R.string.exercise_header_dialog_button)
                        ?: stringResource(id = R.string.exercise_header_dialog_button)
                )
            }
            if (showDetailsButton) {
                val rDetail = Localizer.getString(R.string.resource_exercise_details_detail)
                    ?: stringResource(id = R.string.resource_exercise_details_detail)
                SpacerExtraLarge()
                // The circle holds only an icon with a null description, so the semantics modifier
                // gives screen readers the localized label rDetail.
                Box(
                    modifier = Modifier
                        .clickable {
                            onShowDetailsClick()
                        }
                        .size(dimensionResource(id = R.dimen.exercise_details_button_size))
                        .clip(CircleShape)
                        .border(1.dp, LocalColors.current.primary, CircleShape)
                        .background(Color.Transparent, CircleShape)
                        .semantics { contentDescription = rDetail },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_exercise_details),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(0.5f),
                        tint = LocalColors.current.primary
                    )
                }
            }
        }
    }
    // While the header is composed, the system back press is intercepted and sent to closeClick,
    // the same path as the close button.
    BackHandler {
        closeClick()
    }
}
