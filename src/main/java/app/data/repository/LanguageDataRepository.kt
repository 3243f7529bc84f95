/*
 * Returns the configured languages as copies, each with isSelected set only when its language type
 * id equals the session's selected language.
 */
package app.data.repository

import app.offline.LanguageRepository
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.domain.Language

class LanguageDataRepository(
    val languages: List<Language>,
    val sessionManager: SessionManager
) : LanguageRepository {

    override fun getAll(): List<Language> {

        return languages.map { language ->
            language.copy(
                isSelected = language.languageType.id ==
                        sessionManager.fetchSelectedLanguage()
            )
        }

    }
}
