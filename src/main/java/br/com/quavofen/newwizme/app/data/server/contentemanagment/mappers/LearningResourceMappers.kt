/*
 * Converts content-management network models into database records and domain objects, then
 * derives Section, Lesson and Slide lists for callers. Enum fields arrive as string ids and are
 * resolved by scanning each enum's values, falling back to UNKNOWN or null. Progress is merged
 * separately: each resource is paired with its progress entry by id, and percent, attempt and
 * finished are computed before toSection and toLesson read them.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourceProgress
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteLearningResource
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteMinifiedLearningResource
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.RemoteSlide
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.ResourceAssetResponse
import br.com.quavofen.newwizme.domain.BookType
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.LearningResourceCategory
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.Lesson
import br.com.quavofen.newwizme.domain.LessonState
import br.com.quavofen.newwizme.domain.MinifiedLearningResource
import br.com.quavofen.newwizme.domain.Section
import br.com.quavofen.newwizme.domain.Slide
import br.com.quavofen.newwizme.domain.SlideType
import app.content.model.Asset
import app.content.model.LearningResource2
import app.content.model.LearningResourceWithProgress

/**
 * Only review, online-exercise and check types keep their attempt, and a null attempt becomes 0.
 * For example, REVIEW with attempt 3 gives 3, while any other type with attempt 3 gives 0.
 */
fun obtainAttemptByLearningResource(type: LearningResourceType, attempt: Int?): Int {
    return when(type) {
        LearningResourceType.REVIEW, LearningResourceType.ONLINE_EXERCISES, LearningResourceType.LETS_CHECK -> {
            attempt ?: 0
        } else -> 0
    }
}

 fun ResourceAssetResponse.toDataBase(): Asset {
    return Asset(
        id = this.id,
        url = this.url,
        assetType = this.assetType,
        fileType = this.fileType,
        category = this.category
    )
}

 /**
  * The record is built by position, so the arguments must follow LearningResource2's constructor
  * order. Descendants are reduced to their ids, and the last argument is passed as null.
  */
 fun RemoteLearningResource.toDataBase(): LearningResource2 {
    return LearningResource2(
        this.id,
        this.parentId,
        this.order,
        this.category,
        this.learningResourceType,
        this.name,
        this.code,
        this.descendants?.map {
            it.id
        },
        this.description,
        this.language,
        this.assets?.map {
            it.toDataBase()
        },
        this.bookType,
        null
    )
}

/**
 * Each progress flag is true only when its timestamp is present; with no progress row every flag
 * is false and both counts are 0.
 */
fun LearningResourceWithProgress.toDomain(): LearningResource {
    return with(learningResource) {
        LearningResource(
            id = id,
            order = order ,
            category = LearningResourceCategory.values().firstOrNull {
                // A null category is compared as an empty id, and an unmatched category leaves the
                // field null rather than UNKNOWN. A missing book type defaults to FREEMIUM, while
                // an unrecognized one gives null.
                it.id == (category ?: "")
            },
            type = LearningResourceType.values().firstOrNull {
                it.id == learningResourceType
            } ?: LearningResourceType.UNKNOWN,
            name = name,
            language = language,
            description = description,
            imageUrl = assets?.firstOrNull()?.url,
            bookType = BookType.values().firstOrNull {
                it.id == (bookType ?: BookType.FREEMIUM.id)
            },
            unlocked = progress?.unlockedAt != null,
            started = progress?.startedAt != null,
            finished = progress?.finishedAt != null,
            childrenCount = progress?.childrenCount ?: 0,
            completedChildrenCount = progress?.completedChildrenCount ?: 0
        )
    }
}

fun LearningResource2.toDomainMinified(): MinifiedLearningResource {
    return MinifiedLearningResource(
        id = id,
        type = LearningResourceType.values().firstOrNull {
            it.id == learningResourceType
        } ?: LearningResourceType.UNKNOWN,
        name = name
    )
}

 /**
  * Each resource takes the first progress entry whose learningResourceId matches, so later
  * duplicates are ignored and resources without an entry get defaults.
  */
 fun mapRemoteLearningResourcesToDomain(learningResources: List<LearningResource>, progressResponse: List<LearningResourceProgress>): List<LearningResource> {
    return learningResources.map { resource ->
        progressResponse.firstOrNull { progress ->
            progress.learningResourceId == resource.id
        }.let { progress ->
            val progressAttempt = progress?.attempt ?: 0
            val attempt = obtainAttemptByLearningResource(resource.type, progressAttempt)
            val completedChildrenCount = progress?.completedChildrenCount ?: 0
            // With no progress, childrenCount defaults to 1, so the percent is 0 instead of a
            // division by zero; an explicit 0 from the server is guarded on the next line.
            val childrenCount = progress?.childrenCount ?: 1
            // Integer division truncates, so 2 of 3 children gives 200 / 3 = 66 percent.
            val progressPercent: Int = if (childrenCount == 0) 0 else completedChildrenCount.times(100).div(childrenCount)
            // A resource counts as finished if it has any attempt above 0, has a finish timestamp,
            // or reaches 100 percent.
            resource.copy (
                progress = progressPercent,
                attempt = attempt,
                completedChildrenCount = completedChildrenCount,
                childrenCount = childrenCount,
                unlocked =  progress?.unlockedAt != null ,
                started = progress?.startedAt != null,
                finished = (progressAttempt > 0).let { hasAttempt ->
                    if (hasAttempt) true else (progress?.finishedAt != null || progressPercent == 100)
                }
            )
        }
    }
}


/**
 * No progress is passed here, so the progress fields keep the defaults of the LearningResource
 * constructor.
 */
fun mapRemoteLearningResourcesToDomain(learningResources: List<RemoteLearningResource>): List<LearningResource> {
    return learningResources.map {
        it.toDomainLearningResource()
    }
}

/**
 * Descendants and ancestors are mapped as minified resources. Category and book type use the same
 * fallbacks as the progress-backed mapper.
 */
fun RemoteLearningResource.toDomainLearningResource(): LearningResource {
    return LearningResource(
        id = this.id,
        order = this.order,
        category = LearningResourceCategory.values().firstOrNull {
            it.id == (this.category ?: "")
        },
        type = LearningResourceType.values().firstOrNull {
            it.id == this.learningResourceType
        } ?: LearningResourceType.UNKNOWN,
        name = this.name,
        descendants = this.descendants?.map {
            it.toDomain()
        },
        ancestors = this.ancestors?.map {
            it.toDomain()
        },
        language = this.language,
        description = this.description,
        imageUrl = this.assets?.firstOrNull()?.url,
        bookType = BookType.values().firstOrNull {
            it.id == ( this.bookType ?: BookType.FREEMIUM.id)
        }
    )
}

 /**
  * Unlike the database-record mapper, this one replaces a null remote name with an empty string.
  */
 fun RemoteMinifiedLearningResource.toDomain(): MinifiedLearningResource {
    return MinifiedLearningResource(
        id = this.id,
        type = LearningResourceType.values().firstOrNull {
            it.id == this.learningResourceType
        } ?: LearningResourceType.UNKNOWN,
        name = this.name ?: ""
    )
}

/**
 * A null description becomes an empty string, and the progress-derived fields are copied as they
 * stand.
 */
fun LearningResource.toSection(): Section {
    return Section(
        id = this.id,
        name = this.name,
        description = this.description.orEmpty(),
        type = this.type,
        category = this.category,
        attempt = this.attempt,
        completedChildrenCount = this.completedChildrenCount,
        childrenCount = this.childrenCount,
        unlocked = this.unlocked,
        started = this.started,
        finished = this.finished,
        imageUrl = this.imageUrl,
        language = this.language
    )
}

fun List<LearningResource>.toSections(): List<Section> {
    return this.map {
        it.toSection()
    }
}

/**
 * A slide with an unknown type id keeps a null type and is not dropped.
 */
fun List<RemoteSlide>.toMutableSlideList(): List<Slide> {
    return this.map {
        Slide(
            id = it.id,
            position = it.position,
            type = SlideType.values().firstOrNull {  type ->
                type.id == it.type
            },
            exercise = it.exercise?.toExercise()
        )
    }.toMutableList()
}

/**
 * Only the finished flag sets the state, so a resource that is started but not finished is
 * INCOMPLETE.
 */
fun LearningResource.toLesson(): Lesson {
    return Lesson(
        id = this.id,
        name = this.name,
        state = if (this.finished) LessonState.COMPLETE else LessonState.INCOMPLETE
    )
}

fun List<LearningResource>.toLessons(): List<Lesson> {
    return this.map {
        it.toLesson()
    }
}
