/*
 * Shows an animated image from a URL by building a Coil image loader with a GIF-capable decoder
 * picked by the device API level. It then paints the result with rounded corners and spacing taken
 * from dimension resources. The loader carries the placeholder and error drawables, so every
 * request made through it shows the same loading image.
 */
package app.media

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import app.support.MiscUtils.getDrawableOrThrow
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import app.support.MiscUtils.getDrawableOrThrow

@Composable
fun gifImage(
    urlGif: String,
    contentDescription: String? = null
) {
    val borderStroke = dimensionResource(id = R.dimen.border_stroke)
    val marginVertical = dimensionResource(id = R.dimen.margin_vertical)
    val borderRadius = dimensionResource(id = R.dimen.border_radius)

    val context = LocalContext.current
    // From API 28 (P) up, ImageDecoderDecoder uses the platform ImageDecoder. Older releases lack
    // that class, so GifDecoder is used instead.
    val decoderFactory = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        ImageDecoderDecoder.Factory()
    } else {
        GifDecoder.Factory()
    }

    // Placeholder and error both come from the same image_loader drawable, so a failed load keeps
    // showing the loading image.
    val placeholder = getDrawableOrThrow(
        context = context, id = R.drawable.image_loader
    )

    val error = getDrawableOrThrow(
        context = context, id = R.drawable.image_loader
    )

    // Placeholder and error drawables are set as loader defaults, not per request
    val imageLoader = ImageLoader.Builder(context).components {
        // Without a GIF decoder, Coil would show only the first frame instead of the animation.
        add(decoderFactory)
    }.placeholder(placeholder.mutate())
        .error(error.mutate())
        .build()

    val painter = rememberAsyncImagePainter(
        model = urlGif, imageLoader = imageLoader
    )

    // The vertical margin is applied outermost and the border stroke inside it. Clipping comes
    // last, so the rounded corners cut the image itself rather than the padding.
    val modifier = Modifier.padding(vertical = marginVertical).padding(borderStroke).clip(
        RoundedCornerShape(borderRadius)
    )

    Image(
        contentScale = ContentScale.Fit,
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
    )
}
