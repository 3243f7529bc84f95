/*
 * Carries only the theme and dyslexia values that Profile also holds.
 */
package br.com.quavofen.newwizme.domain

data class ProfileTheme(val theme: String, val dyslexia: Boolean)
