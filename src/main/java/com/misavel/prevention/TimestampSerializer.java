package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.time.Duration;
import unnamed.t84;
import unnamed.x84;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * Writes t84 values as a long. Reading returns null instead of throwing on bad input.
 */
public final class TimestampSerializer implements KSerializer {
   public static final TimestampSerializer INSTANCE = new TimestampSerializer();
   public static final SerialDescriptor descriptor;

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      serialize(encoder, (t84) value);
   }

   public void serialize(Encoder encoder, t84 value) {
      // A null value is skipped without encoding anything.
      if (value != null) {
         encoder.encodeLong(t84.e(value.a));
      }

   }

   @Override
   public t84 deserialize(Decoder decoder) {
      Object result;
      // Any decoding failure is caught and turned into a null result.
      try {
         Duration.Companion companion = Duration.Companion;
         t84 time = (t84) x84.a.deserialize(decoder);
         result = time;
         long rawValue = time.a;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      return (t84) (result instanceof Result.Failure ? null : result);
   }

   static {
      Duration.Companion companion = Duration.Companion;
      descriptor = x84.b;
   }
}
