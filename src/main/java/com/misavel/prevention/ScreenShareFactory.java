/*
 * Null-checks every dependency, gets a DisplayManager from the application context through
 * SystemServices, and builds a ScreenShareController. The argument names map to controller fields
 * as follows: dispatcher to scope5, timer to stateStore, eventManager to sender, scheduler to
 * pipeline, resultHandler to listenerHolder.
 */
package com.misavel.prevention;

public abstract class ScreenShareFactory {
    public static final BaseInitFlow createScreenShareController(Clock clock, AppContext applicationContext, IdRegistry dispatcher, BaseEvent2 timer, CommonEventState eventManager, ControllerBase scheduler, ActionHandler actionManager, ResultSink resultHandler, DefaultScope callDataUsecase, PreferencesController kfpState) {
        clock.getClass();
        applicationContext.getClass();
        dispatcher.getClass();
        timer.getClass();
        eventManager.getClass();
        scheduler.getClass();
        actionManager.getClass();
        resultHandler.getClass();
        callDataUsecase.getClass();
        kfpState.getClass();
        // The controller accepts a null DisplayManager and then reports NoDisplayManager when it
        // starts.
        return new ScreenShareController(clock, SystemServices.INSTANCE.getDisplayManager(applicationContext), dispatcher, timer, eventManager, scheduler, actionManager, resultHandler, callDataUsecase, kfpState);
    }
}
