package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.KfpWhoCallsService;

/**
 * The KfpWhoCallsService bound in DI (WhoCallsServiceFactory / CoreModule). Written from its one caller: it keeps the
 * who-calls request task it is built with; KfpWhoCallsService declares no members, so there is nothing else to serve.
 */
final class WhoCallsServiceImpl implements KfpWhoCallsService {
    public final BaseRequestTask task;

    WhoCallsServiceImpl(BaseRequestTask task) {
        task.getClass();
        this.task = task;
    }
}
