package com.misavel.prevention;

import kotlin.Unit;
import unnamed.csc;
import unnamed.ek9;
import unnamed.j43;
import unnamed.jq6;
import unnamed.k4b;
import unnamed.l4b;
import unnamed.mbc;
import unnamed.n5d;
import unnamed.s71;
import unnamed.uv6;
import unnamed.wi8;
import unnamed.wpd;
import unnamed.yg2;

/**
 * Data definitions, built once in the static initializer; getModule always returns that same
 * instance.
 */
public abstract class DataModule {

    public static final wi8 module;

    static {
        wi8 builder = new wi8();
        registerDefinitions(builder);
        module = builder;
    }

    public static final wi8 getModule() {
        return module;
    }

    public static final Unit registerDefinitions(wi8 builder) {
        yg2 sendTaskFactory = new yg2((byte) 25);
        l4b reflection = k4b.a;
        jq6 sendTaskType = reflection.b(SendDataTask.class);
        wpd rootScope = csc.f;
        uv6 kind = uv6.Singleton;
        // Both definitions are singletons in the root scope with no qualifier.
        s71 sendTaskDefinition = new s71(rootScope, sendTaskType, null, sendTaskFactory, kind);
        builder.a(new n5d(sendTaskDefinition));

        yg2 restrictionFactory = new yg2((byte) 26);
        jq6 restrictionType = reflection.b(RestrictionHandler.class);
        j43.C(new s71(rootScope, restrictionType, null, restrictionFactory, kind), builder);

        return Unit.INSTANCE;
    }

    public static final SendDataTask createSendDataTask(mbc scope, ek9 params) {
        l4b reflection = k4b.a;
        // SendDataTask receives the RestrictionHandler from the definition registered in this
        // module.
        return new SendDataTask(
                (DeviceInfo2) scope.d(reflection.b(DeviceInfo2.class), null, null),
                (IdRegistry) scope.d(reflection.b(IdRegistry.class), null, null),
                (PreferencesController) scope.d(reflection.b(PreferencesController.class), null, null),
                (ActionHandler) scope.d(reflection.b(ActionHandler.class), null, null),
                (HttpClient) scope.d(reflection.b(HttpClient.class), null, null),
                (RestrictionHandler) scope.d(reflection.b(RestrictionHandler.class), null, null),
                null, 64, null);
    }

    public static final RestrictionHandler createRestrictionHandler(mbc scope, ek9 params) {
        l4b reflection = k4b.a;
        return new RestrictionHandler(
                (PreferencesController) scope.d(reflection.b(PreferencesController.class), null, null),
                (KeyResolver) scope.d(reflection.b(KeyResolver.class), null, null),
                (CacheStore) scope.d(reflection.b(CacheStore.class), null, null),
                (PreferenceStore) scope.d(reflection.b(PreferenceStore.class), null, null),
                (EventSink) scope.d(reflection.b(EventSink.class), null, null),
                null, 32, null);
    }

}
