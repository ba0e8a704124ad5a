/*
 * A factory with two shared instances whose type byte picks what createCache and createStorage
 * build; each non-null result is a new object.
 */
package unnamed;

public final class ChannelFactory implements PlaybackFactory {
    public static final ChannelFactory DEFAULT_INSTANCE;
    public static final ChannelFactory ALT_INSTANCE;
    public final byte type;

    public ChannelFactory(byte b10) {
        this.type = b10;
    }

    static {
        ChannelFactory channelFactory = new ChannelFactory((byte) 0);
        DEFAULT_INSTANCE = channelFactory;
        ChannelFactory channelFactory2 = new ChannelFactory((byte) 1);
        ALT_INSTANCE = channelFactory2;
    }

    @Override
    public final PlaybackComponent createCache() {
        // Type 0 (DEFAULT_INSTANCE) has no cache; every other type value, including ALT_INSTANCE's
        // 1, gets a new PlaybackComponentImpl.
        switch (this.type) {
            case 0:
                return null;
            default:
                return new PlaybackComponentImpl();
        }
    }

    @Override
    public final PlayerAwareComponent createStorage() {
        // Type 0 builds a ScopedPlayerComponent, and any other type builds a
        // PlaybackLockController.
        switch (this.type) {
            case 0:
                {
                    DefaultComponentHolder holder = DefaultComponentHolder.INSTANCE;
                    return new ScopedPlayerComponent();
                }
            default:
                return new PlaybackLockController();
        }
    }
}
