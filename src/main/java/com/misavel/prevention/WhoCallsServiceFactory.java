/*
 * Wraps the given task in a new WhoCallsServiceImpl and returns it typed as KfpWhoCallsService.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.KfpWhoCallsService;

public abstract class WhoCallsServiceFactory {
   public static final KfpWhoCallsService createWhoCallsService(BaseRequestTask task) {
      return (KfpWhoCallsService)(new WhoCallsServiceImpl(task));
   }
}
