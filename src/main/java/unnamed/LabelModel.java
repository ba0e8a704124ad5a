package unnamed;

/**
 * The model a {@link ModelLabelLayout} renders: its title, icon colour, click action and the
 * optional start and end icons (written from the callers: ModelLabelLayout and LayoutChangeListener).
 */
public final class LabelModel implements Model {
    public final String title;
    public final IconColor style;
    public final Runnable onClick;
    public final Integer startContent;
    public final Integer endContent;

    /** Each bit of defaults set replaces that argument (in order) by its default. */
    public LabelModel(String title, IconColor style, Runnable onClick, Integer startContent, Integer endContent, int defaults) {
        this.title = (defaults & 1) != 0 ? "" : title;
        this.style = (defaults & 2) != 0 ? IconColor.PRIMARY : style;
        this.onClick = (defaults & 4) != 0 ? null : onClick;
        this.startContent = (defaults & 8) != 0 ? null : startContent;
        this.endContent = (defaults & 16) != 0 ? null : endContent;
    }
}
