/*
 * Invoking it with an id returns the repository's online lessons for that id.
 */
package app.offline

class GetHomeProgressUseCase(private val homeProgressRepository: HomeProgressRepository) {
    suspend operator fun invoke(id: String) = homeProgressRepository.getOnlineLessons(id)
}
