/*
 * Declares a suspending, nullable PririVik lookup by pack id that takes a wantsCache flag.
 */
package app.offline

import br.com.quavofen.newwizme.domain.PririVik

interface AudioRepository {

    suspend fun getPririVik(packId: String, wantsCache: Boolean): PririVik?
}
