/*
 * Holds one language's weekly goal alongside a list of float values.
 */
package br.com.quavofen.newwizme.domain

data class WeekProgress(val language: String, val goal: WeekValue, val values: List<Float>)
