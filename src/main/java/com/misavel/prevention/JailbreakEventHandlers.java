/*
 * Builds a request handler for the jailbreak check that performs no detection: refresh does
 * nothing, and an InitCallback message answers its result callback with
 * DeviceJailbreakEventResult.NotSupported. All seven arguments are only null-checked, so none of
 * them changes what the handler does.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.DeviceJailbreakEventResult;

import kotlin.coroutines.Continuation;
import unnamed.OneArgFunction;
import kotlin.Unit;

public abstract class JailbreakEventHandlers {
    public static final BaseRequest create(EmptyHolder consumer,
                                           CommonEventState errorHandlers,
                                           ControllerBase resources,
                                           ActionHandler processMonitor,
                                           ResultSink recordedStreams,
                                           DefaultScope coroutineScope,
                                           PreferencesController currentDateProvider) {
        consumer.getClass();
        errorHandlers.getClass();
        resources.getClass();
        processMonitor.getClass();
        recordedStreams.getClass();
        coroutineScope.getClass();
        currentDateProvider.getClass();

        return new BaseRequest(null, null, null, 7, null) {

            @Override
            public Object onRefresh(Continuation continuation) {
                Unit unit = Unit.INSTANCE;
                return unit;
            }

            @Override
            public Object handleMessage(Event event, Actor actor, Continuation continuation) {

                // Any other event type is ignored and still completes with Unit.
                if (event instanceof BaseRequest.InitCallback) {
                    OneArgFunction callback = ((BaseRequest.InitCallback)event).getResultCallback();
                    dispatchResult(callback);
                }

                Unit unit = Unit.INSTANCE;
                return unit;


            }
            private final void dispatchResult(OneArgFunction eventCallback) {
                // A null callback is skipped without error, so the InitCallback completes with no
                // result sent.
                if (eventCallback != null) {
                    DeviceJailbreakEventResult.NotSupported result = DeviceJailbreakEventResult.NotSupported.INSTANCE;
                    eventCallback.invoke(result);
                }
            }
        };
    }


}
