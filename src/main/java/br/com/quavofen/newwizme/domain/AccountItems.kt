/*
 * Wraps a list of AccountItem entries in one immutable value.
 */
package br.com.quavofen.newwizme.domain

data class AccountItems(
	val items: List<AccountItem>
)
