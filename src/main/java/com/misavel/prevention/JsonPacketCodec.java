package com.misavel.prevention;

import unnamed.gz4;
import unnamed.hl6;
import unnamed.ol6;
import unnamed.owa;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class JsonPacketCodec implements IdentifierMapper {
   public final hl6 json;

   public JsonPacketCodec() {
      this.json = owa.a(new gz4((byte) 28));
   }

   @Override
   public String toName(Signal status) {
      if (status instanceof MainPreferences) {
         hl6 json = this.json;
         return json.c(MainPreferences.Companion.serializer(), status);
      }

      return "";
   }

   @Override
   public MainPreferences fromName(String source) {
      Object result;
      try {
         hl6 json = this.json;
         result = (MainPreferences)json.b(source, MainPreferences.Companion.serializer());
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      MainPreferences preferences = (MainPreferences)(result instanceof Result.Failure ? null : result);
      // Both a parse failure and a null result fall back to MainPreferences.Companion.a() instead
      // of returning null.
      return preferences == null ? MainPreferences.Companion.a() : preferences;
   }

   // JSON setup: ignore unknown keys
   public static final Unit configureJson(ol6 builder) {
      builder.c = true;
      return Unit.INSTANCE;
   }
}
