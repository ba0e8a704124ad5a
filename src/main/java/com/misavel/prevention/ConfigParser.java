package com.misavel.prevention;

import unnamed.hl6;
import unnamed.ol6;
import unnamed.owa;
import unnamed.tu7;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ConfigParser {
   public final hl6 json = owa.a(new tu7((byte) 4));

   /**
    * Returns null when the body fails to parse, instead of throwing.
    */
   public final StatResponseModel parseSettings(String body) {
      Object result;
      try {
         hl6 json = this.json;
         result = (StatResponseModel)json.b(body, StatResponseModel.Companion.serializer());
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      return (StatResponseModel)(result instanceof Result.Failure ? null : result);
   }

   // JSON setup: ignore unknown keys
   public static final Unit configureJson(ol6 builder) {
      builder.c = true;
      return Unit.INSTANCE;
   }
}
