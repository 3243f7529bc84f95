/*
 * Builds the school search screen: a top bar that calls onDismissSybeLix, a faded background
 * image, and a LazyColumn built by SybeLixLazyList from uiState. The location permission flag is
 * checked again on each resume and passed to the list as searching. The scroll position decides
 * whether a return-to-top button is drawn. A uiState message is shown only after it is latched
 * into buttonClicked while isFirstLoad is true, and showing it clears that flag.
 */
package sybelix

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.sync.ui.ColoredIconText
import app.sync.ui.AlternateIconText
import app.ui.theme.AppTheme as ApplicationTheme
import app.theme.backgroundImage
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import app.ui.components.ReturnToTopButtonComponent as ReturnToTopButton
import app.cache.Localizer
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.compose.fsUnmask

/**
 * Screen listing schools; the top bar's back action calls onDismissSybeLix.
 */
@Composable
fun SybeLixContent(
    initialPage: Int = 0,
    viewModel: SybeLixViewModel = hiltViewModel(),
    onDismissSybeLix: () -> Unit
) {
    // Holds the last message taken from uiState. Because it is remembered across recompositions,
    // the text keeps showing after isFirstLoad is cleared.
    val buttonClicked = remember { mutableStateOf(Message()) }
    val state by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    val permissionGranted = remember { mutableStateOf(false) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The lifecycle event is exposed as state, so a move to ON_RESUME recomposes the screen and
    // repeats the permission check below.
    val lifecycleEvent = lifecycle.observeAsState()
    if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
        // Re-checked on every resume; true while the fine location permission is not granted
        permissionGranted.value = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    }
    // derivedStateOf recomposes only when the result flips, not on every scroll step. At index 5
    // it is false, so the button below is drawn.
    val showButton by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex < 4
        }
    }
    Scaffold(
        modifier = Modifier
            .fsUnmask(),
        topBar = {
            TopAppBar(
                backgroundColor = ApplicationTheme.colorScheme.surfaceBright
            ) {
                TopBarContent(
                ) {
                    onDismissSybeLix()
                }
            }
        },
        content = { innerPadding ->
            val modifierScreen = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(ApplicationTheme.colorScheme.surfaceBright)
            Box(modifierScreen) {
                // Drawn at 30% opacity and cropped to fill the width behind the list.
                Image(
                    painter = painterResource(id = ApplicationTheme.assets.backgroundImage),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                    alpha = 0.3f
                )
            }
            LazyColumn(
                state = listState,
                content = SybeLixLazyList(
                    state = viewModel.uiState.collectAsState(),
                    viewModel = viewModel,
                    searching = permissionGranted,
                    context = context,
                    initialPage = initialPage,
                )
            )
            if (!showButton) {
                ReturnToTopButton(coroutineScope, listState)
            }
            if (state.message.id != buttonClicked.value.id && viewModel.isFirstLoad) {
                // Trace: uiState carries message id 7, buttonClicked has another id, and
                // isFirstLoad is true. Nothing is drawn in this pass. The write recomposes the
                // screen, the ids now match, and the else branch renders message 7.
                buttonClicked.value = state.message
            } else {
                val messageId = buttonClicked.value.messageId
                // A message without a messageId, such as the default Message(), draws nothing and
                // leaves isFirstLoad unchanged.
                if (messageId != null) {
                    // A string from Localizer takes priority, and the bundled string resource with
                    // the same id is used as the fallback.
                    val message = Localizer.getString(messageId) ?: stringResource(messageId)
                    // Error messages use ColoredIconText, and all other messages use
                    // AlternateIconText.
                    if (buttonClicked.value.isError) {
                        ColoredIconText(text = message)
                    } else {
                        AlternateIconText(text = message)
                    }
                    // Once cleared, messages with new ids are not latched until something sets
                    // isFirstLoad again, as fetchStates does on failure. The latched message keeps
                    // rendering.
                    viewModel.isFirstLoad = false
                }
            }
        }
    )
}
