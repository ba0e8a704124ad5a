/*
 * Builds one dependency-injection module when the class loads and exposes it through getModules.
 * registerModules adds five singleton definitions, three of them qualified by the scope name
 * "kav". The provide methods build the bindings, and each resolves its own dependencies from the
 * passed scope. These lookups chain together: the StateHolder needs the "kav"-qualified
 * KfpPreferences and IdentifierMapper, and the SessionBase needs that StateHolder.
 */
package com.misavel.prevention;

import unnamed.BindingKind;
import unnamed.ClassNameResolver;
import unnamed.ConfigMap;
import unnamed.Definition;
import unnamed.DefinitionTag;
import unnamed.FirebaseComponents;
import unnamed.KfpPreferences;
import unnamed.ModuleRegistrar2;
import unnamed.Parameters;
import unnamed.Scope3;
import unnamed.ScopeName;
import unnamed.StringBuildersKt;
import kotlin.Unit;

public abstract class ServiceModules {

    public static final ConfigMap getModules() { return modules; }

    public static final ConfigMap modules;

    static {
        ConfigMap configMap = new ConfigMap();
        // The definitions are registered before the field is assigned, so modules is only ever
        // seen fully filled.
        registerModules(configMap);
        modules = configMap;
    }

    public static final Unit registerModules(ConfigMap module) {
        module.getClass();
        // The first three definitions carry the "kav" qualifier, so lookups for KfpPreferences,
        // IdentifierMapper and StateHolder must pass the same qualifier, as provideStateHolder and
        // provideSessionBase do.
        module.register(new ModuleRegistrar2(new Definition(FirebaseComponents.rootScope, ClassNameResolver.factory.classOf(KfpPreferences.class), new ScopeName("kav"), new DefinitionTag((byte) 4), BindingKind.Singleton)));
        module.register(new ModuleRegistrar2(new Definition(FirebaseComponents.rootScope, ClassNameResolver.factory.classOf(IdentifierMapper.class), new ScopeName("kav"), new DefinitionTag((byte) 5), BindingKind.Singleton)));
        module.register(new ModuleRegistrar2(new Definition(FirebaseComponents.rootScope, ClassNameResolver.factory.classOf(StateHolder.class), new ScopeName("kav"), new DefinitionTag((byte) 6), BindingKind.Singleton)));
        // SessionBase and InitStateBase are registered without a qualifier and are looked up with
        // null.
        module.register(new ModuleRegistrar2(new Definition(FirebaseComponents.rootScope, ClassNameResolver.factory.classOf(SessionBase.class), null, new DefinitionTag((byte) 7), BindingKind.Singleton)));
        // The last definition goes through subscribeToSource rather than module.register.
        StringBuildersKt.subscribeToSource(new Definition(FirebaseComponents.rootScope, ClassNameResolver.factory.classOf(InitStateBase.class), null, new DefinitionTag((byte) 8), BindingKind.Singleton), module);
        return Unit.INSTANCE;
    }

    /**
     * Each provider rejects a null scope or a null parameter object with getClass before resolving
     * anything. This one opens the store named kfp_av.pref using the unqualified AppContextHolder.
     */
    public static final KfpPreferences provideKfpPreferences(Scope3 single, Parameters it) {
        single.getClass();
        it.getClass();
        return PreferenceStore2.openPreferences((AppContextHolder) single.get(ClassNameResolver.factory.classOf(AppContextHolder.class), null, null), "kfp_av.pref");
    }

    public static final IdentifierMapper provideIdentifierMapper(Scope3 single, Parameters it) {
        single.getClass();
        it.getClass();
        // Delegates entirely to SessionCodecFactory; the scope and parameters are only
        // null-checked.
        return SessionCodecFactory.create();
    }

    public static final StateHolder provideStateHolder(Scope3 single, Parameters it) {
        single.getClass();
        it.getClass();
        ScopeName scopeName = new ScopeName("kav");
        // Both lookups pass the "kav" qualifier, matching the qualifier used when these types were
        // registered.
        return new PreferenceCache((KfpPreferences) single.get(ClassNameResolver.factory.classOf(KfpPreferences.class), null, scopeName), (IdentifierMapper) single.get(ClassNameResolver.factory.classOf(IdentifierMapper.class), null, new ScopeName("kav")));
    }

    public static final SessionBase provideSessionBase(Scope3 single, Parameters it) {
        single.getClass();
        it.getClass();
        // Combines an unqualified BaseEvent2 and IdRegistry with the "kav"-qualified StateHolder
        // to build the message handler.
        return AppUtils.createMessageHandler((BaseEvent2) single.get(ClassNameResolver.factory.classOf(BaseEvent2.class), null, null), (IdRegistry) single.get(ClassNameResolver.factory.classOf(IdRegistry.class), null, null), (StateHolder) single.get(ClassNameResolver.factory.classOf(StateHolder.class), null, new ScopeName("kav")));
    }

    public static final InitStateBase provideInitState(Scope3 single, Parameters it) {
        single.getClass();
        it.getClass();
        // Resolves nine unqualified bindings from the scope, SessionBase among them, and passes
        // them to InitStateBuilder.build in this order.
        return InitStateBuilder.build((AppContextHolder) single.get(ClassNameResolver.factory.classOf(AppContextHolder.class), null, null), (Clock) single.get(ClassNameResolver.factory.classOf(Clock.class), null, null), (SessionBase) single.get(ClassNameResolver.factory.classOf(SessionBase.class), null, null), (CommonEventState) single.get(ClassNameResolver.factory.classOf(CommonEventState.class), null, null), (ControllerBase) single.get(ClassNameResolver.factory.classOf(ControllerBase.class), null, null), (ActionHandler) single.get(ClassNameResolver.factory.classOf(ActionHandler.class), null, null), (ResultSink) single.get(ClassNameResolver.factory.classOf(ResultSink.class), null, null), (DefaultScope) single.get(ClassNameResolver.factory.classOf(DefaultScope.class), null, null), (PreferencesController) single.get(ClassNameResolver.factory.classOf(PreferencesController.class), null, null));
    }
}
