/*
 * Abstract actor that exposes a sink and accepts suspend-function events, built on a coroutine
 * context.
 */
package com.misavel.prevention;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DefaultValues;
import unnamed.SuspendFunction2;

public abstract class BaseHandler2 extends Actor {
    public abstract ActivityHolder getSink();

    public abstract void onEvent(SuspendFunction2 function);

    public BaseHandler2(CoroutineContext context, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set the given context is ignored and DefaultValues.defaultOptions
        // is used instead.
        this((mask & 1) != 0 ? DefaultValues.defaultOptions : context);
    }

    public BaseHandler2(CoroutineContext context) {
        super(context);
        context.getClass();
    }
}
