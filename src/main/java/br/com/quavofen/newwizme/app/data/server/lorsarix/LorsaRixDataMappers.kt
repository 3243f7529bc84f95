/*
 * Converts the lorsarix server responses into domain models, turning nullable fields into defaults
 * so callers get non-null values where the domain expects them. Status and source ids are matched
 * against enum `id` values with `findLast`, so if two constants share an id the later one wins,
 * and an unmatched id falls back to a set constant. Match lists go through the pagination mappers,
 * which call the per-match mappers for each item. Timestamps are parsed as UTC, and a missing or
 * malformed value becomes null instead of throwing.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix

import br.com.quavofen.newwizme.app.data.server.progresstracking.model.ProgressDataItemResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.ProgressDataResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.BattleStatisticsDataResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.FindUserDataResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.FindUserResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.GameResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.MatchDataResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.MatchesResponse
import br.com.quavofen.newwizme.app.data.server.lorsarix.model.PlayerInfoResponse
import br.com.quavofen.newwizme.domain.ActiveMatchData
import br.com.quavofen.newwizme.domain.ActiveMatchState
import br.com.quavofen.newwizme.domain.ActiveMatchesPagination
import br.com.quavofen.newwizme.domain.BattleStatistics
import br.com.quavofen.newwizme.domain.FinishedMatchData
import br.com.quavofen.newwizme.domain.FinishedMatchesPagination
import br.com.quavofen.newwizme.domain.Game
import br.com.quavofen.newwizme.domain.MatchAnswers
import br.com.quavofen.newwizme.domain.MatchData
import br.com.quavofen.newwizme.domain.MatchExerciseAnswer
import br.com.quavofen.newwizme.domain.MatchSource
import br.com.quavofen.newwizme.domain.MatchStatus
import br.com.quavofen.newwizme.domain.PlayerInfo
import br.com.quavofen.newwizme.domain.PlayerStatus
import br.com.quavofen.newwizme.domain.UserMatches
import br.com.quavofen.newwizme.domain.UserMatchesPagination
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Copies the win and loss counts across unchanged.
 */
internal fun BattleStatisticsDataResponse.toStatisticsDomain() = BattleStatistics(
    wonMatches = wonMatches,
    lostMatches = lostMatches
)

/**
 * Builds the list-row view of an active match, with name, username and avatar taken from the
 * opponent and replaced by an empty string when missing.
 */
internal fun MatchDataResponse.toActiveMatchDomain() =
    ActiveMatchData(
        id = id,
        name = opponentPlayer?.name.orEmpty(),
        username = opponentPlayer?.username.orEmpty(),
        avatar = opponentPlayer?.avatar.orEmpty(),
        source = MatchSource.values().findLast { it.id == source } ?: MatchSource.RANDOM_USER,
        state = when {
            // The order of these branches decides the state. A COMPLETED match shows SEE_RESULTS
            // whatever the player statuses are. An owner who is WAITING gets YOUR_TURN before
            // STARTED is checked.
            status == MatchStatus.COMPLETED.id -> ActiveMatchState.SEE_RESULTS
            ownerPlayer?.status == PlayerStatus.WAITING.id -> ActiveMatchState.YOUR_TURN
            ownerPlayer?.status == PlayerStatus.STARTED.id -> ActiveMatchState.FINISH_GAME
            // This branch is reached only when the owner is neither WAITING nor STARTED. UNKNOWN
            // remains only when the opponent has COMPLETED and the match itself has not.
            opponentPlayer?.status != PlayerStatus.COMPLETED.id -> ActiveMatchState.WAITING
            else -> ActiveMatchState.UNKNOWN
        },
        isWinner = ownerPlayer?.status == PlayerStatus.WINNER.id,
        opponentId = opponentPlayer?.id,
        winnerAvatar = if (ownerPlayer?.status == PlayerStatus.WINNER.id) {
            // The avatar comes from the owner when the owner is WINNER, and from the opponent in
            // every other case, including a missing owner. A null avatar becomes an empty string.
            ownerPlayer?.avatar
        } else {
            opponentPlayer?.avatar
        } ?: ""
    )

/**
 * Unlike the active mapper, this reads the owner's `lastMatchStatus` for `isWinner`, and the
 * owner's win and loss totals default to 0.
 */
internal fun MatchDataResponse.toFinishedMatchDomain() =
    FinishedMatchData(
        id = id,
        name = opponentPlayer?.name.orEmpty(),
        username = opponentPlayer?.username.orEmpty(),
        avatar = opponentPlayer?.avatar.orEmpty(),
        isWinner = ownerPlayer?.lastMatchStatus == PlayerStatus.WINNER.id,
        opponentId = opponentPlayer?.id,
        wonMatches = ownerPlayer?.wonMatches ?: 0,
        lostMatches = ownerPlayer?.lostMatches ?: 0,
    )

/**
 * A null match list becomes empty, and missing pagination metadata gives page 0 and totalPages 0,
 * so callers can tell it apart from a real first page.
 */
internal fun MatchesResponse.toActiveMatchesPaginationDomain() = ActiveMatchesPagination(
    matches = matches?.map { it.toActiveMatchDomain() }.orEmpty(),
    page = metadata.pagination?.page ?: 0,
    totalPages = metadata.pagination?.totalPages ?: 0
)

/**
 * Follows the same defaults as the active pagination, but maps each match with the finished-match
 * mapper.
 */
internal fun MatchesResponse.toFinishedMatchesPaginationDomain() = FinishedMatchesPagination(
    matches = matches?.map { it.toFinishedMatchDomain() }.orEmpty(),
    page = metadata.pagination?.page ?: 0,
    totalPages = metadata.pagination?.totalPages ?: 0
)

/**
 * An unknown status maps to UNKNOWN and an unknown source to RANDOM_USER. A missing or unparsable
 * startedAt becomes null. The 'Z' is matched as a literal, and the time is read as UTC.
 * Each call builds a new formatter, so none is shared.
 */
internal fun MatchDataResponse.toMatchDomain(): MatchData =
    MatchData(
        id = id,
        game = game?.toGameDomain(),
        status = MatchStatus.values().findLast { it.id == status } ?: MatchStatus.UNKNOWN,
        startedAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.runCatching { parse(startedAt.orEmpty()) }.getOrNull(),
        completedAt = completedAt,
        cancelledAt = cancelledAt,
        source = MatchSource.values().findLast { it.id == source } ?: MatchSource.RANDOM_USER,
        ownerPlayer = ownerPlayer?.toPlayerDomain(),
        opponentPlayer = opponentPlayer?.toPlayerDomain(),
        answers = slides?.map { it.toMatchAnswersDomain() }
    )

/**
 * Copies the game's id, unitId and courseId without change.
 */
internal fun GameResponse.toGameDomain() =
    Game(
        id = id,
        unitId = unitId,
        courseId = courseId
    )

/**
 * Turns one slide's progress record into the match answers for that slide, mapping each item
 * answer in order.
 */
internal fun ProgressDataResponse.toMatchAnswersDomain(): MatchAnswers =
    MatchAnswers(
        id = id,
        status = status,
        answers = answers.map { it.toMatchExerciseDomain() }
    )

/**
 * Copies id, choiceId and status for a single exercise answer.
 */
internal fun ProgressDataItemResponse.toMatchExerciseDomain(): MatchExerciseAnswer =
    MatchExerciseAnswer(
        id = id,
        choiceId = choiceId,
        status = status
    )

/**
 * Parses `startedAt` with the same UTC pattern as `toMatchDomain`, so a missing or bad value gives
 * null. A status id that matches no constant gives UNKNOWN.
 */
internal fun PlayerInfoResponse.toPlayerDomain(): PlayerInfo =
    PlayerInfo(
        id = id,
        name = name,
        username = username,
        avatar = avatar,
        status = PlayerStatus.values().findLast { it.id == status } ?: PlayerStatus.UNKNOWN,
        startedAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.runCatching { parse(startedAt.orEmpty()) }.getOrNull(),
    )

/**
 * Unlike the match lists, `data` is mapped with no null fallback. Missing pagination again gives
 * page 0 and totalPages 0.
 */
internal fun FindUserResponse.toUserMatchesPaginationDomain() = UserMatchesPagination(
    users = data.map { it.toUserMatchDomain() },
    page = metadata.pagination?.page ?: 0,
    totalPages = metadata.pagination?.totalPages ?: 0
)

/**
 * Each nullable text field becomes an empty string, while id is copied as it is.
 */
internal fun FindUserDataResponse.toUserMatchDomain() =
    UserMatches(
        id = id,
        email = email.orEmpty(),
        name = name.orEmpty(),
        userName = userName.orEmpty(),
        avatar = avatar.orEmpty()
    )
