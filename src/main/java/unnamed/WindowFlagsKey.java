/*
 * Derives a window flag bit set from a boolean, a SecurePolicy and a clipping choice, and stores
 * it with fixed settings as a value key. Its equals and hashCode cover all six fields.
 */
package unnamed;

public final class WindowFlagsKey {
    public final int flags;
    public final boolean isInherit;
    public final boolean especiallyVisibleFromAccessibility;
    public final boolean isClippingEnabled;

    public final boolean isActive;

    public final short windowType;

    public WindowFlagsKey(
            boolean flags,
            SecurePolicy work,
            boolean isClippingEnabled,
            int b
    ) {

        ComposeStateFactory security = PopupHelper.tagLocal;

        int baseFlags;

        // 262144 is always set; 8 is added when the first argument is false.
        if (!flags) {
            baseFlags = 262144 | 8;
        } else {
            baseFlags = 262144;
        }

        int finalFlags;

        // Only SecureOn adds 8192; Inherit is recorded in isInherit instead, and SecureOff adds
        // nothing.
        if (work == SecurePolicy.SecureOn) {
            finalFlags = baseFlags | 8192;
        } else {
            finalFlags = baseFlags;
        }

        boolean isInherit = work == SecurePolicy.Inherit;

        if (!isClippingEnabled) {
            // The clipping argument's only effect is this bit. Example: false, SecureOn and
            // clipping true give 262144 + 8 + 8192 = 270344.
            finalFlags |= 512;
        }

        this.flags = finalFlags;

        this.isInherit = isInherit;

        this.especiallyVisibleFromAccessibility = true;

        this.isClippingEnabled = true;

        this.isActive = true;

        this.windowType = 1002;
    }

    public WindowFlagsKey(boolean focusable) {
        // With Inherit and clipping on, focusable true yields flags 262144 and isInherit true.
        this(focusable, SecurePolicy.Inherit, true, 0);
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WindowFlagsKey)) {
            return false;
        }

        WindowFlagsKey that =
                (WindowFlagsKey) obj;

        return
                this.flags == that.flags
                        && this.isInherit == that.isInherit
                        && this.especiallyVisibleFromAccessibility == that.especiallyVisibleFromAccessibility
                        && this.isClippingEnabled == that.isClippingEnabled
                        && this.isActive == that.isActive
                        && this.windowType == that.windowType;
    }

    @Override
    public final int hashCode() {

        // Every input is either a compared field or a constant, so equal keys always hash alike.
        int result = flags;

        result = result * 31;

        result = HashUtils.hashWithBoolean(result, 31, this.isInherit);
        result = HashUtils.hashWithBoolean(result, 31, this.especiallyVisibleFromAccessibility);
        result = HashUtils.hashWithBoolean(result, 31, this.isClippingEnabled);
        result = HashUtils.hashWithBoolean(result, 31, this.isActive);
        result = HashUtils.hashWithBoolean(result, 31, false);

        return (result + this.windowType) * 31;
    }
}
