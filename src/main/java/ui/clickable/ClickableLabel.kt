/*
 * Provides a text button: a horizontally centered column that stacks spacing, the label, more
 * spacing and a divider. The divider switches between the theme's primary and inversePrimary
 * colors according to highlighted.
 */
package ui.clickable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import app.ui.spacer.SpacerMedium

// Text with an underline whose color shows whether it is highlighted
@Composable
fun ClickableTextButton(
    modifier: Modifier = Modifier,
    text: String,
    highlighted: Boolean,
    onClick: () -> Unit = NoOpAction
) {
    // Adding clickable to the caller's modifier lets the whole column, spacers and divider
    // included, respond to taps.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerMedium()
        FadingTextLabel(text = text)
        SpacerMedium()
        // The divider's thickness comes from the caption dimension resource, not from a fixed
        // value.
        Divider(
            color = if (highlighted) LocalColors.current.primary else LocalColors.current.inversePrimary,
            thickness = dimensionResource(R.dimen.caption)
        )
    }
}

/**
 * The default handler does nothing, but the clickable modifier still makes the column focusable
 * and tappable.
 */
private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
