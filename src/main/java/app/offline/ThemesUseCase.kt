/*
 * Holds one ThemesProvider reference as a public property, adding no behavior.
 */
package app.offline

class ThemesUseCase(val themesRepository: ThemesProvider)
