/*
 * Shows a chapter-update status snackbar on the scaffold's host: below 100 updates it shows a
 * message with the count, and at 100 or more a failure message with an upgrade action. A
 * LaunchedEffect keyed on visible drives showing and dismissing. SnackbarHost draws each snackbar
 * with a custom layout that picks its text and button from the same threshold. Each string comes
 * from Localizer, falling back to the app resource when that returns null.
 */
package app.ui.snackbar

import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

@Composable
fun SnackBarComponent(
    scaffoldState: ScaffoldState,
    visible: Boolean,
    updateCount: Int,
    onCompleteUpdate: () -> Unit,
    onSnackbarDismissed: () -> Unit
) {
    // Strings are resolved during composition because stringResource is composable and cannot be
    // called inside the effect's coroutine.
    val snackbarMessageFormat = Localizer.getString(
            R.string.snackbar_chapters_snapshot_updated_format,
            updateCount
        ) ?: stringResource(
            R.string.snackbar_chapters_snapshot_updated_format,
            updateCount
        )
    val snackbarMessage = Localizer.getString(R.string.snackbar_update_failed) ?: stringResource(R.string.snackbar_update_failed)
    val snackbarActionLabel = Localizer.getString(R.string.action_upgrade) ?: stringResource(R.string.action_upgrade)

    // Keyed only on visible, so a new updateCount while visible neither relaunches the effect nor
    // changes the message already shown.
    LaunchedEffect(key1 = visible){
        val snackbarHost = scaffoldState.snackbarHostState

        // Dismissing first hides an indefinite snackbar when visible turns false, and keeps a new
        // one from waiting behind the old one.
        snackbarHost.currentSnackbarData?.dismiss()
        if (!visible) return@LaunchedEffect

        // Example: 42 shows the count message with no action, while 100 shows the failure message
        // with the upgrade button.
        if (updateCount < 100) {
            snackbarHost.showSnackbar(
                message = snackbarMessageFormat,
                actionLabel = null,
                duration = SnackbarDuration.Indefinite
            )
        } else {
            val result = snackbarHost.showSnackbar(
                message = snackbarMessage,
                actionLabel = snackbarActionLabel,
                duration = SnackbarDuration.Indefinite
            )
            // A plain dismissal, such as the one above on the next relaunch, ends with Dismissed
            // and calls neither callback.
            if (result == SnackbarResult.ActionPerformed) {
                onCompleteUpdate()
                onSnackbarDismissed()
            }
        }
    }

    SnackbarHost(
        hostState = scaffoldState.snackbarHostState,
        snackbar = { data ->

            Snackbar(
                action = {
                    // The upgrade button is offered when the count is 100 or more
                    if (updateCount >= 100) {
                        // performAction resumes the suspended showSnackbar with ActionPerformed,
                        // which runs the callbacks in the effect.
                        TextButton(
                            onClick = {
                                data.performAction()
                            }
                        ) {
                            Text(Localizer.getString(R.string.action_upgrade) ?: stringResource(id = R.string.action_upgrade))
                        }
                    }
                },
                backgroundColor = LocalColors.current.primary,
                content = {
                    if (updateCount < 100)
                        Text(
                            text = Localizer.getString(
                                R.string.snackbar_chapters_snapshot_updated_format,
                                updateCount
                            ) ?: stringResource(
                                R.string.snackbar_chapters_snapshot_updated_format,
                                updateCount
                            )
                        )
                    else
                        Text(text = Localizer.getString(R.string.snackbar_update_failed) ?: stringResource(R.string.snackbar_update_failed))
                }
            )
        }
    )
}
