/*
 * Decodes a settings response body into a StatResponseModel using a Json instance that ignores
 * unknown keys, and returns null instead of throwing when decoding fails.
 */
package com.misavel.prevention;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ConfigParser {
   public final Json json = JsonKt.Json(Json.Default, ConfigParser::configureJson);

   public final StatResponseModel parseSettings(String body) {
      Object result;
      try {
         Json json = this.json;
         result = (StatResponseModel)json.decodeFromString(StatResponseModel.Companion.serializer(), body);
      } catch (Throwable e) {
         // Any Throwable is turned into a failure value, which the return maps to null, so callers
         // must handle null. Examples are malformed JSON and a missing required field.
         result = ResultKt.createFailure(e);
      }

      return (StatResponseModel)(result instanceof Result.Failure ? null : result);
   }

   // JSON setup: ignore unknown keys
   public static final Unit configureJson(JsonBuilder builder) {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   }
}
