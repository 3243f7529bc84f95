// Stand-in backend for the app's services, for tests and the start command: LorsaRix (Wiz Battle) routes (LorsaRixService) under /lrx/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Matches and players per page of the LRX lists. */
const val LRX_PAGE_SIZE = 10

/**
 * Matches are kept in [StubState.battles] as {"id", "gameId", "status" (started | completed | cancelled), "source",
 * "startedAt", "completedAt", "cancelledAt", "players": [{"userId", "role" (owner | opponent), "status" (waiting |
 * started | completed | winner | loser | not_matched), "startedAt", "completedAt", "resultsSeen", "answers"}]}.
 * Replies show a match from the caller's side: "ownerPlayer" is the caller, "opponentPlayer" the other player.
 */
fun registerLrxRoutes(router: Router, state: StubState) {

    // MatchesResponse: {"data": [MatchDataResponse], "metadata": {"pagination"}}: the caller's matches still being
    // played, and completed ones whose results the caller has not seen yet; newest first.
    router.get("/lrx/games/{gameId}/matches/active") { req ->
        val user = req.currentUser()
        val game = gameOr404(state, req.params.getValue("gameId"))
        val matches = matchesOf(state, user.id, game).filter { match ->
            match.str("status") == "started" || (match.str("status") == "completed" && player(match, user.id)?.bool("resultsSeen") != true)
        }
        ok(matchesPage(state, user.id, matches, page(req)))
    }

    // MatchesResponse of the caller's cancelled matches and completed ones whose results were seen; newest first.
    router.get("/lrx/games/{gameId}/matches/finished") { req ->
        val user = req.currentUser()
        val game = gameOr404(state, req.params.getValue("gameId"))
        val matches = matchesOf(state, user.id, game).filter { match ->
            match.str("status") == "cancelled" || (match.str("status") == "completed" && player(match, user.id)?.bool("resultsSeen") == true)
        }
        ok(matchesPage(state, user.id, matches, page(req)))
    }

    // FindUserResponse: {"data": [{"id", "email", "name", "username", "avatar"}], "metadata": {"pagination"}}: the
    // other students (users with a profile) whose name, username or email contains "search" (required, may be empty).
    router.get("/lrx/players") { req ->
        val user = req.currentUser()
        val search = req.query["search"]?.trim()?.lowercase() ?: throw HttpError(400, "search is required", "search")
        val found = state.users.filter { it !== user && it.profile != null }.filter {
            search.isEmpty() || listOf(it.name, it.username, it.email).any { field -> field.lowercase().contains(search) }
        }.sortedBy { it.name }
        val page = page(req)
        val list = JsonArray()
        found.drop((page - 1) * LRX_PAGE_SIZE).take(LRX_PAGE_SIZE).forEach { other ->
            list.add(JsonObject().apply {
                addProperty("id", other.id)
                addProperty("email", other.email)
                addProperty("name", other.name)
                addProperty("username", other.username)
                addProperty("avatar", other.profile?.str("avatar") ?: "")
            })
        }
        ok(data(list).apply { add("metadata", pagination(page, LRX_PAGE_SIZE, found.size)) })
    }

    // MatchResponse: {"data": MatchDataResponse}; 404 for an unknown match or one the caller does not play.
    router.get("/lrx/matches/{matchId}") { req ->
        val user = req.currentUser()
        ok(data(matchJson(state, user.id, matchOr404(state, user.id, req.params.getValue("matchId")))))
    }

    // CreateNewMatchRequest {"gameId", "opponentId"} -> MatchResponse of the new match, the caller as owner. Without
    // an opponent one is drawn among the other students (source random_user), else source friend_user. 404 for
    // an unknown game or opponent, 400 for playing oneself, 409 when there is nobody to play.
    router.post("/lrx/matches") { req ->
        val user = req.currentUser()
        val body = req.json()
        val gameId = body.str("gameId")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "gameId is required", "gameId")
        val game = gameOr404(state, gameId)
        val opponentId = body.str("opponentId")?.takeIf { it.isNotBlank() }
        val opponent = if (opponentId != null) {
            if (opponentId == user.id) throw HttpError(400, "You can't play against yourself", "opponentId")
            state.userById(opponentId)?.takeIf { it.profile != null } ?: throw HttpError(404, "Player $opponentId not found", "opponentId")
        } else {
            // The student the caller has the fewest matches with, so random matches spread around.
            state.users.filter { it !== user && it.profile != null }
                .minByOrNull { other -> matchesOf(state, user.id, game).count { player(it, other.id) != null } }
                ?: throw HttpError(409, "No opponent available", "opponentId")
        }
        val now = state.timestamp()
        val match = JsonObject().apply {
            addProperty("id", state.newId("match"))
            addProperty("gameId", game.str("id"))
            addProperty("status", "started")
            addProperty("source", if (opponentId != null) "friend_user" else "random_user")
            addProperty("startedAt", now)
            add("completedAt", null)
            add("cancelledAt", null)
            add("players", JsonArray().apply {
                add(newPlayer(user.id, "owner"))
                add(newPlayer(opponent.id, "opponent"))
            })
        }
        state.battles.add(match)
        ok(data(matchJson(state, user.id, match)))
    }

    // The caller starts playing: status waiting -> started with "startedAt"; 409 when the match is over. Empty body.
    router.get("/lrx/matches/{matchId}/players/mark-as-started") { req ->
        val user = req.currentUser()
        val match = matchOr404(state, user.id, req.params.getValue("matchId"))
        if (match.str("status") != "started") throw HttpError(409, "The match is ${match.str("status")}", "matchId")
        val me = player(match, user.id)!!
        if (me.str("status") == "waiting") {
            me.addProperty("status", "started")
            me.addProperty("startedAt", state.timestamp())
        }
        ok(null)
    }

    // The caller saw the results: the match moves from the active list to the finished one; 409 while it is
    // still being played. Empty body.
    router.get("/lrx/matches/{matchId}/players/mark-results-as-seen") { req ->
        val user = req.currentUser()
        val match = matchOr404(state, user.id, req.params.getValue("matchId"))
        if (match.str("status") == "started") throw HttpError(409, "The match has no results yet", "matchId")
        player(match, user.id)!!.addProperty("resultsSeen", true)
        ok(null)
    }

    // BattleStatisticsResponse: {"data": {"wonMatches", "lostMatches"}} of the caller in the game.
    router.get("/lrx/games/{gameId}/statistics") { req ->
        val user = req.currentUser()
        val game = gameOr404(state, req.params.getValue("gameId"))
        val (won, lost) = record(state, user.id, game.str("id"))
        ok(data(JsonObject().apply {
            addProperty("wonMatches", won)
            addProperty("lostMatches", lost)
        }))
    }

    // SaveAnswerRequest {"slide": {"status"}, "answers", "attempt"} -> SaveAnswerResponse {"data": [{"id",
    // "slideProgressId", "choiceId", "status", "content", "assetUrl"}]}. The slide must be one of the game's (404);
    // the match must be on (409). Answering the last slide completes the caller; an opponent still waiting then
    // plays its turn by the stub's rule ([playStubTurn]). When both players completed, the one with more right
    // answers wins (on a tie, the one who finished first) and the match completes.
    router.post("/lrx/games/{gameId}/matches/{matchId}/slides/{slideId}/answers") { req ->
        val user = req.currentUser()
        val game = gameOr404(state, req.params.getValue("gameId"))
        val match = matchOr404(state, user.id, req.params.getValue("matchId"))
        if (match.str("gameId") != game.str("id")) throw HttpError(404, "Match ${match.str("id")} is not a ${game.str("id")} match", "matchId")
        val slideIds = gameSlides(state, game)
        val slideId = req.params.getValue("slideId")
        if (slideId !in slideIds) throw HttpError(404, "Slide $slideId is not in game ${game.str("id")}", "slideId")
        if (match.str("status") != "started") throw HttpError(409, "The match is ${match.str("status")}", "matchId")
        val me = player(match, user.id)!!
        if (me.str("status") !in setOf("waiting", "started")) throw HttpError(409, "You already finished this match", "matchId")
        val record = answerRecord(state, req.json(), slideId)
        val answers = me.getAsJsonArray("answers") ?: JsonArray().also { me.add("answers", it) }
        answers.removeAll { (it as JsonObject).str("slideId") == slideId }
        answers.add(record)
        val now = state.timestamp()
        if (me.str("status") == "waiting") {
            me.addProperty("status", "started")
            me.addProperty("startedAt", now)
        }
        if (slideIds.all { id -> me.list("answers").any { it.str("slideId") == id } }) {
            me.addProperty("status", "completed")
            me.addProperty("completedAt", now)
            // A player who has not started yet is the stub's own player: it plays its turn now.
            match.list("players").filter { it.str("status") == "waiting" }.forEach { playStubTurn(state, it, slideIds) }
            val players = match.list("players")
            if (players.all { it.str("status") == "completed" }) {
                val ranked = players.sortedWith(compareByDescending<JsonObject> { p -> p.list("answers").count { it.str("status") == "correct" } }
                    .thenBy { it.str("completedAt") ?: "" })
                ranked.first().addProperty("status", "winner")
                ranked.drop(1).forEach { it.addProperty("status", "loser") }
                match.addProperty("status", "completed")
                match.addProperty("completedAt", now)
            }
        }
        ok(data(savedAnswersJson(record)))
    }
}

/** The stub's player answers every slide of the game: right on the first, third, ... slide, wrong on the others. */
private fun playStubTurn(state: StubState, player: JsonObject, slideIds: List<String>) {
    val answers = JsonArray()
    slideIds.forEachIndexed { i, slideId ->
        val status = if (i % 2 == 0) "correct" else "wrong"
        answers.add(answerRecord(state, JsonObject().apply {
            add("slide", JsonObject().apply { addProperty("status", status) })
            add("answers", JsonArray().apply { add(JsonObject().apply { addProperty("status", status) }) })
        }, slideId))
    }
    val now = state.timestamp()
    player.add("answers", answers)
    player.addProperty("status", "completed")
    player.addProperty("startedAt", now)
    player.addProperty("completedAt", now)
}

private fun page(req: Request): Int = req.query["page"]?.let {
    it.toIntOrNull()?.takeIf { p -> p >= 1 } ?: throw HttpError(400, "page must be a number >= 1", "page")
} ?: 1

private fun gameOr404(state: StubState, id: String): JsonObject =
    state.games.map { it as JsonObject }.firstOrNull { it.str("id") == id } ?: throw HttpError(404, "Game $id not found", "gameId")

/** The ids of the game's slides: those of its section in the course. */
private fun gameSlides(state: StubState, game: JsonObject): List<String> {
    val section = game.str("learningResourceId")?.let { state.findResource(it)?.first } ?: return emptyList()
    return state.slides(section).mapNotNull { it.str("id") }
}

private fun player(match: JsonObject, userId: String): JsonObject? = match.list("players").firstOrNull { it.str("userId") == userId }

private fun matchOr404(state: StubState, userId: String, id: String): JsonObject =
    state.battles.map { it as JsonObject }.firstOrNull { it.str("id") == id && player(it, userId) != null }
        ?: throw HttpError(404, "Match $id not found", "matchId")

private fun matchesOf(state: StubState, userId: String, game: JsonObject): List<JsonObject> =
    state.battles.map { it as JsonObject }.filter { it.str("gameId") == game.str("id") && player(it, userId) != null }

/** Won and lost completed matches of the user, in one game or in all when [gameId] is null. */
private fun record(state: StubState, userId: String, gameId: String?): Pair<Int, Int> {
    val statuses = state.battles.map { it as JsonObject }
        .filter { it.str("status") == "completed" && (gameId == null || it.str("gameId") == gameId) }
        .mapNotNull { player(it, userId)?.str("status") }
    return statuses.count { it == "winner" } to statuses.count { it == "loser" }
}

private fun newPlayer(userId: String, role: String) = JsonObject().apply {
    addProperty("userId", userId)
    addProperty("role", role)
    addProperty("status", "waiting")
    add("startedAt", null)
    addProperty("resultsSeen", false)
    add("answers", JsonArray())
}

private fun matchesPage(state: StubState, userId: String, matches: List<JsonObject>, page: Int): JsonObject {
    val list = JsonArray()
    matches.sortedByDescending { it.str("startedAt") ?: "" }.drop((page - 1) * LRX_PAGE_SIZE).take(LRX_PAGE_SIZE)
        .forEach { list.add(matchJson(state, userId, it)) }
    return data(list).apply { add("metadata", pagination(page, LRX_PAGE_SIZE, matches.size)) }
}

/** MatchDataResponse from [userId]'s side; "slides" are the caller's answered slides (ProgressDataResponse). */
private fun matchJson(state: StubState, userId: String, match: JsonObject): JsonObject {
    val game = state.games.map { it as JsonObject }.firstOrNull { it.str("id") == match.str("gameId") }
    val me = player(match, userId)!!
    val other = match.list("players").firstOrNull { it !== me }
    return JsonObject().apply {
        addProperty("id", match.str("id"))
        add("game", JsonObject().apply {
            addProperty("id", match.str("gameId"))
            addProperty("courseId", game?.str("courseId"))
            addProperty("unitId", game?.str("unitId"))
        })
        addProperty("status", match.str("status"))
        addProperty("startedAt", match.str("startedAt"))
        addProperty("completedAt", match.str("completedAt"))
        addProperty("cancelledAt", match.str("cancelledAt"))
        addProperty("source", match.str("source"))
        add("ownerPlayer", playerJson(state, me, match))
        other?.let { add("opponentPlayer", playerJson(state, it, match)) }
        add("slides", JsonArray().apply { me.list("answers").forEach { add(slideProgressJson(it, it.str("slideId")!!)) } })
    }
}

/** PlayerInfoResponse: the user's name, username and avatar with their status in the match and their record. */
private fun playerJson(state: StubState, player: JsonObject, match: JsonObject): JsonObject {
    val userId = player.str("userId")!!
    val user = state.userById(userId)
    val (won, lost) = record(state, userId, null)
    // In a completed match its own result; otherwise the result of the player's latest completed match.
    val lastMatchStatus = if (match.str("status") == "completed") player.str("status") else
        state.battles.map { it as JsonObject }.filter { it.str("status") == "completed" && player(it, userId) != null }
            .maxByOrNull { it.str("completedAt") ?: "" }?.let { player(it, userId)?.str("status") }
    return JsonObject().apply {
        addProperty("id", userId)
        addProperty("name", user?.name)
        addProperty("username", user?.username)
        addProperty("avatar", user?.profile?.str("avatar") ?: "")
        addProperty("status", player.str("status"))
        addProperty("startedAt", player.str("startedAt"))
        addProperty("lastMatchStatus", lastMatchStatus)
        addProperty("wonMatches", won)
        addProperty("lostMatches", lost)
    }
}
