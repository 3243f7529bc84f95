/*
 * Pairs a version name with its integer code as one immutable value.
 */
package br.com.quavofen.newwizme.domain

data class Version(val name: String, val code: Int)
