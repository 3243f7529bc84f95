/*
 * Implements the offline ThemesProvider by returning the injected Themes unchanged.
 */
package app.data.repository

import br.com.quavofen.newwizme.domain.Themes

class ThemesProvider(
    private val themes: Themes
): app.offline.ThemesProvider {

    override fun getAll(): Themes = themes
}
