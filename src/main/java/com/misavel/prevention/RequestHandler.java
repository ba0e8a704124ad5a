/*
 * Handles configuration requests as an event handler. A RequestConfig event triggers an HTTP
 * request describing the device, and the later Response event becomes a ConfigResult sent back to
 * the actor that asked. That actor travels with the request inside a RequestPayload, which is how
 * handleResult knows where to reply. Response bodies pass through the KeyResolver and then the
 * ConfigLookup, and a failure at either step leaves the config null; all other events go to
 * BaseHandler.
 */
package com.misavel.prevention;

import androidx.annotation.NonNull;

import java.util.Map;

import unnamed.CharsetHolder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventParam;
import unnamed.Json;
import unnamed.MapUtils2;
import unnamed.Objects2;
import kotlin.coroutines.Continuation;
import unnamed.FailureResult;
import unnamed.ResultWrapper2;
import unnamed.StringEncoding;
import kotlin.Unit;

public final class RequestHandler extends BaseHandler {
	public final long timeoutMillis;
	public final DeviceInfo2 appInfo;
	public final DeviceIdentifier appIdProvider;
	public final DeviceIdentifier uuidProvider;
	public final HttpClient httpClient;
	public final ConfigLookup responseParser;
	public final KeyResolver tokenDecoder;

	public RequestHandler(long timeoutMillis, @NonNull DeviceInfo2 appInfo, @NonNull DeviceIdentifier appIdProvider, @NonNull DeviceIdentifier uuidProvider, @NonNull HttpClient httpClient, @NonNull ConfigLookup responseParser, @NonNull KeyResolver tokenDecoder) {
		this.timeoutMillis = timeoutMillis;
		this.appInfo = appInfo;
		this.appIdProvider = appIdProvider;
		this.uuidProvider = uuidProvider;
		this.httpClient = httpClient;
		this.responseParser = responseParser;
		this.tokenDecoder = tokenDecoder;
	}

	public RequestHandler(long timeoutMillis, DeviceInfo2 appInfo, DeviceIdentifier appIdProvider, DeviceIdentifier uuidProvider, HttpClient httpClient, ConfigLookup responseParser, KeyResolver tokenDecoder, DefaultConstructorMarker marker) {
		this(timeoutMillis, appInfo, appIdProvider, uuidProvider, httpClient, responseParser, tokenDecoder);
	}

	/**
	 * Builds the request body from the locale, timezone, the caller's client id, the app id
	 * provider's id, carrier, brand, model and the app version passed through
	 * VersionParser.sha256Hex. It serialises that body as JSON and sends it to the HttpClient with
	 * the configured timeout and fixed headers.
	 */
	public final void sendRequest(final String url, final String clientIdentifier, final RequestPayload originActorRef) {
		String stringValue = this.appInfo.getLocale();
		String stringValue2 = this.appInfo.getTimezone();
		String stringValue3 = this.appIdProvider.getDeviceId();
		String stringValue4 = this.appInfo.getCarrier();
		String stringValue5 = this.appInfo.getBrand();
		String stringValue6 = this.appInfo.getModel();
		String stringValue7 = VersionParser.sha256Hex(this.appInfo.getAppVersion());
		HttpConfigModel configModel = new HttpConfigModel(stringValue, stringValue2, clientIdentifier, stringValue3, stringValue4, stringValue5, stringValue6, stringValue7);
		long timeout = this.timeoutMillis;
		// The MobileUuid header carries the uuid provider's id, which is separate from the app id
		// placed in the body.
		Map headers = MapUtils2.mapOf(
			new EventParam(HttpHeader.ContentType, "application/json"),
			new EventParam(HttpHeader.AcceptEncoding, "deflate, gzip"),
			new EventParam(HttpHeader.Accept, "application/jose+json"),
			new EventParam(HttpHeader.CacheControl, "must-revalidate"),
			new EventParam(HttpHeader.MobileUuid, this.uuidProvider.getDeviceId())
		);
		Json json = Json.Default;
		byte[] textBytes = StringEncoding.encodeToBytes(json.encodeToString(HttpConfigModel.Companion.serializer(), configModel), CharsetHolder.DEFAULT);
		// The RequestPayload goes into the CacheEntry so that the later Response event carries it
		// back to handleResult.
		send(new CacheEntry(originActorRef, url, timeout, headers, textBytes, null), this.httpClient);
	}

	/**
	 * Returns null for null input, or when the KeyResolver result is a FailureResult or null;
	 * otherwise the decoded string is passed to ConfigLookup.find.
	 */
	public final ExternalConfig resolveEntity(String encrypted) {
		if (encrypted != null) {
			Object decrypted = this.tokenDecoder.resolve(encrypted);
			String token = (String) (decrypted instanceof FailureResult ? null : decrypted);
			if (token != null) {
				return this.responseParser.find(token);
			}
		}
		return null;
	}

	/**
	 * A failed result discards the response and sends ConfigResult(null, error). A success with an
	 * undecodable body sends ConfigResult(null, null), and only a fully resolved body yields a
	 * non-null config.
	 */
	public final void handleResult(Object responseResult, RequestPayload requestPayload) {
		Throwable error = ResultWrapper2.exceptionOrNull(responseResult);
		ExternalConfig config = null;
		if (error != null) {
			responseResult = null;
		}
		HttpResponse resp = (HttpResponse) responseResult;
		String entityString = resp != null ? resp.getResponse() : null;
		if (entityString != null) {
			config = resolveEntity(entityString);
		}
		send(new ConfigResult(config, error), requestPayload.getFrom());
	}

	@Override
	public Object handleEvent(@NonNull Event event, @NonNull Actor sender, @NonNull Continuation continuation) {
		if (event instanceof RequestConfig) {
			RequestConfig request = (RequestConfig) event;
			sendRequest(request.getUrl(), request.getClientId(), new RequestPayload(sender));
		} else if (event instanceof Response) {
			Response response = (Response) event;
			Object result = response.getResult();
			Object payload = response.getPayload();
			// The payload is cast back to RequestPayload, so any Response reaching this handler
			// must stem from a request sent by sendRequest.
			handleResult(result, (RequestPayload) payload);
		} else {
			Object result = super.handleEvent(event, sender, continuation);
			// Only the suspension marker from the base handler is passed on; every other outcome
			// is reported as Unit.
			if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
				return result;
			}
		}
		return Unit.INSTANCE;
	}

	/**
	 * Wraps the requesting actor; equality and the hash code depend only on that actor.
	 */
	public static final class RequestPayload {
		public final Actor from;

		public RequestPayload(Actor originActor) {
			this.from = originActor;
		}

		public final Actor getFrom() {
			return this.from;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof RequestPayload)) {
				return false;
			}
			RequestPayload casted = (RequestPayload) other;
			if (!Objects2.areEqual(this.from, casted.from)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return this.from.hashCode();
		}

		@Override
		public String toString() {
			return "RequestPayload(from=" + this.from + ")";
		}
	}
}
