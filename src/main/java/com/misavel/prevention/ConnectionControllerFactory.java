/*
 * Builds the VPN connection controller. Each of the eight dependencies is null-checked, and then
 * all of them are passed to a new VpnConnectionHandler, which is returned as VpnControllerBase.
 */
package com.misavel.prevention;

public abstract class ConnectionControllerFactory {

    public static final VpnControllerBase create(
        NetworkTransportChecker vpnDetector,
        BaseEvent2 dispatcher,
        CommonEventState reporter,
        ControllerBase commandSink,
        ActionHandler ah,
        ResultSink settings,
        DefaultScope scope,
        PreferencesController prefs
    ) {
        // Each getClass call throws NullPointerException on a null argument, so a missing
        // dependency fails here and not inside the handler.
        vpnDetector.getClass();
        dispatcher.getClass();
        reporter.getClass();
        commandSink.getClass();
        ah.getClass();
        settings.getClass();
        scope.getClass();
        prefs.getClass();
        return (VpnControllerBase)(new VpnConnectionHandler(vpnDetector, dispatcher, reporter, commandSink, ah, settings, scope, prefs));
    }
}
