/*
 * The static initializer fills a ConfigMap with three root-scope Singleton definitions, keyed by
 * BaseRequestTask, InitializationTask and KfpWhoCallsService, and getRegistry returns that map.
 * The provide methods build those three types from objects pulled out of a Scope3. Both the
 * InitializationTask and the KfpWhoCallsService take a BaseRequestTask, so that binding must
 * resolve before either of them can be built.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.KfpWhoCallsService;

import unnamed.BindingKind;
import unnamed.ClassNameResolver;
import unnamed.ConfigMap;
import unnamed.Definition;
import unnamed.DefinitionRegistrar;
import unnamed.ModuleRegistrar2;
import unnamed.Parameters;
import unnamed.ProviderFactory;
import unnamed.RootScope;
import unnamed.Scope3;
import unnamed.ScopeName;
import kotlin.Unit;

public abstract class CoreModule {
    public static final ConfigMap registry;

    static {
        ConfigMap config = new ConfigMap();
        // The map is fully populated before registry is assigned, so anyone reading registry sees
        // all three definitions.
        registerCoreDefinitions(config);
        registry = config;
    }

    public static final Unit registerCoreDefinitions(ConfigMap config) {
        config.getClass();
        ProviderFactory providerFactory = new ProviderFactory((byte) 21);
        ScopeName scopeName = RootScope.defaultScopeName;
        BindingKind bindingKind = BindingKind.Singleton;
        // Each definition pairs a class key from ClassNameResolver.keyFactory with its own
        // ProviderFactory. The null third argument is the empty qualifier slot, which matches the
        // null-qualifier scope.get lookups used throughout.
        Definition definition = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(BaseRequestTask.class), null, providerFactory, bindingKind);
        config.register(new ModuleRegistrar2(definition));
        ProviderFactory providerFactory2 = new ProviderFactory((byte) 22);
        Definition definition2 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(InitializationTask.class), null, providerFactory2, bindingKind);
        config.register(new ModuleRegistrar2(definition2));
        ProviderFactory providerFactory3 = new ProviderFactory((byte) 23);
        Definition definition3 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(KfpWhoCallsService.class), null, providerFactory3, bindingKind);
        DefinitionRegistrar.registerSingle(definition3, config);
        return Unit.INSTANCE;
    }

    public static final InitializationTask provideEngine(Scope3 scope, Parameters parameters) {
        // Each dependency below is fetched by class key with a null qualifier.
        scope.getClass();
        parameters.getClass();
        // Java evaluates the ten scope.get calls left to right before InitTaskFactory.create is
        // entered, so every one of the ten types must resolve in the scope, including the
        // BaseRequestTask this module registers.
        return InitTaskFactory.create((StringFilter) scope.get(ClassNameResolver.keyFactory.keyOf(StringFilter.class), null, null), (PermissionChecker) scope.get(ClassNameResolver.keyFactory.keyOf(PermissionChecker.class), null, null), (PreferencesController) scope.get(ClassNameResolver.keyFactory.keyOf(PreferencesController.class), null, null), (CommonEventState) scope.get(ClassNameResolver.keyFactory.keyOf(CommonEventState.class), null, null), (ControllerBase) scope.get(ClassNameResolver.keyFactory.keyOf(ControllerBase.class), null, null), (ActionHandler) scope.get(ClassNameResolver.keyFactory.keyOf(ActionHandler.class), null, null), (IdRegistry) scope.get(ClassNameResolver.keyFactory.keyOf(IdRegistry.class), null, null), (ResultSink) scope.get(ClassNameResolver.keyFactory.keyOf(ResultSink.class), null, null), (BaseRequestTask) scope.get(ClassNameResolver.keyFactory.keyOf(BaseRequestTask.class), null, null), (DefaultScope) scope.get(ClassNameResolver.keyFactory.keyOf(DefaultScope.class), null, null));
    }

    public static final KfpWhoCallsService provideWhoCallsService(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // The service is built by WhoCallsServiceFactory around the scope's BaseRequestTask.
        return WhoCallsServiceFactory.createWhoCallsService((BaseRequestTask) scope.get(ClassNameResolver.keyFactory.keyOf(BaseRequestTask.class), null, null));
    }

    public static final ConfigMap getRegistry() {
        return registry;
    }

    public static final BaseRequestTask provideSession(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // The BaseRequestTask comes from NoOpHandlerFactory.createNoOp, using the app context,
        // permission checker and BaseEvent2 found in the scope.
        return NoOpHandlerFactory.createNoOp((AppContextHolder) scope.get(ClassNameResolver.keyFactory.keyOf(AppContextHolder.class), null, null), (PermissionChecker) scope.get(ClassNameResolver.keyFactory.keyOf(PermissionChecker.class), null, null), (BaseEvent2) scope.get(ClassNameResolver.keyFactory.keyOf(BaseEvent2.class), null, null));
    }
}
