/*
 * Data for the challenged modal, hidden with empty fields by default.
 */
package app.lorsarix.details

data class ChallengedModalState(
    val show: Boolean = false,
    val name: String = "",
    val avatar: String = "",
    val gameName: String = "",
    val matchId: String = ""
)
