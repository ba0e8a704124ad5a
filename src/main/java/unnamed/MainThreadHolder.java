/*
 * Pairs a TaggedValue with a Looper. DEFAULT is built when the class loads from tag byte 6 and the
 * main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHolder {
    public static final MainThreadHolder DEFAULT = new MainThreadHolder(new TaggedValue((byte) 6), Looper.getMainLooper());
    public final TaggedValue dispatcher;
    public final Looper looper;

    public MainThreadHolder(TaggedValue taggedValue, Looper looper2) {
        this.dispatcher = taggedValue;
        this.looper = looper2;
    }
}
