/*
 * One class serves several roles chosen by kind, and each role gives bits and payload its own
 * meaning. Kind 0 is a growable bit set: bits holds indices 0 to 63 and payload links to another
 * kind-0 set for the next 64, so index operations subtract 64 and recurse down the chain. Kind 4
 * resets health-monitor preference counters, and kind 3 records a value on a matching API error.
 * The bit-set methods cast payload to ChunkedBitSet, so they suit kind 0 only.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;

import java.util.concurrent.atomic.AtomicLong;

public final class ChunkedBitSet implements ErrorListener {
   public final byte kind;
   public long bits;
   public Object payload;

   // Bits from index 64 on live in a chained overflow set kept in payload.
   public void clear(int index) {
      // Without an overflow set no bit above 63 can be set, so this creates no chunk.
      if (index >= 64) {
         ChunkedBitSet overflow = (ChunkedBitSet)this.payload;
         if (overflow != null) {
            overflow.clear(index - 64);
         }

      } else {
         this.bits &= ~(1L << index);
      }
   }

   /**
    * Counts the set bits below index across the chain. For bits 0b1011, countBefore(2) masks with
    * 0b11 and returns 2. An index of 64 or more counts all local bits plus the overflow's count
    * for index - 64.
    */
   public int countBefore(int index) {
      ChunkedBitSet overflow = (ChunkedBitSet) this.payload;
      if (overflow == null) {
         long current = this.bits;
         if (index >= 64) {
            return Long.bitCount(current);
         } else {
            return Long.bitCount(current & (1L << index) - 1L);
         }
      } else if (index < 64) {
         long current = this.bits;
         return Long.bitCount((1L << index) - 1L & current);
      } else {
         int overflowCount = overflow.countBefore(index - 64);
         return Long.bitCount(this.bits) + overflowCount;
      }
   }

   public void ensureOverflow() {
      if ((ChunkedBitSet) this.payload == null) {
         this.payload = new ChunkedBitSet();
      }
   }

   /**
    * Reading past 63 creates an empty overflow set, so such reads return false instead of failing
    * on null.
    */
   public boolean get(int index) {
      if (index >= 64) {
         this.ensureOverflow();
         return ((ChunkedBitSet) this.payload).get(index - 64);
      } else {
         return (1L << index & this.bits) != 0L;
      }
   }

   public void insert(int index, boolean value) {
      if (index >= 64) {
         this.ensureOverflow();
         ((ChunkedBitSet) this.payload).insert(index - 64, value);
      } else {
         long current = this.bits;
         boolean lastBitSet;
         // Bit 63 is about to be shifted out of this word, so it is saved as a carry into the
         // overflow's index 0.
         if ((Long.MIN_VALUE & current) != 0L) {
            lastBitSet = true;
         } else {
            lastBitSet = false;
         }

         long lowerMask = (1L << index) - 1L;
         // Shift the bits at and above index up by one, keeping the lower ones.
         this.bits = (current & ~lowerMask) << 1 | current & lowerMask;
         if (value) {
            this.set(index);
         } else {
            this.clear(index);
         }

         // The carry goes into the overflow whenever it is set or an overflow already exists,
         // because every overflow bit must move up one. A clear carry with no overflow is dropped
         // without allocating.
         if (lastBitSet || (ChunkedBitSet) this.payload != null) {
            this.ensureOverflow();
            ((ChunkedBitSet) this.payload).insert(0, lastBitSet);
         }
      }
   }

   /**
    * Deletes index and moves every higher bit down one, returning whether the bit was set.
    * Example: bits 0b1011 and remove(1) clear to 0b1001, keep the low 0b1 and rotate the upper
    * 0b1000 to 0b100, which gives 0b101 and returns true.
    */
   public boolean remove(int index) {
      if (index >= 64) {
         this.ensureOverflow();
         return ((ChunkedBitSet) this.payload).remove(index - 64);
      } else {
         long mask = 1L << index;
         long current = this.bits;
         boolean wasSet = (current & mask) != 0L;
         long cleared = current & ~mask;
         this.bits = cleared;
         long lowerMask = mask - 1L;
         // Shift the bits above index down by one, keeping the lower ones.
         this.bits = cleared & lowerMask | Long.rotateRight(~lowerMask & cleared, 1);
         ChunkedBitSet overflow = (ChunkedBitSet) this.payload;
         if (overflow != null) {
            if (overflow.get(0)) {
               this.set(63);
            }

            ((ChunkedBitSet) this.payload).remove(0);
         }

         return wasSet;
      }
   }

   public void clearAll() {
      this.bits = 0L;
      ChunkedBitSet overflow = (ChunkedBitSet) this.payload;
      if (overflow != null) {
         overflow.clearAll();
      }

   }

   public void set(int index) {
      if (index >= 64) {
         this.ensureOverflow();
         ((ChunkedBitSet) this.payload).set(index - 64);
      } else {
         this.bits |= 1L << index;
      }
   }

   /**
    * Kind 4 only: drops the stored count and value and stamps a new start time. apply() writes
    * asynchronously.
    */
   public final void resetHealthCounters() {
      PreferenceStore store = (PreferenceStore)this.payload;
      store.ensureReady();
      ((SessionController6) store.sessionController).clock.getClass();
      long now = System.currentTimeMillis();
      SharedPreferences.Editor editor = store.getPreferences().edit();
      editor.remove("health_monitor:count");
      editor.remove("health_monitor:value");
      editor.putLong("health_monitor:start", now);
      editor.apply();
   }

   /**
    * Kind 3 only: when the error is an ApiException whose connection result has b equal to 24,
    * this stores bits into the holder's secondary AtomicLong. Any other error leaves it untouched.
    */
   @Override
   public void onError(Exception e) {
      ComponentHolder holder = (ComponentHolder)this.payload;
      long value = this.bits;
      holder.getClass();
      "getting error as ".concat(String.valueOf(e.getMessage()));
      if (e instanceof ApiException) {
         ConnectionResult result = ((ApiException)e).a().d;
         if (result != null && result.b == 24) {
            ((AtomicLong)holder.secondary).set(value);
         }
      }

   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 0:
            // Prints the higher chunks first, joined by xx. Long.toBinaryString drops each chunk's
            // leading zeros.
            return (ChunkedBitSet) this.payload == null
                  ? Long.toBinaryString(this.bits)
                  : ((ChunkedBitSet) this.payload).toString() + "xx" + Long.toBinaryString(this.bits);
         default:
            return super.toString();
      }
   }

   public ChunkedBitSet(PreferenceStore store, long interval) {
      this.kind = 4;
      this.payload = store;
      com.google.android.gms.common.internal.Preconditions.checkNotEmpty("health_monitor");
      boolean positive;
      if (interval > 0L) {
         positive = true;
      } else {
         positive = false;
      }

      com.google.android.gms.common.internal.Preconditions.checkState(positive);
      this.bits = interval;
   }

   public ChunkedBitSet(ComponentHolder holder, long value) {
      this.kind = 3;
      this.payload = holder;
      this.bits = value;
   }

   public ChunkedBitSet(long value, ScheduleContext context, DelayedTask task) {
      this.kind = 1;
      this.bits = value;
      this.payload = task;
   }

   public ChunkedBitSet(StreamSource source) {
      this.kind = 2;
      this.payload = source;
      this.bits = 262144L;
   }

   public ChunkedBitSet() {
      this.kind = 0;
      this.bits = 0L;
   }
}
