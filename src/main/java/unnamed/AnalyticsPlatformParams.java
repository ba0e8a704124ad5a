/*
 * A value object with no fields; it stands for a fixed configuration of the YandexAppMetrica
 * platform with no key and event sending on. Any two instances are equal, and hashCode and
 * toString return the same values for every instance.
 */
package unnamed;

import ru.renritec.renritecAnalytics.model.AnalyticsPlatformType;

public final class AnalyticsPlatformParams {
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AnalyticsPlatformParams)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash built from the platform and the true flag, so it stays consistent with
        // an equals that matches every instance.
        return AnalyticsPlatformType.YandexAppMetrica.hashCode() * 31 * 31 + Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "AnalyticsPlatformParams(platform=" + AnalyticsPlatformType.YandexAppMetrica + ", key=null, sendEvents=true)";
    }
}
