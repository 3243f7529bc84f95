/*
 * Draws a full-width button whose height comes from a dimension resource and whose colors come
 * from LocalColors. The disabled state swaps in the theme's disabled background but keeps the
 * surface content color. The Lottie composition and its looping progress are set up on every
 * composition, before the loading branch is checked. They are therefore ready whenever loading
 * turns true.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import app.theme.LocalColors
import app.theme.disabled
import app.theme.ShapeDefaults.Shapes
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * While [loading], a looping animation replaces the label
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    containerColor: Color = LocalColors.current.primary,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit
) {
    // The composition loads asynchronously and is null until it is ready. During that time
    // LottieAnimation draws nothing, so a loading button can briefly appear blank.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.loading)
    )
    // IterateForever keeps cycling progress from 0 to 1. This state is created even when loading
    // is false.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    // Only enabled controls clickability; loading does not disable the button. As a result,
    // onClick still fires while the animation is showing.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height)),
        enabled = enabled,
        onClick = onClick,
        shape = Shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = LocalColors
                .current
                .surface,
            disabledBackgroundColor = LocalColors
                .current
                .disabled,
            disabledContentColor = LocalColors
                .current
                .surface
        ),
    ) {
        if (loading) {
            // Tagging the animation with text lets tests find it by the label it replaces. For
            // example, a "Save" button in its loading state exposes the test tag "Save".
            LottieAnimation(
                composition = composition,
                progress = progress,
                modifier = Modifier
                    .semantics { testTag = text },
                enableMergePaths = true,
                maintainOriginalImageBounds = true
            )
        } else {
            // The button typography sets the font, while the color comes from the contentColor
            // given to buttonColors above.
            Text(
                text = text,
                style = MaterialTheme.typography.button
            )
        }
    }
}
