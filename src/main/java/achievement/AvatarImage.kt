/*
 * Shows a user's avatar, loaded asynchronously from a URL with Coil into a fixed square box with
 * rounded corners and cropped to fill it, with a profile placeholder drawn if loading fails.
 */
package achievement

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import br.com.quavofen.newwizme.app.theme.AppShapes
import coil.compose.AsyncImage

@Composable
fun AvatarImage(urlAvatar: String){
    // The outer Row fixes the size and rounds its corners, and the image inside fills it and is
    // clipped again with the theme's medium shape, so only the overlap of both clips is visible.
    Row(modifier = Modifier.size(dimensionResource(id = R.dimen.large_avatar_size)).clip(RoundedCornerShape(dimensionResource(id = R.dimen.extra_small_padding_size)))) {
        AsyncImage(
            model = urlAvatar,
            contentDescription = Localizer.getString2(R.string.avatar) ?: stringResource(id = R.string.avatar),
            modifier = Modifier
                .fillMaxSize()
                .clip(AppShapes.medium),
            error = painterResource(id = R.drawable.placeholder_profile),
            contentScale = ContentScale.Crop
        )
    }
}
