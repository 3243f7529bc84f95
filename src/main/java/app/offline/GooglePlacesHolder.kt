/*
 * Holds one GeocodeRepository reference under a places-named property, adding no behavior.
 */
package app.offline

class GooglePlacesHolder(val googlePlacesRepository: GeocodeRepository)
