/*
 * Turns a packet id and a session id into a CacheEntry for an endpoint. The body is the JSON of a
 * SecureDeviceTagModel that wraps the device id, session id, packet id and model. The headers are
 * fixed values plus a mobile UUID, and each of the two identifiers comes from its own provider.
 */
package com.misavel.prevention;

import java.util.Map;

import kotlin.text.Charsets;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.t84;
import unnamed.EventParam;
import kotlinx.serialization.json.Json;
import unnamed.MapUtils2;

public final class HttpRequestBuilder {
   public final long timeout;
   public final Clock clientConfig;
   public final DeviceIdentifier appIdProvider;
   public final DeviceIdentifier mobileUuidProvider;
   public final DeviceInfo2 keyStore;

   public HttpRequestBuilder(long timeout, Clock clientConfig, DeviceIdentifier appIdProvider, DeviceIdentifier mobileUuidProvider, DeviceInfo2 keyStore) {
      this.timeout = timeout;
      this.clientConfig = clientConfig;
      this.appIdProvider = appIdProvider;
      this.mobileUuidProvider = mobileUuidProvider;
      this.keyStore = keyStore;
   }

   /**
    * Marker overload that only delegates to the main constructor; the marker is ignored.
    */
   public HttpRequestBuilder(long timeout, Clock clientConfig, DeviceIdentifier appIdProvider, DeviceIdentifier mobileUuidProvider, DeviceInfo2 keyStore, DefaultConstructorMarker marker) {
      this(timeout, clientConfig, appIdProvider, mobileUuidProvider, keyStore);
   }

   public final CacheEntry buildRequest(String endpoint, String packetId, String sessionId) {
      // Both identifiers and the model are read again on each call, so a changed provider value
      // shows up in the next request.
      String deviceId = this.appIdProvider.getDeviceId();
      String model = this.keyStore.getModel();
      EnvironmentDataModel environment = new EnvironmentDataModel(deviceId, sessionId, packetId, model);
      SecureDeviceTagModel tag = new SecureDeviceTagModel(environment);
      Object time = t84.box(t84.now(this.clientConfig));
      long timeout = this.timeout;
      // Only the MobileUuid header varies from call to call; the other four headers are constants.
      Map headers = MapUtils2.mapOf(new EventParam[]{new EventParam(HttpHeader.ContentType, "application/json"), new EventParam(HttpHeader.AcceptEncoding, "deflate, gzip"), new EventParam(HttpHeader.Accept, "application/jose+json"), new EventParam(HttpHeader.CacheControl, "must-revalidate"), new EventParam(HttpHeader.MobileUuid, this.mobileUuidProvider.getDeviceId())});
      Json json = Json.Default;
      // The model is serialised with Json.Default and encoded as UTF-8 bytes.
      byte[] body = json.encodeToString(SecureDeviceTagModel.Companion.serializer(), tag).getBytes(Charsets.UTF_8);
      return new CacheEntry(time, endpoint, timeout, headers, body, null);
   }
}
