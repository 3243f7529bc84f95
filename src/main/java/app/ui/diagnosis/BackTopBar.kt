/*
 * Builds a diagnosis header: a title, then a layered area where a decorative corner image sits
 * under a centered column with the theme illustration, a hint message and a full-width button. The
 * caller supplies the modifier, the title and the click callback. Everything else comes from
 * resources and from the composition locals LocalAssets and LocalColors, so this must be called
 * inside a theme that provides them. Nothing here holds state, and each recomposition reads the
 * resources and locals again.
 */
package app.ui.diagnosis

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cache.Localizer
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.illustration
import app.theme.ShapeDefaults.Shapes
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import app.compose.text.PulsingText

/**
 * Header with a title, an image, a hint text and a button that invokes [goBackClick].
 */
@Composable
fun BackTopBar(
    modifier: Modifier,
    title: String,
    goBackClick: () -> Unit
) {
    // The caller's modifier is applied here and again on both boxes below, so any size or padding
    // it carries acts on each of them.
    Column(
        modifier = modifier
    ) {
        // Only vertical padding of the medium dimension is added around the title; horizontal
        // padding is zero.
        BoundedText(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = dimensionResource(id = R.dimen.padding_medium)),
            text = title
        )
        // A Box draws its children in order, so the corner image is drawn first and the centered
        // column is layered on top of it.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // This inner box pins the decorative image to its bottom-end corner; the null
            // description keeps the image out of accessibility services.
            Box(modifier = modifier, contentAlignment = Alignment.BottomEnd) {
                Image(
                    painter = painterResource(id = R.drawable.bitmap_tonalicon_three_points),
                    contentDescription = null
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                ,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The illustration is whatever drawable the current LocalAssets provides, drawn at
                // a fixed 215dp square.
                Image(
                    painter = painterResource(id = LocalAssets.current.illustration),
                    contentDescription = null,
                    modifier = Modifier.size(215.dp)
                )
                SpacerMedium()
                // Localized text first, bundled string resource as fallback
                PulsingText(
                    text = Localizer.getString(R.string.go_to_detailed_diagnosis_and_related_page)
                        ?: stringResource(id = R.string.go_to_detailed_diagnosis_and_related_page),
                    textAlign = TextAlign.Center
                )
                SpacerMedium()
                // The button stretches across the width, less medium padding on each side, and
                // takes its colors and large shape from the app theme rather than Material
                // defaults.
                Button(
                    onClick = goBackClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(id = R.dimen.padding_medium),
                            vertical = 0.dp)
                    ,
                    enabled = true,
                    shape = Shapes.large,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = LocalColors.current.surfaceContainer,
                        contentColor = LocalColors.current.surfaceDim,
                        disabledBackgroundColor = LocalColors.current.inverseSurface,
                        disabledContentColor = LocalColors.current.surfaceDim),
                )
                {
                }
            }
        }
    }
}
