/*
 * Builds a dependency-injection module that registers five singletons in the root scope: a
 * Decoder2, an Encoder2, a KeyResolver, an EncryptedPayloadEncoder and a RequestFactory. The
 * static initializer fills one ConfigMap through defineModule and publishes it as module. The
 * provide methods build the instances. The decoder and encoder come from ComponentHolder defaults.
 * The other three resolve their inputs from the scope, in the chains Decoder2 to KeyResolver and
 * Encoder2 to EncryptedPayloadEncoder to RequestFactory.
 */
package com.misavel.prevention;

import unnamed.BindingKind;
import unnamed.ClassNameResolver;
import unnamed.ConfigMap;
import unnamed.Definition;
import unnamed.FirebaseComponents;
import unnamed.KoinDefinitionFactory;
import unnamed.ModuleRegistrar2;
import unnamed.Parameters;
import unnamed.Scope3;
import unnamed.ScopeName;
import unnamed.StringBuildersKt;
import kotlin.Unit;

public abstract class AppModule {

    public static final ConfigMap module;

    // Registers the singleton definitions of this module
    public static final Unit defineModule(final ConfigMap target) {
        // Each definition gets its own factory built with a distinct byte tag from 0 to 4, a null
        // qualifier and BindingKind.Singleton.
        KoinDefinitionFactory decoderFactory = new KoinDefinitionFactory((byte) 0);
        ScopeName scopeName = FirebaseComponents.ROOT_SCOPE;
        ModuleRegistrar2 moduleRegistrar = new ModuleRegistrar2(new Definition(scopeName, ClassNameResolver.INSTANCE.getOrCreateKotlinClass(Decoder2.class), null, decoderFactory, BindingKind.Singleton));
        target.register(moduleRegistrar);

        KoinDefinitionFactory encoderFactory = new KoinDefinitionFactory((byte) 1);
        ScopeName scopeName2 = FirebaseComponents.ROOT_SCOPE;
        ModuleRegistrar2 moduleRegistrar2 = new ModuleRegistrar2(new Definition(scopeName2, ClassNameResolver.INSTANCE.getOrCreateKotlinClass(Encoder2.class), null, encoderFactory, BindingKind.Singleton));
        target.register(moduleRegistrar2);

        KoinDefinitionFactory keyResolverFactory = new KoinDefinitionFactory((byte) 2);
        ScopeName scopeName3 = FirebaseComponents.ROOT_SCOPE;
        ModuleRegistrar2 moduleRegistrar3 = new ModuleRegistrar2(new Definition(scopeName3, ClassNameResolver.INSTANCE.getOrCreateKotlinClass(KeyResolver.class), null, keyResolverFactory, BindingKind.Singleton));
        target.register(moduleRegistrar3);

        KoinDefinitionFactory payloadEncoderFactory = new KoinDefinitionFactory((byte) 3);
        ScopeName scopeName4 = FirebaseComponents.ROOT_SCOPE;
        ModuleRegistrar2 moduleRegistrar4 = new ModuleRegistrar2(new Definition(scopeName4, ClassNameResolver.INSTANCE.getOrCreateKotlinClass(EncryptedPayloadEncoder.class), null, payloadEncoderFactory, BindingKind.Singleton));
        target.register(moduleRegistrar4);

        KoinDefinitionFactory requestFactoryFactory = new KoinDefinitionFactory((byte) 4);
        // Unlike the four definitions above, this one is not wrapped in a ModuleRegistrar2 and
        // registered directly; it is handed to StringBuildersKt.subscribeToSource together with
        // the target.
        Definition singleDefinition = new Definition(FirebaseComponents.ROOT_SCOPE, ClassNameResolver.INSTANCE.getOrCreateKotlinClass(RequestFactory.class), null, requestFactoryFactory, BindingKind.Singleton);
        StringBuildersKt.subscribeToSource(singleDefinition, target);
        return Unit.INSTANCE;
    }

    public static final Decoder2 provideDecoder(Scope3 scope, Parameters parameters) {
        return ComponentHolder.instance.getFirstDefault();
    }

    public static final Encoder2 provideEncoder(Scope3 scope, Parameters parameters) {
        return ComponentHolder.instance.getSecondDefault();
    }

    public static final KeyResolver provideKeyResolver(Scope3 scope, Parameters parameters) {
        // Resolves the Decoder2 singleton from the scope and wraps it with Defaults.INSTANCE, so
        // the decoder must be resolvable whenever this runs.
        return WrapperFactory.createWrapper(Defaults.INSTANCE, (Decoder2) scope.get(ClassNameResolver.INSTANCE.getOrCreateKotlinClass(Decoder2.class), null, null));
    }

    public static final EncryptedPayloadEncoder provideEncryptedPayloadEncoder(Scope3 scope, Parameters parameters) {
        return new EncryptedPayloadEncoder((Encoder2) scope.get(ClassNameResolver.INSTANCE.getOrCreateKotlinClass(Encoder2.class), null, null));
    }

    public static final RequestFactory provideRequestFactory(Scope3 scope, Parameters parameters) {
        // The definition is typed as RequestFactory but the built object is a
        // StatisticsEventFactory, so that class has to be a RequestFactory subtype. Clock and
        // Expiry are not among this module's definitions, so the scope must supply them from
        // elsewhere.
        EncryptedPayloadEncoder encoder = (EncryptedPayloadEncoder) scope.get(ClassNameResolver.INSTANCE.getOrCreateKotlinClass(EncryptedPayloadEncoder.class), null, null);
        Clock clock = (Clock) scope.get(ClassNameResolver.INSTANCE.getOrCreateKotlinClass(Clock.class), null, null);
        Expiry expiry = (Expiry) scope.get(ClassNameResolver.INSTANCE.getOrCreateKotlinClass(Expiry.class), null, null);
        return new StatisticsEventFactory(clock, encoder, expiry);
    }

    static {
        // defineModule fills the map before it is assigned, so once the class is initialized
        // getModule returns the fully registered module.
        ConfigMap configMapA = new ConfigMap();
        defineModule(configMapA);
        module = configMapA;
    }

    public static final ConfigMap getModule() {
        return module;
    }
}
