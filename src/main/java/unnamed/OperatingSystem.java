/*
 * Value object for an operating system holding a platform code, version, build version and
 * jailbroken flag, with equals, hashCode and toString over all four.
 */
package unnamed;

public final class OperatingSystem extends OperatingSystemBase {
    public final String buildVersion;
    public final boolean jailbroken;
    public final int platform;
    public final String version;

    public OperatingSystem(String str, int i10, String str2, boolean z8) {
        this.platform = i10;
        this.version = str;
        this.buildVersion = str2;
        this.jailbroken = z8;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof OperatingSystemBase) {
                OperatingSystem operatingSystem = (OperatingSystem) ((OperatingSystemBase) obj);
                // version and buildVersion are compared with equals on this side, so they must be
                // non-null here.
                if (this.platform == operatingSystem.platform && this.version.equals(operatingSystem.version) && this.buildVersion.equals(operatingSystem.buildVersion) && this.jailbroken == operatingSystem.jailbroken) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fields are xored into a running value multiplied by 1000003, with the boolean counting
        // as 1231 for true and 1237 for false as in Boolean.hashCode. Objects equal under equals
        // get equal hashes.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ (this.jailbroken ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("OperatingSystem{platform=");
        sb2.append(this.platform);
        sb2.append(", version=");
        sb2.append(this.version);
        sb2.append(", buildVersion=");
        sb2.append(this.buildVersion);
        sb2.append(", jailbroken=");
        return StringHelpers.appendWithSuffix(sb2, this.jailbroken, "}");
    }
}
