/*
 * OkHttp interceptor that puts the stored Sponte token into a Bearer Authorization header on each
 * request. It replaces any header of that name already present, and with no session or token it
 * sends only the prefix.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

import br.com.quavofen.newwizme.app.container.AppContainer
import okhttp3.Interceptor
import okhttp3.Response

class SponteAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val manager = AppContainer.sessionManager

        val rawSponteToken = manager?.fetchUserSponteToken() ?: ""
        val newRequest = chain.request().newBuilder()
            .header(
                name = "Authorization",
                value = "Bearer $rawSponteToken"
            ).build()
        return chain.proceed(newRequest)
    }
}
