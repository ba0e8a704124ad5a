/*
 * Converts MainPreferences to and from JSON text with a Json instance that ignores unknown keys.
 * toName serializes only MainPreferences inputs and gives an empty string for anything else.
 * fromName never returns null: any decode failure falls back to MainPreferences.Companion.empty().
 */
package com.misavel.prevention;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class JsonPacketCodec implements IdentifierMapper {
   public final Json json;

   public JsonPacketCodec() {
      this.json = JsonKt.Json(Json.Default, JsonPacketCodec::configureJson);
   }

   @Override
   public String toName(Signal status) {
      // The instanceof test also rejects null, so a null status returns the empty string instead
      // of throwing.
      if (status instanceof MainPreferences) {
         Json json = this.json;
         return json.encodeToString(MainPreferences.Companion.serializer(), (MainPreferences) status);
      }

      return "";
   }

   @Override
   public MainPreferences fromName(String source) {
      Object result;
      try {
         Json json = this.json;
         result = (MainPreferences)json.decodeFromString(MainPreferences.Companion.serializer(), source);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      MainPreferences preferences = (MainPreferences)(result instanceof Result.Failure ? null : result);
      // Callers always get a usable object. Malformed or unrelated text yields the empty
      // preferences rather than an exception.
      return preferences == null ? MainPreferences.Companion.empty() : preferences;
   }

   // JSON setup: ignore unknown keys
   public static final Unit configureJson(JsonBuilder builder) {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   }
}
