/*
 * Registers the storage-side definitions in a ConfigMap that is built once in the static
 * initializer and returned by getRegistry. Provider methods build each object from dependencies
 * fetched out of the scope. Every definition lives in the root scope and is marked Singleton. Some
 * carry a ScopeName qualifier ("default", "uuid", "unsecure" or "secure"), and lookups for them
 * pass an equal qualifier. AppContextHolder feeds ScanDatabase, and the EventSink, EventQueue,
 * CacheStore and PreferenceStore providers all take that ScanDatabase from the scope.
 */
package com.misavel.prevention;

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
import unnamed.ScopedProviderFactory;
import unnamed.SharedPrefs;
import kotlin.Unit;

public abstract class DataModule2 {
    public static final ConfigMap registry;

    static {
        ConfigMap config = new ConfigMap();
        // The map is populated before it is assigned to registry, so getRegistry hands out a fully
        // registered module.
        registerDataDefinitions(config);
        registry = config;
    }

    public static final ConfigMap getRegistry() {
        return registry;
    }

    public static final Unit registerDataDefinitions(ConfigMap config) {
        config.getClass();
        // SharedPrefs is bound without a qualifier, so the providers below fetch it with null as
        // the third argument of scope.get.
        ProviderFactory providerFactory = new ProviderFactory((byte) 26);
        ScopeName scopeName = RootScope.defaultScopeName;
        BindingKind bindingKind = BindingKind.Singleton;
        Definition definition = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(SharedPrefs.class), null, providerFactory, bindingKind);
        config.register(new ModuleRegistrar2(definition));
        // A fresh ScopeName is built for each definition and again at lookup time, so matching
        // relies on ScopeName comparing by its text, not by instance.
        ScopeName defaultName = new ScopeName("default");
        ScopedProviderFactory scopedProviderFactory = new ScopedProviderFactory((byte) 1);
        // Qualified "default"; provideProfileRepository asks for IdentifierMapper with that same
        // qualifier.
        Definition definition2 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(IdentifierMapper.class), defaultName, scopedProviderFactory, bindingKind);
        config.register(new ModuleRegistrar2(definition2));
        ScopeName defaultName2 = new ScopeName("default");
        ScopedProviderFactory scopedProviderFactory2 = new ScopedProviderFactory((byte) 2);
        Definition definition3 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(StateHolder.class), defaultName2, scopedProviderFactory2, bindingKind);
        config.register(new ModuleRegistrar2(definition3));
        ScopedProviderFactory scopedProviderFactory3 = new ScopedProviderFactory((byte) 3);
        Definition definition4 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(ScanDatabase.class), null, scopedProviderFactory3, bindingKind);
        config.register(new ModuleRegistrar2(definition4));
        ScopedProviderFactory scopedProviderFactory4 = new ScopedProviderFactory((byte) 4);
        Definition definition5 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(EventQueue.class), null, scopedProviderFactory4, bindingKind);
        config.register(new ModuleRegistrar2(definition5));
        ScopedProviderFactory scopedProviderFactory5 = new ScopedProviderFactory((byte) 5);
        Definition definition6 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(CacheStore.class), null, scopedProviderFactory5, bindingKind);
        config.register(new ModuleRegistrar2(definition6));
        ScopedProviderFactory scopedProviderFactory6 = new ScopedProviderFactory((byte) 6);
        Definition definition7 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(PreferenceStore.class), null, scopedProviderFactory6, bindingKind);
        config.register(new ModuleRegistrar2(definition7));
        ScopedProviderFactory scopedProviderFactory7 = new ScopedProviderFactory((byte) 7);
        Definition definition8 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(EventSink.class), null, scopedProviderFactory7, bindingKind);
        config.register(new ModuleRegistrar2(definition8));
        ScopeName stringQualifier = new ScopeName("uuid");
        ProviderFactory providerFactory2 = new ProviderFactory((byte) 27);
        // Qualified "uuid", which matches the lookup in provideUuidCache.
        Definition definition9 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(DeviceTagStore.class), stringQualifier, providerFactory2, bindingKind);
        config.register(new ModuleRegistrar2(definition9));
        ScopeName stringQualifier2 = new ScopeName("unsecure");
        ProviderFactory providerFactory3 = new ProviderFactory((byte) 28);
        // DeviceIdentifier is bound twice, under "unsecure" here and under "secure" at the end, so
        // a caller picks between the two by qualifier.
        Definition definition10 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(DeviceIdentifier.class), stringQualifier2, providerFactory3, bindingKind);
        config.register(new ModuleRegistrar2(definition10));
        ProviderFactory providerFactory4 = new ProviderFactory((byte) 29);
        // Timestamped is unqualified, and provideUnsecureClient fetches it by that class key.
        Definition definition11 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(Timestamped.class), null, providerFactory4, bindingKind);
        config.register(new ModuleRegistrar2(definition11));
        ScopeName stringQualifier3 = new ScopeName("secure");
        ScopedProviderFactory scopedProviderFactory8 = new ScopedProviderFactory((byte) 0);
        Definition definition12 = new Definition(scopeName, ClassNameResolver.keyFactory.keyOf(DeviceIdentifier.class), stringQualifier3, scopedProviderFactory8, bindingKind);
        DefinitionRegistrar.registerSingle(definition12, config);
        return Unit.INSTANCE;
    }

    public static final Timestamped provideSecureStore(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // Wraps the scope's SharedPrefs in a DeviceTagStore2 and returns it as a Timestamped.
        return new DeviceTagStore2((SharedPrefs) scope.get(ClassNameResolver.keyFactory.keyOf(SharedPrefs.class), null, null));
    }

    public static final ScanDatabase provideCounter(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        return new ScanDatabase(new AppContextProvider((AppContextHolder) scope.get(ClassNameResolver.keyFactory.keyOf(AppContextHolder.class), null, null)));
    }

    public static final EventSink provideStateStore(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // EventSink comes from TransportFactory, built from the app context and the scope's
        // ScanDatabase.
        return TransportFactory.create((AppContextHolder) scope.get(ClassNameResolver.keyFactory.keyOf(AppContextHolder.class), null, null), (ScanDatabase) scope.get(ClassNameResolver.keyFactory.keyOf(ScanDatabase.class), null, null));
    }

    public static final DeviceTagStore provideUuidStore(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // Builds a DeviceTagStore from the scope's SharedPrefs through DeviceTagStoreFactory.
        return DeviceTagStoreFactory.createDeviceTagStore((SharedPrefs) scope.get(ClassNameResolver.keyFactory.keyOf(SharedPrefs.class), null, null));
    }

    public static final DeviceIdentifier provideUuidCache(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        ScopeName stringQualifier = new ScopeName("uuid");
        // The "uuid" qualifier must match the DeviceTagStore definition. The store is then
        // combined with a new UpperCaseDeviceIdProvider into a DeviceTagProvider.
        DeviceTagStore deviceTagStore = (DeviceTagStore) scope.get(ClassNameResolver.keyFactory.keyOf(DeviceTagStore.class), null, stringQualifier);
        UpperCaseDeviceIdProvider upperCaseDeviceIdProvider = new UpperCaseDeviceIdProvider();
        return new DeviceTagProvider(deviceTagStore, upperCaseDeviceIdProvider);
    }

    public static final StateHolder provideProfileRepository(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        SharedPrefs sharedPrefs = (SharedPrefs) scope.get(ClassNameResolver.keyFactory.keyOf(SharedPrefs.class), null, null);
        ScopeName defaultName = new ScopeName("default");
        // Needs the IdentifierMapper bound under "default", which is paired with SharedPrefs to
        // form the PreferenceCache returned as the StateHolder.
        IdentifierMapper identifierMapper = (IdentifierMapper) scope.get(ClassNameResolver.keyFactory.keyOf(IdentifierMapper.class), null, defaultName);
        return new PreferenceCache(sharedPrefs, identifierMapper);
    }

    public static final EventQueue provideNetworkClient(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // EventQueue here, and CacheStore and PreferenceStore below, are each made by their own
        // factory from the same AppContextHolder and ScanDatabase pair.
        return QueueFactory.createQueue((AppContextHolder) scope.get(ClassNameResolver.keyFactory.keyOf(AppContextHolder.class), null, null), (ScanDatabase) scope.get(ClassNameResolver.keyFactory.keyOf(ScanDatabase.class), null, null));
    }

    public static final CacheStore provideEventStore(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        return ProcessorFactory2.create((AppContextHolder) scope.get(ClassNameResolver.keyFactory.keyOf(AppContextHolder.class), null, null), (ScanDatabase) scope.get(ClassNameResolver.keyFactory.keyOf(ScanDatabase.class), null, null));
    }

    public static final PreferenceStore provideRetryPolicy(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        return StoreFactory.create((AppContextHolder) scope.get(ClassNameResolver.keyFactory.keyOf(AppContextHolder.class), null, null), (ScanDatabase) scope.get(ClassNameResolver.keyFactory.keyOf(ScanDatabase.class), null, null));
    }

    public static final SharedPrefs provideSettings(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // Opens preferences under the name "kfp.pref" using the AppContextHolder from the scope.
        return PreferenceStore2.openPreferences((AppContextHolder) scope.get(ClassNameResolver.keyFactory.keyOf(AppContextHolder.class), null, null), "kfp.pref");
    }

    public static final DeviceIdentifier provideUnsecureClient(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // The object bound under Timestamped is cast to DeviceTagStore, so that binding must
        // produce something that is also a DeviceTagStore, or this throws ClassCastException. It
        // is paired with a new LabelProvider.
        return new DeviceTagProvider((DeviceTagStore) scope.get(ClassNameResolver.keyFactory.keyOf(Timestamped.class), null, null), new LabelProvider());
    }

    public static final IdentifierMapper provideDefaultSink(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        // Needs nothing from the scope; both arguments are only checked for null.
        return new JsonPacketCodec();
    }
}
