/*
 * Enables JavaScript and DOM storage on a WebView; WebViewActivity passes it as the onCreated
 * callback.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.webview

import android.webkit.WebView

internal val WebViewSettingsConfigurator: (WebView) -> Unit = { webView ->
    // Configure WebView settings
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
}
