/*
 * Builds a Koin module that binds two root-scope singletons, SendDataTask and RestrictionHandler,
 * once in the static initializer, so getModule always returns the same instance.
 * registerDefinitions fills the module it is given: each binding is a BeanDefinition with the
 * root-scope qualifier, no name qualifier, Kind.Singleton and no secondary types. The two create
 * methods look up each constructor dependency in the Koin scope by class alone, then call the
 * constructor with a trailing default-argument mask.
 */
package com.misavel.prevention;

import kotlin.Unit;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.parameter.ParametersHolder;
import unnamed.ModuleHelpers;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.definition.BeanDefinition;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import unnamed.yg2;

public abstract class DataModule {

    public static final Module module;

    static {
        Module builder = new Module();
        registerDefinitions(builder);
        module = builder;
    }

    public static final Module getModule() {
        return module;
    }

    /**
     * Returns Unit.INSTANCE, Kotlin's void value; its only effect is adding bindings to builder.
     */
    public static final Unit registerDefinitions(Module builder) {
        yg2 sendTaskFactory = new yg2((byte) 25);
        KClass sendTaskType = Reflection.getOrCreateKotlinClass(SendDataTask.class);
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        // The same Singleton kind and root qualifier are reused for both definitions.
        Kind kind = Kind.Singleton;
        BeanDefinition sendTaskDefinition = new BeanDefinition(rootScope, sendTaskType, null, sendTaskFactory, kind, CollectionsKt.emptyList());
        // This binding is indexed directly under its primary type, while the RestrictionHandler
        // binding below goes through ModuleHelpers.registerSingle instead.
        builder.indexPrimaryType(new SingleInstanceFactory(sendTaskDefinition));

        yg2 restrictionFactory = new yg2((byte) 26);
        KClass restrictionType = Reflection.getOrCreateKotlinClass(RestrictionHandler.class);
        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, restrictionType, null, restrictionFactory, kind, CollectionsKt.emptyList()), builder);

        return Unit.INSTANCE;
    }

    /**
     * Each scope.get asks for an instance by class with no qualifier or parameters; Koin throws
     * instead of returning null when no definition matches. The trailing null, 64, null lets the
     * seventh constructor parameter take its default, since Kotlin gives the parameter at index 6
     * the bit 1 << 6 = 64.
     */
    public static final SendDataTask createSendDataTask(Scope scope, ParametersHolder params) {
        return new SendDataTask(
                (DeviceInfo2) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfo2.class), null, null),
                (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null),
                (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null),
                (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null),
                (HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null),
                (RestrictionHandler) scope.get(Reflection.getOrCreateKotlinClass(RestrictionHandler.class), null, null),
                null, 64, null);
    }

    /**
     * Same pattern as createSendDataTask: five dependencies come from the scope, and mask 32 (1 <<
     * 5) lets the sixth parameter take its default.
     */
    public static final RestrictionHandler createRestrictionHandler(Scope scope, ParametersHolder params) {
        return new RestrictionHandler(
                (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null),
                (KeyResolver) scope.get(Reflection.getOrCreateKotlinClass(KeyResolver.class), null, null),
                (CacheStore) scope.get(Reflection.getOrCreateKotlinClass(CacheStore.class), null, null),
                (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null),
                (EventSink) scope.get(Reflection.getOrCreateKotlinClass(EventSink.class), null, null),
                null, 32, null);
    }

}
