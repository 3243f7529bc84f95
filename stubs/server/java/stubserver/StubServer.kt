// Stand-in backend for the app's services, for tests and the start command: one loopback port, one path prefix per service.
package stubserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves every backend of the app on 127.0.0.1:[port], each under its prefix (see [PREFIXES]); the
 * app's base URL for a service is [baseUrl] of its prefix, e.g. IAM "signin" is POST /iam/signin.
 * The state is seeded from seed.json when the server is built, so tests can change it before
 * [start]; [StubState.reset] seeds it again. Port 0 picks a free port, readable from [port] after start.
 */
class StubServer(port: Int = 8089) {
    val state: StubState = StubState.fromSeed()
    var port: Int = port
        private set

    private val router = Router().also {
        registerIamRoutes(it, state)
        registerBffRoutes(it, state)
        registerCmsRoutes(it, state)
        registerPtRoutes(it, state)
        registerSmRoutes(it, state)
        registerUtRoutes(it, state)
        registerGamRoutes(it, state)
        registerLrxRoutes(it, state)
        registerNotRoutes(it, state)
        registerOraRoutes(it, state)
        registerOutsideRoutes(it, state)
    }
    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Test runs on one machine share the port: wait (up to 10 minutes) until the previous server stops. */
    private fun bindWaiting(): HttpServer {
        val deadline = System.currentTimeMillis() + 600_000
        while (true) {
            try {
                return HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(200)
            }
        }
    }

    fun start(): StubServer {
        check(server == null) { "already started" }
        val http = bindWaiting()
        http.createContext("/") { exchange ->
            try { handle(exchange) } finally { exchange.close() }
        }
        executor = Executors.newCachedThreadPool().also { http.executor = it }
        http.start()
        port = http.address.port
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    fun baseUrl(prefix: String): String = "http://127.0.0.1:$port/$prefix/"

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.path ?: "/"
        val reply = try {
            val raw = exchange.requestBody.readBytes()
            val body = raw.toString(Charsets.UTF_8)
            val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.firstOrNull().orEmpty() }
            synchronized(state) {
                state.log("$method $path")
                val (route, params) = router.find(method, path)
                    ?: throw HttpError(404, "No route for $method $path", path)
                val request = Request(method, path, params, parseQuery(exchange.requestURI.rawQuery), headers, body, raw)
                if (!route.public) authenticate(request)
                route.handler(request)
            }
        } catch (e: HttpError) {
            Reply(e.status, errorBody(e.message, e.field))
        } catch (e: Exception) {
            Reply(500, errorBody("Stub server failure: $e", null))
        }
        val bytes = reply.bytes ?: reply.body?.let { gson.toJson(it).toByteArray(Charsets.UTF_8) }
        if (reply.bytes != null) exchange.responseHeaders.set("Content-Type", reply.contentType ?: "application/octet-stream")
        else if (bytes != null) exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes == null) -1 else bytes.size.toLong())
        if (bytes != null) exchange.responseBody.use { it.write(bytes) }
    }

    /** Needs "Authorization: Bearer <known, unexpired access token>"; 403 otherwise, as the app refreshes on 403. */
    private fun authenticate(request: Request) {
        val token = request.header("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        val session = state.session(token) ?: throw HttpError(403, "Invalid or expired access token", "authorization")
        request.session = session
        request.user = state.userById(session.userId)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore("=")
            val value = it.substringAfter("=", "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        /** IAM, BFF, ContentManagement, ProgressTracking, StudentManagement, Utility, Gamification, LorsaRix, Notifications, ORA, YouTube, Google Places, Spotify accounts, Spotify. */
        val PREFIXES = listOf("iam", "bff", "cms", "pt", "sm", "ut", "gam", "lrx", "not", "ora", "youtube", "places", "spotify-accounts", "spotify")
    }
}

fun main(args: Array<String>) { StubServer(args.firstOrNull()?.toInt() ?: 8089).start().also { println("Stub server on http://127.0.0.1:${it.port}/") } }
