/*
 * Builds the option sheets for a learning unit. showUnitDialog draws a header with the unit name
 * and a close icon, then composes the caller's content below it. showRestartDialog and
 * showDeleteDialog fill that content with rows from showTextButton, each a bordered, full-width,
 * clickable row with an icon and text. Labels come from Localizer first and fall back to the
 * string resource when it returns null. Every click is passed straight to a caller callback, and
 * no dialog state is kept here.
 */
package app.learning.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cache.Localizer
import app.compose.text.LinkTextLabel
import app.ui.components.IconImage
import app.ui.components.ClickableIcon
import app.ui.text.BoundedText
import app.theme.LocalColors
import app.theme.outlineVariant
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge

/**
 * Lays out a prompt row with a primary-tinted icon and the restart text, then two option rows. The
 * restart option's icon is tinted outline and the cancel option's icon is tinted primary.
 */
@Composable
fun showRestartDialog(
    unitName: String,
    onDismissClick: () -> Unit,
    onRestartClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // onDismissClick is bound only to the header icon and stays separate from onCancelClick, so
    // the caller can tell closing apart from cancelling.
    showUnitDialog(unitName = unitName, onDismissClick = onDismissClick) {
        Row(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_large)),
            verticalAlignment = Alignment.CenterVertically) {
            IconImage(iconRes = R.drawable.reply_all, contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.image_size_medium)),
                tint = LocalColors.current.primary)
            SpacerExtraLarge()
            // Only a null result from Localizer falls back to stringResource, which has to be read
            // here inside the composable.
            LinkTextLabel(text = Localizer.getString(R.string.text_restart_course) ?: stringResource(id = R.string.text_restart_course),
                    color = LocalColors.current.primary)
        }
        SpacerLarge()

        // These onClick lambdas are created again on each recomposition, unlike the remembered
        // wrappers in showDeleteDialog.
        showTextButton(
                text = Localizer.getString(R.string.action_I_want_restart) ?: stringResource(id = R.string.action_I_want_restart),
                iconRes = R.drawable.thumb_up_fill, color = LocalColors.current.outline, onClick = { onRestartClick() })

        showTextButton(
                text = Localizer.getString(R.string.action_cancel) ?: stringResource(id = R.string.action_cancel),
                iconRes = R.drawable.cancel,
                color = LocalColors.current.primary, onClick = { onCancelClick() })
    }
}

/**
 * Provides the frame shared by both dialogs: a full-width column on the surfaceBright background.
 * Its header uses SpaceBetween, which puts the unit name at the start and the close icon at the
 * end.
 */
@Composable
fun showUnitDialog(unitName: String,
                            onDismissClick: () -> Unit,
                            content: @Composable () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(color = LocalColors.current.surfaceBright)) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_large)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            BoundedText(text = unitName,
                color = LocalColors.current.outline)

            // Tapping this icon calls onDismissClick. Which icon is drawn is left to
            // ClickableIcon.
            ClickableIcon(onClick = { onDismissClick() })
        }
        // content runs inside the Column, so the rows it emits stack vertically under the header.
        content.invoke()
    }
}

/**
 * color tints only the icon, and the label text always uses the outline color.
 */
@Composable
fun showTextButton(text: String, iconRes: Int,
                   color: Color,
                   onClick: () -> Unit) {
    // The border comes before clickable and padding, so it encloses the whole row. The padding
    // comes after clickable, so the padded area still counts as part of the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(BorderStroke(1.dp, LocalColors.current.outlineVariant), RectangleShape)
            .clickable { onClick() }
            .padding(
                dimensionResource(id = R.dimen.padding_large),
                dimensionResource(id = R.dimen.padding_small)
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconImage(
            iconRes = iconRes,
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.image_size_smallest)),
            tint = color
        )
        SpacerExtraLarge()
        LinkTextLabel(
            text = text,
            color = LocalColors.current.outline
        )
    }
}

/**
 * Unlike the restart dialog, this one has no prompt row, only the two option rows under the
 * header.
 */
@Composable
fun showDeleteDialog(unitName: String,
                     onDismissClick: () -> Unit,
                     onStartLearningClick: () -> Unit,
                     onDeleteClick: () -> Unit) {
    showUnitDialog(unitName = unitName, onDismissClick = onDismissClick) {
        // remember, keyed on the callback, keeps the same StartLearningAction across
        // recompositions until a different onStartLearningClick arrives. Because the wrapper is
        // itself a () -> Unit, it is passed to onClick directly.
        showTextButton(text = Localizer.getString(R.string.action_start_learning) ?: stringResource(id = R.string.action_start_learning),
                iconRes = R.drawable.play_arrow_fill, color = LocalColors.current.outline,
                onClick = remember(onStartLearningClick) { StartLearningAction(onStartLearningClick) })

        // Follows the same remembered-wrapper pattern, keyed on onDeleteClick. A new callback
        // therefore produces a new DeleteAction, and an unchanged one reuses the cached wrapper.
        showTextButton(
                text = Localizer.getString(R.string.action_delete) ?: stringResource(id = R.string.action_delete),
                iconRes = R.drawable.cancel,
                color = LocalColors.current.primary,
                onClick = remember(onDeleteClick) { DeleteAction(onDeleteClick) })
    }
}
