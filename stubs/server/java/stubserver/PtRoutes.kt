// Stand-in backend for the app's services, for tests and the start command: Progress Tracking routes (ProgressTrackingService) under /pt/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** AnswerStatus ids the app sends for a slide and for each of its answers. */
val ANSWER_STATUSES = setOf("correct", "wrong", "skipped", "completed", "dont_know", "incomplete")

fun registerPtRoutes(router: Router, state: StubState) {

    // SaveAnswerRequest {"slide": {"status"}, "answers": [{"choiceId", "content", "status", "assetUrl"}], "attempt"}
    // -> SaveAnswerResponse {"data": [{"id", "slideProgressId", "choiceId", "status", "content", "assetUrl"}]}.
    // The slide must belong to the section (404 otherwise); each answer adds a minute of study time today.
    router.post("/pt/learning-resources/{learningResourceId}/slides/{slideId}/answers") { req ->
        val user = req.currentUser()
        val (section, _) = state.resourceOr404(req.params.getValue("learningResourceId"))
        val slideId = req.params.getValue("slideId")
        state.slides(section).firstOrNull { it.str("id") == slideId }
            ?: throw HttpError(404, "Slide $slideId not found in ${section.str("id")}", "slideId")
        val record = answerRecord(state, req.json(), slideId)
        record.addProperty("userId", user.id)
        record.addProperty("learningResourceId", section.str("id"))
        state.slideAnswers += record
        user.profile?.str("id")?.let { addStudyMinutes(state, it, 1.0) }
        ok(data(savedAnswersJson(record)))
    }

    // ProgressResponse: {"data": [{"id": slide id, "status", "answers": [{"id", "choiceId", "status"}]}]}, the
    // latest answer of each answered slide, in slide order; "attempt" keeps one attempt's answers only.
    router.get("/pt/learning-resources/{id}/slides/progress") { req ->
        val user = req.currentUser()
        val (section, _) = state.resourceOr404(req.params.getValue("id"))
        val attempt = req.query["attempt"]?.let {
            it.toIntOrNull()?.takeIf { n -> n >= 0 } ?: throw HttpError(400, "attempt must be a number >= 0", "attempt")
        }
        val latest = state.latestAnswers(user.id, section.str("id")!!, attempt).associateBy { it.str("slideId") }
        val list = JsonArray()
        state.slides(section).sortedBy { it.int("position") ?: 0 }.forEach { slide ->
            latest[slide.str("id")]?.let { list.add(slideProgressJson(it, slide.str("id")!!)) }
        }
        ok(data(list))
    }

    // PronunciationProgressResponse: {"data": [{"id": slide id, "status", "attempt", "answersCount",
    // "completedAnswersCount", "lastCompletedAnswer", "lastAnswer", "answers"}]}, one per answered slide.
    router.get("/pt/pronunciation-practices/{id}/slides/progress") { req ->
        val user = req.currentUser()
        val (section, _) = state.resourceOr404(req.params.getValue("id"))
        val list = JsonArray()
        state.slides(section).sortedBy { it.int("position") ?: 0 }.forEach { slide ->
            val slideId = slide.str("id")!!
            val history = state.slideAnswers.filter {
                it.str("userId") == user.id && it.str("learningResourceId") == section.str("id") && it.str("slideId") == slideId
            }
            if (history.isEmpty()) return@forEach
            val completed = history.filter { it.str("status") in setOf("correct", "completed") }
            val last = history.last()
            list.add(JsonObject().apply {
                addProperty("id", slideId)
                addProperty("status", last.str("status"))
                addProperty("attempt", last.int("attempt") ?: 0)
                addProperty("answersCount", history.size)
                addProperty("completedAnswersCount", completed.size)
                add("lastCompletedAnswer", slideProgressJson(completed.lastOrNull() ?: last, last.str("id")!!))
                add("lastAnswer", slideProgressJson(last, last.str("id")!!))
                add("answers", JsonArray().apply { history.forEach { add(slideProgressJson(it, it.str("id")!!)) } })
            })
        }
        ok(data(list))
    }

    // LearningResourceProgressListResponse: {"data": [LearningResourceProgress]} of the unit and everything
    // under it; 404 when the course or the unit is unknown or the unit is not in the course.
    router.get("/pt/learning-resources/course/{courseId}/unit/{unitId}/progress") { req ->
        val user = req.currentUser()
        val courseId = req.params.getValue("courseId")
        state.resourceOr404(courseId)
        val (unit, ancestors) = state.resourceOr404(req.params.getValue("unitId"))
        if (ancestors.firstOrNull()?.str("id") != courseId || unit.str("learningResourceType") != "unit") throw HttpError(404, "Unit ${unit.str("id")} is not in course $courseId", "unitId")
        val list = JsonArray()
        (listOf(unit) + state.descendants(unit)).forEach { list.add(state.progressJson(user.id, it)) }
        ok(data(list))
    }

    // StatisticsResponse: {"data": {"inProgress", "toStart", "completed", "total"}}, counting the lessons under the resource.
    router.get("/pt/learning-resources/{id}/lessons/statistics") { req ->
        val user = req.currentUser()
        val (resource, _) = state.resourceOr404(req.params.getValue("id"))
        val lessons = (listOf(resource) + state.descendants(resource)).filter { it.str("learningResourceType") == "lesson" }
        val progress = lessons.map { state.progressJson(user.id, it) }
        val completed = progress.count { !it.get("finishedAt").isJsonNull }
        val inProgress = progress.count { it.get("finishedAt").isJsonNull && !it.get("startedAt").isJsonNull }
        ok(data(JsonObject().apply {
            addProperty("inProgress", inProgress)
            addProperty("toStart", lessons.size - completed - inProgress)
            addProperty("completed", completed)
            addProperty("total", lessons.size)
        }))
    }

    // OnBoardingAnswersRequest {"answers": [{"choiceId", "questionId"}]}: each question and choice must be one of
    // the CMS onboarding questions (400 otherwise); an answer replaces the profile's earlier answer to that question.
    router.post("/pt/onboarding/answers") { req ->
        val profileId = state.profileId(req.currentUser())
        val answers = req.json().get("answers")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: throw HttpError(400, "answers is required", "answers")
        val questions = state.onboardingQuestions.flatMap { (it as JsonObject).list("questions") }
        val accepted = answers.map { element ->
            val answer = element as? JsonObject ?: throw HttpError(400, "Each answer must be an object", "answers")
            val questionId = answer.str("questionId") ?: throw HttpError(400, "questionId is required", "questionId")
            val choiceId = answer.str("choiceId") ?: throw HttpError(400, "choiceId is required", "choiceId")
            val question = questions.firstOrNull { it.str("questionId") == questionId }
                ?: throw HttpError(400, "Unknown question $questionId", "questionId")
            if (question.list("choices").none { it.str("id") == choiceId }) {
                throw HttpError(400, "Unknown choice $choiceId for question $questionId", "choiceId")
            }
            JsonObject().apply {
                addProperty("choiceId", choiceId)
                addProperty("questionId", questionId)
            }
        }
        val stored = state.onboardingAnswers.getOrPut(profileId) { JsonArray() }
        for (answer in accepted) {
            stored.removeAll { (it as JsonObject).str("questionId") == answer.str("questionId") }
            stored.add(answer)
        }
        ok(null)
    }

    // OnBoardingAnswersResponse: {"data": [{"choiceId", "questionId"}]}, empty until answered.
    router.get("/pt/onboarding/answers") { req ->
        val profileId = state.profileId(req.currentUser())
        ok(data(state.onboardingAnswers[profileId]?.deepCopy() ?: JsonArray()))
    }

    // LearningResourceProgressListResponse: {"data": [LearningResourceProgress]} of the direct children.
    router.get("/pt/learning-resources/{id}/learning-resources/progress") { req ->
        val user = req.currentUser()
        val (resource, _) = state.resourceOr404(req.params.getValue("id"))
        val list = JsonArray()
        state.children(resource).forEach { list.add(state.progressJson(user.id, it)) }
        ok(data(list))
    }

    // LearningResourceProgressData: {"data": LearningResourceProgress} of the resource itself.
    router.get("/pt/learning-resources/{id}/progress") { req ->
        val user = req.currentUser()
        val (resource, _) = state.resourceOr404(req.params.getValue("id"))
        ok(data(state.progressJson(user.id, resource)))
    }

    // LastLearningPathSeenResponse: {"data": {"currentPath": [{"id", "category", "learningResourceType"}]}}: unit,
    // lesson and section of the user's latest answer in the course (the id); an empty path before any answer.
    router.get("/pt/learning-resources/{id}/last-learning-path-seen") { req ->
        val user = req.currentUser()
        val (course, _) = state.resourceOr404(req.params.getValue("id"))
        val path = JsonArray()
        state.lastSeenPath(user.id, course.str("id")!!).forEach { resource ->
            path.add(JsonObject().apply {
                addProperty("id", resource.str("id"))
                addProperty("category", resource.str("category") ?: "")
                addProperty("learningResourceType", resource.str("learningResourceType"))
            })
        }
        ok(data(JsonObject().apply { add("currentPath", path) }))
    }
}

/**
 * A stored answer record from a SaveAnswerRequest body (PT and LRX): {"id", "slideId", "status", "attempt",
 * "answers": [{"id", "choiceId", "status", "content", "assetUrl"}], "answeredAt"}; 400 on a missing or unknown status.
 */
fun answerRecord(state: StubState, body: JsonObject, slideId: String): JsonObject {
    val slideStatus = (body.get("slide") as? JsonObject)?.str("status")
        ?: throw HttpError(400, "slide.status is required", "slide.status")
    if (slideStatus !in ANSWER_STATUSES) throw HttpError(400, "Unknown status $slideStatus", "slide.status")
    val answers = body.get("answers")?.takeIf { it.isJsonArray }?.asJsonArray
        ?: throw HttpError(400, "answers is required", "answers")
    val attempt = body.get("attempt")?.takeIf { !it.isJsonNull }?.let {
        it.asString.toIntOrNull()?.takeIf { n -> n >= 0 } ?: throw HttpError(400, "attempt must be a number >= 0", "attempt")
    } ?: 0
    val id = state.newId("answer")
    val stored = JsonArray()
    answers.forEachIndexed { i, element ->
        val answer = element as? JsonObject ?: throw HttpError(400, "Each answer must be an object", "answers")
        val status = answer.str("status") ?: throw HttpError(400, "answers[$i].status is required", "answers.status")
        if (status !in ANSWER_STATUSES) throw HttpError(400, "Unknown status $status", "answers.status")
        stored.add(JsonObject().apply {
            addProperty("id", "$id-${i + 1}")
            answer.str("choiceId")?.let { addProperty("choiceId", it) }
            addProperty("status", status)
            answer.str("content")?.let { addProperty("content", it) }
            answer.str("assetUrl")?.let { addProperty("assetUrl", it) }
        })
    }
    return JsonObject().apply {
        addProperty("id", id)
        addProperty("slideId", slideId)
        addProperty("status", slideStatus)
        addProperty("attempt", attempt)
        add("answers", stored)
        addProperty("answeredAt", state.timestamp())
    }
}

/** SaveAnswerResponse's list: each answer of the record with "slideProgressId" (the record id); "assetUrl" is never null. */
fun savedAnswersJson(record: JsonObject): JsonArray = JsonArray().apply {
    record.list("answers").forEach { answer ->
        add(JsonObject().apply {
            addProperty("id", answer.str("id"))
            addProperty("slideProgressId", record.str("id"))
            answer.get("choiceId")?.let { add("choiceId", it) }
            addProperty("status", answer.str("status"))
            answer.get("content")?.let { add("content", it) }
            addProperty("assetUrl", answer.str("assetUrl") ?: "")
        })
    }
}

/** ProgressDataResponse {"id", "status", "answers": [{"id", "choiceId", "status"}]} of an answer record; "choiceId" is never null. */
fun slideProgressJson(record: JsonObject, id: String): JsonObject = JsonObject().apply {
    addProperty("id", id)
    addProperty("status", record.str("status"))
    add("answers", JsonArray().apply {
        record.list("answers").forEach { answer ->
            add(JsonObject().apply {
                addProperty("id", answer.str("id"))
                addProperty("choiceId", answer.str("choiceId") ?: "")
                addProperty("status", answer.str("status"))
            })
        }
    })
}

/** Adds study minutes to the profile's day (SM users/times reads them). */
fun addStudyMinutes(state: StubState, profileId: String, minutes: Double) {
    val today = state.today()
    val entry = state.studyTimes.map { it as JsonObject }.firstOrNull { it.str("profileId") == profileId && it.str("date") == today }
    if (entry != null) {
        entry.addProperty("minutes", (entry.get("minutes")?.asDouble ?: 0.0) + minutes)
    } else {
        state.studyTimes.add(JsonObject().apply {
            addProperty("profileId", profileId)
            addProperty("date", today)
            addProperty("minutes", minutes)
        })
    }
}
