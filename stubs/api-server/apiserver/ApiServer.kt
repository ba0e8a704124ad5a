// Stand-in for the app's back end, which can't be had: a small local HTTP server on 127.0.0.1 that answers
// only the endpoints the app's code calls, from data the run loads (videos, channels, comments, users).
// Start it with sample data: see README ("API server stand-in").
package apiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.Instant
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap

class ApiServer(private val data: JsonObject, port: Int = 0, private val mediaDir: File? = null) {

    private val users = data.list("users")
    // part mpsvc: each user's current OAuth refresh token (first its "refresh_token" of the data); spent when used.
    private val refreshTokens = ConcurrentHashMap(users.mapNotNull { user -> user.string("refresh_token")?.let { it to user } }.toMap())
    private val channels = data.list("channels")
    private val videos = data.list("videos")
    private val comments = CopyOnWriteArrayList(data.list("comments"))
    private val ads = data.list("ads")
    private val pages = data.list("pages")
    private val subscriptions = CopyOnWriteArrayList(data.list("subscriptions"))
    /** part mpsvc: each video's emoji reactions, by user id: the emoji's id. */
    private val videoEmojis = ConcurrentHashMap<String, MutableMap<String, Int>>()

    /** Each comment's reactions, by user id: "like" or "dislike". */
    private val reactions = ConcurrentHashMap<String, MutableMap<String, String>>()
    private val tokens = ConcurrentHashMap<String, JsonObject>()
    private val uploads = ConcurrentHashMap<String, ByteArray>()
    private val futures = ConcurrentHashMap<String, MutableList<String>>()
    private val newChildren = ConcurrentHashMap<String, MutableList<JsonObject>>()
    private val editedChildren = ConcurrentHashMap<String, JsonElement>()
    /** part peelsdk: each payment's status ("pending" until completePayment) and the tariff it pays, by payment id. */
    private val payments = ConcurrentHashMap<String, String>()
    private val savedCards = CopyOnWriteArrayList(data.list("saved_cards"))

    /** part peelsdk: how many VPN checks were asked for. */
    val vpnChecks = java.util.concurrent.atomic.AtomicInteger()
    private val paymentTariffs = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Ad tracking pixels hit so far, as "AD_ID/EVENT" (with the query, if any), in the order they came. */
    val adTrackingHits: MutableList<String> = CopyOnWriteArrayList()

    /** Ad ids whose VAST was asked for, in the order the requests came. */
    val vastRequests: MutableList<String> = CopyOnWriteArrayList()

    /** The queries of the skip intro and titles annotation requests ("featureUseCount=..&author_id=.."), in order. */
    val annotationQueries: MutableList<String> = CopyOnWriteArrayList()

    /** Base URL to point the app's host settings at, e.g. "http://127.0.0.1:8080/". */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val answer = try {
                route(exchange)
            } catch (e: IllegalArgumentException) {
                Answer(400, error(e.message ?: "bad request"))
            }
            val bytes = if (answer.code == 204) ByteArray(0) else (answer.xml ?: answer.body.toString()).toByteArray()
            exchange.responseHeaders.add("Content-Type", if (answer.xml != null) "text/xml" else "application/json")
            exchange.sendResponseHeaders(answer.code, if (answer.code == 204) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /** The media files (a video's "stream" and its segments) under /media/, from mediaDir, as bytes. */
    init {
        server.createContext("/media/") { exchange ->
            val file = mediaDir?.let { File(it, exchange.requestURI.rawPath.removePrefix("/media/")) }?.takeIf { it.isFile }
            val bytes = file?.readBytes() ?: ByteArray(0)
            exchange.sendResponseHeaders(if (file != null) 200 else 404, if (file != null) bytes.size.toLong() else -1)
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): ApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** The bytes of the video file uploaded in session [sid], if one was. */
    fun uploaded(sid: String): ByteArray? = uploads[sid]

    // part uploadedit: the info (title, category, description...) sent to a video of an upload session, by video id.
    private val videoInfos = ConcurrentHashMap<String, JsonObject>()

    /** The info last sent to the upload session's video [videoId], if any was. */
    fun videoInfo(videoId: String): JsonObject? = videoInfos[videoId]

    // part app-core: phone linking. The SMS password sent to a phone (the test reads it: no SMS goes out), and the
    // phone linked to each user, by user id.
    private val smsPasswords = ConcurrentHashMap<String, String>()
    private val linkedPhones = ConcurrentHashMap<String, String>()

    fun smsPassword(phone: String): String? = smsPasswords[phone]

    fun linkedPhone(userId: String): String? = linkedPhones[userId]

    // part s11-appauth: TV sign-in by code. A device asks for a code; the user whose login is given accepts its user code
    // (on another device: the test calls this), and the device's next check gets that user's token.
    private val deviceCodes = ConcurrentHashMap<String, String>()

    fun acceptDeviceCode(userCode: String, login: String) {
        val user = users.first { it.string("login") == login }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        deviceCodes[deviceCodes.keys.first { it.startsWith(userCode) }] = token
    }

    /** part peelsdk: the user pays payment [id] (on another device, by its QR link: the test calls this). */
    fun completePayment(id: String) {
        payments.replace(id, "succeeded")
    }

    /** The tariff codes of the payments created so far, by payment id. */
    fun paymentTariff(id: String): String? = paymentTariffs[id]

    private fun positiveEmojiIds() = data["emojis"]?.jsonObject?.list("positive")?.mapNotNull { it.string("id")?.toInt() }.orEmpty()

    private class Answer(val code: Int, val body: JsonElement, val xml: String? = null)

    private fun route(exchange: HttpExchange): Answer {
        // A path the client joined to the host with a double slash ("//serial/ID") reaches here as an authority; a URL
        // the TV showcase joined whole (formatUrl drops the port: "/http://127.0.0.1/api/pangolin/...") loses its host.
        val path = ((exchange.requestURI.rawAuthority ?: "") + exchange.requestURI.rawPath).trimStart('/')
            .replace(Regex("^https?://[^/]+/"), "").removePrefix("api/")
        val query = parseQuery(exchange.requestURI.rawQuery)
        val method = exchange.requestMethod
        val commentsOfVideo = Regex("comments/video/([^/]+)/?").matchEntire(path)
        val videoOfId = Regex("video/([^/]+)/?").matchEntire(path)
        val videoList = Regex("(?:video/person/([^/]+)|tags/video/[^/]+)/?").matchEntire(path)
        val playOptions = Regex("play/options/([^/]+)/?").matchEntire(path)
        // A showcase: the mobile "feeds/NAME/" of the API, the TV "pangolin/api/tv/feeds/NAME" from the host root.
        val feed = Regex("(?:pangolin/api/tv/)?feeds/([^/]+)/?").matchEntire(path)
        val vast = Regex("ads/vast/([^/]+)/?").matchEntire(path)
        val track = Regex("ads/track/([^/]+/[^/]+)/?").matchEntire(path)
        val upload = Regex("upload/([^/]+)/?").matchEntire(path)
        val infoPage = Regex("info/pages/([^/]+)/?").matchEntire(path)
        val kids = Regex("multipass/api/v\\d+/accounts/child/(list|login|register|[0-9]+)").matchEntire(path)?.groupValues?.get(1)
        // part popups: a channel's pinned playlists, paged.
        val pinnedPlaylists = Regex("v1/channels/([^/]+)/pinned_playlists/?").matchEntire(path)
        val pinnedVideo = Regex("v1/channels/([^/]+)/pinned_video/?").matchEntire(path)
        val serial = Regex("serial/([^/]+)/?").matchEntire(path)
        val season = Regex("(?:pangolin/api/tv/)?serial/([^/]+)/([0-9]+)/?").matchEntire(path)
        val futureVideo = Regex("playlist/future/video/([^/]+)/?").matchEntire(path)
        val subscriptionOf = Regex("subscription/([0-9]+)/?").matchEntire(path)
        val reactionsOf = Regex("comments/([^/]+)/reactions/?").matchEntire(path)
        val commentOf = Regex("comments/([^/]+)/?").matchEntire(path)
        val profileOf = Regex("profile/user/([^/]+)/?").matchEntire(path)
        val positionOf = Regex("video/position/([^/]+)/?").matchEntire(path)
        val annotationsOf = Regex("video/([^/]+)/annotation/?").matchEntire(path)
        val votesOf = Regex("numerator/video/([^/]+)/vote/?").matchEntire(path)
        val emojiOf = Regex("v2/reactions/videos/([^/]+)/?").matchEntire(path)
        // part tvplayer: a stream's state (its video's "stream_status" and "access_status") and a blocking rule (the
        // data's "blocking_rules", by id), which the player's stub asks for while a stream has not started.
        val streamInfoOf = Regex("video/stream/([^/]+)/info/?").matchEntire(path)
        val blockingRuleOf = Regex("acl/blockingrule/([^/]+)/?").matchEntire(path)
        val paymentStatusOf = Regex("v1/payment/([^/]+)/status/?").matchEntire(path)
        // part s36b-desc: the TV description's recommendations for a video: the other videos of the data, in its order.
        val recommendationsOf = Regex("video/recommendation/([^/]+)/?").matchEntire(path)
        return when {
            method == "POST" && path == "accounts/token_auth/" -> issueToken(parseQuery(exchange.readBody()))
            // part s11-appauth: a device code (its user code is its first 6 characters), and its check.
            method == "POST" && path == "oauth2/device/code/" -> UUID.randomUUID().toString().replace("-", "").uppercase().let { code ->
                deviceCodes[code] = ""
                Answer(200, buildJsonObject {
                    put("code", code); put("user_code", code.take(6)); put("activation_url", "${baseUrl}activate"); put("expires_in", 600)
                })
            }
            method == "POST" && path == "oauth2/access_token" -> when (val token = deviceCodes[parseQuery(exchange.readBody())["code"]]) {
                null -> Answer(400, buildJsonObject { put("error", "invalid_grant") })
                "" -> Answer(400, buildJsonObject { put("error", "authorization_pending") })
                else -> Answer(200, buildJsonObject { put("access_token", token); put("refresh_token", "r$token"); put("expires_in", 3600) })
            }
            // part s7-auth: the signed-in visitor's account.
            method == "GET" && path == "accounts/visitor/" -> userOf(exchange)?.let { user ->
                Answer(200, buildJsonObject {
                    put("id", user.string("id")?.toLong()); put("name", user.string("name")); put("email", user.string("email"))
                    put("avatar_url", user.string("avatar_url")); put("phone_state", "ok")
                })
            } ?: Answer(401, error("authentication required"))
            method == "GET" && path == "search/suggest" -> Answer(200, suggest(query.required("query")))
            // part apisrv: the phone search (search/video/) and the TV search's videos (search/combined/video_playlist):
            // the videos whose title contains the query, in one page.
            method == "GET" && path.trimEnd('/') in setOf("search/video", "search/combined/video_playlist") -> Answer(200, buildJsonObject {
                put("has_next", false); put("page", 1)
                put("results", JsonArray(videos.filter { matches(it, "title", query.required("query")) }
                    .map { JsonObject(videoInfo(it) + ("content_type" to JsonPrimitive("video"))) }))
            })
            method == "GET" && path == "search/autocomplete/video/" ->
                Answer(200, autocomplete(query.required("query"), query["page"]?.toInt() ?: 1))
            commentsOfVideo != null && method == "GET" -> Answer(
                200, commentsPage(commentsOfVideo.groupValues[1], query["parent_id"], query["page"]?.toInt() ?: 1)
            )
            commentsOfVideo != null && method == "POST" -> postComment(
                exchange, commentsOfVideo.groupValues[1], Json.parseToJsonElement(exchange.readBody()).jsonObject
            )
            // part s8-mp: the author edits (PATCH) or deletes (DELETE) a comment of their own.
            commentOf != null && (method == "PATCH" || method == "DELETE") -> changeComment(exchange, commentOf.groupValues[1], method)
            // part feat: an upload session of a new video for the signed-in user.
            method == "POST" && path == "uploader/upload_session/" -> userOf(exchange)?.let {
                val n = UUID.randomUUID().toString().replace("-", "").take(8)
                Answer(200, buildJsonObject { put("video", "uv$n"); put("sid", "us$n") }).also { videoInfos["uv$n"] = JsonObject(emptyMap()) }
            } ?: Answer(401, error("authentication required"))
            // part uploadedit: the info of an upload session's video (PUT video/ID) is kept for the test to read.
            method == "PUT" && path.removePrefix("video/") in videoInfos.keys -> userOf(exchange)?.let {
                val id = path.removePrefix("video/")
                videoInfos[id] = Json.parseToJsonElement(exchange.readBody()).jsonObject
                Answer(200, buildJsonObject { put("id", id) })
            } ?: Answer(401, error("authentication required"))
            // part app-core: a phone no user has linked is "new" ("sent" once its SMS password went out); the password
            // sent to it links it to the signed-in user.
            method == "GET" && path == "accounts/check/phone/" -> query.required("phone").let { phone ->
                Answer(200, buildJsonObject { put("status", if (phone in linkedPhones.values) "ok" else "new"); put("sent", smsPasswords.containsKey(phone)) })
            }
            method == "POST" && path == "accounts/sendpass/phone/" -> parseQuery(exchange.readBody()).required("phone").let { phone ->
                smsPasswords[phone] = UUID.randomUUID().toString().filter { it.isDigit() }.padEnd(6, '0').take(6)
                Answer(200, buildJsonObject { put("success", true) })
            }
            method == "POST" && path == "accounts/link/phone/" -> userOf(exchange)?.let { user ->
                val form = parseQuery(exchange.readBody())
                val phone = form.required("phone")
                if (smsPasswords[phone] == null || smsPasswords[phone] != form["password"]) Answer(400, buildJsonObject { put("reason", "Wrong SMS password") })
                else Answer(200, buildJsonObject { put("success", true) }).also { linkedPhones[user.string("id")!!] = phone }
            } ?: Answer(401, error("authentication required"))
            method == "POST" && upload != null -> {
                val bytes = exchange.requestBody.use { it.readBytes() }
                uploads[upload.groupValues[1]] = bytes
                Answer(200, buildJsonObject { put("sid", upload.groupValues[1]); put("size", bytes.size) })
            }
            method == "GET" && feed != null -> Answer(200, showcase(feed.groupValues[1]))
            method == "GET" && path == "v2/video/recommendation/main" ->
                Answer(200, recommendations(query["limit"]?.toInt() ?: PAGE_SIZE))
            // part s6-mdata: a user's reaction to a comment (set or taken back); the comment counts them.
            reactionsOf != null && (method == "PUT" || method == "DELETE") -> userOf(exchange)?.let { user ->
                val id = reactionsOf.groupValues[1]
                val userId = user.string("id") ?: ""
                val ofComment = reactions.getOrPut(id) { ConcurrentHashMap() }
                if (method == "DELETE") { ofComment.remove(userId); Answer(204, JsonNull) } else {
                    val reaction = Json.parseToJsonElement(exchange.readBody()).jsonObject.string("reaction") ?: throw IllegalArgumentException("no reaction")
                    ofComment[userId] = reaction
                    Answer(200, buildJsonObject { put("comment_id", id); put("id", "$id/$userId"); put("reaction", reaction); put("user_id", userId.toInt()) })
                }
            } ?: Answer(401, error("authentication required"))
            // part s7-feedresp: a channel's profile (its name, subscribers and video count).
            method == "GET" && profileOf != null -> channels.firstOrNull { it.string("id") == profileOf.groupValues[1] }?.let { channel ->
                Answer(200, buildJsonObject {
                    put("id", channel.string("id")?.toLong()); put("name", channel.string("name"))
                    put("subscribers_count", channel.string("subscribers_count")?.toInt())
                    put("video_count", videos.count { it.string("channel_id") == channel.string("id") })
                })
            } ?: Answer(404, error("no such user: ${profileOf.groupValues[1]}"))
            // part s6-mdata: the channel subscriptions (cards, one page) and subscribing at a channel's subscription URL.
            method == "GET" && path.trimEnd('/') == "subscription/cards" -> Answer(200, buildJsonObject {
                put("results", JsonArray(subscriptions.toList())); put("has_next", false); put("next", JsonNull); put("previous", JsonNull)
            })
            subscriptionOf != null && method == "POST" -> {
                val id = subscriptionOf.groupValues[1]
                val subscription = buildJsonObject {
                    put("id", id); put("subscription_url", "${baseUrl}api/subscription/$id")
                    put("subscription_type", Json.parseToJsonElement(exchange.readBody()).jsonObject.string("type"))
                }
                subscriptions.removeAll { it.string("id") == id }
                subscriptions += subscription
                Answer(201, subscription)
            }
            subscriptionOf != null && method == "DELETE" ->
                if (subscriptions.removeAll { it.string("id") == subscriptionOf.groupValues[1] }) Answer(204, JsonNull)
                else Answer(404, error("not subscribed: ${subscriptionOf.groupValues[1]}"))
            method == "GET" && path.trimEnd('/') == "playlist/future/list" -> userOf(exchange)
                ?.let { Answer(200, buildJsonObject { put("results", JsonArray(futureOf(it).toList().map { id -> JsonPrimitive(id) })); put("has_next", false) }) }
                ?: Answer(401, error("authentication required"))
            futureVideo != null && (method == "POST" || method == "DELETE") -> userOf(exchange)?.let { user ->
                val id = futureVideo.groupValues[1]
                if (method == "POST") { futureOf(user).remove(id); futureOf(user).add(0, id); Answer(201, buildJsonObject { put("id", id) }) }
                else if (futureOf(user).remove(id)) Answer(204, JsonNull) else Answer(404, error("not in the list: $id"))
            } ?: Answer(401, error("authentication required"))
            method == "GET" && path.trimEnd('/') == "playlist/future" -> userOf(exchange)
                ?.let { Answer(200, futurePage(it, query["page"]?.toInt() ?: 1)) }
                ?: Answer(401, error("authentication required"))
            method == "GET" && (path == "video/" || path == "video") ->
                Answer(200, videoPage(query["channel"], query["page"]?.toInt() ?: 1))
            // part apisrv: the showcase's lists as the feed's cell styles know them: a tag's videos (all) and a person's (a channel's).
            method == "GET" && videoList != null -> Answer(200, videoPage(videoList.groupValues[1].ifEmpty { null }, query["page"]?.toInt() ?: 1))
            // The video's fields, and the same under "result"/"video" as the player's video info serializer reads them.
            method == "GET" && recommendationsOf != null -> videoOf(recommendationsOf.groupValues[1])?.let { video ->
                Answer(200, JsonArray(videos.filter { it !== video }.map { other ->
                    buildJsonObject { put("id", other.string("id")); put("title", other.string("title")); put("duration", other.string("duration")?.toInt()) }
                }))
            } ?: Answer(404, error("no such video: ${recommendationsOf.groupValues[1]}"))
            method == "GET" && videoOfId != null -> videoOf(videoOfId.groupValues[1])?.let { videoInfo(it) }
                ?.let { info -> Answer(200, JsonObject(info + ("result" to buildJsonObject { put("video", info) }))) }
                ?: Answer(404, error("no such video: ${videoOfId.groupValues[1]}"))
            method == "GET" && playOptions != null -> videoOf(playOptions.groupValues[1])?.let { Answer(200, options(it)) }
                ?: Answer(404, buildJsonObject { put("detail", buildJsonObject { put("name", "default_does_not_exists_video") }) })
            method == "GET" && serial != null -> videoOf(serial.groupValues[1])
                ?.let { if (it.string("serial") != null) Answer(200, serialInfo(it)) else Answer(204, JsonNull) }
                ?: Answer(404, error("no such video: ${serial.groupValues[1]}"))
            method == "GET" && season != null -> videoOf(season.groupValues[1])?.takeIf { it.string("serial") != null }
                ?.let { Answer(200, seasonPage(it, season.groupValues[2])) } ?: Answer(404, error("no serial for video: ${season.groupValues[1]}"))
            method == "GET" && vast != null -> {
                vastRequests += vast.groupValues[1]
                Answer(200, JsonNull, vastOf(ads.firstOrNull { it.string("id") == vast.groupValues[1] }))
            }
            method == "GET" && track != null -> {
                adTrackingHits += track.groupValues[1] + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
                Answer(200, JsonNull, "")
            }
            method == "GET" && infoPage != null -> pages.firstOrNull { it.string("slug") == infoPage.groupValues[1] }
                ?.let { Answer(200, buildJsonObject { put("content", it.string("content")) }) }
                ?: Answer(404, error("no such page: ${infoPage.groupValues[1]}"))
            kids != null -> userOf(exchange)?.let { user -> kidsAnswer(user, kids, method, exchange) }
                ?: Answer(401, error("authentication required"))
            // part kidsprof: the avatars and backgrounds a kids profile may take (the data's "kids_avatars").
            method == "GET" && path == "profile/avatar/list" -> data["kids_avatars"]?.let { Answer(200, it) } ?: Answer(404, error("no avatars"))
            // part popups: a channel's pinned playlists ("playlists" of the run with its channel_id), paged by limit.
            method == "GET" && pinnedPlaylists != null -> {
                val limit = query["limit"]?.toInt() ?: PAGE_SIZE
                val page = query["page"]?.toInt() ?: 1
                val all = data.list("playlists").filter { it.string("channel_id") == pinnedPlaylists.groupValues[1] }
                Answer(200, buildJsonObject {
                    put("has_next", all.size > page * limit)
                    put("results", JsonArray(all.drop((page - 1) * limit).take(limit).map { playlist ->
                        buildJsonObject { put("id", playlist.string("id")?.toInt()); put("title", playlist.string("title")) }
                    }))
                })
            }
            // part s36d-d: a channel's pinned video (the video its "pinned_video" id names); 404 when it pins none.
            method == "GET" && pinnedVideo != null -> channels.firstOrNull { it.string("id") == pinnedVideo.groupValues[1] }
                ?.string("pinned_video")?.let(::videoOf)?.let { Answer(200, buildJsonObject { put("video", videoInfo(it)) }) }
                ?: Answer(404, error("no pinned video"))
            // part s9-mp: the signed-in user's watch positions ("positions" of the user's entry: video_id, pos, ts): a video's
            // position and the time it was saved, and the history (each video with a position, by that time).
            method == "GET" && positionOf != null -> userOf(exchange)?.let { user ->
                user.list("positions").firstOrNull { it.string("video_id") == positionOf.groupValues[1] }
                    ?.let { Answer(200, buildJsonObject { put("pos", it.string("pos")?.toLong()); put("etc", it.string("ts")?.toLong()) }) }
                    ?: Answer(404, error("no position of video: ${positionOf.groupValues[1]}"))
            } ?: Answer(401, error("authentication required"))
            method == "GET" && path == "video/history/actual/" -> userOf(exchange)?.let { user ->
                Answer(200, buildJsonObject {
                    put("results", buildJsonObject { user.list("positions").forEach { put(it.string("video_id")!!, it.string("ts")?.toLong()) } })
                })
            } ?: Answer(401, error("authentication required"))
            // part mpsvc: the emoji reactions of videos: the emojis of the run ("emojis", as the API names them), a
            // video's positive and negative counts (its "votes" plus the users' reactions, an emoji of the positive list
            // counting as positive), and the signed-in user's own reaction, set and removed.
            method == "GET" && path.trimEnd('/') == "v2/reactions/emojis" -> Answer(200, data["emojis"] ?: buildJsonObject { })
            method == "GET" && votesOf != null -> videoOf(votesOf.groupValues[1])?.let { video ->
                val positiveIds = data["emojis"]?.jsonObject?.list("positive")?.mapNotNull { it.string("id")?.toInt() }.orEmpty()
                val given = videoEmojis[votesOf.groupValues[1]]?.values.orEmpty()
                Answer(200, buildJsonObject {
                    put("positive", (video.string("positive_votes")?.toLong() ?: 0) + given.count { it in positiveIds })
                    put("negative", (video.string("negative_votes")?.toLong() ?: 0) + given.count { it !in positiveIds })
                })
            } ?: Answer(404, error("no such video: ${votesOf.groupValues[1]}"))
            emojiOf != null -> userOf(exchange)?.let { user ->
                val ofVideo = videoEmojis.getOrPut(emojiOf.groupValues[1]) { ConcurrentHashMap() }
                val userId = user.string("id")!!
                when (method) {
                    // part peelsdk: the reaction also as the older reactions API gives it: true for an emoji of the positive
                    // list, false for another, absent for none.
                    "GET" -> Answer(200, buildJsonObject {
                        ofVideo[userId]?.let { put("emoji_id", it); put("reaction", it in positiveEmojiIds()) }
                    })
                    "POST" -> Json.parseToJsonElement(exchange.readBody()).jsonObject.string("emoji_id")?.toInt()
                        ?.let { ofVideo[userId] = it; Answer(201, JsonNull) } ?: Answer(400, error("emoji_id required"))
                    "DELETE" -> if (ofVideo.remove(userId) != null) Answer(204, JsonNull) else Answer(404, error("no reaction"))
                    else -> Answer(405, error("method not allowed"))
                }
            } ?: Answer(401, error("authentication required"))
            // part peelsdk: the older reactions API sets the signed-in user's reaction to a video by name: "positive" and
            // "negative" as the default emoji of that list, "absence" removes it.
            method == "POST" && path.trimEnd('/') == "reactions" -> userOf(exchange)?.let { user ->
                val body = Json.parseToJsonElement(exchange.readBody()).jsonObject
                val videoId = body.string("videoId") ?: throw IllegalArgumentException("videoId required")
                val ofVideo = videoEmojis.getOrPut(videoId) { ConcurrentHashMap() }
                val emojis = data["emojis"]?.jsonObject
                when (body.string("reaction")) {
                    "positive" -> emojis?.string("defaultPositiveId")?.toInt()?.let { ofVideo[user.string("id")!!] = it }
                    "negative" -> emojis?.string("defaultNegativeId")?.toInt()?.let { ofVideo[user.string("id")!!] = it }
                    "absence" -> ofVideo.remove(user.string("id")!!)
                    else -> throw IllegalArgumentException("unknown reaction")
                }
                Answer(200, buildJsonObject { })
            } ?: Answer(401, error("authentication required"))
            // part peelsdk: payments: a signed-in user's payment of a tariff is created pending, with a QR confirmation
            // (a link to pay it on another device); the test completes it with completePayment.
            method == "POST" && path == "v1/payment/async" -> userOf(exchange)?.let {
                val body = Json.parseToJsonElement(exchange.readBody()).jsonObject
                val tariff = body.string("tariffCode") ?: throw IllegalArgumentException("tariffCode required")
                body.string("shopId") ?: throw IllegalArgumentException("shopId required")
                val id = UUID.randomUUID().toString()
                payments[id] = "pending"
                paymentTariffs[id] = tariff
                Answer(200, buildJsonObject { put("results", buildJsonObject { put("paymentId", id); put("status", "pending") }) })
            } ?: Answer(401, error("authentication required"))
            method == "GET" && paymentStatusOf != null -> payments[paymentStatusOf.groupValues[1]]?.let { status ->
                val id = paymentStatusOf.groupValues[1]
                Answer(200, buildJsonObject {
                    put("results", buildJsonObject {
                        put("id", id)
                        put("status", status)
                        put("createdAt", Instant.now().toString())
                        put("confirmation", buildJsonObject { put("type", "qr"); put("confirmationData", "${baseUrl}pay/$id") })
                    })
                })
            } ?: Answer(404, error("no such payment"))
            // part peelsdk: the signed-in user's saved payment methods (its "saved_cards" of the data, by "user_id"), and
            // the removal of one by its id.
            method == "GET" && path.trimEnd('/') == "v1/payment-methods/user/saved" -> userOf(exchange)?.let { user ->
                Answer(200, buildJsonObject {
                    put("results", JsonArray(savedCards.filter { it.string("user_id") == user.string("id") }
                        .map { card -> JsonObject(card - "user_id") }))
                })
            } ?: Answer(401, error("authentication required"))
            method == "DELETE" && path.trimEnd('/') == "v1/payment-methods" -> userOf(exchange)?.let { user ->
                val id = query.required("paymentMethodId")
                if (savedCards.removeIf { it.string("user_id") == user.string("id") && it.string("paymentMethodId") == id }) {
                    Answer(200, buildJsonObject { })
                } else {
                    Answer(404, error("no such payment method"))
                }
            } ?: Answer(401, error("authentication required"))
            // part peelsdk: the VPN check of the client's address: its "back_side_check" state ("detected", "suspect",
            // "passed"), the data's "vpn_check" or passed; each check is counted.
            method == "GET" && path.trimEnd('/') == "page_options/check_vpn" -> {
                vpnChecks.incrementAndGet()
                Answer(200, buildJsonObject { put("back_side_check", data.string("vpn_check") ?: "passed") })
            }
            // part mpsvc: the OAuth token refresh: a current refresh token gives its user a new access token and a new
            // refresh token (the old one is spent); any other is refused.
            method == "POST" && path == "multipass/api/v3/accounts/oauthtoken" ->
                Json.parseToJsonElement(exchange.readBody()).jsonObject.string("refresh_token")?.let { refreshTokens.remove(it) }
                    ?.let { user ->
                        val access = UUID.randomUUID().toString().replace("-", "")
                        val refresh = UUID.randomUUID().toString().replace("-", "")
                        tokens[access] = user
                        refreshTokens[refresh] = user
                        Answer(200, buildJsonObject { put("access_token", access); put("refresh_token", refresh) })
                    } ?: Answer(401, error("invalid refresh token"))
            // part mpsvc: a video's skip intro and titles annotations (its "annotations", as the API's "activities").
            method == "GET" && streamInfoOf != null -> videoOf(streamInfoOf.groupValues[1])?.let { video ->
                Answer(200, buildJsonObject { put("stream_status", video.string("stream_status")); put("access_status", video.string("access_status")) })
            } ?: Answer(404, error("no such video: ${streamInfoOf.groupValues[1]}"))
            method == "GET" && blockingRuleOf != null -> data.list("blocking_rules").firstOrNull { it.string("id") == blockingRuleOf.groupValues[1] }
                ?.let { Answer(200, it) } ?: Answer(404, error("no such rule: ${blockingRuleOf.groupValues[1]}"))
            method == "GET" && annotationsOf != null -> videoOf(annotationsOf.groupValues[1])?.let { video ->
                annotationQueries += exchange.requestURI.rawQuery.orEmpty()
                Answer(200, buildJsonObject { put("activities", video["annotations"] ?: JsonArray(emptyList())) })
            } ?: Answer(404, error("no such video: ${annotationsOf.groupValues[1]}"))
            // part s11-mpsvc: the offer to switch ads off for a video (its "advert_disable"), from the pangolin path.
            method == "GET" && path.removePrefix("pangolin/api/tv/").trimEnd('/') == "features/advert-disable" ->
                videoOf(query.required("video_id"))?.get("advert_disable")?.let { Answer(200, it) }
                    ?: Answer(404, error("no offer for video: ${query["video_id"]}"))
            // part apipop: the TV communication popups of a screen's slug (the data's "popups", in the API's shape, whose
            // "slug" list holds it); none for a slug no popup names.
            method == "GET" && path.removePrefix("pangolin/api/tv/").trimEnd('/') == "v1/onboardings/config" -> Answer(200, buildJsonObject {
                put("result", JsonArray(data.list("popups").filter { popup -> popup["slug"]?.jsonArray?.any { it.jsonPrimitive.content == query.required("slug") } == true }))
            })
            else -> Answer(404, error("no such endpoint: $method /$path"))
        }
    }

    /** A user's child profiles ("children" of the user's entry): the list, or the one a login names by child_id. */
    private fun kidsAnswer(user: JsonObject, action: String, method: String, exchange: HttpExchange): Answer {
        val added = newChildren.getOrPut(user.string("id") ?: "") { CopyOnWriteArrayList() }
        val children = JsonArray(((user["children"]?.jsonArray ?: JsonArray(emptyList())) + added).map { it.jsonObject.string("child_id")?.let(editedChildren::get) ?: it })
        if (action == "list" && method == "GET") return Answer(200, children)
        // part feat: a registered child gets the next id and is listed from then on.
        if (action == "register" && method == "POST") {
            val body = Json.parseToJsonElement(exchange.readBody()).jsonObject
            val id = (children.mapNotNull { it.jsonObject.string("child_id")?.toLongOrNull() }.maxOrNull() ?: 0) + 1
            val child = buildJsonObject { put("child_id", id); put("name", body.string("name")); put("birth_date", body.string("birth_date")) }
            added += child
            return Answer(201, child)
        }
        // part feat: an edit of a child (PUT .../child/ID) takes its new name and birth date.
        if (action.all { it.isDigit() } && method == "PUT") {
            val old = children.map { it.jsonObject }.firstOrNull { it.string("child_id") == action }
                ?: return Answer(404, buildJsonObject { put("message", "no such child: $action") })
            val body = Json.parseToJsonElement(exchange.readBody()).jsonObject
            val child = JsonObject(old + mapOf("name" to JsonPrimitive(body.string("name")), "birth_date" to JsonPrimitive(body.string("birth_date"))))
            editedChildren[action] = child
            return Answer(200, child)
        }
        if (action != "login" || method != "POST") return Answer(404, error("no such endpoint: $method $action"))
        val childId = Json.parseToJsonElement(exchange.readBody()).jsonObject.string("child_id")
        return children.map { it.jsonObject }.firstOrNull { it.string("child_id") == childId }?.let { Answer(200, it) }
            ?: Answer(404, buildJsonObject { put("message", "no such child: $childId") })
    }

    private fun issueToken(form: Map<String, String>): Answer {
        val user = users.firstOrNull {
            it.string("login") == form["username"] && it.string("password") == form["password"]
        } ?: return Answer(400, error("wrong login or password"))
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        return Answer(200, buildJsonObject {
            put("token", token)
            put("userid", user.string("id")?.toLong())
        })
    }

    private fun userOf(exchange: HttpExchange): JsonObject? {
        val header = exchange.requestHeaders.getFirst("Authorization")
            ?: exchange.requestHeaders.getFirst("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("jwt=") }
            ?: return null
        return tokens[header.substringAfter(' ').removePrefix("jwt=")]
    }

    private fun matches(item: JsonObject, key: String, text: String) =
        item.string(key)?.contains(text, ignoreCase = true) == true

    private fun suggest(text: String) = buildJsonObject {
        val items = videos.filter { matches(it, "title", text) }.map { video ->
            buildJsonObject {
                put("type", "video")
                put("id", video.string("id"))
                put("title", video.string("title"))
                put("hits", video.string("hits")?.toInt())
                put("publication_ts", video.string("publication_ts"))
                put("absolute_url", "${baseUrl}video/${video.string("id")}/")
            }
        } + channels.filter { matches(it, "name", text) }.map { channel ->
            buildJsonObject {
                put("type", "channel")
                put("id", channel.string("id"))
                put("title", channel.string("name"))
                put("subscribers_count", channel.string("subscribers_count")?.toInt())
            }
        }
        put("items", JsonArray(items))
    }

    private fun autocomplete(text: String, page: Int) = buildJsonObject {
        val titles = videos.filter { matches(it, "title", text) }.mapNotNull { it.string("title") }.distinct()
        val pageItems = titles.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        put("results", JsonArray(pageItems.map { buildJsonObject { put("value", it) } }))
        val hasNext = titles.size > page * PAGE_SIZE
        put("next", if (hasNext) "${baseUrl}api/search/autocomplete/video/?query=${URLEncoder.encode(text, "UTF-8")}&page=${page + 1}" else null)
    }

    private fun videoOf(id: String) = videos.firstOrNull { it.string("id") == id }

    /** The seasons of the serial a video belongs to (its "serial", "season" and "episode" keys), and the video's season. */
    private fun serialInfo(video: JsonObject) = buildJsonObject {
        val episodes = videos.filter { it.string("serial") == video.string("serial") }
        put("current_season", video.string("season")?.toInt())
        put("results", JsonArray(episodes.groupBy { it.string("season")!!.toInt() }.toSortedMap().map { (number, items) ->
            buildJsonObject { put("number", number); put("total_videos", items.size) }
        }))
    }

    /** The episodes of one season of the video's serial, by episode number, in one page. */
    private fun seasonPage(video: JsonObject, season: String) = buildJsonObject {
        val episodes = videos.filter { it.string("serial") == video.string("serial") && it.string("season") == season }
            .sortedBy { it.string("episode")?.toInt() }
        put("results", JsonArray(episodes.map { episode ->
            buildJsonObject {
                put("id", episode.string("id"))
                put("title", episode.string("title"))
                put("duration", episode.string("duration")?.toInt() ?: 0)
                episode.string("view_position")?.let { put("view_position", it.toInt()) }
                put("episode", episode.string("episode")?.toInt())
                put("season", season.toInt())
                put("is_livestream", false)
                put("pg_rating", buildJsonObject { put("age", episode.string("age")?.toInt()) })
            }
        }))
        put("has_next", false)
        put("has_previous", false)
    }

    /** A showcase with one tab: a resource of all videos (a tag's), then one resource per channel (its person videos). */
    private fun showcase(slug: String) = buildJsonObject {
        put("id", 1)
        put("name", slug)
        val resources = listOf(buildJsonObject {
            put("id", 0)
            put("name", "All videos")
            put("url", "${baseUrl}api/tags/video/all/")
        }) + channels.mapIndexed { index, channel ->
            buildJsonObject {
                put("id", index + 1)
                put("name", channel.string("name"))
                put("url", "${baseUrl}api/video/person/${channel.string("id")}/")
            }
        }
        put("tabs", JsonArray(listOf(buildJsonObject {
            put("id", 1)
            put("name", "tab_main")
            put("slug", "main")
            put("resources", JsonArray(resources))
        })))
    }

    /** The TV recommendations feed: the first videos, each with its thumbnail and an app deep link. */
    private fun recommendations(limit: Int) = buildJsonObject {
        put("results", JsonArray(videos.take(limit).map { video ->
            buildJsonObject {
                put("id", video.string("id"))
                put("title", video.string("title"))
                put("content_type", video.string("content_type").orEmpty())
                put("description", video.string("description").orEmpty())
                put("images", JsonArray(listOfNotNull(video.string("thumbnail_url")).map { buildJsonObject { put("url", it) } }))
                put("duration", video.string("duration")?.toInt() ?: 0)
                put("deeplink", "renritec://video/${video.string("id")}")
            }
        }))
    }

    private fun videoPage(channelId: String?, page: Int) = buildJsonObject {
        val all = videos.filter { channelId == null || it.string("channel_id") == channelId }
        val hasNext = all.size > page * PAGE_SIZE
        put("has_next", hasNext)
        val channelQuery = channelId?.let { "channel=$it&" }.orEmpty()
        put("next", if (hasNext) "${baseUrl}api/video/?${channelQuery}page=${page + 1}" else null)
        put("page", page)
        put("per_page", PAGE_SIZE)
        put("results", JsonArray(all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::videoInfo)))
    }

    /** The user's watch-later list: the videos whose ids the user's entry lists under "future", in that order. */
    /** The user's watch-later ids, newest first: the data's "future", then as videos are added and removed. */
    private fun futureOf(user: JsonObject): MutableList<String> = futures.getOrPut(user.string("id")!!) {
        Collections.synchronizedList(user["future"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }.toMutableList())
    }

    private fun futurePage(user: JsonObject, page: Int) = buildJsonObject {
        val all = futureOf(user).toList().mapNotNull { id -> videoOf(id) }
        val hasNext = all.size > page * PAGE_SIZE
        put("has_next", hasNext)
        put("next", if (hasNext) "${baseUrl}api/playlist/future?page=${page + 1}" else null)
        put("results", JsonArray(all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::videoInfo)))
    }

    private fun videoInfo(video: JsonObject): JsonObject {
        val id = video.string("id")
        val channel = channels.firstOrNull { it.string("id") == video.string("channel_id") }
        return buildJsonObject {
            put("id", id)
            put("title", video.string("title"))
            put("description", video.string("description"))
            put("hits", video.string("hits")?.toLong())
            put("duration", video.string("duration")?.toInt())
            put("publication_ts", video.string("publication_ts"))
            put("video_url", "${baseUrl}video/$id/")
            put("feed_url", channel?.let { "${baseUrl}api/video/?channel=${it.string("id")}" })
            put("feed_name", channel?.string("name"))
            put("comments_count", comments.count { it.string("video_id") == id && it.string("parent_id") == null })
            video["unavailable"]?.let { put("unavailable", it) }
            put("author", buildJsonObject {
                put("id", channel?.string("id")?.toLong())
                put("name", channel?.string("name"))
                put("site_url", channel?.let { "${baseUrl}channel/${it.string("id")}/" })
                put("avatar_url", channel?.let { "" })
            })
        }
    }

    /** Play options in the player's shape; the options id is the video's place in the loaded list. */
    private fun options(video: JsonObject) = buildJsonObject {
        val channel = channels.firstOrNull { it.string("id") == video.string("channel_id") }
        val stream = video.string("stream")
        put("id", videos.indexOf(video) + 1)
        put("video_id", video.string("id"))
        put("title", video.string("title").orEmpty())
        put("description", video.string("description").orEmpty())
        put("thumbnail_url", "")
        put("is_adult", video.string("is_adult") == "true")
        put("duration", video.string("duration")?.toInt())
        put("has_video", stream != null)
        put("video_balancer", buildJsonObject { put("m3u8", stream?.let { baseUrl + it }.orEmpty()) })
        put("live_streams", buildJsonObject { put("hls", JsonArray(emptyList())) })
        put("captions", JsonArray(emptyList()))
        video.string("ad")?.let { put("advert", prerollOf(it)) }
        put("stats", JsonArray(emptyList()))
        put("author", buildJsonObject {
            put("id", channel?.string("id")?.toInt())
            put("url", channel?.let { "${baseUrl}channel/${it.string("id")}/" })
            put("name", channel?.string("name"))
            put("avatar_url", "")
        })
    }

    /** The advert section of play options: one pre-roll whose VAST is the ad's on this server. */
    private fun prerollOf(adId: String) = Json.parseToJsonElement(
        """{"video": {"rule_id": 1, "pause_watch_time": false, "postroll_window": 0, "ad_breaks": [{"name": "preroll",
        "type": 1, "show_count": 1, "one_time_starts": [0], "xmltimeout": 3, "adtimeout": 5,
        "url_templates": [{"priority": 1, "url_template": "${baseUrl}ads/vast/$adId"}]}]}}"""
    )

    /** A VAST 3.0 answer with the ad's one linear creative, its pixels on this server; no ad: an empty VAST (no fill). */
    private fun vastOf(ad: JsonObject?): String {
        if (ad == null) return """<?xml version="1.0" encoding="UTF-8"?><VAST version="3.0"/>"""
        val id = ad.string("id")
        val pixel = { event: String -> "<![CDATA[${baseUrl}ads/track/$id/$event]]>" }
        val tracking = listOf("start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "pause", "resume", "mute", "unmute", "skip")
            .joinToString("") { """<Tracking event="$it">${pixel(it)}</Tracking>""" }
        val time = { sec: Int -> "%02d:%02d:%02d".format(sec / 3600, sec / 60 % 60, sec % 60) }
        val skip = ad.string("skip_offset")?.let { """ skipoffset="${time(it.toInt())}"""" }.orEmpty()
        return """<?xml version="1.0" encoding="UTF-8"?>
<VAST version="3.0"><Ad id="$id"><InLine>
<AdSystem>api-server</AdSystem><AdTitle>${ad.string("title").orEmpty()}</AdTitle>
<Impression>${pixel("impression")}</Impression><Error>${pixel("error?code=[ERRORCODE]")}</Error>
<Creatives><Creative id="${ads.indexOf(ad) + 1}"><Linear$skip><Duration>${time(ad.string("duration")!!.toInt())}</Duration>
<TrackingEvents>$tracking</TrackingEvents>
<VideoClicks><ClickThrough><![CDATA[${baseUrl}ads/landing/$id]]></ClickThrough></VideoClicks>
<MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="1280" height="720"><![CDATA[$baseUrl${ad.string("media")}]]></MediaFile></MediaFiles>
</Linear></Creative></Creatives>
</InLine></Ad></VAST>"""
    }

    private fun commentsPage(videoId: String, parentId: String?, page: Int) = buildJsonObject {
        val all = comments.filter { it.string("video_id") == videoId && it.string("parent_id") == parentId }
        val numPages = maxOf(1, (all.size + PAGE_SIZE - 1) / PAGE_SIZE)
        put("has_next", page < numPages)
        put("comments_count", all.size)
        put("next", if (page < numPages) "${baseUrl}api/comments/video/$videoId?page=${page + 1}" else null)
        put("previous", if (page > 1) "${baseUrl}api/comments/video/$videoId?page=${page - 1}" else null)
        put("page", page)
        put("per_page", PAGE_SIZE)
        put("num_pages", numPages)
        put("results", JsonArray(all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::commentJson)))
    }

    private fun postComment(exchange: HttpExchange, videoId: String, request: JsonObject): Answer {
        val user = userOf(exchange) ?: return Answer(401, error("authentication required"))
        if (videos.none { it.string("id") == videoId }) return Answer(404, error("no such video: $videoId"))
        val text = request.string("text")?.takeIf { it.isNotBlank() } ?: return Answer(400, error("text is empty"))
        val comment = buildJsonObject {
            put("id", UUID.randomUUID().toString())
            put("video_id", videoId)
            put("parent_id", request.string("parent_id"))
            put("bro_id", request.string("bro_id"))
            put("bro_user_id", request.string("bro_user_id"))
            put("user_id", user.string("id"))
            put("text", text)
            put("created_ts", Instant.now().toString())
        }
        comments += comment
        return Answer(201, commentJson(comment))
    }

    private fun changeComment(exchange: HttpExchange, id: String, method: String): Answer {
        val user = userOf(exchange) ?: return Answer(401, error("authentication required"))
        val comment = comments.firstOrNull { it.string("id") == id } ?: return Answer(404, error("no such comment: $id"))
        if (comment.string("user_id") != user.string("id")) return Answer(403, error("not the author of the comment"))
        if (method == "DELETE") {
            comments.remove(comment)
            return Answer(204, JsonNull)
        }
        val text = Json.parseToJsonElement(exchange.readBody()).jsonObject.string("text")?.takeIf { it.isNotBlank() }
            ?: return Answer(400, error("text is empty"))
        val edited = JsonObject(comment + ("text" to JsonPrimitive(text)))
        comments[comments.indexOf(comment)] = edited
        return Answer(200, commentJson(edited))
    }

    private fun commentJson(comment: JsonObject): JsonObject {
        val user = users.first { it.string("id") == comment.string("user_id") }
        val id = comment.string("id")
        return buildJsonObject {
            put("id", id)
            put("text", comment.string("text"))
            put("created_ts", comment.string("created_ts"))
            put("parent_id", comment.string("parent_id"))
            put("bro_id", comment.string("bro_id"))
            comment.string("bro_user_id")?.let { broId -> users.firstOrNull { it.string("id") == broId } }?.let { bro ->
                put("bro_user", buildJsonObject { put("id", bro.string("id")?.toLong()); put("name", bro.string("name")) })
            }
            put("user", buildJsonObject {
                put("id", user.string("id")?.toLong())
                put("name", user.string("name"))
                put("site_url", "${baseUrl}channel/${user.string("id")}/")
                put("avatar_url", "")
                put("is_official", false)
            })
            put("replies_number", comments.count { it.string("parent_id") == id })
            put("likes_number", reactions[id]?.values?.count { it == "like" } ?: 0)
            put("dislikes_number", reactions[id]?.values?.count { it == "dislike" } ?: 0)
            put("author_replied", false)
            put("current_user_liked", false)
            put("current_user_disliked", false)
        }
    }

    private fun error(message: String) = buildJsonObject { put("detail", message) }

    companion object {
        const val PAGE_SIZE = 20

        fun load(file: File, port: Int = 0) = ApiServer(Json.parseToJsonElement(file.readText()).jsonObject, port, File(file.parentFile, "media"))

        /** Usage: ApiServer DATA.json [PORT] */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = load(File(args[0]), args.getOrNull(1)?.toInt() ?: 8080).start()
            println("API server stand-in at ${server.baseUrl}")
        }
    }
}

private fun JsonObject.list(key: String): List<JsonObject> = this[key]?.jsonArray?.map { it.jsonObject } ?: emptyList()

private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull

private fun HttpExchange.readBody() = requestBody.use { it.readBytes().decodeToString() }

private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

private fun Map<String, String>.required(key: String) = this[key] ?: throw IllegalArgumentException("$key is required")
