/*
 * Message type with a bit field, an enabled flag and four lists, plus a default instance
 * registered with Host when the class loads. dynamicMethod answers numbered requests for an init
 * marker, message info, a new message, a builder or the default instance. Both static getters
 * return that same default object.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage2 extends Host {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;
    private SliceableList items = EmptyProtoList.EMPTY;
    private SliceableList entries;
    private SliceableList groups;
    private SliceableList tags;

    /**
     * All four lists start as one shared empty list instance; the field initializer for items runs
     * before this body.
     */
    public SettingsMessage2() {
        SliceableList items = this.items;
        this.entries = items;
        this.groups = items;
        this.tags = items;
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage2 getInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // After the shift by one: 1 returns byte 1, 3 the message info, 4 a new message, 5 a
        // Builder and 6 the default instance. Any other value, 2 included, ends in a
        // NullPointerException from throw null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", MenuItemMessage.class, "", EntryMessage.class, "", GroupMessage.class, "", "", MenuItemMessage.class};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SettingsMessage2();
            case 4:
                return new Builder((byte) 2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final List getItems() {
        return this.items;
    }

    public final List getEntries() {
        return this.entries;
    }

    public final List getGroups() {
        return this.groups;
    }

    /**
     * Tests only bit 0 of bitField.
     */
    public final boolean hasFlagSet() {
        int i = this.bitField;
        return (i & 1) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final SliceableList getTags() {
        return this.tags;
    }

    static {
        // Created and registered once, during class initialization.
        SettingsMessage2 settingsMessage = new SettingsMessage2();
        DEFAULT_INSTANCE = settingsMessage;
        Host.registerDefaultInstance(SettingsMessage2.class, settingsMessage);
    }
}
