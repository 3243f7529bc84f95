/*
 * Book tiers, each carrying a lowercase string id alongside its constant name.
 */
package br.com.quavofen.newwizme.domain

enum class BookType(val id: String) {
    FREEMIUM("freemium"),
    PREMIUM("premium"),
}
