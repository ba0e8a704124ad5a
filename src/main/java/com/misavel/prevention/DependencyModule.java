/*
 * Builds one module map when the class loads and registers three root-scope singletons:
 * SettingsHolder from factory tag 11, HttpClient qualified "main" from tag 12, and ConfigLookup
 * from ConfigLookupDefinition. The two provide methods show how instances are built from the
 * scope: provideStorage returns an HttpClient built over AndroidKeyStore, and provideHttpClient
 * returns a SettingsHolder over PreferenceStore.
 */
package com.misavel.prevention;

import unnamed.BindingKind;
import unnamed.ClassNameResolver;
import unnamed.ClassRef;
import unnamed.ClassResolver;
import unnamed.ConfigMap;
import unnamed.Definition;
import unnamed.DefinitionLambda;
import unnamed.FirebaseComponents;
import unnamed.ModuleHelpers;
import unnamed.Parameters;
import unnamed.PreferenceStore;
import unnamed.Qualifier;
import unnamed.Scope3;
import unnamed.SingleBindingBuilder;
import kotlin.Unit;

/**
 * Singleton definitions for {@link SettingsHolder}, the {@code "main"}
 * {@link HttpClient} and {@link ConfigLookup}.
 */
public abstract class DependencyModule {
    public static final ConfigMap module;

    static {
        // The map is filled locally before the assignment, so module is published only after all
        // three definitions have been added.
        ConfigMap moduleMap = new ConfigMap();
        defineModule(moduleMap);
        module = moduleMap;
    }

    public static final Unit defineModule(ConfigMap moduleMap) {
        DefinitionLambda settingsFactory = new DefinitionLambda((byte) 11);
        ClassResolver resolver = ClassNameResolver.instance;
        ClassRef settingsType = resolver.of(SettingsHolder.class);
        Qualifier rootScope = FirebaseComponents.ROOT;
        BindingKind kind = BindingKind.Singleton;
        Definition settingsDefinition = new Definition(rootScope, settingsType, null, settingsFactory, kind);
        moduleMap.add(new SingleBindingBuilder(settingsDefinition));
        // This qualifier separates the HttpClient binding, so lookups of it must name "main".
        Qualifier mainQualifier = new Qualifier("main");
        DefinitionLambda httpClientFactory = new DefinitionLambda((byte) 12);
        ClassRef httpClientType = resolver.of(HttpClient.class);
        Definition httpClientDefinition = new Definition(rootScope, httpClientType, mainQualifier, httpClientFactory, kind);
        moduleMap.add(new SingleBindingBuilder(httpClientDefinition));
        ConfigLookupDefinition configLookupFactory = new ConfigLookupDefinition();
        ClassRef configLookupType = resolver.of(ConfigLookup.class);
        // Unlike the first two definitions, this one is added through ModuleHelpers.register
        // rather than a SingleBindingBuilder.
        ModuleHelpers.register(new Definition(rootScope, configLookupType, null, configLookupFactory, kind), moduleMap);
        return Unit.INSTANCE;
    }

    /**
     * Fetches AndroidKeyStore with no qualifier and no parameters, and ignores its own parameters
     * argument.
     */
    public static final HttpClient provideStorage(Scope3 scope, Parameters parameters) {
        AndroidKeyStore persistentStorage = (AndroidKeyStore) scope.get(ClassNameResolver.instance.of(AndroidKeyStore.class),
                null,
                null);
        return ModuleBuilderHelper.create(persistentStorage).build();
    }

    /**
     * Wraps the scope's unqualified PreferenceStore in a new StoredSettingsHolder on each call.
     */
    public static final SettingsHolder provideHttpClient(Scope3 scope, Parameters parameters) {
        return new StoredSettingsHolder(
                (PreferenceStore) scope.get(ClassNameResolver.instance.of(PreferenceStore.class),
                        null,
                        null));
    }

    public static final ConfigMap getModule() {
        return module;
    }

}
