/*
 * Lays out the social sign-in section: a centered hint text, a large spacer, then a row with a
 * Google button and a Facebook button separated by a spacer. Both buttons are SignOutButton
 * instances set up with an AuthProvider and an icon. They share the same error and access-token
 * callbacks, so the callback alone does not tell the caller which provider produced a result.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.text.LinkTextLabel
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import auth.SignOutButton
import com.amplifyframework.auth.AuthProvider

object SocialLoginButtons {
    /**
     * hintText is shown as given, with no Localizer lookup. onErrorCallBack takes an Exception and
     * accessTokenCallBack takes a String token, and both are passed unchanged to each button.
     */
    @Composable
    fun showSocialLogin(
        hintText: String,
        onErrorCallBack: (Exception) -> Unit,
        accessTokenCallBack: (String) -> Unit,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LinkTextLabel(
                text = hintText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            SpacerExtraLarge()

            // The row height comes from the buttonPadding dimension. Each button fills that height
            // and has weight 1f, so the two buttons split the width left after the spacer equally.
            Row(
                modifier = Modifier.fillMaxWidth().height(
                    dimensionResource(id = R.dimen.buttonPadding)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SignOutButton(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    authProvider = AuthProvider.google(),
                    iconRes = R.drawable.logo_google_icon,
                    onErrorCallBack = onErrorCallBack,
                    accessTokenCallBack = accessTokenCallBack,
                )

                SpacerLarge()
                SignOutButton(
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    authProvider = AuthProvider.facebook(),
                    iconRes = R.drawable.ic_facebook_logo,
                    onErrorCallBack = onErrorCallBack,
                    accessTokenCallBack = accessTokenCallBack,

                    )
            }
        }
    }

}
