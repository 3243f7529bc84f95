/*
 * Defaults keep the results modal hidden, with blank name and avatar and no opponent.
 */
package app.lorsarix.details

data class SeeResultsModalState(
    val show: Boolean = false,
    val isWinner: Boolean = false,
    val name: String = "",
    val avatar: String = "",
    val opponentId: String? = null,
)
