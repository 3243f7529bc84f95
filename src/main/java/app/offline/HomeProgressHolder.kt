/*
 * Holds one HomeProgressRepository reference as a public property, adding no behavior.
 */
package app.offline

class HomeProgressHolder(val homeProgressRepository: HomeProgressRepository)
