/*
 * Trace segment constant for main showcase initialization. One shared instance carries code
 * -65536, a name, a metric name and an empty parameter map.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ShowcaseInitEvent extends BaseTraceSegment {

  public static final ShowcaseInitEvent MAIN_SHOWCASE_INIT = new ShowcaseInitEvent(-65536, "MainShowcaseInit", "MainShowcaseCompositeMetricTv", MapsKt.emptyMap());

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two instances are equal whatever their constructor arguments, which is why hashCode
        // returns one fixed constant.
        if (!(other instanceof ShowcaseInitEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -791378188;
    }

    @Override
    public final String toString() {
        return "MainShowcaseInit";
    }

    public ShowcaseInitEvent(int code, String name, String metricName, Map params) {
        super(code, name, metricName, params);
    }

}
