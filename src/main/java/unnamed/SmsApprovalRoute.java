/*
 * Singleton request whose getPath always returns the constant "/smsapproval".
 */
package unnamed;

public final class SmsApprovalRoute extends DocumentRequest {
    public static final String PATH = "/smsapproval";
    public static final SmsApprovalRoute INSTANCE = new SmsApprovalRoute();

    @Override // unnamed.DocumentRequest
    public final String getPath() {
        return PATH;
    }
}
