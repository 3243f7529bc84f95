/*
 * Pairs an integer name id with a language type and a mutable selection flag.
 */
package br.com.quavofen.newwizme.domain

data class Language(
    val nameId: Int = 0,
    val languageType: LanguageType = LanguageType.Portuguese,
    var isSelected: Boolean = false
)
