// Stand-in backend for the app's services, for tests and the start command: routing table, request and reply types.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** What a handler gets: the matched path params, the query, the headers and the raw body. */
class Request(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
    /** The body as received, for multipart uploads whose file bytes are not text. */
    val bytes: ByteArray = body.toByteArray(Charsets.UTF_8),
) {
    /** Set by the server for routes that need a bearer token; null on public routes. */
    var session: AccessToken? = null
    var user: StubUser? = null

    fun currentUser(): StubUser = user ?: throw HttpError(403, "Authentication required", "authorization")

    fun header(name: String): String? = headers[name.lowercase()]

    /** The body as a JSON object; 400 when it is missing or not an object. */
    fun json(): JsonObject {
        val parsed = try {
            JsonParser.parseString(body)
        } catch (e: Exception) {
            throw HttpError(400, "Body is not valid JSON", "body")
        }
        return parsed as? JsonObject ?: throw HttpError(400, "Body must be a JSON object", "body")
    }
}

/** A JSON reply, or raw [bytes] of [contentType] (zip archives, images) when [bytes] is set. */
class Reply(val status: Int, val body: JsonElement?, val bytes: ByteArray? = null, val contentType: String? = null)

/** Thrown by handlers to answer with an error body of the shape the app reads (ApiError). */
class HttpError(val status: Int, override val message: String, val field: String? = null) : RuntimeException(message)

typealias Handler = (Request) -> Reply

class Route(val method: String, val pattern: String, val public: Boolean, val handler: Handler) {
    val segments: List<String> = splitPath(pattern)

    /** Path params when [path] fits this pattern, else null. */
    fun match(pathSegments: List<String>): Map<String, String>? {
        if (pathSegments.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for (i in segments.indices) {
            val seg = segments[i]
            if (seg.startsWith("{") && seg.endsWith("}")) {
                params[seg.substring(1, seg.length - 1)] = pathSegments[i]
            } else if (seg != pathSegments[i]) {
                return null
            }
        }
        return params
    }
}

/**
 * (method, path pattern) -> handler. Patterns are full paths with the service prefix, e.g.
 * "/bff/courses/{courseId}/users/interactions". Routes are public = false unless said otherwise:
 * those need "Authorization: Bearer <known, unexpired access token>" or get 403.
 */
class Router {
    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, public: Boolean = false, handler: Handler) {
        routes += Route(method.uppercase(), pattern, public, handler)
    }

    fun get(pattern: String, public: Boolean = false, handler: Handler) = add("GET", pattern, public, handler)
    fun post(pattern: String, public: Boolean = false, handler: Handler) = add("POST", pattern, public, handler)
    fun put(pattern: String, public: Boolean = false, handler: Handler) = add("PUT", pattern, public, handler)
    fun patch(pattern: String, public: Boolean = false, handler: Handler) = add("PATCH", pattern, public, handler)
    fun delete(pattern: String, public: Boolean = false, handler: Handler) = add("DELETE", pattern, public, handler)

    /** The first route registered for [method] whose pattern fits [path], with its params. */
    fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        val pathSegments = splitPath(path)
        for (route in routes) {
            if (route.method != method.uppercase()) continue
            val params = route.match(pathSegments) ?: continue
            return route to params
        }
        return null
    }
}

fun splitPath(path: String): List<String> = path.split("/").filter { it.isNotEmpty() }

fun ok(body: JsonElement?) = Reply(200, body)

/** A 200 reply of raw bytes, e.g. a zip archive or a PNG image. */
fun okBytes(bytes: ByteArray, contentType: String) = Reply(200, null, bytes, contentType)

/** The app's envelope: {"data": ...}. */
fun data(value: JsonElement): JsonObject = JsonObject().apply { add("data", value) }

/** {"errors": [{"path": ..., "message": ...}]}, as JsonConverter reads it into ApiError. */
fun errorBody(message: String, field: String?): JsonObject {
    val error = JsonObject()
    if (field != null) error.addProperty("path", field)
    error.addProperty("message", message)
    return JsonObject().apply { add("errors", JsonArray().apply { add(error) }) }
}
