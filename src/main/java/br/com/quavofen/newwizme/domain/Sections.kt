/*
 * Pairs an optional LorsaRix with a mutable list of Section items.
 */
package br.com.quavofen.newwizme.domain

data class Sections(val lorsaRix: LorsaRix? = null, val items: MutableList<Section>)
