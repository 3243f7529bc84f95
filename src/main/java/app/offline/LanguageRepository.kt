/*
 * Declares a synchronous getAll that returns a list of Language values.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Language

interface LanguageRepository {
    fun getAll(): List<Language>
}
