/*
 * Builds the settings menu in Compose. AccountSettingsMenu stacks a heading and five tappable
 * rows, and SettingsRow builds each row from an icon resource, a label and a callback. Each label
 * comes from Localizer first, and the bundled string resource is used when Localizer returns null.
 * SettingsRow handles only layout. The lambdas the caller passes in decide what each tap does, so
 * the menu keeps no state of its own.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import app.compose.text.PulsingText

object SettingsScreens {
    @Composable
    fun SettingsRow(iconRes: Int, text: String, onClick: () -> Unit) {
        // The clickable sits on the outer full-width Box, outside the padding, so the whole padded
        // strip responds to taps, not just the icon and the text.
        Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal),
                        vertical = dimensionResource(R.dimen.padding_vertical)
                    )
            ) {
                // The icon sits centred in a fixed-size container, and the label starts after that
                // same-width box in every row. Labels therefore line up down the menu whatever
                // icon is drawn inside.
                Box(
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_container_size)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(painter = painterResource(id = iconRes), contentDescription = "", modifier = Modifier.size(dimensionResource(R.dimen.icon_size)), tint = LocalColors.current.outline)
                }
                SpacerExtraLarge()
                // The label uses the same outline colour as the icon, and pulsing is turned off.
                PulsingText(text = text, color = LocalColors.current.outline, pulsing = false)
            }
        }
    }
    @Composable
    fun AccountSettingsMenu(
        onClickAccountSettings: () -> Unit,
        onHelpAndSupportClick: () -> Unit,
        onTermsAndConditionsClick: () -> Unit,
        onPrivacyPoliciesClick: () -> Unit,
        onLogoutClick: () -> Unit
    ) {
        Column(modifier = Modifier) {
            // Localized override first, bundled resource otherwise
            BoundedText(text = Localizer.getString(R.string.settings) ?: stringResource(R.string.settings))
            SpacerMedium()
            // The rows appear top to bottom in the order they are written here. Reordering these
            // lines reorders the menu, and each callback stays attached to its row.
            SettingsRow(R.drawable.ic_person, Localizer.getString(R.string.setting_accounts) ?: stringResource(R.string.setting_accounts), onClick = onClickAccountSettings)
            SettingsRow(R.drawable.ic_person_with_messages, Localizer.getString(R.string.help_and_support) ?: stringResource(R.string.help_and_support),onClick = onHelpAndSupportClick)
            SettingsRow(R.drawable.ic_exclaimator, Localizer.getString(R.string.terms_and_conditions) ?: stringResource(R.string.terms_and_conditions), onClick = onTermsAndConditionsClick)
            SettingsRow(R.drawable.ic_privacy_policy, Localizer.getString(R.string.privacy_policies) ?: stringResource(R.string.privacy_policies), onClick = onPrivacyPoliciesClick)
            // Unlike the rows above, onLogoutClick is passed by position. It lands in
            // SettingsRow's third parameter, onClick.
            SettingsRow(R.drawable.ic_logout, Localizer.getString(R.string.logout) ?: stringResource(R.string.logout), onLogoutClick)
        }
    }
}
