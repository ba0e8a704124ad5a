package unnamed;

/**
 * A StringSource whose text is a string resource (the sidebar's section titles, SidebarUpdater);
 * StringSource.resolve reads resId through stringResource.
 */
public final class ResourceString implements StringSource {
    public final int resId;

    public ResourceString(int resId) {
        this.resId = resId;
    }
}
