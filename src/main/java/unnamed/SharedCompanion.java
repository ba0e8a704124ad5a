package unnamed;

/**
 * The companion-object instance R8 shares among several Kotlin classes (CardType.FACTORY is built
 * with kind 7). CardType's only companion member, the lookup by path prefix, lives on as
 * PlatformAdapter.fromPrefix, so the instance carries nothing but its kind.
 */
public final class SharedCompanion {
    public final byte kind;

    public SharedCompanion(byte kind) {
        this.kind = kind;
    }
}
