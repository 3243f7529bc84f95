/*
 * OkHttp interceptor that adds an admin bearer token and a language path segment to each request
 * passing through it. intercept takes the session from AppContainer, rewrites the URL through
 * setLanguage, then sets the Authorization header. setLanguage swaps a literal LANGUAGE path
 * segment for the result of getApiLanguage. That result is the stored selection if there is one,
 * otherwise the device language matched against Spanish, English and Portuguese.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

import android.content.res.Resources
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.domain.Language
import br.com.quavofen.newwizme.domain.LanguageType
import br.com.quavofen.newwizme.app.container.AppContainer
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class EnrollmentAdminTokenInterceptor : Interceptor {

    /** Pega o idioma selecionado nas preferências ou, se não houver, pega o idioma do
     * sistema, verificando se ele é compatível com a api
     */
    private fun getApiLanguage(manager: SessionManager): String? {
        // A stored selection is returned as is, without being checked against the supported list.
        return when (val selectedLanguage = manager.fetchSelectedLanguage()) {
            null -> {
                val supportedLanguages = listOf(
                    Language(R.string.locale_id_es, LanguageType.Spanish),
                    Language(R.string.locale_id_en, LanguageType.English),
                    Language(R.string.locale_id_pt, LanguageType.Portuguese),
                )
                supportedLanguages.map { it.languageType.id }
                    .firstOrNull {
                        // Only the first system locale counts, by its language code alone, so the
                        // region in a locale such as pt-BR is ignored. Returns null when no id
                        // matches.
                        it == Resources.getSystem()!!.configuration.locales[0].language
                    }
            }
            else -> {
                selectedLanguage
            }
        }
    }

    /** A partir do idioma selecionado na api, troca a variável "LANGUAGE" na url do request ou
     * a deleta, se não houver idioma compatível
     */
    private fun setLanguage(url: HttpUrl, manager: SessionManager): HttpUrl {
        var newUrl = url
        val langPathSegmentIndex = url.pathSegments.indexOf("LANGUAGE")
        if(langPathSegmentIndex != -1) {
            val chosenLanguage = getApiLanguage(manager)
            newUrl = if(chosenLanguage != null) {
                url.newBuilder().setPathSegment(langPathSegmentIndex, chosenLanguage).build()
            } else {
                // With no supported language the LANGUAGE segment is removed, so a path
                // a/LANGUAGE/b becomes a/b.
                url.newBuilder().removePathSegment(langPathSegmentIndex).build()
            }
        }
        return newUrl
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val manager = AppContainer.sessionManager

        // With no stored token the header is still sent, carrying only the Bearer prefix.
        val rawUserAdminToken = manager?.fetchUserAdminToken() ?: ""
        val originalHttpUrl = chain.request().url
        val newRequest = chain.request().newBuilder()
            .url(setLanguage(originalHttpUrl, manager!!))
            .header(
                name = "Authorization",
                value = "Bearer $rawUserAdminToken"
            )
            .build()
        return chain.proceed(newRequest)
    }
}
