/*
 * Renders a dismissible banner that slides in, lingers, then slides out. Three styled wrappers
 * choose drawables and theme colors and pass them to AnimatedToast, which owns a remembered
 * visibility flag. A launched effect turns that flag on and later off, while the close box clears
 * it through HideToastAction and setVisible. The flag drives AnimatedVisibility, so the row exists
 * only while shown or animating out.
 */
package app.sync.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.delay
import app.cache.Localizer
import app.compose.text.PulsingText
import app.theme.LocalColors

@Composable
fun DefaultToastContent() {
    // A null from Localizer falls back to the bundled resource with the same id.
    val text: String = Localizer.getString(R.string.toast_default_text)
        ?: stringResource(R.string.toast_default_text)
    AnimatedToast(
        iconId = R.drawable.gc_tooltip,
        backgroundColor = LocalColors.current.tertiaryContainer,
        textColor = LocalColors.current.onTertiaryContainer,
        text = text,
        closeIconId = R.drawable.gc_close,
        iconTint = LocalColors.current.onTertiaryContainer
    )
}

@Composable
fun ColoredIconText(
    modifier: Modifier = Modifier,
    text: String
) {
    // Arguments follow AnimatedToast's parameter order, so the tail drawable fills closeIconId and
    // becomes the tappable right-hand icon.
    AnimatedToast(
        modifier,
        R.drawable.gc_tooltip_alt,
        LocalColors.current.background,
        LocalColors.current.onBackground,
        text,
        R.drawable.gc_tooltip_tail,
        LocalColors.current.onBackground
    )
}

@Composable
fun AlternateIconText(
    modifier: Modifier = Modifier,
    text: String
) {
    // Same layout with the reversed drawables and the secondary color pair.
    AnimatedToast(
        modifier,
        R.drawable.gc_tooltip_alt_rev,
        LocalColors.current.secondary,
        LocalColors.current.onSecondary,
        text,
        R.drawable.gc_tooltip_tail_rev,
        LocalColors.current.onSecondary
    )
}

@Composable
fun AnimatedToast(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    backgroundColor: Color,
    textColor: Color,
    text: String,
    @DrawableRes closeIconId: Int,
    iconTint: Color
) {
    // Starts false so the first frame draws nothing and the later flip to true plays the enter
    // slide.
    val isVisible: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Shows the toast right after it enters the composition and hides it again after five seconds.
    LaunchedEffect(Unit) {
        // The pause lets the false state compose first, so AnimatedVisibility sees a change and
        // animates rather than appearing at once.
        delay(50)
        isVisible.value = true
        delay(5000)
        // This write changes nothing if the close box already cleared the flag, and the effect
        // runs once per composition, so nothing shows the toast again.
        isVisible.value = false
    }

    // Keyed on the remembered state, so recompositions reuse one handler and clickable gets a
    // stable onClick.
    val onTap: () -> Unit = remember(isVisible) { HideToastAction(isVisible) }
    val alt: String = Localizer.getString(R.string.alt_text) ?: stringResource(R.string.alt_text)

    Column {
        AnimatedVisibility(
            visible = isVisible.value,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 150, easing = LinearOutSlowInEasing),
                initialOffsetY = ToTopOffset
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing),
                targetOffsetY = ToBottomOffset
            )
        ) {
            // Padding precedes background, leaving the padding outside the rounded colored area;
            // IntrinsicSize.Min sizes the row to its tallest child, so the fillMaxHeight boxes
            // match the text height and center their icons.
            Row(
                modifier = modifier
                    .padding(dimensionResource(R.dimen.padding_header))
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(
                        backgroundColor,
                        RoundedCornerShape(dimensionResource(R.dimen.container_corner))
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 1.5, 7 and 1.5 sum to 10, so each icon box gets 15% of the width and the
                // text gets 70%.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .weight(1.5f)
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    Icon(
                        painter = painterResource(iconId),
                        contentDescription = alt,
                        tint = iconTint,
                        modifier = Modifier.size(dimensionResource(R.dimen.size_icon_medium))
                    )
                }
                PulsingText(
                    text = text,
                    color = textColor,
                    modifier = Modifier
                        .weight(7f)
                        .padding(vertical = dimensionResource(R.dimen.padding_body)),
                    pulsing = false
                )
                // The whole box is the tap target, and it is composed only while the toast is
                // shown.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .weight(1.5f)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clickable(onClick = onTap)
                ) {
                    Icon(
                        painter = painterResource(closeIconId),
                        contentDescription = alt,
                        tint = iconTint,
                        modifier = Modifier.size(dimensionResource(R.dimen.size_icon_medium))
                    )
                }
            }
        }
    }
}

/**
 * Writes the state directly, so composables that read it, such as AnimatedToast, recompose.
 */
fun setVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

/**
 * Enter starts one full height below rest: an 80 px row slides from +80 to 0.
 */
private object ToTopOffset : (Int) -> Int {
    override fun invoke(totalSize: Int): Int = totalSize
}

/**
 * Exit ends one full height above rest: an 80 px row slides from 0 to -80.
 */
private object ToBottomOffset : (Int) -> Int {
    override fun invoke(totalSize: Int): Int = -totalSize
}
