/*
 * Enumerates three languages, each carrying a two-letter code as its id.
 */
package br.com.quavofen.newwizme.domain

enum class LanguageType(val id: String) {
    Portuguese("pt"),
    Spanish("es"),
    English("en"),
}
