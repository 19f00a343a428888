/*
 * Backend stand-in: it stands in for the app's server (the REST API behind ServiceCall), which
 * can't be had here. Written for this project from the calls ServiceCall makes; the tests and the
 * start run it on 127.0.0.1 at the port of the base_url string.
 *
 * State: one JSON tree, loaded from stubs/backend/data.json (relative to the working directory, the
 * project root) by start() and reset(). Records are objects in named lists ("users", "batches", …)
 * keyed by the models' JSON names, so most answers are the records themselves. Files in
 * stubs/backend/files/ and every uploaded file are served by GET at <base_url>uploads/<name>.
 *
 * Adding endpoints: write XxxRoutes.kt in this package,
 *     fun xxxRoutes() = with(Backend) {
 *         route("GetThingList") { req ->              // path = ServiceCall method name without "call"
 *             val batch = find("batches", "batchId", req.need("batch_id"), "batch")
 *             ok("Thing list", "thingListData" to items("things").filter { it.str("batchId") == batch.str("batchId") })
 *         }
 *     }
 * register it with one line in register() below, and put its records in data.json.
 * A route reads form fields (req.field / req.need: urlencoded or multipart alike) and files
 * (req.file, stored with upload(), which gives back the URL), and req.user: the user whose Auth_ID
 * and Auth_Token match. Without such a user the call is answered success 2 before the route runs
 * (routes made with open = true skip that check). A route answers ok(message, "key" to data)
 * (success 1), or fail(message) (success 0); need() and find() fail by themselves on a missing field
 * or an unknown id. add(), remove() and nextId() change the lists.
 */
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class Upload(val name: String, val bytes: ByteArray)

class Failure(message: String) : Exception(message)

class Request(val fields: Map<String, String>, val files: Map<String, Upload>) {
    var user = JsonObject()
    fun field(name: String): String? = fields[name]
    fun need(name: String): String = fields[name]?.takeIf { it.isNotBlank() } ?: Backend.fail("$name is required")
    fun file(name: String): Upload? = files[name]
}

fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

object Backend {
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    lateinit var state: JsonObject
    private var server: HttpServer? = null
    private var baseUrl = ""
    private val uploads = HashMap<String, ByteArray>()
    private val routes = HashMap<String, Pair<Boolean, (Request) -> JsonObject>>()
    // Requests being answered and answered so far: the tests wait for these to settle.
    val answering = AtomicInteger()
    val answered = AtomicInteger()

    private fun register() {
        userRoutes()
        batchRoutes()
        freeMaterialRoutes()
        storeRoutes()
        studyRoutes()
        liveRoutes()
        classRoutes()
    }

    fun route(path: String, open: Boolean = false, handler: (Request) -> JsonObject) {
        routes[path] = open to handler
    }

    @Synchronized
    fun start(baseUrl: String) {
        if (server != null) return
        this.baseUrl = baseUrl
        register()
        // A server started from another class loader (another Robolectric sandbox) gives up the port.
        (System.getProperties()["backend.server"] as? HttpServer)?.stop(0)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", URL(baseUrl).port), 0).apply {
            createContext("/") { handle(it) }
            executor = Executors.newCachedThreadPool()
            start()
        }
        System.getProperties()["backend.server"] = server
        reset()
    }

    @Synchronized
    fun reset() {
        state = gson.fromJson(File("stubs/backend/data.json").readText(), JsonObject::class.java)
        uploads.clear()
        File("stubs/backend/files").listFiles()?.forEach { uploads[it.name] = it.readBytes() }
    }

    fun reply(success: Int, message: String?) = JsonObject().apply { addProperty("success", success); addProperty("message", message) }

    fun ok(message: String, vararg data: Pair<String, Any?>) = reply(1, message).apply { data.forEach { add(it.first, gson.toJsonTree(it.second)) } }

    fun fail(message: String): Nothing = throw Failure(message)

    fun list(name: String): JsonArray = state.getAsJsonArray(name) ?: JsonArray().also { state.add(name, it) }

    fun items(name: String): List<JsonObject> = list(name).map { it.asJsonObject }

    fun item(list: String, key: String, id: String): JsonObject? = items(list).firstOrNull { it.str(key) == id }

    fun find(list: String, key: String, id: String, what: String): JsonObject = item(list, key, id) ?: fail("Unknown $what $id")

    fun nextId(list: String, key: String): String = ((items(list).mapNotNull { it.str(key).toIntOrNull() }.maxOrNull() ?: 0) + 1).toString()

    fun add(list: String, record: JsonObject): JsonObject = record.also { list(list).add(it) }

    fun remove(list: String, record: JsonObject) = list(list).remove(record)

    // Stores an uploaded file and gives its URL (null when no file came).
    fun upload(file: Upload?): String? = file?.let {
        val name = "${uploads.size + 1}_" + it.name.replace(Regex("[^A-Za-z0-9._-]"), "_")
        uploads[name] = it.bytes
        baseUrl + "uploads/" + name
    }

    fun today(): String = LocalDate.now().toString()

    // Today plus a validity such as "6 Months".
    fun expiry(validity: String): String = LocalDate.now().plusMonths(Regex("\\d+").find(validity)?.value?.toLong() ?: 0).toString()

    // A copy of a batch or course with its purchase state for the user: the user's subscription in
    // `subscriptions` ("subscriptions" or "storeSubscriptions") whose `key` matches.
    fun withPurchase(record: JsonObject, subscriptions: String, key: String, user: JsonObject): JsonObject = record.deepCopy().apply {
        val bought = items(subscriptions).lastOrNull { it.str(key) == record.str(key) && it.str("userId") == user.str("userId") }
        addProperty("isPurchased", bought != null)
        addProperty("subscriptionExpiredDate", bought?.str("expiredDate") ?: "")
    }

    @Synchronized
    private fun answer(path: String, req: Request): JsonObject? {
        val (open, handler) = routes[path] ?: return null
        if (!open) {
            req.user = items("users").firstOrNull {
                it.str("authToken").isNotEmpty() && it.str("userId") == req.field("Auth_ID") && it.str("authToken") == req.field("Auth_Token")
            } ?: return reply(2, "Your session has ended, please sign in again")
        }
        return try {
            handler(req)
        } catch (e: Failure) {
            reply(0, e.message)
        }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        answering.incrementAndGet()
        try {
            val file = path.startsWith("uploads/")
            val body = if (file) uploads[path.removePrefix("uploads/")] else answer(path, parse(exchange))?.let { gson.toJson(it).toByteArray() }
            exchange.responseHeaders.add("Content-Type", if (file) URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream" else "application/json")
            send(exchange, if (body == null) 404 else 200, body ?: gson.toJson(reply(0, "No endpoint $path")).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, gson.toJson(reply(0, "$e")).toByteArray())
        } finally {
            answered.incrementAndGet()
            answering.decrementAndGet()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray) {
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    // Form fields from the query and an urlencoded or multipart body.
    private fun parse(exchange: HttpExchange): Request {
        val bytes = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val fields = HashMap<String, String>()
        val files = HashMap<String, Upload>()
        exchange.requestURI.rawQuery?.let { form(it, fields) }
        if (type.startsWith("multipart/")) multipart(bytes, type.substringAfter("boundary=").trim('"'), fields, files)
        else form(String(bytes), fields)
        return Request(fields, files)
    }

    private fun form(text: String, fields: MutableMap<String, String>) = text.split("&").filter { it.isNotEmpty() }.forEach {
        fields[URLDecoder.decode(it.substringBefore("="), "UTF-8")] = URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
    }

    // Each part between boundaries: headers, a blank line, the content. A part with a filename is a file.
    private fun multipart(bytes: ByteArray, boundary: String, fields: MutableMap<String, String>, files: MutableMap<String, Upload>) {
        for (part in String(bytes, Charsets.ISO_8859_1).split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("[; ]name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName == null) fields[name] = String(content, Charsets.UTF_8) else files[name] = Upload(fileName, content)
        }
    }
}
