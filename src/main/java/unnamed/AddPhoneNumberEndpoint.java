/*
 * Singleton DocumentRequest exposed as INSTANCE, whose getPath returns the fixed path
 * "/add_phone_number".
 */
package unnamed;

public final class AddPhoneNumberEndpoint extends DocumentRequest {
    public static final AddPhoneNumberEndpoint INSTANCE;
    public static final String path;

    static {
        AddPhoneNumberEndpoint addPhoneNumberEndpoint = new AddPhoneNumberEndpoint();
        INSTANCE = addPhoneNumberEndpoint;
        path = "/add_phone_number";
    }

    @Override
    public final String getPath() {
        return path;
    }
}
