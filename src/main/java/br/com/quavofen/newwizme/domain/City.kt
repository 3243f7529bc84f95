/*
 * Immutable id-and-name pair that, as a data class, is compared by value.
 */
package br.com.quavofen.newwizme.domain

data class City(val id: String, val name: String)
