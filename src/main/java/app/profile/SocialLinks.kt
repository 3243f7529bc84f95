/*
 * Renders a full-width block with a centered row of four social icon buttons and a centered info
 * label beneath it. Each button first logs a "button_clicked" event through AnalyticsHelper,
 * tagged with its own button_id, and then passes a fixed profile URL to openWebView using the
 * Context captured during composition. The label text comes from Localizer, falling back to the
 * bundled string resource. All colors come from LocalColors, so the block follows whatever theme
 * provides that composition local.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.analytics.AnalyticsHelper
import app.cache.Localizer
import app.compose.text.LinkTextLabel
import app.theme.LocalColors
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.openWebView

/**
 * Takes no parameters, so the URLs, analytics ids and label text are all fixed here; showing other
 * links means editing this function.
 */
@Composable
fun SocialLinks() {

    // Composition locals can only be read during composition, not inside onClick lambdas, so the
    // Context is read once here and captured by all four click handlers.
    val context: Context = LocalContext.current
    val colors = LocalColors.current

    // Horizontal centering places both the icon row and the label in the middle of the full-width
    // background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surfaceContainerLow),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        SpacerMedium()

        // The top padding adds to the spacer just above, so the gap before the icons is
        // SpacerMedium plus margin_8. Arrangement.Center keeps the buttons and their spacers
        // grouped in the middle instead of spread across the width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.margin_8)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The log call is made before openWebView, so it happens even if opening the page
            // fails. The button_id string is the only value that tells this event apart from the
            // other three buttons' events.
            IconButton(
                onClick = {
                    AnalyticsHelper.logAction(
                        action = "button_clicked",
                        action_details = mapOf(
                            "category" to "home_page_actions",
                            "button_id" to "tiktok"
                        )
                    )
                    openWebView(context, "https://www.tiktok.com/@examplebrand")
                },
                modifier = Modifier
                    .size(
                        dimensionResource(R.dimen.size_40)
                    ),
                content = {
                    Image(painter = painterResource(R.drawable.icon_tiktok), contentDescription = null)
                }
            )

            SpacerMedium()

            IconButton(
                onClick = {
                    AnalyticsHelper.logAction(
                        action = "button_clicked",
                        action_details = mapOf(
                            "category" to "home_page_actions",
                            "button_id" to "facebook"
                        )
                    )
                    openWebView(context, "https://www.facebook.com/examplebrand")
                },
                modifier = Modifier
                    .width(dimensionResource(R.dimen.size_40)),
                content = {
                    Image(painter = painterResource(R.drawable.icon_facebook), contentDescription = null)
                }
            )

            SpacerMedium()

            IconButton(
                onClick = {
                    AnalyticsHelper.logAction(
                        action = "button_clicked",
                        action_details = mapOf(
                            "category" to "home_page_actions",
                            "button_id" to "instagram"
                        )
                    )
                    openWebView(context, "https://www.instagram.com/examplebrand")
                },
                modifier = Modifier
                    .width(dimensionResource(R.dimen.size_40)),
                content = {
                    Image(painter = painterResource(R.drawable.icon_instagram), contentDescription = null)
                }
            )

            SpacerMedium()

            // The button_id stays "twitter" while the drawable is icon_x, so any report keyed on
            // "twitter" keeps matching only as long as this string is left unchanged.
            IconButton(
                onClick = {
                    AnalyticsHelper.logAction(
                        action = "button_clicked",
                        action_details = mapOf(
                            "category" to "home_page_actions",
                            "button_id" to "twitter"
                        )
                    )
                    openWebView(context, "https://twitter.com/examplebrand")
                },
                modifier = Modifier
                    .width(dimensionResource(R.dimen.size_40)),
                content = {
                    Image(painter = painterResource(R.drawable.icon_x), contentDescription = null)
                }
            )
        }

        SpacerMedium()

        // Because of the Elvis operator, stringResource is called only on compositions where
        // Localizer returns null. The text is drawn in surfaceDim over the surfaceContainerLow
        // background set on the Column.
        LinkTextLabel(
            // Falls back to the string resource when the localizer has no value
            text = Localizer.getString(R.string.text_social_info)
                ?: stringResource(R.string.text_social_info),
            color = colors.surfaceDim,
            textAlign = TextAlign.Center
        )

        SpacerLarge()
    }


}
