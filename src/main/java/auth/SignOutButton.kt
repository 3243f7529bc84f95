/*
 * Compose button showing only an image; a click signs the current user out through Amplify. It
 * hands a SignOutThenSignInConsumer the provider, the activity and both callbacks, and that
 * consumer receives the sign-out result. Only an exception thrown synchronously by the signOut
 * call reaches onErrorCallBack here, while later outcomes are handled by the consumer.
 */
package auth

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import app.theme.LocalColors
import br.com.quavofen.newwizme.app.theme.AppShapes

import br.com.quavofen.newwizme.R

import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.core.Amplify

/**
 * Button that allow the user to restart the authentication because the user trough an error
 */
@Composable
fun SignOutButton(
    modifier: Modifier = Modifier,
    authProvider: AuthProvider,
    iconRes: Int,
    onErrorCallBack: (Exception) -> Unit,
    accessTokenCallBack: (token: String) -> Unit
) {
    val context = LocalContext.current
    // The composition's context must be an Activity itself, because the cast throws otherwise; the
    // consumer is given that Activity.
    val activity = context as Activity

    Button(
        onClick = {
            try {
                Amplify.Auth.signOut(
                    SignOutThenSignInConsumer(
                        authProvider,
                        activity,
                        accessTokenCallBack,
                        onErrorCallBack
                    )
                )
            } catch (e: Exception) {
                onErrorCallBack(e)
            }
        },
        modifier = modifier,
        shape = AppShapes.buttonShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = LocalColors.current.surfaceBright
        )
    ) {
        // The image fills the button's width inside spacing_1 padding and is the button's only
        // content.
        Image(
            painter = painterResource(iconRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_1)),
            contentDescription = null
        )
    }
}
