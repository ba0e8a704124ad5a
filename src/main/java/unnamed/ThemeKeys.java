package unnamed;

public final class ThemeKeys {
    public ThemeKeys() {
    }

    /**
     * Runs once, when the class is first initialized.
     */
    static
    {
        new DataKey("THEME_MODE");
    }
}
