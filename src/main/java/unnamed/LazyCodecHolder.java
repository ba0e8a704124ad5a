/*
 * getCodec returns the value of one shared lazy holder built over a SingletonFactory, cast to
 * SharedCodec; every call reads the same holder.
 */
package unnamed;

public abstract class LazyCodecHolder {
    public static final SynchronizedLazy codecLazy = new SynchronizedLazy(new SingletonFactory((byte) 8));

    public static final SharedCodec getCodec() {
        return (SharedCodec) LazyCodecHolder.codecLazy.getValue();
    }
}
