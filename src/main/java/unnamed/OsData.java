/*
 * Value object that carries a rooted flag alongside the OS release and codename. The release and
 * codename are read from Build.VERSION each time and are not stored. The constructor only checks
 * that both are present.
 */
package unnamed;

import android.os.Build;

public final class OsData {
    public final boolean isRooted;

    public OsData(boolean isRooted) {
        String osRelease = Build.VERSION.RELEASE;
        String osCodeName = Build.VERSION.CODENAME;
        // If either Build value is null, construction fails with an exception that names that
        // field.
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        }
        if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
        }
        this.isRooted = isRooted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OsData)) {
            return false;
        }
        OsData osData = (OsData) obj;
        String osRelease = Build.VERSION.RELEASE;
        if (!osRelease.equals(osRelease)) {
            return false;
        }
        String osCodeName = Build.VERSION.CODENAME;
        if (!osCodeName.equals(osCodeName) || this.isRooted != osData.isRooted) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the codename and release hashes using the multiplier 1000003, then mixes in the
        // flag as 1231 for true or 1237 for false, the same values Boolean.hashCode uses.
        return ((Build.VERSION.CODENAME.hashCode() ^ ((Build.VERSION.RELEASE.hashCode() ^ 1000003) * 1000003)) * 1000003) ^ (this.isRooted ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Output looks like OsData{osRelease=..., osCodeName=..., isRooted=true}, filled with the
        // current Build values.
        StringBuilder sb = new StringBuilder("OsData{osRelease=");
        sb.append(Build.VERSION.RELEASE);
        sb.append(", osCodeName=");
        sb.append(Build.VERSION.CODENAME);
        sb.append(", isRooted=");
        return sb.append(this.isRooted).append("}").toString();
    }
}
