/*
 * A single shared request whose path is the fixed privacy page under profile legal information.
 */
package unnamed;

public final class PrivacyPolicyRoute extends DocumentRequest {
    public static final PrivacyPolicyRoute INSTANCE = new PrivacyPolicyRoute();
    public static final String PATH = "/profile/legal_information/privacy";

    @Override
    public final String getPath() {
        return PATH;
    }
}
