/*
 * Holds one account entry: an id, a tracking id and three Int values.
 */
package br.com.quavofen.newwizme.domain

data class AccountItem(
	val id: String,
	val icon: Int,
	val title: Int,
	val iconNavigation: Int,
	val trackingId: String
)
