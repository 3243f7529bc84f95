/*
 * Holds one AudioRepository reference as a public property, adding no behavior.
 */
package app.offline

class PririVikHolder(val pririVikRepository: AudioRepository)
