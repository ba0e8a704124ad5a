/*
 * Settings for a probe: targets, port, retries, interval and timeout seconds.
 */
package com.misavel.prevention;

import java.util.List;

public interface ProbeConfig {
   int getRetryCount();

   List getTargets();

   int getIntervalSeconds();

   int getTimeoutSeconds();

   int getPort();
}
