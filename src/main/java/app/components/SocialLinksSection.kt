/*
 * Draws a titled row of four social-network icon buttons, and each button hands its tap to its own
 * caller-supplied callback. The heading follows the same lookup as the settings menu: Localizer
 * first, then the bundled string resource if that yields null. All buttons share the
 * icon_container_size dimension and are separated by medium spacers. Adding or removing a platform
 * therefore means adding or removing both a button and its spacer.
 */
package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText

object SocialLinksSection {
    @Composable
    fun SocialLinksRow(
        onTikTokClick: () -> Unit,
        onFacebookClick: () -> Unit,
        onTwitterClick: () -> Unit,
        onInstagramClick: () -> Unit
    ) {
        Column(modifier = Modifier) {
            // Localized override first, bundled resource otherwise
            BoundedText(text = Localizer.getString(R.string.social_links) ?: stringResource(R.string.social_links))
            SpacerSmall()
            // This uses the same padding_horizontal dimension as the settings rows, so the icons
            // start at the same inset as the row content there. The gap above comes from
            // SpacerSmall.
            Row(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal))
            ) {
                // The tap target takes the container size from the modifier. The Icon inside gets
                // no size modifier of its own.
                IconButton(
                    onClick = onTikTokClick,
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_container_size))
                ) {
                    // Each content description is a literal platform name. Unlike the heading,
                    // these are not looked up through Localizer.
                    Icon(painter = painterResource(R.drawable.ic_tiktok), contentDescription = "TikTok")
                }
                SpacerMedium()
                IconButton(
                    onClick = onFacebookClick,
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_container_size))
                ) {
                    Icon(painter = painterResource(R.drawable.ic_facebook), contentDescription = "Facebook")
                }
                SpacerMedium()
                IconButton(
                    onClick = onTwitterClick,
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_container_size))
                ) {
                    Icon(painter = painterResource(R.drawable.ic_black), contentDescription = "Twitter")
                }
                SpacerMedium()
                IconButton(
                    onClick = onInstagramClick,
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_container_size))
                ) {
                    // The last button has no trailing spacer, so the row ends at this button's
                    // edge.
                    Icon(painter = painterResource(R.drawable.ic_instagram), contentDescription = "Instagram")
                }
            }
        }
    }
}
