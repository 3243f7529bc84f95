// Stand-in backend for the app's services, for tests and the start command: outside servers (Google Places, YouTube Data, Spotify accounts and Web API) under /places/, /youtube/, /spotify-accounts/ and /spotify/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.text.Normalizer

/**
 * These servers are not the app's: they take no app token (public = true) and answer in their own shapes.
 * Google Places, like the real one, reports problems in "status" with HTTP 200 (the app reads the body
 * itself, so a non-2xx reply would throw); YouTube and Spotify use HTTP statuses.
 */
fun registerOutsideRoutes(router: Router, state: StubState) {

    // PredictionsResponse: {"predictions": [{"description", "place_id"}], "status"}: the seed's places whose city
    // starts with "input" (any case, accents ignored), restricted to "components" country:xx when given.
    // Status OK, ZERO_RESULTS, INVALID_REQUEST (no input) or REQUEST_DENIED (no key).
    router.get("/places/place/autocomplete/json", public = true) { req ->
        val input = req.query["input"]?.takeIf { it.isNotBlank() }
        val status = when {
            req.query["key"].isNullOrBlank() -> "REQUEST_DENIED"
            input == null -> "INVALID_REQUEST"
            else -> null
        }
        val predictions = JsonArray()
        if (status == null) {
            val country = req.query["components"]?.split("|")?.firstOrNull { it.startsWith("country:") }?.removePrefix("country:")
            state.places.map { it as JsonObject }
                .filter { country == null || it.str("countryShort").equals(country, ignoreCase = true) }
                .filter { plain(it.str("city").orEmpty()).startsWith(plain(input!!)) }
                .forEach { place ->
                    predictions.add(JsonObject().apply {
                        addProperty("description", "${place.str("city")} - ${place.str("stateShort")}, ${place.str("country")}")
                        addProperty("place_id", place.str("placeId"))
                    })
                }
        }
        ok(JsonObject().apply {
            add("predictions", predictions)
            addProperty("status", status ?: if (predictions.size() == 0) "ZERO_RESULTS" else "OK")
        })
    }

    // GeocodeResponse: {"results": [{"address_components": [{"long_name", "short_name", "types"}], "geometry":
    // {"location": {"lat", "lng"}}}], "status"} of the place with "place_id": city (administrative_area_level_2),
    // state (administrative_area_level_1) and country. Status OK, NOT_FOUND (unknown place_id),
    // INVALID_REQUEST (no place_id) or REQUEST_DENIED (no key).
    router.get("/places/geocode/json", public = true) { req ->
        val placeId = req.query["place_id"]?.takeIf { it.isNotBlank() }
        val place = placeId?.let { id -> state.places.map { it as JsonObject }.firstOrNull { it.str("placeId") == id } }
        val status = when {
            req.query["key"].isNullOrBlank() -> "REQUEST_DENIED"
            placeId == null -> "INVALID_REQUEST"
            place == null -> "NOT_FOUND"
            else -> "OK"
        }
        val results = JsonArray()
        if (status == "OK" && place != null) {
            results.add(JsonObject().apply {
                add("address_components", JsonArray().apply {
                    add(component(place.str("city"), place.str("city"), "administrative_area_level_2", "political"))
                    add(component(place.str("state"), place.str("stateShort"), "administrative_area_level_1", "political"))
                    add(component(place.str("country"), place.str("countryShort"), "country", "political"))
                })
                add("geometry", JsonObject().apply {
                    add("location", JsonObject().apply {
                        addProperty("lat", place.get("lat")?.asDouble)
                        addProperty("lng", place.get("lng")?.asDouble)
                    })
                })
            })
        }
        ok(JsonObject().apply {
            add("results", results)
            addProperty("status", status)
        })
    }

    // YoutubeDataResponse: {"items": [{"id", "snippet": {"title", "thumbnails": {"default": {"url"}, "high": {"url"}}}}]},
    // at most "maxResults" (1-50, default 5) playlists of "channelId". "key", "part" (with snippet) and
    // "channelId" are required (400).
    router.get("/youtube/playlists", public = true) { req ->
        youtubeChecks(req)
        val channelId = req.query["channelId"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "channelId is required", "channelId")
        val items = JsonArray()
        state.youtubePlaylists.map { it as JsonObject }.filter { it.str("channelId") == channelId }.take(maxResults(req)).forEach { playlist ->
            val thumbnail = playlist.str("thumbnail").orEmpty()
            items.add(JsonObject().apply {
                addProperty("kind", "youtube#playlist")
                addProperty("id", playlist.str("id"))
                add("snippet", JsonObject().apply {
                    addProperty("channelId", channelId)
                    addProperty("title", playlist.str("title"))
                    add("thumbnails", JsonObject().apply {
                        add("default", JsonObject().apply { addProperty("url", thumbnail.replace("hqdefault", "default")) })
                        add("high", JsonObject().apply { addProperty("url", thumbnail) })
                    })
                })
            })
        }
        ok(JsonObject().apply {
            addProperty("kind", "youtube#playlistListResponse")
            add("items", items)
        })
    }

    // YoutubeDataDetailsResponse: {"items": [{"id", "snippet": {"resourceId": {"videoId"}}}]}, at most "maxResults"
    // videos of "playlistId"; 404 for an unknown playlist, as YouTube answers playlistNotFound.
    router.get("/youtube/playlistItems", public = true) { req ->
        youtubeChecks(req)
        val playlistId = req.query["playlistId"]?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "playlistId is required", "playlistId")
        val playlist = state.youtubePlaylists.map { it as JsonObject }.firstOrNull { it.str("id") == playlistId }
            ?: throw HttpError(404, "Playlist $playlistId not found", "playlistId")
        val items = JsonArray()
        playlist.list("items").take(maxResults(req)).forEachIndexed { i, item ->
            items.add(JsonObject().apply {
                addProperty("kind", "youtube#playlistItem")
                addProperty("id", item.str("id"))
                add("snippet", JsonObject().apply {
                    addProperty("playlistId", playlistId)
                    addProperty("position", i)
                    add("resourceId", JsonObject().apply {
                        addProperty("kind", "youtube#video")
                        addProperty("videoId", item.str("videoId"))
                    })
                })
            })
        }
        ok(JsonObject().apply {
            addProperty("kind", "youtube#playlistItemListResponse")
            add("items", items)
        })
    }

    // Form "grant_type=client_credentials" with "Authorization: Basic <client credentials>" -> SpotifyAccountResponse
    // {"access_token", "token_type": "Bearer", "expires_in": 3600}; the token is then good for the playlists.
    // 400 without client credentials or for another grant type.
    router.post("/spotify-accounts/api/token", public = true) { req ->
        val credentials = req.header("Authorization")?.takeIf { it.startsWith("Basic ") }?.removePrefix("Basic ")?.trim()
        if (credentials.isNullOrEmpty()) throw HttpError(400, "invalid_client", "authorization")
        val form = req.body.split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        val grant = form["grant_type"] ?: throw HttpError(400, "grant_type is required", "grant_type")
        if (grant != "client_credentials") throw HttpError(400, "unsupported_grant_type", "grant_type")
        val token = state.newId("spotify")
        state.spotifyTokens += token
        ok(JsonObject().apply {
            addProperty("access_token", token)
            addProperty("token_type", "Bearer")
            addProperty("expires_in", 3600)
        })
    }

    // SpotifyPlaylistResponse: {"items": [{"name", "images": [{"url"}], "external_urls": {"spotify"}}]}, at most
    // "limit" (1-50, default 20) playlists of the user. Needs "Authorization: Bearer <token from api/token>"
    // (401 otherwise); 404 for a user without playlists.
    router.get("/spotify/v1/users/{userId}/playlists", public = true) { req ->
        val token = req.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
        if (token == null || token !in state.spotifyTokens) throw HttpError(401, "Invalid access token", "authorization")
        val limit = req.query["limit"]?.let { it.toIntOrNull()?.takeIf { n -> n in 1..50 } ?: throw HttpError(400, "limit must be 1 to 50", "limit") } ?: 20
        val userId = req.params.getValue("userId")
        val playlists = state.spotifyPlaylists.map { it as JsonObject }.filter { it.str("ownerId") == userId }
        if (playlists.isEmpty()) throw HttpError(404, "User $userId not found", "userId")
        val items = JsonArray()
        playlists.take(limit).forEach { playlist ->
            items.add(JsonObject().apply {
                addProperty("id", playlist.str("id"))
                addProperty("name", playlist.str("name"))
                add("images", playlist.get("images")?.deepCopy() ?: JsonArray())
                add("external_urls", playlist.get("external_urls")?.deepCopy() ?: JsonObject())
            })
        }
        ok(JsonObject().apply {
            add("items", items)
            addProperty("limit", limit)
            addProperty("total", playlists.size)
        })
    }
}

/** Lower case without accents, for matching "sao" with "São". */
private fun plain(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase().trim()

private fun component(longName: String?, shortName: String?, vararg types: String) = JsonObject().apply {
    addProperty("long_name", longName)
    addProperty("short_name", shortName)
    add("types", JsonArray().apply { types.forEach { add(it) } })
}

private fun youtubeChecks(req: Request) {
    if (req.query["key"].isNullOrBlank()) throw HttpError(400, "API key missing", "key")
    if (req.query["part"]?.split(",")?.contains("snippet") != true) throw HttpError(400, "part must include snippet", "part")
}

private fun maxResults(req: Request): Int = req.query["maxResults"]?.let {
    it.toIntOrNull()?.takeIf { n -> n in 0..50 } ?: throw HttpError(400, "maxResults must be 0 to 50", "maxResults")
} ?: 5
