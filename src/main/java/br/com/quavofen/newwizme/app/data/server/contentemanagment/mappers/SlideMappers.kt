/*
 * Converts remote slide responses into domain Slide objects or into persistence models (Slide2 and
 * related types), and converts stored models back into domain objects. Each conversion walks the
 * same tree, from slide to exercise to its asset, type and choices. String ids for slide type,
 * asset type, file type and category are matched against enum ids, and the result is null when
 * nothing matches. Only the remote-to-domain path trims text, picks a video URL from the payload
 * and builds subtitles; the database models carry neither payload nor attemptsLeft.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.Payload
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteExercise
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteExerciseAsset
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteExerciseChoice
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteExerciseType
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteSlide
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.SubtitleResponse
import br.com.quavofen.newwizme.domain.AssetType
import br.com.quavofen.newwizme.domain.Category
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.ExerciseAsset
import br.com.quavofen.newwizme.domain.ExerciseChoice
import br.com.quavofen.newwizme.domain.ExerciseType
import br.com.quavofen.newwizme.domain.FileType
import br.com.quavofen.newwizme.domain.Slide
import br.com.quavofen.newwizme.domain.SlideType
import br.com.quavofen.newwizme.domain.Subtitle

import app.content.model.Exercise2
import app.content.model.ExerciseAsset2
import app.content.model.ExerciseChoice2
import app.content.model.ExerciseType2
import app.content.model.Slide2

/**
 * Slides whose id is in finishList are dropped, and the rest allow multiple attempts unless their
 * id is in skipList. Example: ids [a, b, c] with finishList [b] and skipList [c] give a (true) and
 * c (false).
 */
fun List<RemoteSlide>.getPendingDomainSlidesFromRemote(
    skipList: List<String>,
    finishList: List<String>
) =
    filterNot { finishList.contains(it.id) }.map { it.toDomain(!skipList.contains(it.id)) }

fun mapRemoteLearningResourcesSlidesToDomain(slides: List<RemoteSlide>) = slides.map { it.toDomain() }
/**
 * Every self-assessment slide is mapped with multiple attempts disabled.
 */
fun mapRemoteLearningResourcesSlidesToDomainSelfAssessment(slides: List<RemoteSlide>) =
    slides.map { it.toDomain(false) }

/**
 * The allowMultipleAttempts flag is passed down to the exercise.
 */
fun RemoteSlide.toDomain(allowMultipleAttempts: Boolean = true) = Slide(
    id = id,
    position = position,
    type = enumValues<SlideType>().find { it.id == type },
    exercise = exercise?.toExercise(allowMultipleAttempts)
)

/**
 * Only content is trimmed, and null choices become an empty list.
 */
fun RemoteExercise.toExercise(allowMultipleAttempts: Boolean = true) = Exercise(
    id = id,
    allowMultipleAttempts = allowMultipleAttempts,
    title = title,
    instructions = instructions,
    content = content?.trim(),
    asset = asset?.toExerciseAsset(),
    exerciseType = exerciseType.toExerciseType(),
    attemptsLeft = attemptsLeft,
    choices = choices?.map { it.toExerciseChoice() }.orEmpty()
)

/**
 * For video assets a payload-derived URL takes precedence; the asset's own url is used for other
 * types or when the payload yields none.
 */
fun RemoteExerciseAsset.toExerciseAsset() = ExerciseAsset(
    id = id,
    url = (if (assetType == AssetType.VIDEO.id) payload?.getVideoUrl() else null)
        ?: url,
    assetType = enumValues<AssetType>().find { it.id == assetType },
    fileType = enumValues<FileType>().find { it.id == fileType },
    subtitles = payload?.subtitles.mapSubtitles()
)

/**
 * Takes the "sd" file with the greatest height, counting a missing height as 0. If there is no
 * such file or its url is null, it falls back to the first non-null url among all files. Example:
 * sd heights 360 and 480 select the 480 file.
 */
fun Payload.getVideoUrl() =
    files?.filter { it.quality == "sd" }?.maxByOrNull { it.height ?: 0 }?.url ?: files?.firstNotNullOfOrNull { it.url }

// An "off" entry is appended only when at least one subtitle exists
fun List<SubtitleResponse>?.mapSubtitles(): List<Subtitle> = if (this != null) {
    val subtitles = this.map { it.toSubtitle() }
    // The emptiness check runs before deduplication, so an empty response yields an empty list
    // with no off entry.
    if (subtitles.isNotEmpty()) {
        val emptyLanguageSubtitle = Subtitle.createOff()
        // Entries are deduplicated by url plus language, keeping the first occurrence, and the off
        // entry goes last.
        subtitles.distinctBy { it.url + it.language }.plus(emptyLanguageSubtitle)
    } else subtitles
} else emptyList()

/**
 * A null url or language becomes an empty string.
 */
fun SubtitleResponse.toSubtitle() = Subtitle(url = url.orEmpty(), language = language.orEmpty())

/**
 * Category is trimmed before matching, and a null category maps to null.
 */
fun RemoteExerciseType.toExerciseType() = ExerciseType(
    id = id,
    category = enumValues<Category>().find { it.id == category?.trim() },
    name = name
)

fun RemoteExerciseChoice.toExerciseChoice() = ExerciseChoice(
    id = id,
    name = name?.trim(),
    asset = asset?.toExerciseAsset(),
    choiceId = choiceId,
    column = column,
    correct = correct,
    order = order
)
/**
 * The raw type strings are stored unchanged, along with the owning learning resource id.
 */
fun RemoteSlide.toDataBase(learningResourceId: String) = Slide2(
    id = id,
    position = position,
    type = type,
    exercise = exercise?.toDataBase(),
    learningResourceId = learningResourceId
)

/**
 * Content is stored untrimmed, and attemptsLeft is not stored.
 */
fun RemoteExercise.toDataBase() = Exercise2(
    id = id,
    title = title,
    instructions = instructions,
    content = content,
    asset = asset?.toDataBase(),
    exerciseType = exerciseType.toDataBase(),
    choices = choices?.map { it.toDataBase() }.orEmpty()
)

/**
 * The payload is not stored, so a payload video URL and subtitles cannot be rebuilt from this
 * model.
 */
fun RemoteExerciseAsset.toDataBase() = ExerciseAsset2(
    id = id,
    url = url,
    assetType = assetType,
    fileType = fileType
)

fun RemoteExerciseType.toDataBase() = ExerciseType2(
    id = id,
    category = category,
    name = name
)

fun RemoteExerciseChoice.toDataBase() = ExerciseChoice2(
    id = id,
    name = name,
    asset = asset?.toDataBase(),
    choiceId = choiceId,
    column = column,
    correct = correct,
    order = order
)
/**
 * A null stored position becomes 0.
 */
fun Slide2.toDomain(allowMultipleAttempts: Boolean = true) = Slide(
    id = id,
    position = position ?: 0,
    type = enumValues<SlideType>().find { it.id == type },
    exercise = exercise?.toDomain(allowMultipleAttempts)
)

/**
 * attemptsLeft is always null because it is never persisted.
 */
fun Exercise2.toDomain(allowMultipleAttempts: Boolean = true) = Exercise(
    id = id,
    allowMultipleAttempts = allowMultipleAttempts,
    title = title,
    instructions = instructions,
    content = content,
    asset = asset?.toDomain(),
    exerciseType = exerciseType.toDomain(),
    attemptsLeft = null,
    choices = choices?.map { it.toDomain() }.orEmpty()
)

/**
 * The stored url is used as is, and no subtitles are passed.
 */
fun ExerciseAsset2.toDomain() = ExerciseAsset(
    id = id,
    url = url,
    assetType = enumValues<AssetType>().find { it.id == assetType },
    fileType = enumValues<FileType>().find { it.id == fileType }
)

fun ExerciseType2.toDomain() = ExerciseType(
    id = id,
    category = enumValues<Category>().find { it.id == category?.trim() },
    name = name
)

fun ExerciseChoice2.toDomain() = ExerciseChoice(
    id = id,
    name = name,
    asset = asset?.toDomain(),
    choiceId = choiceId,
    column = column,
    correct = correct,
    order = order
)
