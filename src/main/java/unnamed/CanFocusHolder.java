package unnamed;

public final class CanFocusHolder implements Builder {
    /**
     * Static, so every instance and caller shares one value.
     */
    public static Boolean canFocus;
    public static final CanFocusHolder INSTANCE = new CanFocusHolder();

    @Override
    public final void setCanFocus(boolean value) {
        canFocus = Boolean.valueOf(value);
    }

    @Override
    public final boolean getCanFocus() {
        Boolean bool = canFocus;
        if (bool != null) {
            return bool.booleanValue();
        }
        // Reading before any setCanFocus call fails here.
        throw StringBuilders.throwIllegalState("canFocus is read before it is written");
    }
}
