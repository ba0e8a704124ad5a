/*
 * Provides one shared EmptyTextFieldState, created when the class loads.
 */
package unnamed;

public final class EmptyTextFieldState extends TextFieldStateBase {
    public static final EmptyTextFieldState INSTANCE;

    static {
        INSTANCE = new EmptyTextFieldState();
    }
}
