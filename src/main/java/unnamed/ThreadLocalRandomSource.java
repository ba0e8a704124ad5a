/*
 * Answers every call from ThreadLocalRandom.current(), so each thread uses its own generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class ThreadLocalRandomSource extends AbstractRandom {
    public ThreadLocalRandomSource() {
        super(0);
    }

    @Override
    public final int nextBits(int bitCount) {
        int nextInt = getRandom().nextInt();
        // Takes the top bitCount bits, so 8 gives nextInt >>> 24. The mask is all ones for
        // positive counts but zero for 0, since a shift by 32 leaves nextInt unchanged.
        return ((-bitCount) >> 31) & (nextInt >>> (32 - bitCount));
    }

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextIntBound(int i) {
        return getRandom().nextInt(i);
    }

    @Override
    public final long nextLong2() {
        return getRandom().nextLong();
    }

    public Random getRandom() {
        ThreadLocalRandom current;
        current = ThreadLocalRandom.current();
        current.getClass();
        return current;
    }

    public ThreadLocalRandomSource(int i) {
        super(0);
    }
}
