/*
 * Holds the settings for choosing a test server: how location is found, an IP-location URL that
 * may be null, a stop amount and a stop timeout, with value equality over all four.
 */
package unnamed;

public final class TestServerSelectionConfig {

    public final LocationMethod locationMethod;

    public final String ipLocationUrl;

    public final Integer stopAmount;

    public final Integer stopTimeoutMillis;

    public TestServerSelectionConfig(LocationMethod locationMethod, String str, Integer num, Integer num2) {
        this.locationMethod = locationMethod;
        this.ipLocationUrl = str;
        this.stopAmount = num;
        this.stopTimeoutMillis = num2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TestServerSelectionConfig) {
                TestServerSelectionConfig testServerSelectionConfig = (TestServerSelectionConfig) obj;
                // locationMethod is compared by reference, and stopAmount and stopTimeoutMillis
                // with equals called on this object's values, so a null in either of those throws
                // NullPointerException.
                if (this.locationMethod == testServerSelectionConfig.locationMethod && jh6.g(this.ipLocationUrl, testServerSelectionConfig.ipLocationUrl) && this.stopAmount.equals(testServerSelectionConfig.stopAmount) && this.stopTimeoutMillis.equals(testServerSelectionConfig.stopTimeoutMillis)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes as ((m*31 + u)*31 + a)*31 + t, where a null URL counts as 0;
        // with m=1, u=0, a=2, t=3 this gives ((31+0)*31+2)*31+3 = 29856.
        int hashCode = this.locationMethod.hashCode() * 31;
        String str = this.ipLocationUrl;
        return this.stopTimeoutMillis.hashCode() + ((this.stopAmount.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TestServerSelectionConfiguration(locationMethod=" + this.locationMethod + ", ipLocationUrl=" + this.ipLocationUrl + ", stopAmount=" + this.stopAmount + ", stopTimeoutMills=" + this.stopTimeoutMillis + ")";
    }
}
