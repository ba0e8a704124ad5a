/*
 * Declares what an analytics backend supplies: the current screen name and class, event logging
 * tagged with an origin, named exposures opened and closed, user and conditional properties, event
 * ids and app identifiers.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {
    String currentScreenName();

    String currentScreenClass();

    void setConditionalProperty(Bundle bundle);

    void beginExposure(String name);

    void logEvent(String origin, String name, Bundle params);

    void endExposure(String name);

    long nextEventId();

    int maxUserProperties(String origin);

    String appId();

    String appInstanceId();

    Map userProperties(String origin, String name, boolean includeInternal);

    void clearConditionalProperty(String name, String expression, Bundle params);

    List conditionalProperties(String origin, String name);
}
