/*
 * Singleton document request whose path is the fixed legal-information profile route.
 */
package unnamed;

public final class LegalInformationRoute extends DocumentRequest {
    public static final LegalInformationRoute INSTANCE = new LegalInformationRoute();
    public static final String PATH = "/profile/legal_information/legal";

    @Override
    public String getPath() {
        return PATH;
    }
}
