/*
 * Shows a message screen inside a transparent Scaffold, with an optional top-bar button that
 * reports dismissal. The body stacks an image, a title, a message and an optional OK button that
 * reports confirmation. The two flags decide independently whether each control is composed at
 * all. Both callbacks default to no-ops, so a caller can show a purely informational screen. The
 * OK label comes from Localizer.getString2 and falls back to the bundled resource.
 */
package app.ui.error

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer
import app.compose.text.LinkTextLabel
import app.theme.LocalAssets
import app.theme.messageImage
import app.theme.LocalColors
import app.theme.messageImage
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerSmall
import app.ui.text.PaddedText
import com.fullstory.compose.fsUnmask

object MessageDialog {

    /**
     * Lint is silenced because the content lambda ignores the padding the Scaffold passes in, so
     * the body is not offset by the top bar's height.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun show(
        title: String,
        message: String,
        showDismiss: Boolean = true,
        showConfirm: Boolean = true,
        onDismiss: () -> Unit = {},
        onConfirm: () -> Unit = {}
    ) {
        // fsUnmask sits on the Scaffold itself, so it covers both the top bar and the body, and
        // the transparent background lets whatever lies behind this composable show through.
        Scaffold(
            modifier = Modifier.fsUnmask(),
            topBar = {
                if (showDismiss) {
                    IconButton(
                        onClick = { onDismiss() },
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.standard_1))
                            .size(dimensionResource(id = R.dimen.tiny_1))
                    ) {

                    }
                }
            },
            backgroundColor = Color.Transparent,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(id = R.dimen.standard_1)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The content is stacked from the top rather than centered, and the title gets
                    // no extra padding or alignment of its own.
                    SpacerSmall()
                    Image(
                        painterResource(id = LocalAssets.current.messageImage()),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth()
                    )
                    PaddedText(text = title)
                    SpacerSmall()
                    LinkTextLabel(
                        text = message,
                        color = LocalColors.current.outline,
                        textAlign = TextAlign.Center
                    )
                    SpacerSmall()
                    // When showConfirm is false no button is composed, so onConfirm is never
                    // called from here.
                    if (showConfirm) {
                        PrimaryButton(
                            text = Localizer.getString2(R.string.ok) ?: stringResource(R.string.ok),
                            onClick = { onConfirm() }
                        )
                    }
                }
            }
        )
    }
}
