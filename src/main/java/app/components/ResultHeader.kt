/*
 * Shows a header row with the user's avatar beside a column holding a welcome greeting and the app
 * version, all read from one UserVersionState. The avatar is loaded asynchronously, with SVG
 * decoding enabled. The greeting prefers the Localizer's text and uses the bundled string resource
 * only when the Localizer gives nothing.
 */
package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.compose.text.LinkTextLabel
import app.compose.text.TextLabel
import app.settings.UserVersionState
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import app.cache.Localizer
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

@Composable
fun ResultHeader(
    modifier: Modifier = Modifier,
    state: UserVersionState
) {
    // One painter serves as both placeholder and error image, so a missing or failed avatar looks
    // the same as one still loading.
    val avatarPlaceholder = painterResource(R.drawable.ic_avatar_placeholder)
    Row(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.content_padding_expanded_medium)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The SVG decoder factory lets avatar URLs that point to SVG files decode as well as
        // bitmap formats; Crop fills the square, then clip rounds its corners.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(state.avatar)
                .decoderFactory(SvgDecoder.Factory())
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.image_avatar_size))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.image_avatar_corner_radius))),
            placeholder = avatarPlaceholder,
            error = avatarPlaceholder,
            contentScale = ContentScale.Crop
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpacerExtraLarge()
            // A non-null Localizer result wins; on null the same user name is formatted into the
            // resource string instead.
            TextLabel(
                text = Localizer.getFormattedString(
                    R.string.result_welcome,
                    arrayOf(state.userName)
                ) ?: stringResource(R.string.result_welcome, state.userName)
            )
            SpacerExtraLarge()
            // Version name and code are joined as name then code in parentheses, e.g. "2.1" and 15
            // render as "2.1 (15)".
            LinkTextLabel(
                text = "${state.versionName} (${state.versionCode})",
                color = LocalColors.current.outline,
            )
        }
    }
}
