/*
 * Builds a TouchSensorCollector from a fresh RlbeEncoder, a BiometricSensorListener over the
 * sensor manager taken from appContext, and a new InputEventDetector, then passes the caller's
 * remaining collaborators through unchanged.
 */
package com.misavel.prevention;

public abstract class CollectorFactory {
    public static final ReadyStateBase createCollector(AppContext appContext, BaseEvent2 baseEvent2, CommonEventState commonEventState, ControllerBase controllerBase, ActionHandler actionHandler, IdRegistry idRegistry, ResultSink resultSink, DefaultScope defaultScope, PreferencesController preferencesController) {

        return new TouchSensorCollector(new RlbeEncoder(), new BiometricSensorListener(SystemServices.INSTANCE.getSensorManager(appContext)), new InputEventDetector(), baseEvent2, commonEventState, controllerBase, actionHandler, idRegistry, resultSink, defaultScope, preferencesController);
    }
}
