/*
 * Wraps a minute count, defaulting to zero when none is given.
 */
package br.com.quavofen.newwizme.domain

data class WeekValue(
    val minutes: Int = 0
)
