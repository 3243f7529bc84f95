/*
 * Badge with obtained versus total score and accomplished flag, defaulting zero/false.
 */
package br.com.quavofen.newwizme.domain

data class BadgeItem(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val scoreTotal: Int = 0,
    val scoreObtained: Int = 0,
    val accomplished: Boolean = false
)
