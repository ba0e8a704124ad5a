/*
 * Extracts the ExternalConfig from a JSON body decoded as ExternalConfigModel, with unknown keys
 * ignored. Any decoding error is logged as a warning and turns the result into null.
 */
package com.misavel.prevention;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SerializedPayloadParser implements ConfigLookup {
   public final Json json = JsonKt.Json(Json.Default, SerializedPayloadParser::configureJson);

   @Override
   public ExternalConfig find(String body) {
      Object result;
      try {
         Json json = this.json;
         // getConfig runs inside the try, so an exception from it is caught and logged like a
         // parse error.
         result = ((ExternalConfigModel)json.decodeFromString(ExternalConfigModel.Companion.serializer(), body)).getConfig();
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      // ydb.a returns the Throwable only when result is a Result failure wrapper.
      Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
      if (error != null) {
         // String.valueOf turns a null exception message into the text "null", so a warning is
         // still logged.
         LogUtils.logWarning(this, String.valueOf(error.getMessage()), null, null, 6, null);
         result = null;
      }

      return (ExternalConfig)result;
   }

   // JSON setup: ignore unknown keys
   public static final Unit configureJson(JsonBuilder builder) {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   }
}
