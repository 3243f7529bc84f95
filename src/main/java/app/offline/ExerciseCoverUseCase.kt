/*
 * Exposes an ExerciseCoverRepository from the domain package as a public constructor property.
 */
package app.offline

import br.com.quavofen.newwizme.domain.ExerciseCoverRepository

class ExerciseCoverUseCase(val exerciseCoverRepository: ExerciseCoverRepository)
