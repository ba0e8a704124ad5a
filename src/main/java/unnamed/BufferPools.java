/*
 * Holds a shared pool sized 2048; loading the class also constructs a secondary pool of the same
 * size.
 */
package unnamed;

public abstract class BufferPools {
    public static final BufferPool BUFFER_POOL = new BufferPool(2048);

    static {
        new SecondaryBufferPool(2048);
    }
}
