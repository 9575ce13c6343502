/*
 * Stand-in for the app's backend, which can't be had here: one HTTP server on 127.0.0.1 for every host that the
 * app's REST clients name (the API under /v1/ and /airspace/, the sign-in service, the update bucket and the AirMesh
 * SDK's backend), reached through the host setting (BuildConfig.API_HOST). It is started in-process by the tests and
 * the start, on the port that the setting names, keeps its records in memory from seed.json beside it, and answers
 * from what it stores. This file is the core: routing, the request and reply shapes (wrapper, paging, errors) and
 * the records; each area's endpoints are in a file of their own (*Routes.kt).
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class BackendStandIn private constructor(port: Int, val dir: File) : AutoCloseable {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = mutableListOf<Route>()

    /** The records, by collection name, as the seed gives them plus what the app sent. */
    val store = Store(File(dir, "seed.json"))

    /**
     * What the stand-in wrote to its log (confirmation codes, received events...), oldest first. Tests read it
     * while the server thread adds to it: a copy-on-write list lets them without a lock.
     */
    val log = CopyOnWriteArrayList<String>()

    /** Every request received, as "METHOD /path?query", oldest first (read like [log]). */
    val requests = CopyOnWriteArrayList<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        // Each area adds its endpoints here.
        authRoutes()
        airspaceRoutes(); laancRoutes(); bucketRoutes(); airMeshRoutes()
        equipmentRoutes(); recordRoutes(); connectionRoutes(); documentRoutes(); tagRoutes(); streamRoutes(); noticeRoutes()
        missionRoutes(); flightSessionRoutes(); flightRoutes()
        server.createContext("/") { exchange -> handle(exchange) }
        // One thread: requests are answered in the order they come, and the records need no locks.
        server.executor = Executors.newSingleThreadExecutor()
        server.start()
    }

    /**
     * Adds an endpoint. [path] is matched segment by segment: `{name}` takes one segment, a last `**` takes the rest.
     * A handler that answers null leaves the request to the endpoints added after it.
     */
    fun route(method: String, path: String, handler: (Call) -> Reply?) {
        routes += Route(method, path.trim('/').split('/').filter { it.isNotEmpty() }, handler)
    }

    fun log(line: String) {
        log += line
        println("[backend] $line")
    }

    override fun close() {
        server.stop(0)
        (server.executor as java.util.concurrent.ExecutorService).shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val call = Call(this, exchange)
            requests += "${call.method} ${exchange.requestURI}"
            dispatch(call) ?: Reply.json(404, JsonObject().apply { addProperty("message", "Not found") })
        } catch (e: HttpError) {
            e.reply
        } catch (e: Exception) {
            log("error: ${exchange.requestMethod} ${exchange.requestURI}: $e")
            Reply.json(500, JsonObject().apply { addProperty("message", e.toString()) })
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        if (reply.body.isEmpty()) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.use { it.write(reply.body) }
        }
        exchange.close()
    }

    private fun dispatch(call: Call): Reply? {
        val segments = call.path.trim('/').split('/').filter { it.isNotEmpty() }
        for (route in routes) {
            if (route.method != call.method) continue
            val params = route.match(segments) ?: continue
            call.params = params
            route.handler(call)?.let { return it }
        }
        return null
    }

    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply?) {
        fun match(path: List<String>): Map<String, String>? {
            val params = mutableMapOf<String, String>()
            for ((i, segment) in segments.withIndex()) {
                if (segment == "**") {
                    params["**"] = path.drop(i).joinToString("/")
                    return params
                }
                val value = path.getOrNull(i) ?: return null
                when {
                    segment.startsWith("{") -> params[segment.trim('{', '}')] = value
                    segment != value -> return null
                }
            }
            return if (path.size == segments.size) params else null
        }
    }

    companion object {
        val gson: Gson = GsonBuilder().serializeNulls().create()

        /** Starts the stand-in on the port of the host setting (the tests' JVM gets it from the build). */
        fun start(): BackendStandIn {
            val host = System.getProperty("api.host") ?: error("api.host is not set")
            val dir = File(System.getProperty("backend.dir") ?: "stubs/backend")
            return BackendStandIn(URI(host).port, dir)
        }
    }
}

/** An answer that stops the request where it is: thrown by [Call]'s checks and by handlers. */
class HttpError(val reply: Reply) : RuntimeException(reply.status.toString())

class Reply(
    val status: Int,
    val body: ByteArray,
    val contentType: String = "application/json",
    val headers: List<Pair<String, String>> = emptyList(),
) {
    companion object {
        fun json(status: Int, body: JsonElement?): Reply =
            Reply(status, BackendStandIn.gson.toJson(body ?: JsonNull.INSTANCE).toByteArray())

        /** The backend's wrapper: `{code, success, data, meta}`. */
        fun wrap(data: JsonElement?, meta: JsonElement? = null, status: Int = 200): Reply =
            json(status, JsonObject().apply {
                addProperty("code", status)
                addProperty("success", true)
                add("data", data ?: JsonNull.INSTANCE)
                if (meta != null) add("meta", meta)
            })

        /** One page of [items] as the call asks it (page, page_length), wrapped with the page's meta. */
        fun page(call: Call, items: List<JsonElement>, defaultLength: Int = 15): Reply {
            val limit = call.query("page_length")?.toIntOrNull()?.takeIf { it > 0 } ?: defaultLength
            val lastPage = maxOf(1, (items.size + limit - 1) / limit)
            val current = (call.query("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val offset = (current - 1) * limit
            val data = JsonArray().apply { items.drop(offset).take(limit).forEach { add(it) } }
            val meta = JsonObject().apply {
                add("page", JsonObject().apply {
                    addProperty("limit", limit)
                    addProperty("offset", offset)
                    addProperty("current_page", current)
                    addProperty("last_page", lastPage)
                })
            }
            return wrap(data, meta)
        }

        /** The validation error that the app matches: 422 `{code, errors: {field: [message]}}`. */
        fun invalid(field: String, message: String): Reply =
            json(422, JsonObject().apply {
                addProperty("code", 422)
                add("errors", JsonObject().apply { add(field, JsonArray().apply { add(message) }) })
            })

        fun status(status: Int, message: String): Reply =
            json(status, JsonObject().apply { addProperty("message", message) })
    }
}

/** One request: its path parameters, query, headers and body in the forms that the app sends. */
class Call(val backend: BackendStandIn, exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath.let { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
    val headers: Map<String, List<String>> = exchange.requestHeaders.mapKeys { it.key.lowercase() }
    val body: ByteArray = exchange.requestBody.readBytes()
    var params: Map<String, String> = emptyMap()
    private val queries: List<Pair<String, String>> = parsePairs(exchange.requestURI.rawQuery)

    fun param(name: String): String = params.getValue(name)

    fun header(name: String): String? = headers[name.lowercase()]?.firstOrNull()

    /** A query value as sent; `name` also finds `name[]`. */
    fun query(name: String): String? = queries.firstOrNull { it.first == name || it.first == "$name[]" }?.second

    /** Every value of a repeated query (`status[]=A&status[]=B`) or a comma-separated one. */
    fun queries(name: String): List<String> =
        queries.filter { it.first == name || it.first == "$name[]" }.flatMap { it.second.split(',') }
            .filter { it.isNotEmpty() }

    /** The body as JSON (an empty body is an empty object). */
    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject() else JsonParser.parseString(String(body)).asJsonObject
    }

    /** The body as an url-encoded form. */
    val form: Map<String, String> by lazy { parsePairs(String(body)).toMap() }

    /** The parts of a multipart body, by name. */
    val parts: Map<String, Part> by lazy { Part.parse(header("Content-Type"), body) }

    /** The claims of the Bearer id token. */
    val claims: JsonObject? by lazy {
        header("Authorization")?.removePrefix("Bearer ")?.let { Tokens.claims(it) }
    }

    /**
     * The signed-in caller, the user that the Bearer id token names: 401 for an expired token, 403 for none, as
     * the app's authenticator only refreshes an expired one.
     */
    fun caller(): JsonObject {
        val claims = claims ?: throw HttpError(Reply.status(403, "Unauthenticated"))
        if (claims.get("exp").asLong < System.currentTimeMillis() / 1000) {
            throw HttpError(Reply.status(401, "Token expired"))
        }
        return backend.store.all("users").firstOrNull { it.str("sub") == claims.str("sub") }
            ?: throw HttpError(Reply.status(403, "Unknown user"))
    }

    private fun parsePairs(text: String?): List<Pair<String, String>> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val key = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            key to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
}

/** One part of a multipart body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes)

    companion object {
        fun parse(contentType: String?, body: ByteArray): Map<String, Part> {
            val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')
            if (boundary.isNullOrEmpty()) return emptyMap()
            // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged.
            val text = String(body, Charsets.ISO_8859_1)
            return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.map { chunk ->
                val head = chunk.substringBefore("\r\n\r\n")
                val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val disposition = head.lines().first { it.startsWith("Content-Disposition", true) }
                val name = Regex("name=\"([^\"]*)\"").find(disposition)!!.groupValues[1]
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val type = head.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
                Part(name, fileName, type, content.toByteArray(Charsets.ISO_8859_1))
            }.associateBy { it.name }
        }
    }
}

/** The records, in collections of JSON objects; a record added without an id gets the next one. */
class Store(seed: File) {
    private val collections = mutableMapOf<String, MutableList<JsonObject>>()

    init {
        JsonParser.parseString(seed.readText()).asJsonObject.entrySet().forEach { (name, records) ->
            collections[name] = records.asJsonArray.map { it.asJsonObject }.toMutableList()
        }
    }

    fun all(name: String): MutableList<JsonObject> = collections.getOrPut(name) { mutableListOf() }

    fun byId(name: String, id: String): JsonObject? = all(name).firstOrNull { it.str("id") == id }

    fun get(name: String, id: String): JsonObject =
        byId(name, id) ?: throw HttpError(Reply.status(404, "No $name $id"))

    fun add(name: String, record: JsonObject): JsonObject {
        if (!record.has("id") || record.get("id").isJsonNull) {
            record.addProperty("id", (all(name).mapNotNull { it.str("id")?.toLongOrNull() }.maxOrNull() ?: 0) + 1)
        }
        all(name) += record
        return record
    }
}

/** Id tokens: unsigned JWTs (the app decodes them without checking a signature). */
object Tokens {
    fun issue(sub: String, lifetimeSeconds: Long, authTime: Long = System.currentTimeMillis() / 1000): String {
        val now = System.currentTimeMillis() / 1000
        val claims = JsonObject().apply {
            addProperty("sub", sub)
            addProperty("iat", now)
            addProperty("exp", now + lifetimeSeconds)
            addProperty("auth_time", authTime)
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(claims.toString().toByteArray()) + "."
    }

    fun claims(token: String): JsonObject? = runCatching {
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
    }.getOrNull()
}

/** A member as text, or null when absent or null. */
fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.let {
    if (it.isJsonPrimitive) it.asString else it.toString()
}
