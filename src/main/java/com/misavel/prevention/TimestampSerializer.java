/*
 * Serializes a kotlin Duration for kotlinx.serialization, reusing the descriptor of the built-in
 * Duration serializer. Writing encodes one long produced by t84 from the unboxed duration; reading
 * goes through the built-in Duration serializer. A null value writes nothing, and a read that
 * throws returns null instead of propagating.
 */
package com.misavel.prevention;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.time.Duration;
import unnamed.t84;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.Result;
import kotlin.ResultKt;

public final class TimestampSerializer implements KSerializer {
   public static final TimestampSerializer INSTANCE = new TimestampSerializer();
   public static final SerialDescriptor descriptor;

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Untyped entry point; a value of another type fails the cast with ClassCastException.
      serialize(encoder, (Duration) value);
   }

   public void serialize(Encoder encoder, Duration value) {
      if (value != null) {
         encoder.encodeLong(t84.e(t84.unbox(value)));
      }

   }

   @Override
   public Duration deserialize(Decoder decoder) {
      Object result;
      try {
         Duration.Companion companion = Duration.Companion;
         Duration time = BuiltinSerializersKt.serializer(Duration.Companion).deserialize(decoder);
         result = time;
         long rawValue = t84.unbox(time);
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      return (Duration) (result instanceof Result.Failure ? null : result);
   }

   static {
      Duration.Companion companion = Duration.Companion;
      // Built once when the class loads; getDescriptor returns this same object.
      descriptor = BuiltinSerializersKt.serializer(Duration.Companion).getDescriptor();
   }
}
