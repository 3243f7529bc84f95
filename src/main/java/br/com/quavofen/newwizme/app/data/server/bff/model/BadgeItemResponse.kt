/*
 * Describes one badge: its text, score obtained out of the total, and whether it is accomplished.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

data class BadgeItemResponse(
    val name: String = "",
    val description: String = "",
    val scoreTotal: Int = 0,
    val scoreObtained: Int = 0,
    val accomplished: Boolean = false
)
