package unnamed;

public abstract class GenericFontFamilies {
    public static final FontFile sansSerif;
    public static final FontResource defaultFamily;
    public static final FontFile serif;
    public static final FontFile monospace;
    public static final FontFile cursive;
    static {
        defaultFamily = new FontResource();
        sansSerif = new FontFile("sans-serif", "FontFamily.SansSerif");
        serif = new FontFile("serif", "FontFamily.Serif");
        monospace = new FontFile("monospace", "FontFamily.Monospace");
        cursive = new FontFile("cursive", "FontFamily.Cursive");
    }
}
