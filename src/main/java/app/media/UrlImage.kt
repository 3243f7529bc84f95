/*
 * Loads an image from a URL with Coil's AsyncImage, cropped to fill its bounds and clipped to
 * rounded corners. Unlike gifImage, it registers no extra decoder. It also applies marginVertical
 * on all four sides, not only vertically.
 */
package app.media

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

@Composable
fun urlImage(
    urlImage: String,
    contentDescription: String? = null
) {

    // This one painter serves as both placeholder and error image.
    val placeholder = painterResource(id = R.drawable.image_loader)
    val borderStroke = dimensionResource(id = R.dimen.border_stroke)
    val marginVertical = dimensionResource(id = R.dimen.margin_vertical)
    val borderRadius = dimensionResource(id = R.dimen.border_radius)

    val modifier = Modifier.padding(marginVertical).padding(borderStroke).clip(
        RoundedCornerShape(borderRadius)
    )

    AsyncImage(
        modifier = modifier,
        contentScale = ContentScale.Crop,
        placeholder = placeholder,
        error = placeholder,
        model = urlImage,
        contentDescription = contentDescription
    )
}
