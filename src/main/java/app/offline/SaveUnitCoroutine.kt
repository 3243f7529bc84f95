/*
 * Saves one remote learning resource tree for a unit into local storage through the fetcher's
 * DAOs. The fetcher flattens the tree into a list; all of it is stored as database rows.
 * Slide-category entries then get their slides saved as steps. Start and finish are logged.
 */
package app.offline

import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toDataBase
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteLearningResource
import br.com.quavofen.newwizme.domain.LearningResourceCategory
import com.fullstory.instrumentation.InstrumentInjector

class SaveUnitCoroutine(private val fetcher: FetchOfflineContent, private val resource: RemoteLearningResource, private val unitId: String) {

    /**
     * Returns the Int given back by the closing log call, not a count of saved rows.
     */
    suspend operator fun invoke(): Int {
        InstrumentInjector.log_d("FetchOfflineContent", "----------- Save unit started ------------")

        val resources = fetcher.flattenResources(resource, unitId)

        val repositoryResources = resources.map { resource ->
            resource.toDataBase()
        }

        // Stores every flattened resource in one saveAll call, slide resources included.
        fetcher.learningResourceDao.saveAll(repositoryResources)

        // Only SLIDE-category entries whose slides list is non-null reach saveSteps; others are
        // skipped here.
        resources.filter { it.category == LearningResourceCategory.SLIDE.id }.forEach { remote ->
            remote.slides?.let { slides ->
                fetcher.slideDao.saveSteps(slides.map { it.toDataBase(remote.id) })
            }
        }

        return InstrumentInjector.log_d("FetchOfflineContent", "----------- Save unit finished ------------")
    }

}
