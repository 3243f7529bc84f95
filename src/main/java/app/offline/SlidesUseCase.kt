/*
 * Holds a GseCardRepository in a public property and declares no methods.
 */
package app.offline

class SlidesUseCase(val repository: GseCardRepository)
