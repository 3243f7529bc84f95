/*
 * Declares a non-suspending getAll that returns Themes, for implementers to supply.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Themes

interface ThemesProvider {

    fun getAll(): Themes
}
