/*
 * Shows a web page from the "web_url" intent extra in a themed scaffold whose back bar finishes
 * the activity. An Accompanist WebView loads it, gets its settings from
 * WebViewSettingsConfigurator when created, and uses FacebookWebViewClient for one exact URL and
 * PdfAwareWebViewClient for all others. A spinner stays up until loading finishes, and a localized
 * error text shows once the current request reports errors.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import com.fullstory.compose.fsUnmask
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import androidx.compose.material.CircularProgressIndicator
import app.cache.ApplangaContextWrapper
import app.cache.Localizer
import app.theme.WizardTheme
import app.sync.ui.ColoredIconText
import app.compose.text.BackTopBar
import webclient.FacebookWebViewClient

class WebViewActivity : ComponentActivity() {

    /**
     * Wraps the base context with ApplangaContextWrapper before anything uses it, as LoginActivity
     * also does.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WizardTheme {
                // Get web URL
                val webUrl = intent.getStringExtra("web_url") ?: ""

                // Set up WebView state
                val state = rememberWebViewState(webUrl)

                // Exact string equality: the Facebook URL with a trailing slash or extra query
                // falls back to PdfAwareWebViewClient, as does the empty URL from a missing extra.
                val webViewClient =
                    if ("https://www.facebook.com/sample.page" == webUrl) {
                        FacebookWebViewClient(webUrl)
                    } else {
                        PdfAwareWebViewClient()
                    }

                // Show WebViewActivity
                Scaffold(
                    modifier = Modifier.fsUnmask(),
                    topBar = {
                        BackTopBar {
                            finish()
                        }
                    }
                ) { paddingValue ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValue),
                        contentAlignment = Alignment.Center
                    ) {
                        // remember keeps the first client instance across recompositions, so the
                        // WebView is not handed a fresh client each time its state changes.
                        val client = remember { webViewClient }
                        WebView(
                            state = state,
                            onCreated = WebViewSettingsConfigurator,
                            client = client
                        )

                        // Loading indicator
                        if (state.loadingState !is LoadingState.Finished) {
                            // Shown for every loading state other than Finished, including before
                            // the first load starts.
                            CircularProgressIndicator()
                        }

                        if (state.errorsForCurrentRequest.isNotEmpty()) {
                            // Localizer's string is used when present; the bundled resource string
                            // only when it returns null.
                            ColoredIconText(
                                text = Localizer.getString(R.string.text_unexpected_error) ?: stringResource(
                                    R.string.text_unexpected_error
                                )
                            )
                        }
                    }
                }

            }
        }
    }


}
