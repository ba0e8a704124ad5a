/*
 * Builds the app's dependency-injection module and supplies factory functions that assemble its
 * objects from an injection scope. The static initializer creates one ConfigMap and runs
 * registerModules on it before publishing it as appModule. registerModules registers root-scope
 * singleton definitions for BaseTask, TimingTracker and HttpClient. Each create method resolves
 * its dependencies through scope.get with ClassNameResolver keys and constructs a concrete
 * instance.
 */
package com.misavel.prevention;

import unnamed.BindingKind;
import unnamed.ClassNameResolver;
import unnamed.ConfigMap;
import unnamed.Definition;
import unnamed.DefinitionFactory;
import unnamed.DefinitionRegistration;
import unnamed.FirebaseComponents;
import unnamed.InjectionScope;
import unnamed.Key;
import unnamed.Parameters;
import unnamed.Request;
import unnamed.ScopeName;
import unnamed.SingletonFactory;
import kotlin.Unit;

public abstract class DiModule {

    /**
     * Assigned once, in the static block, after registerModules has filled the map, so code
     * reading this field or getAppModule sees all three definitions.
     */
    public static final ConfigMap appModule;

    static {
        ConfigMap module = new ConfigMap();
        registerModules(module);
        appModule = module;
    }

    public static final ConfigMap getAppModule() {
        return appModule;
    }

    /**
     * Every definition uses the root scope, the Singleton kind and a ClassNameResolver key for its
     * class. BaseTask and TimingTracker are added to the module directly through SingletonFactory.
     * The HttpClient definition is instead passed with the module to
     * DefinitionRegistration.subscribeToSource.
     */
    public static final Unit registerModules(ConfigMap module) {
        DefinitionFactory baseTaskFactory = new DefinitionFactory((byte) 25);
        Key key = ClassNameResolver.INSTANCE;
        Request baseTaskType = key.keyFor(BaseTask.class);
        ScopeName scopeName = FirebaseComponents.rootScope;
        BindingKind kind = BindingKind.Singleton;
        Definition baseTaskDefinition = new Definition(scopeName, baseTaskType, null, baseTaskFactory, kind);
        module.add(new SingletonFactory(baseTaskDefinition));
        DefinitionFactory timingTrackerFactory = new DefinitionFactory((byte) 26);
        Request timingTrackerType = key.keyFor(TimingTracker.class);
        Definition timingTrackerDefinition = new Definition(scopeName, timingTrackerType, null, timingTrackerFactory, kind);
        module.add(new SingletonFactory(timingTrackerDefinition));
        DefinitionFactory httpClientFactory = new DefinitionFactory((byte) 27);
        Request httpClientType = key.keyFor(HttpClient.class);
        DefinitionRegistration.subscribeToSource(new Definition(scopeName, httpClientType, null, httpClientFactory, kind), module);
        return Unit.INSTANCE;
    }

    /**
     * The Config comes from SettingsMerger.merge over four inputs: the Config bound under the
     * "main" scope name, the default ExternalConfig, the ExternalConfig held by ConfigParams and
     * that object's merge-URLs flag. The parameters argument is not read.
     */
    public static final TimingTracker createTimingTracker(InjectionScope scope, Parameters parameters) {
        SettingsMerger factory = SettingsMerger.INSTANCE;
        ScopeName scopeName = new ScopeName("main");
        Key key = ClassNameResolver.INSTANCE;
        Object properties = TimingTracker.properties;
        Config config = factory.merge((Config) scope.get(key.keyFor(Config.class), null, scopeName), ExternalConfig.Companion.getDefault(), ((ConfigParams) scope.get(key.keyFor(ConfigParams.class), null, null)).getExternalConfig(), ((ConfigParams) scope.get(key.keyFor(ConfigParams.class), null, null)).isMergeConfigUrls());
        return new TimingTracker(config);
    }

    /**
     * The HttpClient it returns is a TrackingUseCaseImpl, built from the TimingTracker, Clock,
     * Expiry and BaseTask resolved from the same scope.
     */
    public static final HttpClient createTrackingUseCase(InjectionScope scope, Parameters parameters) {
        Key key = ClassNameResolver.INSTANCE;
        TrackingUseCaseImpl trackingUseCaseImpl = new TrackingUseCaseImpl((TimingTracker) scope.get(key.keyFor(TimingTracker.class), null, null), (Clock) scope.get(key.keyFor(Clock.class), null, null), (Expiry) scope.get(key.keyFor(Expiry.class), null, null), (BaseTask) scope.get(key.keyFor(BaseTask.class), null, null), null, 16, null);
        return trackingUseCaseImpl;
    }

    /**
     * BaseTask is provided by a DateEventHandler that wraps the scope's TagSetter.
     */
    public static final BaseTask createBaseTask(InjectionScope scope, Parameters parameters) {
        DateEventHandler dateEventHandler = new DateEventHandler((TagSetter) scope.get(ClassNameResolver.INSTANCE.keyFor(TagSetter.class), null, null));
        return dateEventHandler;
    }
}
