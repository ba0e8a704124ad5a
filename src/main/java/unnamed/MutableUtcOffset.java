/*
 * Mutable holder for the parts of a UTC offset: a sign flag plus hours, minutes and seconds, each
 * of which may be null while unset. toUtcOffset applies the sign to every present part and hands
 * the result to UtcOffsetFactory. copy, equals, hashCode and toString all work over the same four
 * fields.
 */
package unnamed;

import kotlinx.datetime.UtcOffset;

public final class MutableUtcOffset implements UtcOffsetFields, Copyable {
    public Boolean negative;
    public Integer hours;
    public Integer minutes;
    public Integer seconds;

    public MutableUtcOffset(Boolean bool, Integer num, Integer num2, Integer num3) {
        this.negative = bool;
        this.hours = num;
        this.minutes = num2;
        this.seconds = num3;
    }

    @Override
    public final Integer getHours() {
        return this.hours;
    }

    public final UtcOffset toUtcOffset() {
        int sign;
        // Only an explicit TRUE makes the offset negative; null and FALSE both count as positive.
        if (Objects2.areEqual(this.negative, Boolean.TRUE)) {
            sign = -1;
        } else {
            sign = 1;
        }
        Number hours = this.hours;
        // Each present part is negated on its own, and null parts stay null for the factory. For
        // example, negative=true, hours=5, minutes=30 and seconds=null give create(-5, -30, null).
        Integer signedHours = hours != null ? Integer.valueOf(hours.intValue() * sign) : null;
        Number minutes = this.minutes;
        Integer signedMinutes = minutes != null ? Integer.valueOf(minutes.intValue() * sign) : null;
        Number seconds = this.seconds;
        return UtcOffsetFactory.create(signedHours, signedMinutes, seconds != null ? Integer.valueOf(seconds.intValue() * sign) : null);
    }

    @Override
    public final Object copy() {
        // The new holder gets the same four references; Boolean and Integer are immutable, so
        // later setters on either object do not affect the other.
        return new MutableUtcOffset(this.negative, this.hours, this.minutes, this.seconds);
    }

    @Override
    public final Integer getMinutes() {
        return this.minutes;
    }

    @Override
    public final void setNegative(Boolean bool) {
        this.negative = bool;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MutableUtcOffset) {
            MutableUtcOffset utcOffset = (MutableUtcOffset) other;
            if (Objects2.areEqual(this.negative, utcOffset.negative) && Objects2.areEqual(this.hours, utcOffset.hours) && Objects2.areEqual(this.minutes, utcOffset.minutes) && Objects2.areEqual(this.seconds, utcOffset.seconds)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setMinutes(Integer num) {
        this.minutes = num;
    }

    @Override
    public final int hashCode() {
        Boolean negative = this.negative;
        // Plain sum of the four hashes with null counted as 0, so equal holders always hash equal.
        int iHashCode = negative != null ? negative.hashCode() : 0;
        Integer hours = this.hours;
        int iHashCode2 = iHashCode + (hours != null ? hours.hashCode() : 0);
        Integer minutes = this.minutes;
        int iHashCode3 = iHashCode2 + (minutes != null ? minutes.hashCode() : 0);
        Integer seconds = this.seconds;
        return iHashCode3 + (seconds != null ? seconds.hashCode() : 0);
    }

    @Override
    public final Boolean isNegative() {
        return this.negative;
    }

    @Override
    public final void setHours(Integer num) {
        this.hours = num;
    }

    @Override
    public final void setSeconds(Integer num) {
        this.seconds = num;
    }

    @Override
    public final Integer getSeconds() {
        return this.seconds;
    }

    @Override
    public final String toString() {
        Boolean negative = this.negative;
        // The sign prints as "-" for TRUE, "+" for FALSE and a space when unset. Each missing
        // number prints as "??", and numbers are not zero-padded, so negative=false, hours=3,
        // minutes=null, seconds=0 gives "+3:??:0".
        StringBuilder sb = new StringBuilder(negative != null ? negative.booleanValue() ? "-" : "+" : " ");
        Object obj = this.hours;
        sb.append(obj == null ? "??" : obj);
        sb.append(':');
        Object obj2 = this.minutes;
        sb.append(obj2 == null ? "??" : obj2);
        sb.append(':');
        Integer obj3 = this.seconds;
        sb.append(obj3 != null ? (Object) obj3 : "??");
        return sb.toString();
    }
}
