/*
 * Small value object pairing a mode byte with an int. The int serves as a digit count in the
 * label, a bit set, the reported flags and an index into TypeInfo entries; countErrors always
 * reports zero.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.cast.MediaStatus;
import kotlin.reflect.KProperty;

public final class DigitsConstraint implements ReadOnlyDelegate, NamedItem, SignalHandler {
    public final byte mode;
    public final int flags;

    public DigitsConstraint(int i, byte mode) {
        this.mode = mode;
        this.flags = i;
    }

    public DigitsConstraint(MediaStatus mediaStatus) {
        this.mode = (byte) 6;
        this.flags = mediaStatus.e;
    }

    @Override
    public int countErrors(Context context, String str, boolean z) {
        return 0;
    }

    @Override
    public String getLabel() {
        switch (this.mode) {
            case 2:
                // Mode 2 gets the lower-bound wording and every other mode, including 6 from the
                // MediaStatus constructor, the upper-bound wording, with flags as the count.
                return StringBuilderUtils.appendAndBuild(new StringBuilder("expected at least "), this.flags, " digits");
            default:
                return StringBuilderUtils.appendAndBuild(new StringBuilder("expected at most "), this.flags, " digits");
        }
    }

    public boolean hasFlag(int i) {
        // True only when every bit of i is set, so hasFlag(0) is always true.
        return (this.flags & i) == i;
    }

    public boolean isStrict() {
        // This reduces to: bit 64 set, or bit 32 set with bit 128 clear.
        return (hasFlag(32) && !hasFlag(64) && !hasFlag(128)) || hasFlag(64);
    }

    public boolean isBounded() {
        // True when any of bits 32, 64 or 128 is set.
        return isStrict() || hasFlag(128);
    }

    @Override // unnamed.SignalHandler
    public int getFlags(Context context, String str) {
        return this.flags;
    }

    @Override // unnamed.ReadOnlyDelegate
    public Object getValue(Object obj, KProperty activityDelegate) {
        TypeInfo typeInfo = (TypeInfo) obj;
        activityDelegate.getClass();
        // flags is used as the list index; the property argument is only null-checked.
        return typeInfo.entries.get(this.flags);
    }
}
