/*
 * Keeps a GeocodeRepository in a private property and declares no methods.
 */
package app.offline

class GooglePlacesUseCase(private val googlePlacesRepository: GeocodeRepository)
