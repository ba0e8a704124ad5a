/*
 * Converts between JSON text and the SDK's model objects. Each create method parses one response
 * body string with org.json into one model, configToJsonString and createGidConfig write a
 * GidConfig to JSON and read it back, and toJsonString and toFormString encode a plain map as a
 * request body. The private readers come in two kinds: opt-based safe helpers fall back to
 * defaults when a key is missing, and get-based helpers throw JSONException, so the helper chosen
 * for a field decides whether that field is required. Most key names come from the private Fields
 * companion. The class keeps no state, so its methods can be called in any order.
 */
package ru.ralveto.sdk.datalayer

import android.net.Uri
import java.net.URLEncoder
import java.util.Objects
import org.json.JSONArray
import org.json.JSONObject
import ru.ralveto.sdk.objects.Branding
import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.GidClientConfig
import ru.ralveto.sdk.objects.GidConfig
import ru.ralveto.sdk.objects.GidConsentScopes
import ru.ralveto.sdk.objects.GidCustomColors
import ru.ralveto.sdk.objects.KeycloakConfig
import ru.ralveto.sdk.objects.LoginOtpInfo
import ru.ralveto.sdk.objects.OAuth2Info
import ru.ralveto.sdk.objects.OpenAuthToken
import ru.ralveto.sdk.objects.PhoneInfo
import ru.ralveto.sdk.objects.QrInfo
import ru.ralveto.sdk.objects.RegistrationOtpInfo
import ru.ralveto.sdk.objects.ScoreInfo
import ru.ralveto.sdk.objects.SignInOtpInfo
import ru.ralveto.sdk.objects.UserInfo
import unnamed.throwIllegalStateMessage

@Suppress("unused")
class GidObjectFactory {

    /**
     * Copies the array into a Kotlin list and turns JSONObject.NULL entries into null; nested
     * objects and arrays are left as org.json types, because only the top level is converted.
     */
    private fun JSONArray.toList(): List<Any?> {
        return (0 until length()).map { i ->
            get(i).let { if (it == JSONObject.NULL) null else it }
        }
    }

    /**
     * Copies the object into a map keyed by its member names, with JSONObject.NULL turned into
     * null; nested values stay unconverted, as in toList.
     */
    private fun JSONObject.toMap(): Map<String, Any?> {
        return keys().asSequence().associateWith {
            get(it).let { if (it == JSONObject.NULL) null else it }
        }
    }

    private fun safeString(json: JSONObject, key: String?): String {
        return json.optString(key)
    }

    private fun safeStringOrNull(json: JSONObject, key: String?): String? {
        // Returns null when the key is absent, because optString then gives an empty string. It
        // also returns null when the value is JSON null, which optString gives as the text "null",
        // and when the value is the literal string "null".
        return if (json.optString(key) == "null" || json.optString(key) == "") null else json.optString(key)
    }

    private fun safeStringListOrNull(json: JSONObject, key: String?): List<String>? {
        // A missing key or a non-array value gives null rather than an empty list. The elements
        // are read outside the try, so a failure on an element still propagates.
        val jsonArray = try {
            json.getJSONArray(key)
        } catch (e: Exception) {
            return null
        }
        return (0 until jsonArray.length()).map { jsonArray.getString(it) }
    }

    /**
     * Missing or unreadable values give false unless the caller passes another default, as
     * createGidClientConfig does for tracking_receiver.
     */
    private fun safeBoolean(json: JSONObject, key: String?, default: Boolean = false): Boolean {
        return json.optBoolean(key, default)
    }

    /**
     * The get helpers throw JSONException when the key is missing or its value can't be coerced,
     * which makes the field required; the safe helpers return defaults instead.
     */
    private fun getString(json: JSONObject, key: String?): String {
        return json.getString(key)
    }

    private fun getInt(json: JSONObject, key: String?): Int {
        return json.getInt(key)
    }

    /**
     * optDouble returns NaN when the key is missing.
     */
    private fun safeDouble(json: JSONObject, key: String?): Double {
        return json.optDouble(key)
    }

    private fun getLong(json: JSONObject, key: String?): Long {
        return json.getLong(key)
    }

    /**
     * optLong returns 0 when the key is missing.
     */
    private fun safeLong(json: JSONObject, key: String?): Long {
        return json.optLong(key)
    }

    private fun getBoolean(json: JSONObject, key: String?): Boolean {
        return json.getBoolean(key)
    }

    /**
     * Unlike safeStringListOrNull, a missing or non-array key gives an empty list, so callers can
     * test membership without a null check.
     */
    private fun stringList(json: JSONObject, key: String?): List<String> {
        val result = mutableListOf<String>()
        val jsonArray = try {
            json.getJSONArray(key)
        } catch (e: Exception) {
            return result
        }
        val size = jsonArray.length()
        for (i in 0 until size) {
            result.add(jsonArray.getString(i))
        }
        return result
    }

    /**
     * Gives null when there is no custom_colors object; when the object exists, each missing
     * colour becomes an empty string.
     */
    private fun createCustomColors(json: JSONObject): GidCustomColors? {
        return json.optJSONObject(custom_colors)?.let { jsonColors ->
            GidCustomColors(
                accent = safeString(jsonColors, accent),
                accentHovered = safeString(jsonColors, accent_hovered),
                accentPressed = safeString(jsonColors, accent_pressed),
                background = safeString(jsonColors, background),
                disabled = safeString(jsonColors, disabled)
            )
        }
    }

    /**
     * Writes the layout that createGidConfig reads back. A null loginRedirectUri,
     * logoutRedirectUri or externalId is left out. A null keycloakConfig is still written as an
     * object of four empty strings, so after a round trip it comes back as a KeycloakConfig of
     * empty strings, not null.
     */
    fun configToJsonString(config: GidConfig): String {
        val json = JSONObject()
        json.put("clientId", config.clientId)
        json.put("secret", config.secret)
        json.put("baseUrl", config.baseUrl)
        json.put("backendBaseUrl", config.backendBaseUrl)
        json.put("scope", config.scope)
        json.put("deviceType", config.deviceType)
        config.loginRedirectUri?.let { json.put("loginRedirectUri", it) }
        config.logoutRedirectUri?.let { json.put("logoutRedirectUri", it) }
        // JSONArray wraps the anchor app list so that it is stored as a JSON array, which
        // createGidConfig reads with getJSONArray.
        json.put("anchorApps", JSONArray(config.anchorApps))
        json.put("clientSecret", config.clientSecret)
        json.put("cid", config.cid)
        json.put("sessionId", config.sessionId)
        json.put("appmetricaDeviceId", config.appmetricaDeviceId)
        json.put("productName", config.productName)
        config.externalId?.let { json.put("externalId", it) }
        // Each header is written as its own member of a nested object, and createGidConfig reads
        // the headers back by iterating that object's keys.
        json.put(
            "customHeaders",
            JSONObject().also { jsonObject ->
                for (entry in config.customHeaders) {
                    jsonObject.put(entry.key, entry.value)
                }
            }
        )
        json.put(
            "backendPath",
            JSONObject().also { jsonPathObject ->
                jsonPathObject.put("authOtpPath", config.backendPath.authOtpPath)
                jsonPathObject.put("authCodePath", config.backendPath.authCodePath)
                jsonPathObject.put("refreshPath", config.backendPath.refreshPath)
                jsonPathObject.put("revokePath", config.backendPath.revokePath)
            }
        )
        json.put(
            "keycloakConfig",
            JSONObject().also { keycloakConfig ->
                keycloakConfig.put("clientId", config.keycloakConfig?.clientId ?: "")
                keycloakConfig.put("authUrl", config.keycloakConfig?.authUrl ?: "")
                keycloakConfig.put("realmName", config.keycloakConfig?.realmName ?: "")
                keycloakConfig.put("idpName", config.keycloakConfig?.idpName ?: "")
            }
        )
        return json.toString()
    }

    /**
     * Every member read with getString, getJSONArray or getJSONObject must be present or
     * JSONException is thrown, so the input is expected in the layout from configToJsonString.
     * Only loginRedirectUri and externalId are optional. logoutRedirectUri is not read at all and
     * is always set to an empty string.
     */
    fun createGidConfig(jsonString: String): GidConfig {
        val json = JSONObject(jsonString)
        val anchorApps = mutableListOf<String>()
        val anchorAppsJson = json.getJSONArray("anchorApps")
        for (i in 0 until anchorAppsJson.length()) {
            // get(i).toString() turns non-string elements, such as numbers, into text instead of
            // failing.
            anchorApps.add(anchorAppsJson.get(i).toString())
        }
        val customHeaders = mutableMapOf<String, String>()
        json.getJSONObject("customHeaders").apply {
            for (key in keys()) {
                customHeaders[key] = getString(key)
            }
        }
        val backendPathProvider = json.getJSONObject("backendPath").run {
            BackendPathProvider(
                authOtpPath = Objects.requireNonNull(getString("authOtpPath")),
                authCodePath = Objects.requireNonNull(getString("authCodePath")),
                refreshPath = Objects.requireNonNull(getString("refreshPath")),
                revokePath = Objects.requireNonNull(getString("revokePath"))
            )
        }
        // KeycloakConfig is null only when the keycloakConfig member is absent; any of its members
        // that is missing becomes an empty string.
        val keycloakConfig: KeycloakConfig? = json.optJSONObject("keycloakConfig")?.run {
            KeycloakConfig(
                clientId = Objects.requireNonNull(optString("clientId", "")),
                authUrl = Objects.requireNonNull(optString("authUrl", "")),
                realmName = Objects.requireNonNull(optString("realmName", "")),
                idpName = Objects.requireNonNull(optString("idpName", ""))
            )
        }
        return GidConfig(
            clientId = json.getString("clientId"),
            secret = json.getString("secret"),
            baseUrl = json.getString("baseUrl"),
            backendBaseUrl = json.getString("backendBaseUrl"),
            scope = json.getString("scope"),
            deviceType = json.getString("deviceType"),
            loginRedirectUri = safeStringOrNull(json, "loginRedirectUri"),
            logoutRedirectUri = "",
            anchorApps = anchorApps,
            clientSecret = json.getString("clientSecret"),
            cid = json.getString("cid"),
            sessionId = json.getString("sessionId"),
            appmetricaDeviceId = json.getString("appmetricaDeviceId"),
            productName = json.getString("productName"),
            customHeaders = customHeaders,
            backendPath = backendPathProvider,
            keycloakConfig = keycloakConfig,
            externalId = safeStringOrNull(json, "externalId")
        )
    }

    /**
     * Reads the required qr_url member and takes the expiry from the first value of the
     * x-gid-expires response header. The map lookup matches that exact key, so a header stored
     * under different casing is not found. Integer.parseInt throws NumberFormatException on
     * non-numeric text, for example "abc"; "120" gives QrInfo(link, 120).
     */
    fun createQrInfo(jsonString: String, headers: Map<String, List<String>>?): QrInfo? {
        val json = JSONObject(jsonString)
        val qrLink = getString(json, qr_url)
        // A blank link, including an empty string, goes to throwIllegalStateMessage, and the null
        // return comes after that call.
        if (qrLink.isBlank()) {
            throwIllegalStateMessage("QR Link is blank")
            return null
        }
        val expireValue = headers.let {
            it?.get(x_gid_expires)
        }
        val expire = expireValue?.let {
            it.firstOrNull()
        }
        val expiresTime = expire?.let {
            Integer.parseInt(it)
        }
        // A null header map, a missing header and an empty value list all reach this else branch.
        return if (expiresTime != null) {
            QrInfo(qrLink, expiresTime)
        } else {
            throwIllegalStateMessage("The expiration time is not set")
            return null
        }
    }

    /**
     * Returns the required code member as the QR status text; a missing member throws
     * JSONException.
     */
    fun createQrStatus(jsonString: String): String {
        val json = JSONObject(jsonString)
        return getString(json, code)
    }

    /**
     * rule_versions is required and is copied into an array. extended_data is kept as raw JSON
     * text, and it is null only when the key is absent; a value that is present but not an object
     * throws. A missing score becomes NaN.
     */
    fun createScoreInfo(jsonString: String): ScoreInfo {
        val json = JSONObject(jsonString)
        val jsonArray = json.getJSONArray(rule_versions)
        val rules = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            rules.add(jsonArray.getString(i))
        }
        val extendedData =
            if (json.has(extended_data)) {
                json.getJSONObject(extended_data).toString()
            } else {
                null
            }
        return ScoreInfo(
            safeString(json, level),
            safeDouble(json, score),
            rules.toTypedArray(),
            extendedData
        )
    }

    /**
     * Every branding field is optional: booleans default to false, plain strings to empty, and the
     * nullable text fields are null when absent, blank or "null". The arguments are positional, so
     * their order must match the Branding constructor.
     */
    fun createBrandingInfo(jsonString: String): Branding {
        val json = JSONObject(jsonString)
        return Branding(
            safeStringOrNull(json, partner_name),
            safeBoolean(json, branding_enabled),
            safeString(json, logo),
            safeBoolean(json, background_enabled),
            safeString(json, background),
            safeBoolean(json, qr_auth),
            safeString(json, theme),
            safeBoolean(json, gid_branding),
            safeBoolean(json, num_key),
            createCustomColors(json),
            safeBoolean(json, extend_agreement),
            safeStringOrNull(json, personal_data_policy),
            safeStringOrNull(json, user_agreement),
            safeStringOrNull(json, personal_data_agreement),
            safeStringOrNull(json, legal_entity)
        )
    }

    /**
     * Keeps every top-level member under its own key, with JSON null as null. Objects and arrays
     * are converted one level deep, so a user object like {"a":{"b":[1]}} gives a map whose "a"
     * holds a map, and that map's "b" is still a JSONArray.
     */
    fun createUserInfo(jsonString: String): UserInfo {
        val json = JSONObject(jsonString)
        val fields = mutableMapOf<String, Any?>()
        for (key in json.keys()) {
            fields[key] = when (val value = json.get(key)) {
                JSONObject.NULL -> null
                else -> when (value) {
                    is JSONObject -> value.toMap()
                    is JSONArray -> value.toList()
                    else -> value
                }
            }
        }
        return UserInfo(fields)
    }

    fun createOAuth2Info(jsonString: String): OAuth2Info? {
        val json = JSONObject(jsonString)
        val redirectTo = getString(json, redirect_to)
        val url = Uri.parse(redirectTo)
        val hasError = url.getQueryParameter(error_code)
        return if (hasError == null) {
            // Fields.code and Fields.state are written in full because the local vals have the
            // same names. requireNonNull throws NullPointerException when either parameter is
            // missing from a URL that has no error_code.
            val code = Objects.requireNonNull(url.getQueryParameter(Fields.code))
            val state = Objects.requireNonNull(url.getQueryParameter(Fields.state))
            OAuth2Info(code, state)
        } else {
            throwIllegalStateMessage("$error_code=$hasError")
            return null
        }
    }

    /**
     * Every token field is optional: strings default to empty and both lifetimes default to 0, so
     * a missing expires_in can't be told apart from an explicit 0.
     */
    fun createOpenAuthToken(jsonString: String): OpenAuthToken {
        val json = JSONObject(jsonString)
        return OpenAuthToken(
            idToken = safeString(json, id_token),
            accessToken = safeString(json, access_token),
            tokenType = safeString(json, token_type),
            refreshToken = safeString(json, refresh_token),
            expiresIn = safeLong(json, expires_in),
            refreshTokenExpiresIn = safeLong(json, refresh_token_expires_in),
            scope = safeString(json, scope),
            additionalData = safeString(json, additional_data)
        )
    }

    /**
     * All three fields are required, and wait_seconds must be coercible to an Int.
     */
    fun createSignInOtpInfo(jsonString: String): SignInOtpInfo {
        val json = JSONObject(jsonString)
        return SignInOtpInfo(
            getString(json, sms_id),
            getString(json, otp_sid),
            getInt(json, wait_seconds)
        )
    }

    /**
     * Both captcha fields are optional and default to empty strings.
     */
    fun createCaptchaInfo(jsonString: String): CaptchaInfo {
        val json = JSONObject(jsonString)
        return CaptchaInfo(
            safeString(json, captcha_id),
            safeString(json, captcha_image_base64)
        )
    }

    /**
     * enable_kfp is required and is passed by position. The goya and tracking_receiver flags are
     * true only when the trackers array contains those exact strings, so when trackers is missing
     * both are false. A missing login_tag gives null.
     */
    fun createGidPublicClientConfig(jsonString: String): GidClientConfig {
        val json = JSONObject(jsonString)
        val flags = stringList(json, trackers)
        return GidClientConfig(
            getBoolean(json, enable_kfp),
            goya = flags.contains("goya"),
            trackingReceiver = flags.contains("tracking_receiver"),
            externalId = safeStringOrNull(json, external_id),
            loginTag = safeStringListOrNull(json, login_tag),
            gpb = safeBoolean(json, gid_gpb)
        )
    }

    /**
     * Unlike the public variant, this reads enable_kfp and state as required members and takes
     * goya and tracking_receiver from boolean members. tracking_receiver defaults to true when
     * absent and goya defaults to false.
     */
    fun createGidClientConfig(jsonString: String): GidClientConfig {
        val json = JSONObject(jsonString)
        val enableKfp = getBoolean(json, enable_kfp)
        val externalId = safeStringOrNull(json, external_id)
        return GidClientConfig(
            enableKfp,
            getString(json, state),
            safeBoolean(json, goya),
            safeBoolean(json, tracking_receiver, true),
            externalId = externalId
        )
    }

    /**
     * All four registration fields are required strings.
     */
    fun createRegisterInfo(jsonString: String): RegistrationOtpInfo {
        val json = JSONObject(jsonString)
        return RegistrationOtpInfo(
            getString(json, id),
            getString(json, phone),
            getString(json, sms_id),
            getString(json, otp_sid)
        )
    }

    /**
     * Reads the scope object; a missing scope gives an empty map. Each value is read with
     * optString, so a non-string value is stored as its text form.
     */
    fun createConsentInfo(string: String): GidConsentScopes {
        val map = mutableMapOf<String, String>()
        val json = JSONObject(string).optJSONObject(scope)
        json?.keys()?.forEach { key ->
            map[key] = safeString(json, key)
        }
        return GidConsentScopes(map)
    }

    /**
     * All four fields are required, and wait_seconds must be coercible to an Int.
     */
    fun createOtpInfo(jsonString: String): LoginOtpInfo {
        val json = JSONObject(jsonString)
        return LoginOtpInfo(
            getString(json, status),
            getInt(json, wait_seconds),
            getString(json, sms_id),
            getString(json, otp_sid),
        )

    }

    /**
     * All seven flags are required; a missing key or a value that can't be coerced throws
     * JSONException.
     */
    fun createPhoneInfo(jsonString: String): PhoneInfo {
        val json = JSONObject(jsonString)
        return PhoneInfo(
            getBoolean(json, success),
            getBoolean(json, inactive),
            getBoolean(json, tos),
            getBoolean(json, has_password),
            getBoolean(json, accept_targeting),
            getBoolean(json, deleted),
            getBoolean(json, has_reset_password)
        )
    }

    /**
     * org.json removes a key when it is put with a null value, so null map entries are left out of
     * the output.
     */
    fun toJsonString(map: Map<String, Any?>): String {
        val json = JSONObject()
        for (key in map.keys) {
            json.put(key, map[key])
        }
        return json.toString()
    }

    /**
     * Joins URL-encoded key=value pairs with "&" in the map's iteration order. For example,
     * {"a":"x y","b":null} gives "a=x+y&b=null": a null value is encoded as the text "null", and
     * URLEncoder turns spaces into "+". An empty map gives an empty string.
     */
    fun toFormString(map: Map<String, Any?>): String {
        var result = ""
        for (key in map.keys) {
            if (result.isNotEmpty()) {
                result += "&"
            }
            result += URLEncoder.encode(
                key,
                Charsets.UTF_8.name()
            ) + "=" + URLEncoder.encode(
                map[key].toString(),
                Charsets.UTF_8.name()
            )
        }
        return result
    }

    /**
     * Holds the names of the JSON members, the expiry response header and the redirect query
     * parameters that the methods above read.
     */
    private companion object Fields {
        @Deprecated("")
        const val id = "id"

        @Deprecated("")
        const val phone = "phone"

        @Deprecated("")
        const val otp_sid = "otp_sid"

        @Deprecated("")
        const val sms_id = "sms_id"

        @Deprecated("")
        const val wait_seconds = "wait_seconds"

        @Deprecated("")
        const val captcha_id = "captcha_id"

        @Deprecated("")
        const val captcha_image_base64 = "captcha_image_base64"

        @Deprecated("")
        const val redirect_to = "redirect_to"

        @Deprecated("")
        const val redirect_uri = "redirect_uri"

        @Deprecated("")
        const val access_token = "access_token"

        @Deprecated("")
        const val channel = "channel"

        @Deprecated("")
        const val code = "code"

        @Deprecated("")
        const val state = "state"

        @Deprecated("")
        const val scope = "scope"

        @Deprecated("")
        const val goya = "goya"

        @Deprecated("")
        const val tracking_receiver = "tracking_receiver"

        @Deprecated("")
        const val extend_agreement = "extend_agreement"

        @Deprecated("")
        const val tos = "tos"

        @Deprecated("")
        const val nonce = "nonce"

        @Deprecated("")
        const val confirmed = "confirmed"

        @Deprecated("")
        const val status = "status"

        @Deprecated("")
        const val refresh_token = "refresh_token"

        @Deprecated("")
        const val token_type = "token_type"

        @Deprecated("")
        const val action = "action"

        @Deprecated("")
        const val id_token = "id_token"

        @Deprecated("")
        const val expires_in = "expires_in"

        @Deprecated("")
        const val refresh_token_expires_in = "refresh_token_expires_in"

        @Deprecated("")
        const val additional_data = "additional_data"

        @Deprecated("")
        const val level = "level"

        @Deprecated("")
        const val score = "score"

        @Deprecated("")
        const val rule_versions = "rule_versions"

        @Deprecated("")
        const val rules = "rules"

        @Deprecated("")
        const val extended_data = "extended_data"

        @Deprecated("")
        const val qr_auth = "qr_auth"

        @Deprecated("")
        const val client_id = "client_id"

        @Deprecated("")
        const val personal_data_agreement = "personal_data_agreement"

        @Deprecated("")
        const val user_agreement = "user_agreement"

        @Deprecated("")
        const val personal_data_policy = "personal_data_policy"

        @Deprecated("")
        const val partner_name = "partner_name"

        @Deprecated("")
        const val logo = "logo"

        @Deprecated("")
        const val background = "background"

        @Deprecated("")
        const val theme = "theme"

        @Deprecated("")
        const val num_key = "num_key"

        @Deprecated("")
        const val branding_enabled = "branding_enabled"

        @Deprecated("")
        const val background_enabled = "background_enabled"

        @Deprecated("")
        const val legal_entity = "legal_entity"

        @Deprecated("")
        const val tags = "tags"

        @Deprecated("")
        const val has_password = "has_password"

        @Deprecated("")
        const val has_reset_password = "has_reset_password"

        @Deprecated("")
        const val success = "success"

        @Deprecated("")
        const val enable_kfp = "enable_kfp"

        @Deprecated("")
        const val external_id = "external_id"

        @Deprecated("")
        const val custom_colors = "custom_colors"

        @Deprecated("")
        const val lite = "lite"

        @Deprecated("")
        const val openid = "openid"

        /**
         * Used as the exact header-map key in createQrInfo.
         */
        @Deprecated("")
        const val x_gid_expires = "x-gid-expires"

        @Deprecated("")
        const val qr_url = "qr_url"

        @Deprecated("")
        const val comments = "comments"

        @Deprecated("")
        const val gid_branding = "gid_branding"

        @Deprecated("")
        const val accept_targeting = "accept_targeting"

        @Deprecated("")
        const val inactive = "inactive"

        @Deprecated("")
        const val deleted = "deleted"

        @Deprecated("")
        const val trackers = "trackers"

        @Deprecated("")
        const val accent = "accent"

        @Deprecated("")
        const val accent_hovered = "accent_hovered"

        @Deprecated("")
        const val accent_pressed = "accent_pressed"

        @Deprecated("")
        const val disabled = "disabled"

        @Deprecated("")
        const val login_tag = "login_tag"

        @Deprecated("")
        const val queues = "queues"

        @Deprecated("")
        const val gid_gpb = "gid_gpb"

        @Deprecated("")
        const val error_code = "error_code"

        @Deprecated("")
        const val restore_password_window = "restore_password_window"
    }
}
