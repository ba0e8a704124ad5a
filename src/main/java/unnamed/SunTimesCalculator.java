/*
 * Computes sun event times for a latitude, a longitude and an epoch-millisecond time. The results
 * are left in the sunrise, sunset and polarDay fields rather than returned, so those fields must
 * be read after calculate.
 */
package unnamed;

public final class SunTimesCalculator {
    public static SunTimesCalculator instance;
    public long sunrise;
    public long sunset;
    public boolean polarDay;

    public final void calculate(double latitude, double longitude, long time) {
        // 946728000000L is 2000-01-01T12:00Z in epoch milliseconds
        float days = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * days + 6.24006F;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center;
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + 3.141592653589793;
        double longitudeOffset = -longitude / 360.0;
        // The day count is rounded to a whole cycle and shifted by the longitude as a fraction of
        // a full turn.
        double cycle = Math.round(days - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
        double transitPartial = Math.sin(anomaly) * 0.0053 + cycle;
        double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transitPartial;
        double sin = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sin);
        // 0.01745329… is π/180, which converts the latitude from degrees to radians.
        double latitudeRadians = 0.01745329238474369 * latitude;
        double sin1 = Math.sin(-0.10471975803375244);
        double sin2 = Math.sin(latitudeRadians);
        double numerator = sin1 - Math.sin(declination) * sin2;
        double cos = Math.cos(latitudeRadians);
        double cosHourAngle = numerator / (Math.cos(declination) * cos);
        // When no hour angle exists (cosine at or above 1), both times become −1 and the flag is
        // set to true.
        if (cosHourAngle >= 1.0) {
            this.polarDay = true;
            this.sunrise = -1L;
            this.sunset = -1L;
            return;
        }
        // At or below −1 both times are also −1, but the flag is false.
        if (cosHourAngle <= -1.0) {
            this.polarDay = false;
            this.sunrise = -1L;
            this.sunset = -1L;
            return;
        }
        // The hour angle becomes a fraction of a day by dividing by 2π. For example, a cosine of 0
        // gives π/2 / 2π = 0.25 day, which is 21,600,000 ms on each side of the transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        this.sunrise = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // sunrise holds transit plus the half-arc and sunset holds transit minus it. The flag is
        // false only when time lies strictly between the two.
        if ((this.sunset = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L) < time && this.sunrise > time) {
            this.polarDay = false;
            return;
        }
        this.polarDay = true;
    }
}
