/*
 * Message type with title and subtitle strings that registers one shared default instance with z2h
 * during class initialization; m returns a different object for each integer code it is given.
 */
package unnamed;

public final class MenuItemMessage extends z2h {
    private static final MenuItemMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private String title_ = "";
    private String subtitle_ = "";

    static {
        MenuItemMessage menuItemMessage = new MenuItemMessage();
        DEFAULT_INSTANCE = menuItemMessage;
        z2h.k(MenuItemMessage.class, menuItemMessage);
    }

    @Override // unnamed.z2h
    public final Object m(int i) {
        // Codes are offset by one: 1 gives byte 1, 3 a q4h over the default instance, 4 a new
        // empty message, 5 a DefaultSourceFactory built with byte 5, and 6 the default instance; 2
        // and any other code reach throw null, which raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new q4h(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new MenuItemMessage();
            case 4:
                return new DefaultSourceFactory((byte) 5);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static MenuItemMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getTitle() {
        return this.title_;
    }
}
