/*
 * Reads bits most-significant-first from a byte array between a start offset and an exclusive
 * limit, tracking a byte position and a bit offset within that byte. Every method that advances
 * steps over escape bytes found by shouldSkipByte, so callers see the unescaped bitstream, and
 * each one finishes by checking the cursor with assertValidOffset. The can-methods compute or
 * trial-read without moving the cursor, so callers can test whether data is available before
 * calling readBits or the Exp-Golomb readers.
 */
package unnamed;

public final class BitReader {
   public byte[] data;
   public int start;
   public int position;
   public int limit;
   /**
    * Bits already consumed in data[position], from 0 to 7; at 0 the next bit read is the high bit.
    */
   public int bitOffset;

   public BitReader(byte[] data, int offset, int limit) {
      this.data = data;
      this.start = offset;
      this.position = offset;
      this.limit = limit;
      this.bitOffset = 0;
      this.assertValidOffset();
   }

   /**
    * Accepts a position inside [0, limit). A position exactly at limit is accepted only when no
    * bit of it is consumed, meaning the reader sits at the end.
    */
   public final void assertValidOffset() {
      int current = this.position;
      boolean valid;
      if(current >= 0) {
         int limit = this.limit;
         if(current < limit || current == limit && this.bitOffset == 0) {
            valid = true;
         } else {
            valid = false;
         }
      } else {
         valid = false;
      }

      PlayerUtilsKt.assertTrue(valid);
   }

   /**
    * Simulates skipBits without moving the cursor. It splits numBits into whole bytes and leftover
    * bits, carries into the next byte when the offset passes 7, and pushes the target one byte
    * further for each escape byte it crosses. Example: position 0, offset 6 and numBits 4 give an
    * offset of 10, which becomes position 1 with offset 2.
    */
   public final boolean canReadBits(int numBits) {
      int oldPosition = this.position;
      int byteCount = numBits / 8;
      int newPosition = oldPosition + byteCount;
      int newBitOffset = this.bitOffset + numBits - byteCount * 8;
      if(newBitOffset > 7) {
         ++newPosition;
         newBitOffset -= 8;
      }

      while(++oldPosition <= newPosition && newPosition <= this.limit) {
         if(this.shouldSkipByte(oldPosition)) {
            ++newPosition;
            // The escape byte adds one byte to the target, and the scan jumps past it.
            oldPosition += 2;
         }
      }

      int limit = this.limit;
      return newPosition < limit || newPosition == limit && newBitOffset == 0;
   }

   /**
    * Trial-reads the run of zero bits and then restores position and bitOffset. An Exp-Golomb code
    * with n leading zeros is 2n+1 bits long, so bits 0001 followed by three more bits need 7 bits
    * from the original cursor.
    */
   public final boolean canReadExpGolombCodedNum() {
      int oldPosition = this.position;
      int oldBitOffset = this.bitOffset;
      int leadingZeros = 0;
      while(this.position < this.limit && !this.readBit()) {
         ++leadingZeros;
      }

      // Reaching the limit during the zero scan is treated as not readable.
      boolean hitLimit = this.position == this.limit;
      this.position = oldPosition;
      this.bitOffset = oldBitOffset;
      return !hitLimit && this.canReadBits(leadingZeros * 2 + 1);
   }

   public final boolean readBit() {
      // Masks the bit at bitOffset counted from the most significant end: offset 0 tests 0x80 and
      // offset 7 tests 0x01.
      boolean bit = (this.data[this.position] & 128 >> this.bitOffset) != 0;
      this.skipBit();
      return bit;
   }

   /**
    * Adds numBits to bitOffset first. While more than 8 bits remain past the current byte, it ORs
    * in that whole byte shifted left by the bits still to come, then advances. The final byte is
    * shifted right so only its top bits remain, and the mask keeps the low numBits bits. Example:
    * offset 4 and numBits 8 over 0xAB 0xCD give offset 12, then 0xAB<<4 = 0xAB0, then 0xCD>>4 =
    * 0xC, and masking yields 0xBC.
    */
   public final int readBits(int numBits) {
      this.bitOffset += numBits;
      int result = 0;
      int currentBitOffset;
      int step;
      while(true) {
         currentBitOffset = this.bitOffset;
         // A step of 2 jumps a following escape byte; it drops to 1 when there is none.
         step = 2;
         if(currentBitOffset <= 8) {
            break;
         }

         currentBitOffset -= 8;
         this.bitOffset = currentBitOffset;
         int current = this.position;
         result |= (this.data[current] & 0xff) << currentBitOffset;
         if(!this.shouldSkipByte(current + 1)) {
            step = 1;
         }

         this.position = current + step;
      }

      int current = this.position;
      int value = -1 >>> 32 - numBits & (result | (this.data[current] & 0xff) >> 8 - currentBitOffset);
      // Ending exactly on a byte boundary moves to the next byte, again jumping an escape byte if
      // one follows.
      if(currentBitOffset == 8) {
         this.bitOffset = 0;
         this.position = current + (!this.shouldSkipByte(current + 1) ? 1 : step);
      }

      this.assertValidOffset();
      return value;
   }

   /**
    * Counts zero bits up to the first one bit, then reads that many more bits; the value is 2^n -
    * 1 plus that suffix. For bits 00101, n is 2 and the suffix is 01, so the result is 3 + 1 = 4.
    * With n equal to 0, readBits is not called at all.
    */
   public final int readUnsignedExpGolombCodedInt() {
      int fallback = 0;
      int leadingZeros = 0;
      while(!this.readBit()) {
         ++leadingZeros;
      }

      return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? this.readBits(leadingZeros) : fallback);
   }

   /**
    * Maps the unsigned code k to a signed value: odd k gives (k+1)/2 and even k gives -(k/2). So 0
    * gives 0, 1 gives 1, 2 gives -1, 3 gives 2 and 4 gives -2.
    */
   public final int readSignedExpGolombCodedInt() {
      int codeNum = this.readUnsignedExpGolombCodedInt();
      int sign;
      if(codeNum % 2 == 0) {
         sign = -1;
      } else {
         sign = 1;
      }

      return (codeNum + 1) / 2 * sign;
   }

   // An emulation prevention byte is a 0x03 preceded by two zero bytes.
   public final boolean shouldSkipByte(int offset) {
      int start = this.start;
      int twoBefore = offset - 2;
      // Only offsets with two bytes before them at or after start, and below limit, qualify. The
      // first two bytes after start are therefore never treated as escape bytes.
      if(start <= twoBefore && offset < this.limit) {
         byte[] data = this.data;
         if(data[offset] == 3 && data[twoBefore] == 0 && data[offset - 1] == 0) {
            return true;
         }
      }

      return false;
   }

   /**
    * Advances one bit. When the byte is used up, it moves to the next byte, or two bytes ahead if
    * that next byte is an escape byte.
    */
   public final void skipBit() {
      int oldBitOffset = this.bitOffset;
      int step = 1;
      if((this.bitOffset = oldBitOffset + 1) == 8) {
         this.bitOffset = 0;
         int current = this.position;
         this.position = current + (this.shouldSkipByte(current + 1) ? 2 : step);
      }

      this.assertValidOffset();
   }

   /**
    * Uses the same arithmetic as canReadBits but commits the new position, then moves it one byte
    * further for every escape byte between the old and new positions.
    */
   public final void skipBits(int numBits) {
      int oldPosition = this.position;
      int byteCount = numBits / 8;
      int newPosition = oldPosition + byteCount;
      this.position = newPosition;
      int newBitOffset = numBits - byteCount * 8 + this.bitOffset;
      this.bitOffset = newBitOffset;
      if(newBitOffset > 7) {
         ++newPosition;
         this.position = newPosition;
         newBitOffset -= 8;
         this.bitOffset = newBitOffset;
      }

      while(true) {
         ++oldPosition;
         if(oldPosition > this.position) {
            break;
         }

         if(this.shouldSkipByte(oldPosition)) {
            ++this.position;
            oldPosition += 2;
         }
      }

      this.assertValidOffset();
   }
}
