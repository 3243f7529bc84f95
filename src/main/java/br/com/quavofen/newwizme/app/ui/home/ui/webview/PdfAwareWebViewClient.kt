/*
 * Intercepts navigations in an Accompanist web view and routes any URL containing ".pdf" through
 * the Google Docs viewer, leaving all other URLs to the default client handling.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class PdfAwareWebViewClient : AccompanistWebViewClient() {

    // Redirect pdf
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url.toString()
        if (url.contains(".pdf")) {
            view?.let { webView ->
                val pdfUrl = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}"
                webView.loadUrl(pdfUrl)
            }
            return true
        }

        // Other requests are left to the default handling
        return super.shouldOverrideUrlLoading(view, request)
    }

}
