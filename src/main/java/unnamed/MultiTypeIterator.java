/*
 * Iterates the bytes of one of six byte-sequence types and yields them as boxed Byte values. Each
 * constructor records a kind code and captures the length once, and hasNext, next and nextByteRaw
 * switch on that kind to read from the right type. The position only moves forward, and removal is
 * unsupported. For example, a three-byte ByteArrayWrapper yields three Bytes, after which hasNext
 * is false.
 */
package unnamed;

import java.util.Iterator;

public final class MultiTypeIterator implements Iterator {
   /**
    * Held as Iterable so that any of the six sources fits; next and nextByteRaw cast it back
    * according to kind.
    */
   public final Iterable source;
   /**
    * Captured once in the constructor, so the iterator never re-reads the source length.
    */
   public final int size;
   public int position;
   /**
    * Set by the constructor: 0 is ByteSequence, 1 is com.google.protobuf.c, 2 is the datastore
    * protobuf c, 3 is ByteArrayWrapper, 4 is the measurement b, and 5 is the cast b.
    */
   public final byte kind;

   public MultiTypeIterator(ByteSequence source) {
      this.kind = 0;
      this.source = source;
      this.position = 0;
      this.size = source.size();
   }

   public MultiTypeIterator(androidx.datastore.preferences.protobuf.c source) {
      this.kind = 2;
      this.source = source;
      this.position = 0;
      this.size = source.size();
   }

   public MultiTypeIterator(com.google.protobuf.c source) {
      this.kind = 1;
      this.source = source;
      this.position = 0;
      this.size = source.size();
   }

   public MultiTypeIterator(ByteArrayWrapper source) {
      this.kind = 3;
      this.source = source;
      this.position = 0;
      this.size = source.bytes.length;
   }

   public MultiTypeIterator(com.google.android.gms.internal.measurement.b source) {
      this.kind = 4;
      this.source = source;
      this.position = 0;
      this.size = source.F();
   }

   public MultiTypeIterator(com.google.android.gms.internal.cast.b source) {
      this.kind = 5;
      this.source = source;
      this.position = 0;
      this.size = source.F();
   }

   /**
    * Every kind uses the same test: elements remain while position is below the captured size.
    */
   @Override
   public final boolean hasNext() {
      byte kind = this.kind;
      switch(kind) {
      case 0:
         return this.position < this.size;
      case 1:
         return this.position < this.size;
      case 2:
         return this.position < this.size;
      case 3:
         return this.position < this.size;
      case 4:
         return this.position < this.size;
      default:
         return this.position < this.size;
      }
   }

   /**
    * Kinds 1 to 3 delegate to nextByteRaw and box its byte, while kinds 0, 4 and 5 check the
    * bounds and advance inline. Past the end, throwNoSuchElementEmpty is called, and the null
    * after it is returned only if that call returns.
    */
   @Override
   public final Object next() {
      byte kind = this.kind;
      Iterable source = this.source;
      int size = this.size;
      switch(kind) {
      case 0:
         int index = this.position;
         if(index < size) {
            this.position = index + 1;
            return Byte.valueOf(((ByteSequence)source).byteAt(index));
         } else {
            ExceptionThrower.throwNoSuchElementEmpty();
            return null;
         }
      case 1:
         return this.nextByteRaw();
      case 2:
         return this.nextByteRaw();
      case 3:
         return this.nextByteRaw();
      case 4:
         int measurementIndex = this.position;
         if(measurementIndex < size) {
            this.position = measurementIndex + 1;
            return Byte.valueOf(((com.google.android.gms.internal.measurement.b)source).f(measurementIndex));
         } else {
            ExceptionThrower.throwNoSuchElementEmpty();
            return null;
         }
      default:
         int castIndex = this.position;
         if(castIndex < size) {
            this.position = castIndex + 1;
            return Byte.valueOf(((com.google.android.gms.internal.cast.b)source).f(castIndex));
         } else {
            ExceptionThrower.throwNoSuchElementEmpty();
            return null;
         }
      }
   }

   /**
    * Returns the next byte without boxing. Kinds 1 and 2 check position against size before
    * reading. Any other kind is cast to ByteArrayWrapper and relies on the array bounds check,
    * turning ArrayIndexOutOfBoundsException into a no-such-element error that carries its message.
    */
   public final byte nextByteRaw() {
      byte kind = this.kind;
      int size = this.size;
      Iterable source = this.source;
      switch(kind) {
      case 1:
         int index = this.position;
         if(index < size) {
            this.position = index + 1;
            return ((com.google.protobuf.c)source).F(index);
         }

         ExceptionThrower.throwNoSuchElementEmpty();
         return 0;
      case 2:
         int preferencesIndex = this.position;
         if(preferencesIndex < size) {
            this.position = preferencesIndex + 1;
            return ((androidx.datastore.preferences.protobuf.c)source).J(preferencesIndex);
         }

         ExceptionThrower.throwNoSuchElementEmpty();
         return 0;
      default:
         byte value = 0;
         try {
            value = ((ByteArrayWrapper)source).bytes[this.position++];
         } catch (ArrayIndexOutOfBoundsException e) {
            ExceptionThrower.throwNoSuchElement(e.getMessage());
         }

         return value;
      }
   }

   /**
    * Every kind throws UnsupportedOperationException.
    */
   @Override
   public final void remove() {
      switch(this.kind) {
      case 0:
         throw new UnsupportedOperationException();
      case 1:
         throw new UnsupportedOperationException();
      case 2:
         throw new UnsupportedOperationException();
      case 3:
         throw new UnsupportedOperationException();
      case 4:
         throw new UnsupportedOperationException();
      default:
         throw new UnsupportedOperationException();
      }
   }
}
