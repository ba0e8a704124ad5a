/*
 * Creates a call-info collector wired to a PhoneReceiver, after rejecting null for each of its
 * eleven inputs. The returned object is typed as the callinfo package's CallInfoEvent.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.domain.event.callinfo.PhoneReceiver;

public abstract class CallInfoFactory {

    /**
     * Returns the callinfo package's CallInfoEvent, not com.misavel.prevention.CallInfoEvent. The
     * PhoneReceiver and the collector both get a telephony manager from SystemServices.
     */
    public static final com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoEvent createCallInfo(AppContext context, StringFilter numberFilter, PermissionChecker permission, BaseEvent2 event, PreferencesController preferences, CommonEventState commonParams, ControllerBase analytics, ActionHandler actionHandler, IdRegistry idRegistry, ResultSink resultSink, DefaultScope defaultScope) {
        // Each getClass call throws NullPointerException on a null argument, so a missing
        // dependency fails here before any object is built.
        context.getClass();
        numberFilter.getClass();
        permission.getClass();
        event.getClass();
        preferences.getClass();
        commonParams.getClass();
        analytics.getClass();
        actionHandler.getClass();
        idRegistry.getClass();
        resultSink.getClass();
        defaultScope.getClass();
        // getTelephonyManager is called twice, once for the PhoneReceiver and once for the
        // collector itself. The trailing false, 0L, 0L, 24576 and null arguments go to the
        // collector constructor unchanged.
        return new com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoCollector(new PhoneReceiver(context, SystemServices.INSTANCE.getTelephonyManager(context), permission), SystemServices.INSTANCE.getTelephonyManager(context), numberFilter, permission, event, preferences, commonParams, analytics, actionHandler, idRegistry, resultSink, defaultScope, false, 0L, 0L, 24576, null);
    }
}
