/*
 * Declares a single suspending read that returns the user's GSECard.
 */
package app.offline

import br.com.quavofen.newwizme.domain.GSECard

interface GseCardRepository {
    suspend fun getGseCard(): GSECard
}
