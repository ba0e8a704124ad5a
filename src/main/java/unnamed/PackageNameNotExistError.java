/*
 * Single error value for a missing package name. Every instance equals every other and shares one
 * fixed hash code, and toString gives a short tag that is separate from the message.
 */
package unnamed;

public final class PackageNameNotExistError implements CacheError
{
    public static final PackageNameNotExistError INSTANCE;

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance of this class counts as equal, which matches the constant hash code.
        if (!(obj instanceof PackageNameNotExistError)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getMessage() {
        return "PackageName not found";
    }

    @Override
    public final int hashCode() {
        return 1182122910;
    }

    @Override
    public final String toString() {
        return "PackageNameNotExist";
    }

    static {
        INSTANCE = new PackageNameNotExistError();
    }
}
