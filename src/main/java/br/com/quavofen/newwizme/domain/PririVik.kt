/*
 * Turns slides plus progress records into a PririVik, where each slide becomes one AudioContainer
 * holding its exercise's AUDIO choices as PririVikItems. An item is complete when the first
 * progress entry for the exercise has a first answer for that choice whose status equals the
 * COMPLETED id. A container is complete when all its items are.
 */
package br.com.quavofen.newwizme.domain

import br.com.quavofen.newwizme.app.data.server.progresstracking.model.ProgressDataItemResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.ProgressDataResponse

data class PririVik(val idResource: String, val audios: List<AudioContainer>) {
    companion object {
        fun createPririVik(idResource: String, slides: List<Slide>, progressList: List<ProgressDataResponse>): PririVik {
            val containers = mutableListOf<AudioContainer>()
            // A slide without an exercise or audio choices still yields a container, with empty
            // ids and no items.
            slides.forEach { slide ->
                val exercise = slide.exercise
                val choices = exercise?.choices?.filter {
                    it.asset?.assetType == br.com.quavofen.newwizme.domain.AssetType.AUDIO
                }
                val audios = mutableListOf<PririVikItem>()
                choices?.forEach { audio ->
                    var isComplete = false
                    // A missing progress entry makes [0] throw, and the catch leaves the item
                    // incomplete.
                    try {
                        val slideDataProgress = progressList.filter {
                            it.id == exercise?.id
                        }
                        val answers = slideDataProgress[0].answers
                        val answerData = answers.filter {
                            it.choiceId == audio.id
                        }
                        if (answerData.isNotEmpty())
                            isComplete = answerData[0].status == AnswerStatus.COMPLETED.id
                    } catch (ex: Exception) {
                        // No progress for this exercise: the item stays incomplete
                    }
                    // Choice names become item titles only when there are two or more audio
                    // choices.
                    audios.add(
                            PririVikItem(
                                    audio.id,
                                    exercise?.id ?: "",
                                    audio.asset?.url ?: "",
                                    if (choices.size > 1) audio.name
                                            ?: "" else "",
                                    isComplete = isComplete,
                                    assetId = audio.asset?.id
                                            ?: ""
                            )
                    )
                }
                // The title falls back to the first choice's name when the exercise title is null
                // or empty. An empty item list makes all return true, so that container is marked
                // complete.
                containers.add(AudioContainer(
                        exercise?.id ?: "",
                        slide.id,
                        if (exercise?.title.isNullOrEmpty())
                            if (if (choices != null) choices.size > 0 else 0 > 0) choices?.get(0)?.name else "" else exercise?.title,
                        audios,
                        isComplete = audios.all { pririVikItem -> pririVikItem.isComplete }
                ))
            }
            return PririVik(
                    idResource, containers
            )
        }
    }
}
