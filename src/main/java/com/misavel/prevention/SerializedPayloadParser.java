package com.misavel.prevention;

import unnamed.gz4;
import unnamed.hl6;
import unnamed.ol6;
import unnamed.owa;
import kotlin.Result;
import kotlin.ResultKt;
import unnamed.ydb;
import kotlin.Unit;

/**
 * A body that fails to parse is logged as a warning and yields null. It never throws.
 */
public final class SerializedPayloadParser implements ConfigLookup {
   public final hl6 json = owa.a(new gz4((byte) 24));

   @Override
   public ExternalConfig find(String body) {
      Object result;
      try {
         hl6 json = this.json;
         result = ((ExternalConfigModel)json.b(body, ExternalConfigModel.Companion.serializer())).getConfig();
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      // ydb.a returns the Throwable only when result is a Result failure wrapper.
      Throwable error = ydb.a(result);
      if (error != null) {
         LogUtils.logWarning(this, String.valueOf(error.getMessage()), null, null, 6, null);
         result = null;
      }

      return (ExternalConfig)result;
   }

   // JSON setup: ignore unknown keys
   public static final Unit configureJson(ol6 builder) {
      builder.c = true;
      return Unit.INSTANCE;
   }
}
