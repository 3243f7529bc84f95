/*
 * An audio reference with an optional phrase and its translation.
 */
package br.com.quavofen.newwizme.domain

data class Audio(
        val audio: String,
        val phrase: String? = null,
        val phraseTranslation: String? = null
)
