/*
 * Singleton route whose getPath always returns the fixed about-company legal information path.
 */
package unnamed;

public final class AboutCompanyRoute extends DocumentRequest {
    public static final AboutCompanyRoute INSTANCE = new AboutCompanyRoute();
    public static final String PATH = "/profile/legal_information/about_company";

    @Override
    public final String getPath() {
        return PATH;
    }
}
