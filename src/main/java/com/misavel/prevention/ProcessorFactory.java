/*
 * Static builders for SDK components. The first createProcessor returns a ConnectBase whose only
 * behaviour is to answer an InitAction by reporting FingerprintResult.NotSupported.
 * createNoOpProcessor returns a BaseComponent that ignores every message. The second
 * createProcessor builds an AppInfoProvider from its five arguments.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.FingerprintResult;

import unnamed.AppScope;
import kotlin.coroutines.Continuation;
import unnamed.OneArgFunction;
import kotlin.Unit;

public abstract class ProcessorFactory {
    public static final ConnectBase createProcessor(BaseComponent baseComponent, ProcessorConfig processorConfig, CommonEventState commonEventState, ControllerBase controllerBase, ResultSink resultSink, ActionHandler actionHandler, DefaultScope defaultScope, PreferencesController preferencesController) {
        baseComponent.getClass();
        processorConfig.getClass();
        commonEventState.getClass();
        controllerBase.getClass();
        resultSink.getClass();
        actionHandler.getClass();
        defaultScope.getClass();
        preferencesController.getClass();
        // Refresh does nothing and every message other than InitAction is ignored; each call
        // returns Unit.
        return new ConnectBase(actionHandler, defaultScope, preferencesController) {
            @Override
            public Object onRefresh(Continuation continuation) {
                return Unit.INSTANCE;
            }

            @Override
            public Object handleMessage(Event event, Actor actor, Continuation continuation) {
                if (event instanceof ConnectBase.InitAction) {
                    invokeCallback(((ConnectBase.InitAction) event).getResultCallback());
                }
                return Unit.INSTANCE;
            }

            private final void invokeCallback(OneArgFunction oneArgFunction) {
                // A null callback is skipped, so an InitAction without one has no effect.
                if (oneArgFunction != null) {
                    oneArgFunction.invoke(FingerprintResult.NotSupported.INSTANCE);
                }
            }
        };
    }

    public static final BaseComponent createNoOpProcessor() {
        return new BaseComponent() {
            @Override // com.misavel.prevention.BaseComponent
            public Object handleMessage(Event event, Actor actor, Continuation continuation) {
                // Returns Unit for every event without inspecting it.
                return Unit.INSTANCE;
            }
        };
    }

    public static final CertificateData createProcessor(
            AppContext context,
            AppScope coroutineScope,
            ConfigStore configStore,
            Decoder2 tokenDecoder,
            Encoder2 tokenEncoder) {
        context.getClass();
        coroutineScope.getClass();
        configStore.getClass();
        tokenDecoder.getClass();
        tokenEncoder.getClass();

        // The result is returned as CertificateData, so AppInfoProvider is a subtype of it.
        final AppInfoProvider dataCollector = new AppInfoProvider(
            context,
            tokenDecoder,
            tokenEncoder,
            coroutineScope,
            configStore
        );
        return dataCollector;
    }
}
