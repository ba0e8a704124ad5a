/*
 * Immutable latitude, longitude and radius triple with value equality, matching hashing and a
 * readable toString.
 */
package unnamed;

public final class LocationTriggerData {
    public final double lat;
    public final double lon;
    public final int radius;

    public LocationTriggerData(double lat, double lon, int radius) {
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final int getRadius() {
        return this.radius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationTriggerData)) {
            return false;
        }
        LocationTriggerData locationTriggerData = (LocationTriggerData) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.lat, locationTriggerData.lat) != 0) {
            return false;
        }
        if (Double.compare(this.lon, locationTriggerData.lon) != 0) {
            return false;
        }
        return this.radius == locationTriggerData.radius;
    }

    @Override
    public final int hashCode() {
        // The hash is (hash(lat) * 31 + hash(lon)) * 31 + radius, and int overflow wraps silently.
        // For radius 5, the last step adds 5.
        int hashCode = Double.hashCode(this.lat) * 31;
        int combined = (Double.hashCode(this.lon) + hashCode) * 31;
        return Integer.hashCode(this.radius) + combined;
    }

    @Override
    public final String toString() {
        return new StringBuilder("LocationTriggerData(lat=").append(this.lat).append(", lon=").append(this.lon)
                .append(", radius=").append(this.radius).append(')').toString();
    }
}
