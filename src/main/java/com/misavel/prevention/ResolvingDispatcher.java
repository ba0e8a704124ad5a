/*
 * Actor step that turns a text payload into a config refresh request. handleMessage passes each
 * TextPayload's value to dispatch. dispatch resolves the value through the KeyResolver and parses
 * the result with ConfigParser.parseSettings. When the parsed StatResponseModel asks for renewal,
 * it sends UpdateConfigWithParams with the model's path and authority to the event bus.
 */
package com.misavel.prevention;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import unnamed.FailureResult;
import kotlin.Unit;

public final class ResolvingDispatcher extends DefaultEventBase {
    public final ActionHandler eventBus;
    public final ConfigParser resolver;
    public final KeyResolver keyResolver;

    public ResolvingDispatcher(ActionHandler eventBus, ConfigParser resolver, KeyResolver keyResolver) {
        eventBus.getClass();
        resolver.getClass();
        keyResolver.getClass();
        this.eventBus = eventBus;
        this.resolver = resolver;
        this.keyResolver = keyResolver;
    }

    public final void dispatch(String key) {
        // An empty key is ignored without calling the resolver.
        if (key.length() != 0) {
            StatResponseModel statResponseModel = resolve(key);
            if (statResponseModel == null) {
                return;
            }
            Boolean renewConfig = statResponseModel.getRenewConfig();
            // A missing renewConfig counts as false, so only an explicit true sends an update.
            if (renewConfig != null ? renewConfig.booleanValue() : false) {
                send(new UpdateConfigWithParams(statResponseModel.getPath(), statResponseModel.getAuthority()), this.eventBus);
            }
        }
    }

    public final StatResponseModel resolve(String key) {
        Object resolve = this.keyResolver.resolve(key);
        // A FailureResult or null from the resolver yields null. Any other value must be a String,
        // or the cast throws ClassCastException.
        if ((resolve instanceof FailureResult ? null : resolve) != null) {
            return resolver.parseSettings((String) resolve);
        }
        return null;
    }

    @Override
    public Object handleMessage(Event event, Actor actor, Continuation continuation) {
        if (!(event instanceof TextPayload)) {
            Object handleMessage = super.handleMessage(event, actor, continuation);
            // A suspended base handler's COROUTINE_SUSPENDED marker is passed up; any other result
            // is replaced by Unit.
            return handleMessage == CoroutineSingletons.COROUTINE_SUSPENDED ? handleMessage : Unit.INSTANCE;
        }
        dispatch(((TextPayload) event).getValue());
        return Unit.INSTANCE;
    }
}
