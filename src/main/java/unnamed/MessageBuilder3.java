/*
 * Holds a FieldEntryMap of field entries, encodes single typed values onto a CodedOutputStream,
 * and can freeze itself. writeField first emits the field number with the type's wire type, then
 * picks an encoding by the type's ordinal; GROUP is handled before that step. makeImmutable
 * freezes every nested message value and then the entry maps, after which repeated calls return at
 * once. equals and hashCode depend only on the field map, and the static block builds one frozen
 * instance through the int constructor and discards it.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class MessageBuilder3 {
   public static final int VERSION = 0;
   public boolean isImmutable;
    public final FieldEntryMap fields;

   static {
      new MessageBuilder3(0);
   }

   public MessageBuilder3(int unused) {
      this.isImmutable = false;
      this.fields = FieldEntryMap.create();
      // The first call freezes the map; the second returns at the isImmutable check whenever the
      // first one completed.
      this.makeImmutable();
      this.makeImmutable();
   }

   public MessageBuilder3() {
      this.fields = FieldEntryMap.create();
   }

   public static void writeField(CodedOutputStream output, ProtoFieldType type, int fieldNumber, Object value) throws IOException {
      // Groups take no wire-type call: the body is bracketed by the field number paired with 3 and
      // then with 4, the start-group and end-group wire types of the protobuf format.
      if (type == ProtoFieldType.GROUP) {
         ProtoMessage group = (ProtoMessage) value;
         output.B(fieldNumber, 3);
         ((GeneratedMessageLite) group).writeTo(output);
         output.B(fieldNumber, 4);
         return;
      }
      output.B(fieldNumber, type.getWireType());
      switch (type.ordinal()) {
         case 0: {
            // Doubles here and floats in the next case are written as their raw IEEE bit patterns,
            // so NaN payloads are kept.
            output.u(Double.doubleToRawLongBits((Double) value));
            return;
         }
         case 1: {
            output.s(Float.floatToRawIntBits((float) ((Float) value)));
            return;
         }
         case 2: {
            output.F((Long) value);
            return;
         }
         case 3: {
            output.F((Long) value);
            return;
         }
         case 4: {
            output.w((Integer) value);
            return;
         }
         case 5: {
            output.u((Long) value);
            return;
         }
         case 6: {
            output.s((Integer) value);
            return;
         }
         case 7: {
            output.m((byte) (((Boolean) value) ? 1 : 0));
            return;
         }
         case 8: {
            if (value instanceof ByteString) {
               output.q((ByteString) value);
               return;
            } else {
               output.A((String) value);
               return;
            }
         }
         case 9: {
            ((GeneratedMessageLite) ((ProtoMessage) value)).writeTo(output);
            return;
         }
         case 10: {
            ProtoMessage message = (ProtoMessage) value;
            // Unlike case 9, which writes the message body alone, this case emits the result of
            // a(null) through D before the body.
            output.D(((GeneratedMessageLite) message).a(null));
            ((GeneratedMessageLite) message).writeTo(output);
            return;
         }
         case 11: {
            if (value instanceof ByteString) {
               output.q((ByteString) value);
               return;
            }
            // Byte arrays go out as their length followed by all of their bytes; a ByteString
            // takes the same path as in case 8.
            byte[] array = (byte[]) value;
            int length = array.length;
            output.D(length);
            output.n(array, 0, length);
            return;
         }
         case 12: {
            output.D((Integer) value);
            return;
         }
         case 13: {
            output.w((Integer) value);
            return;
         }
         case 14: {
            output.s((Integer) value);
            return;
         }
         case 15: {
            output.u((Long) value);
            return;
         }
         case 16: {
            int intValue = (Integer) value;
            // Zigzag encoding maps signed to unsigned so small negatives stay small: 0 to 0, -1 to
            // 1, 1 to 2, -2 to 3. For -1, (-1 >> 31) is -1 and (-1 << 1) is -2, and their XOR is
            // 1.
            output.D((intValue >> 31) ^ (intValue << 1));
            return;
         }
         case 17: {
            long longValue = (Long) value;
            // Same zigzag mapping for longs, using a shift of 63 to spread the sign bit.
            output.F((longValue >> 63) ^ (longValue << 1));
            return;
         }
         // Unknown ordinals write nothing more, leaving only the field-number call made above.
         default:
            return;
      }
   }

   public final void makeImmutable() {
      if (this.isImmutable) {
         return;
      }
      // Nested message values go through their schema first, so they are handled before the map
      // itself is frozen.
      for (int i = 0; i < this.fields.entryList.size(); ++i) {
         Map.Entry entry = this.fields.getEntryAt(i);
         if (entry.getValue() instanceof GeneratedMessageLite) {
            GeneratedMessageLite message = (GeneratedMessageLite) entry.getValue();
            SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
            message.h();
         }
      }
      if (!this.fields.immutable) {
         // any remaining entry is reported instead of freezing the map
         if (this.fields.entryList.size() > 0) {
            KeyErrors.unexpectedKey();
            return;
         }
         Iterator iterator = this.fields.getOverflowEntries().iterator();
         if (iterator.hasNext()) {
            KeyErrors.unexpectedKey();
            return;
         }
      }
      if (!this.fields.immutable) {
         // Empty maps are swapped for the shared EMPTY_MAP and the others are wrapped as
         // unmodifiable, so later writes through these references throw
         // UnsupportedOperationException.
         this.fields.overflowMap = this.fields.overflowMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(this.fields.overflowMap);
         this.fields.extraMap = this.fields.extraMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(this.fields.extraMap);
         this.fields.immutable = true;
      }
      // Reached only when the map is frozen or already was, so a return through unexpectedKey
      // leaves isImmutable false and a later call tries again.
      this.isImmutable = true;
   }

   @Override
   public final Object clone() {
      MessageBuilder3 copy = new MessageBuilder3();
      for (int i = 0; i < this.fields.entryList.size(); ++i) {
         Map.Entry entry = this.fields.getEntryAt(i);
         CommonUtils2.throwIfNotNull(entry.getKey());
         entry.getValue();
         throw null;
      }
      for (Object item : this.fields.getOverflowEntries()) {
         Map.Entry entry2 = (Map.Entry) item;
         CommonUtils2.throwIfNotNull(entry2.getKey());
         entry2.getValue();
         throw null;
      }
      return copy;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof MessageBuilder3)) {
         return false;
      }
      // Equality ignores isImmutable, so a frozen and an unfrozen builder with equal field maps
      // compare equal, which matches hashCode.
      return this.fields.equals(((MessageBuilder3) o).fields);
   }

   @Override
   public final int hashCode() {
      return this.fields.hashCode();
   }
}
