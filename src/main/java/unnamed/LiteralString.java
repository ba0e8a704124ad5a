package unnamed;

/**
 * A StringSource that is the text itself (the sidebar's link titles, SidebarUpdater);
 * StringSource.resolve returns value as it is.
 */
public final class LiteralString implements StringSource {
    public final String value;

    public LiteralString(String value) {
        this.value = value;
    }
}
