// Stand-in backend for the app's services, for tests and the start command: Student Management routes (StudentManagementService) under /sm/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeParseException
import kotlin.math.cos
import kotlin.math.sqrt

/** Schools per page of SM "schools" and "cities/{cityId}/schools". */
const val SCHOOLS_PAGE_SIZE = 10

private val WEEK_DAYS = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")

fun registerSmRoutes(router: Router, state: StubState) {

    // SchoolsResponse: {"data": [SchoolResponse], "metadata": {"pagination": {"page", "pageSize", "totalPages"}}},
    // nearest first when "latitude" and "longitude" are given (both or neither), else by name; pages start at 1.
    router.get("/sm/schools") { req ->
        req.currentUser()
        val latitude = req.query["latitude"]?.let { it.toDoubleOrNull() ?: throw HttpError(400, "latitude must be a number", "latitude") }
        val longitude = req.query["longitude"]?.let { it.toDoubleOrNull() ?: throw HttpError(400, "longitude must be a number", "longitude") }
        if ((latitude == null) != (longitude == null)) throw HttpError(400, "latitude and longitude go together", "latitude")
        val schools = state.schools.map { it as JsonObject }
        val sorted = if (latitude != null && longitude != null) {
            schools.sortedBy { distance(it, latitude, longitude) }
        } else {
            schools.sortedBy { it.str("name") }
        }
        ok(schoolsPage(sorted, page(req)))
    }

    // SchoolsResponse of one city, by name; 404 for an unknown city.
    router.get("/sm/cities/{cityId}/schools") { req ->
        req.currentUser()
        val cityId = req.params.getValue("cityId")
        if (state.states.none { s -> (s as JsonObject).list("cities").any { it.str("id") == cityId } }) {
            throw HttpError(404, "City $cityId not found", "cityId")
        }
        val schools = state.schools.map { it as JsonObject }.filter { it.str("cityId") == cityId }.sortedBy { it.str("name") }
        ok(schoolsPage(schools, page(req)))
    }

    // StatesResponse: {"data": [{"id", "acronym"}]}.
    router.get("/sm/states") { req ->
        req.currentUser()
        val list = JsonArray()
        state.states.forEach { s ->
            s as JsonObject
            list.add(JsonObject().apply {
                addProperty("id", s.str("id"))
                addProperty("acronym", s.str("acronym"))
            })
        }
        ok(data(list))
    }

    // CitiesResponse: {"data": [{"id", "name"}]} of the state; 404 for an unknown state.
    router.get("/sm/states/{stateId}/cities") { req ->
        req.currentUser()
        val stateId = req.params.getValue("stateId")
        val found = state.states.map { it as JsonObject }.firstOrNull { it.str("id") == stateId }
            ?: throw HttpError(404, "State $stateId not found", "stateId")
        ok(data(found.array("cities")))
    }

    // GoalsResponse: {"data": {"profileId", "studyDays": {"monday".."sunday"}, "studyMinutesPerWeek"}}; a profile
    // that set no goals yet has no study days and 0 minutes.
    router.get("/sm/goals") { req ->
        val profileId = state.profileId(req.currentUser())
        ok(data(state.goals.getAsJsonObject(profileId)?.deepCopy() ?: goalsJson(profileId, JsonObject(), 0)))
    }

    // GoalsRequest {"studyDays": {"monday".."sunday": Boolean}, "studyMinutesPerWeek": Int >= 0} -> GoalsResponse.
    router.put("/sm/goals") { req ->
        val profileId = state.profileId(req.currentUser())
        val body = req.json()
        val days = body.get("studyDays") as? JsonObject ?: throw HttpError(400, "studyDays is required", "studyDays")
        val minutes = body.get("studyMinutesPerWeek")?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()
            ?: throw HttpError(400, "studyMinutesPerWeek is required", "studyMinutesPerWeek")
        if (minutes < 0) throw HttpError(400, "studyMinutesPerWeek must not be negative", "studyMinutesPerWeek")
        for ((day, value) in days.entrySet()) {
            if (day !in WEEK_DAYS) throw HttpError(400, "Unknown day $day", "studyDays")
            if (!value.isJsonPrimitive || !value.asJsonPrimitive.isBoolean) throw HttpError(400, "$day must be true or false", "studyDays")
        }
        val goals = goalsJson(profileId, days, minutes)
        state.goals.add(profileId, goals)
        ok(data(goals.deepCopy()))
    }

    // UserTimesResponse: {"data": {"monday".."sunday": minutes}} summed from the study time between
    // "start_week_date" and "end_week_date" (yyyy-MM-dd, both required, inclusive).
    router.get("/sm/users/times") { req ->
        val profileId = state.profileId(req.currentUser())
        val start = date(req, "start_week_date")
        val end = date(req, "end_week_date")
        if (end.isBefore(start)) throw HttpError(400, "end_week_date is before start_week_date", "end_week_date")
        val minutes = DoubleArray(7)
        state.studyTimes.map { it as JsonObject }.filter { it.str("profileId") == profileId }.forEach { time ->
            val day = runCatching { LocalDate.parse(time.str("date")) }.getOrNull() ?: return@forEach
            if (!day.isBefore(start) && !day.isAfter(end)) minutes[day.dayOfWeek.value - 1] += time.get("minutes")?.asDouble ?: 0.0
        }
        ok(data(JsonObject().apply {
            DayOfWeek.values().forEach { addProperty(WEEK_DAYS[it.value - 1], minutes[it.value - 1]) }
        }))
    }
}

private fun goalsJson(profileId: String, days: JsonObject, minutes: Int) = JsonObject().apply {
    addProperty("profileId", profileId)
    add("studyDays", JsonObject().apply { WEEK_DAYS.forEach { addProperty(it, days.bool(it) ?: false) } })
    addProperty("studyMinutesPerWeek", minutes)
}

private fun page(req: Request): Int = req.query["page"]?.let {
    it.toIntOrNull()?.takeIf { p -> p >= 1 } ?: throw HttpError(400, "page must be a number >= 1", "page")
} ?: 1

private fun date(req: Request, name: String): LocalDate {
    val value = req.query[name]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "$name is required", name)
    return try {
        LocalDate.parse(value)
    } catch (e: DateTimeParseException) {
        throw HttpError(400, "$name must be yyyy-MM-dd", name)
    }
}

/** One page of SchoolsResponse; a page past the end is empty. */
private fun schoolsPage(schools: List<JsonObject>, page: Int): JsonObject {
    val list = JsonArray()
    schools.drop((page - 1) * SCHOOLS_PAGE_SIZE).take(SCHOOLS_PAGE_SIZE).forEach { school ->
        list.add(school.deepCopy().apply { remove("cityId") })
    }
    return data(list).apply { add("metadata", pagination(page, SCHOOLS_PAGE_SIZE, schools.size)) }
}

/** Metadata {"pagination": {"page", "pageSize", "totalPages"}} (SM and LRX lists). */
fun pagination(page: Int, pageSize: Int, total: Int): JsonObject = JsonObject().apply {
    add("pagination", JsonObject().apply {
        addProperty("page", page)
        addProperty("pageSize", pageSize)
        addProperty("totalPages", (total + pageSize - 1) / pageSize)
    })
}

/** Rough distance in degrees, good enough to order schools around a point. */
private fun distance(school: JsonObject, latitude: Double, longitude: Double): Double {
    val coordinates = school.getAsJsonObject("coordinates") ?: return Double.MAX_VALUE
    val dLat = (coordinates.get("latitude")?.asDouble ?: 0.0) - latitude
    val dLng = ((coordinates.get("longitude")?.asDouble ?: 0.0) - longitude) * cos(Math.toRadians(latitude))
    return sqrt(dLat * dLat + dLng * dLng)
}
