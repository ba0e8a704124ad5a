package unnamed;

/** The model an {@link IconView} renders: its colour and drawable resource (written from IconView's calls). */
public final class IconModel implements Model {
    public final IconColor color;
    public final int iconRes;

    public IconModel(IconColor color, int iconRes) {
        this.color = color;
        this.iconRes = iconRes;
    }
}
