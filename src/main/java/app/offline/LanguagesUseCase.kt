/*
 * Holds a LanguageRepository in a public property and defines no methods.
 */
package app.offline

class LanguagesUseCase(
    val repository: LanguageRepository
)
