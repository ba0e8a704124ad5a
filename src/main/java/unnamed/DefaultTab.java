package unnamed;

/**
 * A page named by its slug (AnalyticsScreen.SimpleScreen(screenId, screenSlug)): the path is the
 * slug. Written for TabFactory, whose other tab names get this page.
 */
public final class DefaultTab extends DocumentRequest {
    public final String screenId;
    public final String screenSlug;

    public DefaultTab(String screenId, String screenSlug) {
        this.screenId = screenId;
        this.screenSlug = screenSlug;
    }

    @Override
    public final String getPath() {
        return this.screenSlug;
    }
}
