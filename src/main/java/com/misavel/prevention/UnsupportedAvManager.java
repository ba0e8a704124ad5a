/*
 * InitStateBase variant that does nothing on refresh and answers each InitCallbackMessage by
 * passing KavSdkResult.NotSupported to the callback, when there is one, and then logging an error.
 * Every other message goes to the base handler, and a suspended result is handed back unchanged.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.results.KavSdkResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Function1;
import kotlin.Unit;

public final class UnsupportedAvManager extends InitStateBase {

    @Override
    public Object onRefresh(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object handleMessage(Event message, Actor sender, Continuation<? super Unit> continuation) {
        // Only InitCallbackMessage is handled here; letting other types fall through keeps the
        // base class's handling intact.
        if (message instanceof InitStateBase.InitCallbackMessage) {
            notifyNotSupported(((InitStateBase.InitCallbackMessage) message).getResultCallback());
        } else {
            Object o = super.handleMessage(message, sender, continuation);
            if (o == CoroutineSingletons.COROUTINE_SUSPENDED) return o;
        }
        return Unit.INSTANCE;
    }

    /**
     * Invokes the callback before logging; a null callback skips only the invoke, and the error is
     * logged either way.
     */
    private void notifyNotSupported(Function1 callback) {
        if (callback != null) {
            callback.invoke(KavSdkResult.NotSupported.INSTANCE);
        }
        LogUtils.logError(UnsupportedAvManager.this, "AV not supported; manager not started", null, null, 6, null);
    }

    public UnsupportedAvManager(
            ActionHandler handler,
            DefaultScope scope,
            PreferencesController controller) {
        super(handler, scope, controller);
    }
}
