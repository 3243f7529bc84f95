/*
 * Draws horizontally scrolling rows of cards in Jetpack Compose from lists of VideoCard.
 * UserCardList shows a title, then a LazyRow of UserCard items followed by one fixed profile card
 * from SpotifyProfileButton. UserCardListWithIds shows a title and a LazyRow of
 * UserCardWithActions items. No card holds state: every tap goes out through the caller's onClick
 * lambda. UserCard passes the card's idPlayList, the profile card passes a fixed link, and
 * UserCardWithActions passes both the video id and the playlist id.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import app.R
import app.cache.Localizer
import app.data.repository.VideoCard
import androidx.compose.ui.res.stringResource
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText
import app.ui.text.TextDisplay
import app.ui.text.BoundedText
import app.compose.text.FadingTextLabel
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.*

@Composable
fun SpotifyProfileButton(modifier: Modifier = Modifier, onClick: (url: String) -> Unit) {
    // One shape is built here and shared by the shadow, the Surface and the image area's
    // background and clip, so all their rounded corners match.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius))
    // Taps on the whole surface and on the bottom label box both send the same fixed profile link
    // to onClick.
    Surface(
        modifier = modifier.fillMaxWidth().clickable {onClick("https://open.spotify.com/user/example")}
            .shadow(dimensionResource(R.dimen.card_elevation), shape, clip = true),
        shape = shape,
        color = LocalColors.current.surface
    ) {
        // The card content reuses the caller's modifier, sized to the card width
        Column(modifier = modifier.width(dimensionResource(R.dimen.card_width)).padding(dimensionResource(R.dimen.card_padding))) {
            Column(
                modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.card_image_height))
                    .background(LocalColors.current.surfaceVariant, shape).clip(shape),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpacerMedium()
                // Localizer's value is used when it is non-null. When getString2 returns null, the
                // elvis falls back to the bundled string resource. Every label in this file
                // follows the same pattern.
                BoundedText(text = Localizer.getString2(R.string.donate)	?:stringResource(R.string.donate), color = LocalColors.current.surfaceDim)
                // The logo comes from the current theme's LocalAssets, so it changes with the
                // theme. It has no content description.
                Image(painter = painterResource(LocalAssets.current.spotifyLogo), contentDescription = null)
            }
            SpacerLarge()
            FadingTextLabel(modifier = Modifier.height(IntrinsicSize.Max), text = Localizer.getString2(R.string.from_the_station)	?:stringResource(R.string.from_the_station), fade = false)
            SpacerLarge()
            Box(modifier = Modifier.fillMaxWidth().clickable {onClick("https://open.spotify.com/user/example")}, contentAlignment = Alignment.Center) {
                TextDisplay(text = Localizer.getString2(R.string.app_name)	?:stringResource(R.string.app_name))
            }
        }
    }
}

@Composable
fun UserCard(modifier: Modifier = Modifier, value: VideoCard, onClick: (url: String) -> Unit) {
    val color = LocalColors.current.surface
    // Tapping anywhere on the card passes value.idPlayList to onClick. The lambda's parameter is
    // named url, but what it receives here is the playlist id.
    val clickableModifier = modifier.fillMaxWidth().clickable {onClick(value.idPlayList)}
    val shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius))
    // The shadow clips to the same corner radius as the Surface's own shape, so the elevation
    // outline follows the rounded corners.
    Surface(
        modifier = clickableModifier.shadow(dimensionResource(R.dimen.card_elevation), shape, clip = true),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_corner_radius)),
        color = color
    ) {
        Column(modifier = modifier.width(dimensionResource(R.dimen.card_width)).padding(dimensionResource(R.dimen.card_padding))) {
            // The background image loads asynchronously from value.urlBackground. It is cropped to
            // fill the fixed image height and clipped with the smaller image corner radius.
            AsyncImage(
                model = value.urlBackground,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.card_image_height))
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius))),
                contentScale = ContentScale.Crop
            )
            SpacerLarge()
            FadingTextLabel(modifier = Modifier.height(IntrinsicSize.Max), text = value.title, fade = false)
            SpacerLarge()
            // The bottom label box repeats the card's callback with the same playlist id.
            Box(modifier = Modifier.fillMaxWidth().clickable {onClick(value.idPlayList)}, contentAlignment = Alignment.Center) {
                TextDisplay(text = Localizer.getString2(R.string.app_name)	?:stringResource(R.string.app_name))
            }
        }
    }
}

@Composable
fun UserCardList(modifier: Modifier = Modifier, list:List<VideoCard?>, onClick: (url: String) -> Unit) {
    // An empty list draws nothing, not even the title. A list holding only nulls still draws the
    // title and the profile card.
    if(list.isNotEmpty()) {
        Column(modifier = modifier.fillMaxWidth()) {
            SpacerSmall()
            SelectableText(text = Localizer.getString2(R.string.audition)	?:stringResource(R.string.audition))
            SpacerMedium()
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.list_spacing)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.list_spacing))
            ) {
                if(list.isNotEmpty()) {
                    // Each entry gets its own lazy item in list order, with no key, so items are
                    // identified by position. For example, [a, null, b] gives four items: card a,
                    // an empty slot, card b, then the profile card. The empty slot still takes a
                    // share of the list spacing.
                    for(item in list) {
                        // Items may be null; each one gets its own lazy item, and a null one
                        // draws no card.
                        item {
                            item?.let { UserCard(modifier = Modifier.fillMaxHeight(), value = it, onClick = onClick) }
                        }
                    }
                    // The profile card is appended once, after every list entry, so it always
                    // comes last in the row.
                    item {
                        SpotifyProfileButton(modifier = Modifier.fillMaxHeight(), onClick = onClick)
                    }
                }
            }
        }
    }
}

@Composable
fun UserCardListWithIds(modifier: Modifier = Modifier, list:List<VideoCard>, onClick: (videoId: String, playlistId: String) -> Unit) {
    // As in UserCardList, an empty list draws nothing. Here the entries cannot be null, and no
    // profile card is added.
    if(list.isNotEmpty()) {
        Column(modifier = modifier.fillMaxWidth()) {
            SpacerSmall()
            SelectableText(text = Localizer.getString2(R.string.set_check)	?:stringResource(R.string.set_check))
            SpacerMedium()
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.list_spacing)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.list_spacing))
            ) {
                for(item in list) {
                    item {
                        // Each card is sized to its maximum intrinsic height and placed in its own
                        // positional lazy item.
                        UserCardWithActions(modifier = Modifier.height(IntrinsicSize.Max), value = item, onClick = onClick)
                    }
                }
            }
        }
    }
}

@Composable
fun UserCardWithActions(modifier: Modifier = Modifier, value: VideoCard, onClick: (videoId: String, playlistId: String) -> Unit) {
    // The whole column is the tap target. It passes idVideo first and idPlayList second, in the
    // order of the lambda's parameters.
    Column(modifier = modifier.width(dimensionResource(R.dimen.card_width)).clickable {onClick(value.idVideo, value.idPlayList) }) {
        AsyncImage(
            model = value.urlBackground,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.small_card_image_height))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius))),
            contentScale = ContentScale.Crop
        )
        SpacerLarge()
        // With minLines and maxLines both set to 2, every title takes exactly two lines of height.
        // Short and long titles therefore leave cards of equal height in the row.
        FadingTextLabel(text = value.title, maxLines = 2, minLines = 2, fade = false)
        SpacerExtraLarge()
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
             // The label under each card is centred and not separately clickable. It shares the
             // column's tap handler.
             TextDisplay(text = Localizer.getString2(R.string.related)	?:stringResource(R.string.related))
        }
    }
}
