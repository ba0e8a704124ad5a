package unnamed;

/** Packs a platform key code into a key value: the code in the upper 32 bits. */
public final class NativeKeys {
    private NativeKeys() {
    }

    public static long toKey(int keyCode) {
        return ((long) keyCode) << 32;
    }
}
