/*
 * Reads the JSON payload of a dot-separated token and pulls out its timestamp fields.
 * decodePayload takes the second part, Base64-decodes it with java.util's URL decoder when
 * urlSafeCheck reports SDK 26 or newer and with android.util.Base64 otherwise, and parses it as a
 * JSON object. describeToken turns a token into a short text of its exp, orig_iat and request_id
 * fields, or an error text, instead of throwing on bad input. parseTokenTimestamps returns exp
 * together with iat or, failing that, orig_iat, reporting decode failures to the logger and
 * returning null.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal;

import java.util.Base64;
import java.util.List;

import android.os.Build;

import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import unnamed.CrashLogger;
import unnamed.CrashReporter;
import unnamed.NoArgAction;
import unnamed.TokenTimestamps;

public final class JwtTokenParser {

	/**
	 * Decides which Base64 decoder decodePayload uses; true selects java.util.Base64's URL
	 * decoder.
	 */
	public final NoArgAction urlSafeCheck;

	/**
	 * Receives a DecodePayloadException wrapping any decode failure in parseTokenTimestamps.
	 */
	public final CrashReporter logger;

	public JwtTokenParser() {
		// java.util.Base64 is there from API 26 on.
		NoArgAction serviceProviderFactory = () -> Build.VERSION.SDK_INT >= 26;
		CrashLogger crashLogger = CrashLogger.DEFAULT;
		this.urlSafeCheck = serviceProviderFactory;
		this.logger = crashLogger;
	}

	/**
	 * Gives the field's text only when it is a non-null JSON primitive; a missing key, an object,
	 * an array or JSON null all give null, and a number such as 1700 comes back as "1700".
	 */
	public static String getString(JsonObject jsonObject, String key) {
		Object value = jsonObject.get((Object) key);
		JsonPrimitive jsonPrimitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
		if (jsonPrimitive != null) {
			if (jsonPrimitive instanceof JsonNull) {
				return null;
			}
			return jsonPrimitive.getContent();
		}
		return null;
	}

	/**
	 * Parses the primitive's text as a double and truncates it toward zero, so 12.9 and a quoted
	 * "12" both give 12; text such as "true", JSON null or a missing key give null.
	 */
	public static Long getLong(JsonObject jsonObject, String key) {
		JsonElement jsonElement = (JsonElement) jsonObject.get((Object) key);
		JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
		if (jsonPrimitive != null) {
			String content = jsonPrimitive instanceof JsonNull ? null : jsonPrimitive.getContent();
			if (content != null) {
				Double number = StringsKt.toDoubleOrNull(content);
				if (number != null) {
					return Long.valueOf((long) number.doubleValue());
				}
			}
		}
		return null;
	}

	/**
	 * Throws if the token has no second part, if the Base64 is malformed or if the JSON is not an
	 * object; both callers here catch Exception.
	 */
	public final JsonObject decodePayload(String token) {
		byte[] payloadBytes;
		// The payload is the second dot-separated part of the token
		List parts = StringsKt.split(token, new String[]{"."}, false, 0);
		String encodedPayload = (String) parts.get(1);
		boolean urlSafe = ((Boolean) this.urlSafeCheck.invoke()).booleanValue();
		if (urlSafe) {
			payloadBytes = Base64.getUrlDecoder().decode(encodedPayload);
		} else {
			payloadBytes = android.util.Base64.decode(encodedPayload, 11);
		}
		Json json = Json.Default;
		String payloadText = StringsKt.decodeToString(payloadBytes);
		// Serves only as a null check on json.
		json.getClass();
		return JsonElementKt.getJsonObject((JsonElement) json.decodeFromString(JsonElement.Companion.serializer(), payloadText));
	}

	public final String describeToken(String token) {
		// A null token also lands here and shows as "null" in the message.
		if (token == null || StringsKt.isBlank(token)) {
			return "Токен должен быть не null=" + token;
		}
		// Demands exactly three parts, so "a.b" or "a.b.c.d" get the format message even though
		// decodePayload only needs the second part.
		if (StringsKt.split(token, new String[]{"."}, false, 0).size() != 3) {
			return "Невалидный формат токена";
		}
		try {
			JsonObject payload = decodePayload(token);
			// Fields are read as text, so a missing field appears as null in the result.
			return "exp=" + getString(payload, "exp") + " orig_iat=" + getString(payload, "orig_iat") + " request_id=" + getString(payload, "request_id");
		} catch (Exception e) {
			return "Ошибка декодирования токена: " + e.getMessage();
		}
	}

	/**
	 * Returns null for a null or blank token, a payload that fails to decode, or a payload without
	 * a numeric exp; unlike describeToken it does not require three parts.
	 */
	public final TokenTimestamps parseTokenTimestamps(String token) {
		JsonObject payload = null;
		if (token != null) {
			if (StringsKt.isBlank(token)) {
				token = null;
			}
			if (token != null) {
				try {
					payload = decodePayload(token);
				} catch (Exception e) {
					// The failure is reported, not rethrown; payload stays null, so the method
					// returns null.
					this.logger.recordException(new DecodePayloadException(e));
				}
			}
		}
		if (payload == null) {
			return null;
		}
		Long exp = getLong(payload, "exp");
		if (exp != null) {
			long expiresAt = exp.longValue();
			Long issuedAt = getLong(payload, "iat");
			// With exp 200, no iat and orig_iat 100, the result holds 200 and 100; a non-numeric
			// iat also falls back to orig_iat.
			return new TokenTimestamps(expiresAt, issuedAt == null ? getLong(payload, "orig_iat") : issuedAt);
		}
		return null;
	}
}
