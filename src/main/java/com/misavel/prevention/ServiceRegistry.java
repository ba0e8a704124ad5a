/*
 * Builds, once at class load, a ConfigMap of singleton root-scope definitions. These are Clock
 * from TaskFactory, Resolver2 from NetworkFactory, PreferenceStore from DefinitionFactory(0), also
 * reachable as NetworkStatus, and IdRegistry from DefinitionFactory(1). getModules returns that
 * shared map. createDispatcher and createSessionStore each null-check their arguments and return a
 * new DelayedEventScheduler or a new SessionTimer.
 */
package com.misavel.prevention;

import java.util.Collection;

import unnamed.BindingKind;
import unnamed.ClassNameResolver;
import unnamed.ClassNames;
import unnamed.ClassRef;
import unnamed.CollectionUtils;
import unnamed.CommonUtils2;
import unnamed.ConfigMap;
import unnamed.Definition;
import unnamed.DefinitionFactory;
import unnamed.FirebaseComponents;
import unnamed.Key;
import unnamed.ModuleRegistrar2;
import unnamed.Parameters;
import unnamed.Scope3;
import unnamed.StringBuildersKt;
import kotlin.Unit;

public abstract class ServiceRegistry {
    public static final ConfigMap moduleRegistry;
    static {
        // The static initializer runs registerModules exactly once before the map is published.
        ConfigMap registry = new ConfigMap();
        registerModules(registry);
        moduleRegistry = registry;
    }
    public static final Unit registerModules(ConfigMap configMap) {
        configMap.getClass();
        TaskFactory clockFactory = new TaskFactory();
        Key key = ClassNameResolver.FACTORY;
        Definition factory = new Definition(FirebaseComponents.ROOT_SCOPE, key.of(Clock.class), null, clockFactory, BindingKind.Singleton);
        ModuleRegistrar2 clockModule = new ModuleRegistrar2(factory);
        configMap.addFactory(clockModule);
        NetworkFactory resolverFactory = new NetworkFactory();
        Definition resolverDefinition = new Definition(FirebaseComponents.ROOT_SCOPE, key.of(Resolver2.class), null, resolverFactory, BindingKind.Singleton);
        ModuleRegistrar2 resolverModule = new ModuleRegistrar2(resolverDefinition);
        configMap.addFactory(resolverModule);
        DefinitionFactory storeFactory = new DefinitionFactory((byte)0);
        Definition holder = new Definition(FirebaseComponents.ROOT_SCOPE, key.of(PreferenceStore.class), null, storeFactory, BindingKind.Singleton);
        ModuleRegistrar2 storeModule = CommonUtils2.createAndAttach(holder, configMap);
        ClassRef networkStatusType = key.of(NetworkStatus.class);
        // NetworkStatus is added to the store definition's secondary types, so the one definition
        // answers both types.
        holder.secondaryTypes = CollectionUtils.plus(networkStatusType, (Collection) holder.secondaryTypes);
        // The store is also bound under the NetworkStatus type
        String mappingKey = new StringBuilder(ClassNames.getFullName(networkStatusType)).append(':').append("").append(':').append(FirebaseComponents.ROOT_SCOPE).toString();
        configMap.mappings.put(mappingKey, storeModule);
        Key key2 = ClassNameResolver.FACTORY;
        StringBuildersKt.subscribeToSource(new Definition(FirebaseComponents.ROOT_SCOPE, key2.of(IdRegistry.class), null, new DefinitionFactory((byte)1), BindingKind.Singleton), configMap);
        return Unit.INSTANCE;
    }
    /**
     * Ignores its arguments beyond null checks; each call returns a new instance.
     */
    public static final IdRegistry createDispatcher(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        return new DelayedEventScheduler();
    }
    public static final PreferenceStore createSessionStore(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        return new SessionTimer();
    }
    public static final ConfigMap getModules() {
        return moduleRegistry;
    }
}
