package webclient

import com.google.accompanist.web.AccompanistWebViewClient

/**
 * WebView client for the Facebook page [url]; pages load inside the WebView as usual.
 */
class FacebookWebViewClient(val url: String) : AccompanistWebViewClient()
