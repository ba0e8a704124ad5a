/*
 * Implements one Kotlin Function1 whose behaviour is fixed by the kind byte given at construction:
 * invoke switches on that byte, casts its argument to the type the chosen branch expects and
 * returns that branch's result. Kinds 0, 1, 3 and 6 take a Koin Module, add bean definitions to
 * its mappings, eager set or included modules, and return Unit.INSTANCE. Kind 2 reads a string
 * from a MediaItem's extras, kind 4 formats an InetAddress, kind 5 counts a ListHolder's items and
 * kind 7 returns its argument unchanged. The remaining kinds rebuild typed values from boxed
 * numbers, strings or lists whose slots may hold null or, in several cases, Boolean.FALSE, handing
 * nested slots to Function1 converters reached through z9c. Apart from the final kind field the
 * class keeps no state, so an instance can be invoked any number of times.
 */
package unnamed;
import androidx.compose.ui.graphics.ColorKt;
import org.koin.core.qualifier.StringQualifier;
import androidx.media3.common.MediaItem;
import org.koin.core.definition.KoinDefinition;
import org.koin.dsl.DefinitionBindingKt;
import org.koin.ext.KClassExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.reflect.KClass;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

import android.os.BaseBundle;

import java.net.InetAddress;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import ru.renritec.app.RtApp;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.registry.ScopeRegistry;
import kotlin.collections.CollectionsKt;

/**
 * A single function object stands in for many small ones; which one it acts as depends only on
 * kind. The argument must match the type the selected branch casts to, otherwise the cast throws
 * ClassCastException before any work is done, and for the unboxing branches a null argument throws
 * NullPointerException.
 */
public final class ValueDispatcher implements Function1 {
    /**
     * Chooses the branch in invoke. Values 0 through 28 each have their own case; every other byte
     * value, including negative ones, runs the default branch. Being final, it cannot change after
     * construction.
     */
    public final byte kind;

    public ValueDispatcher(byte kind) {
        this.kind = kind;
    }

    /**
     * Each branch is independent and returns directly, so no case falls through into the next.
     * Module branches mutate the Module passed in and return Unit.INSTANCE; every other branch
     * builds and returns a fresh object, and only case 2 can return null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Registers two root-scope singletons: Track is indexed under its own type, while the
            // TitledSource definition is passed with the module to
            // StringBuildersKt.subscribeToSource instead of being indexed here.
            case 0: {
                final Module b = (Module) obj;
                final ProviderConfig config = new ProviderConfig((byte) 5);
                // The BeanDefinition arguments are, in order, the scope qualifier, the primary
                // type, the qualifier (null here), the definition function, the kind and the
                // secondary types. ProviderConfig is used as the definition function, so it must
                // be a Kotlin Function2 that Koin calls with the scope and parameters.
                final BeanDefinition def = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Track.class), null, config, Kind.Singleton, CollectionsKt.emptyList());
                // Koin's indexPrimaryType stores the factory in the module's mappings under a key
                // built from the primary type, qualifier and scope qualifier, so later lookups by
                // Track find it.
                b.indexPrimaryType(new SingleInstanceFactory(def));
                final ValueFactory factory = new ValueFactory((byte) 28);
                final BeanDefinition binding = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TitledSource.class), null, factory, Kind.Singleton, CollectionsKt.emptyList());
                StringBuildersKt.subscribeToSource(binding, b);
                return Unit.INSTANCE;
            }
            // Registers InstallStateChecker as an eager singleton, NetworkMonitor2 as a plain
            // singleton, and hands AuthRetryController to StringBuildersKt.subscribeToSource.
            case 1: {
                final Module b2 = (Module) obj;
                final ProviderConfig config2 = new ProviderConfig((byte) 6);
                final BeanDefinition def2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(InstallStateChecker.class), null, config2, Kind.Singleton, CollectionsKt.emptyList());
                final SingleInstanceFactory action3 = ModuleHelpers.createSingle(def2, b2);
                // Koin creates everything in the eager set up front when modules are loaded rather
                // than on first request; without this add, InstallStateChecker would only be built
                // the first time something asks for it.
                b2.getEagerInstances().add(action3);
                final ProviderConfig config3 = new ProviderConfig((byte) 7);
                final BeanDefinition def3 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NetworkMonitor2.class), null, config3, Kind.Singleton, CollectionsKt.emptyList());
                b2.indexPrimaryType(new SingleInstanceFactory(def3));
                final ValueFactory factory2 = new ValueFactory((byte) 29);
                final BeanDefinition binding2 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AuthRetryController.class), null, factory2, Kind.Singleton, CollectionsKt.emptyList());
                StringBuildersKt.subscribeToSource(binding2, b2);
                return Unit.INSTANCE;
            }
            // Returns the string stored under "VIDEO_ID_METADATA_KEY" in the BaseBundle reached
            // through state.f.c. When that bundle is null the result is null, and when the bundle
            // lacks the key, getString also returns null, so callers must handle a null id in both
            // situations.
            case 2: {
                final MediaItem state = (MediaItem) obj;
                int initialState = RtApp.INITIAL_STATE;
                final BaseBundle extras = state.f.c;
                return extras != null ? extras.getString("VIDEO_ID_METADATA_KEY") : null;
            }
            // The main application module: one factory, an included nested module plus two object
            // modules, several singletons indexed by type or by String qualifier, and a series of
            // singletons that are also reachable through an extra type via hand-built mapping
            // keys. It ends by handing MemoryStateReporter to StringBuildersKt.subscribeToSource.
            case 3: {
                final Module b3 = (Module) obj;
                // bindings and bindings2 are the module's own mappings map and eager-instance
                // collection, not copies taken from them, so every put and add below changes the
                // module directly.
                final Map bindings = b3.getMappings();
                final AbstractCollection bindings2 = b3.getEagerInstances();
                final ProviderConfig config4 = new ProviderConfig((byte) 14);
                final BeanDefinition def4 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MetricsSource.class), null, config4, Kind.Factory, CollectionsKt.emptyList());
                // Kind.Factory with FactoryInstanceFactory means Koin builds a new MetricsSource
                // on every request instead of caching one.
                b3.indexPrimaryType(new FactoryInstanceFactory(def4));
                final ModuleRegistrar declarations = new ModuleRegistrar((byte) 13);
                // The nested module is filled by ModuleRegistrar with kind 13 before it is
                // included; the call must come first so that the module already holds its
                // definitions when it is appended.
                final Module nested = new Module();
                declarations.invoke(nested);
                // The cast assumes the included-modules list is an ArrayList; the three addAll
                // calls append in order nested, DebugModule, NetworkModule.
                final ArrayList builders = (ArrayList) b3.getIncludedModules();
                CollectionsKt.addAll(builders, new Module[]{nested});
                CollectionsKt.addAll(builders, new Module[]{DebugModule.INSTANCE});
                CollectionsKt.addAll(builders, new Module[]{NetworkModule.INSTANCE});
                final ProviderConfig config5 = new ProviderConfig((byte) 20);
                final BeanDefinition labeledKeyDef = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LabeledKey.class), null, config5, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(labeledKeyDef));

                // Each mapping key is: type name ':' qualifier value ':' scope
                final DefinitionFactory primaryFactory = new DefinitionFactory((byte) 8);
                // PrimaryServiceImpl is created as a singleton, then PrimaryService is appended to
                // its secondary types and a second mapping entry keyed by PrimaryService is
                // stored, pointing at the same factory, so asking for either type yields the one
                // shared instance.
                final InstanceFactory primaryAction = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PrimaryServiceImpl.class), null, primaryFactory, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass primaryType = Reflection.getOrCreateKotlinClass(PrimaryService.class);
                final BeanDefinition primaryDef = primaryAction.getBeanDefinition();
                // CollectionsKt.plus returns a new list rather than changing the old one; this
                // matters because the definition started with CollectionsKt.emptyList(), which
                // cannot be added to in place.
                primaryDef.setSecondaryTypes(CollectionsKt.plus((Collection) primaryDef.getSecondaryTypes(), primaryType));
                final Qualifier primaryQualifier = primaryDef.getQualifier();
                final Qualifier primaryScope = primaryDef.getScopeQualifier();
                final StringBuilder primaryBuilder = new StringBuilder(KClassExtKt.getFullName(primaryType)).append(':');
                // The qualifier part falls back to "" in two ways: a null qualifier short-circuits
                // the condition and leaves the initial "", while a qualifier whose getValue() is
                // null assigns null inside the condition and is then reset. A non-null value is
                // kept as is. With the null qualifier used here, the key starts with
                // "unnamed.PrimaryService::" followed by the scope.
                String primaryValue = "";
                if (primaryQualifier != null && (primaryValue = primaryQualifier.getValue()) == null) {
                    primaryValue = "";
                }
                // Map.put replaces without warning any factory already stored under the same key,
                // so a later registration of the same type, qualifier and scope would silently
                // take its place.
                bindings.put(ModuleHelpers.indexKey(primaryBuilder, primaryValue, ':', primaryScope), primaryAction);

                // ApiClientKey and ResourceProvider are plain root-scope singletons, reachable
                // only under their own types.
                final ProviderConfig config6 = new ProviderConfig((byte) 21);
                final BeanDefinition def5 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ApiClientKey.class), null, config6, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def5));
                final ProviderConfig config6b = new ProviderConfig((byte) 22);
                final BeanDefinition def6 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, config6b, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def6));
                // Three String singletons follow. All share the primary type String, so the
                // StringQualifier values USER_AGENT, HOST and PLATFORM are the only part of their
                // mapping keys that differs; without a qualifier they would all map to the same
                // key and each put would replace the previous one.
                final StringQualifier userAgentName = new StringQualifier("USER_AGENT");
                final ProviderConfig config7 = new ProviderConfig((byte) 8);
                final BeanDefinition def7 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(String.class), userAgentName, config7, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def7));
                final StringQualifier hostName = new StringQualifier("HOST");
                final ProviderConfig config8 = new ProviderConfig((byte) 9);
                final BeanDefinition def8 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(String.class), hostName, config8, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def8));
                final StringQualifier platformName = new StringQualifier("PLATFORM");
                final ProviderConfig config9 = new ProviderConfig((byte) 10);
                final BeanDefinition def9 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(String.class), platformName, config9, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def9));

                final DefinitionFactory factory3 = new DefinitionFactory((byte) 9);
                // ClientInfo follows the same pattern as PrimaryServiceImpl, but the secondary
                // type added here is ClientInfo itself, the same class as the definition's primary
                // type, so the extra entry is again keyed by ClientInfo.
                final InstanceFactory action12 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ClientInfo.class), null, factory3, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass clientInfoType = Reflection.getOrCreateKotlinClass(ClientInfo.class);
                final BeanDefinition def10 = action12.getBeanDefinition();
                def10.setSecondaryTypes(CollectionsKt.plus((Collection) def10.getSecondaryTypes(), clientInfoType));
                final Qualifier clientInfoQualifier = def10.getQualifier();
                final Qualifier clientInfoScope = def10.getScopeQualifier();
                final StringBuilder clientInfoBuilder = new StringBuilder(KClassExtKt.getFullName(clientInfoType)).append(':');
                String value = "";
                if (clientInfoQualifier != null && (value = clientInfoQualifier.getValue()) == null) {
                    value = "";
                }
                bindings.put(ModuleHelpers.indexKey(clientInfoBuilder, value, ':', clientInfoScope), action12);

                final ProviderConfig config10 = new ProviderConfig((byte) 11);
                final BeanDefinition def11 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ApiClient.class), null, config10, Kind.Singleton, CollectionsKt.emptyList());
                // ApiClient is created through createSingle and its secondary types are set on
                // def11, the definition object passed in; the mapping entry that follows again
                // uses ApiClient itself as the type.
                final SingleInstanceFactory action13 = ModuleHelpers.createSingle(def11, b3);
                final KClass apiClientType = Reflection.getOrCreateKotlinClass(ApiClient.class);
                def11.setSecondaryTypes(CollectionsKt.plus((Collection) def11.getSecondaryTypes(), apiClientType));
                // This key is built by hand instead of through buildMappingKey. With no qualifier
                // the middle part is empty, so "::" comes straight after the type name, and ScopeRegistry.Companion.getRootScopeQualifier()
                // is used for the last part rather than the definition's scope.
                bindings.put(new StringBuilder(KClassExtKt.getFullName(apiClientType)).append("::").append(ScopeRegistry.Companion.getRootScopeQualifier()).toString(), action13);

                // SessionConfig is registered in the same way: created as a singleton, then stored
                // once more under a key built from SessionConfig, its qualifier value (empty here)
                // and its scope.
                final DefinitionFactory factory4 = new DefinitionFactory((byte) 10);
                final InstanceFactory action14 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SessionConfig.class), null, factory4, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass sessionType = Reflection.getOrCreateKotlinClass(SessionConfig.class);
                final BeanDefinition def14 = action14.getBeanDefinition();
                def14.setSecondaryTypes(CollectionsKt.plus((Collection) def14.getSecondaryTypes(), sessionType));
                final Qualifier sessionQualifier = def14.getQualifier();
                final Qualifier sessionScope = def14.getScopeQualifier();
                final StringBuilder sessionBuilder = new StringBuilder(KClassExtKt.getFullName(sessionType)).append(':');
                String sessionValue = "";
                if (sessionQualifier != null && (sessionValue = sessionQualifier.getValue()) == null) {
                    sessionValue = "";
                }
                bindings.put(ModuleHelpers.indexKey(sessionBuilder, sessionValue, ':', sessionScope), action14);

                // VideoStateStore, ListenerRegistry, EventHub and AsyncEventDispatcher are indexed
                // only under their own types. ProviderConfig and DefinitionFactory both fill the
                // definition argument, so each must be a Function2 accepting the scope and
                // parameters.
                final ProviderConfig config11 = new ProviderConfig((byte) 12);
                final BeanDefinition def15 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(VideoStateStore.class), null, config11, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def15));
                final DefinitionFactory factory5 = new DefinitionFactory((byte) 11);
                final BeanDefinition binding4 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ListenerRegistry.class), null, factory5, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(binding4));
                final ProviderConfig config12 = new ProviderConfig((byte) 13);
                final BeanDefinition def16 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(EventHub.class), null, config12, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def16));
                final DefinitionFactory factory6 = new DefinitionFactory((byte) 12);
                final BeanDefinition binding5 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AsyncEventDispatcher.class), null, factory6, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(binding5));

                // CacheStore, ResourceRepository and ColorPolicy below each follow the same steps
                // as ClientInfo: create the singleton, add its own class as a secondary type and
                // put a second mapping entry under that class.
                final DefinitionFactory factory7 = new DefinitionFactory((byte) 13);
                final InstanceFactory action19 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CacheStore.class), null, factory7, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass cacheType = Reflection.getOrCreateKotlinClass(CacheStore.class);
                final BeanDefinition def17 = action19.getBeanDefinition();
                def17.setSecondaryTypes(CollectionsKt.plus((Collection) def17.getSecondaryTypes(), cacheType));
                final Qualifier cacheQualifier = def17.getQualifier();
                final Qualifier cacheScope = def17.getScopeQualifier();
                final StringBuilder cacheBuilder = new StringBuilder(KClassExtKt.getFullName(cacheType)).append(':');
                String cacheValue = "";
                if (cacheQualifier != null && (cacheValue = cacheQualifier.getValue()) == null) {
                    cacheValue = "";
                }
                bindings.put(ModuleHelpers.indexKey(cacheBuilder, cacheValue, ':', cacheScope), action19);

                final DefinitionFactory factory8 = new DefinitionFactory((byte) 14);
                final InstanceFactory action20 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ResourceRepository.class), null, factory8, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass resourceType = Reflection.getOrCreateKotlinClass(ResourceRepository.class);
                final BeanDefinition def18 = action20.getBeanDefinition();
                def18.setSecondaryTypes(CollectionsKt.plus((Collection) def18.getSecondaryTypes(), resourceType));
                final Qualifier resourceQualifier = def18.getQualifier();
                final Qualifier resourceScope = def18.getScopeQualifier();
                final StringBuilder resourceBuilder = new StringBuilder(KClassExtKt.getFullName(resourceType)).append(':');
                String resourceValue = "";
                if (resourceQualifier != null && (resourceValue = resourceQualifier.getValue()) == null) {
                    resourceValue = "";
                }
                bindings.put(ModuleHelpers.indexKey(resourceBuilder, resourceValue, ':', resourceScope), action20);

                final DefinitionFactory factory9 = new DefinitionFactory((byte) 15);
                final InstanceFactory action21 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ColorPolicy.class), null, factory9, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass colorPolicyType = Reflection.getOrCreateKotlinClass(ColorPolicy.class);
                final BeanDefinition def19 = action21.getBeanDefinition();
                def19.setSecondaryTypes(CollectionsKt.plus((Collection) def19.getSecondaryTypes(), colorPolicyType));
                final Qualifier colorPolicyQualifier = def19.getQualifier();
                final Qualifier colorPolicyScope = def19.getScopeQualifier();
                final StringBuilder colorPolicyBuilder = new StringBuilder(KClassExtKt.getFullName(colorPolicyType)).append(':');
                String colorPolicyValue = "";
                if (colorPolicyQualifier != null && (colorPolicyValue = colorPolicyQualifier.getValue()) == null) {
                    colorPolicyValue = "";
                }
                bindings.put(ModuleHelpers.indexKey(colorPolicyBuilder, colorPolicyValue, ':', colorPolicyScope), action21);

                // AuthState is indexed only under its own type, with no extra mapping entry.
                final DefinitionFactory factory10 = new DefinitionFactory((byte) 16);
                final BeanDefinition binding9 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AuthState.class), null, factory10, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(binding9));

                // The definition's primary type is ServiceTokens, but the extra mapping key is
                // built from TokenProvider, a different class; this entry is what lets a request
                // for TokenProvider resolve to the ServiceTokens singleton.
                final DefinitionFactory factory11 = new DefinitionFactory((byte) 0);
                final InstanceFactory action23 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ServiceTokens.class), null, factory11, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass tokensType = Reflection.getOrCreateKotlinClass(TokenProvider.class);
                final BeanDefinition def20 = action23.getBeanDefinition();
                def20.setSecondaryTypes(CollectionsKt.plus((Collection) def20.getSecondaryTypes(), tokensType));
                final Qualifier tokensQualifier = def20.getQualifier();
                final Qualifier tokensScope = def20.getScopeQualifier();
                final StringBuilder tokensBuilder = new StringBuilder(KClassExtKt.getFullName(tokensType)).append(':');
                String tokensValue = "";
                if (tokensQualifier != null && (tokensValue = tokensQualifier.getValue()) == null) {
                    tokensValue = "";
                }
                bindings.put(ModuleHelpers.indexKey(tokensBuilder, tokensValue, ':', tokensScope), action23);

                // CredentialsProvider is indexed only under its own type.
                final DefinitionFactory factory12 = new DefinitionFactory((byte) 1);
                final BeanDefinition binding11 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CredentialsProvider.class), null, factory12, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(binding11));

                // Koin's binds adds each listed class to the definition's secondary types and
                // saves a mapping for it, so the single HttpConfig instance is returned whether
                // HttpConfig, Lifecycle or EventListener is requested.
                final DefinitionFactory factory13 = new DefinitionFactory((byte) 2);
                final SingleInstanceFactory httpConfigAction = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HttpConfig.class), null, factory13, Kind.Singleton, CollectionsKt.emptyList()), b3);
                DefinitionBindingKt.binds(new KoinDefinition(b3, httpConfigAction), new KClass[]{Reflection.getOrCreateKotlinClass(HttpConfig.class), Reflection.getOrCreateKotlinClass(Lifecycle.class), Reflection.getOrCreateKotlinClass(EventListener.class)});

                // PreferenceKeys, SafeModeState and ConfigStore are plain root-scope singletons
                // indexed under their own types.
                final ProviderConfig config13 = new ProviderConfig((byte) 15);
                final BeanDefinition def21 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PreferenceKeys.class), null, config13, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def21));
                final DefinitionFactory factory14 = new DefinitionFactory((byte) 3);
                final BeanDefinition binding13 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SafeModeState.class), null, factory14, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(binding13));
                final DefinitionFactory factory15 = new DefinitionFactory((byte) 4);
                final BeanDefinition binding14 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ConfigStore.class), null, factory15, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(binding14));

                // Logger is the primary type, but the extra mapping key is built from LogSink, so
                // requests for LogSink receive this Logger singleton.
                final DefinitionFactory factory16 = new DefinitionFactory((byte) 5);
                final InstanceFactory action29 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Logger.class), null, factory16, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass logSinkType = Reflection.getOrCreateKotlinClass(LogSink.class);
                final BeanDefinition def22 = action29.getBeanDefinition();
                def22.setSecondaryTypes(CollectionsKt.plus((Collection) def22.getSecondaryTypes(), logSinkType));
                final Qualifier logSinkQualifier = def22.getQualifier();
                final Qualifier logSinkScope = def22.getScopeQualifier();
                final StringBuilder logSinkBuilder = new StringBuilder(KClassExtKt.getFullName(logSinkType)).append(':');
                String logSinkValue = "";
                if (logSinkQualifier != null && (logSinkValue = logSinkQualifier.getValue()) == null) {
                    logSinkValue = "";
                }
                bindings.put(ModuleHelpers.indexKey(logSinkBuilder, logSinkValue, ':', logSinkScope), action29);

                // CrashlyticsLogger is indexed and also added through bindings2, which is the
                // module's eager collection, so it is created when modules load instead of on
                // first request.
                final ProviderConfig config14 = new ProviderConfig((byte) 16);
                final BeanDefinition def23 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CrashlyticsLogger.class), null, config14, Kind.Singleton, CollectionsKt.emptyList());
                final SingleInstanceFactory action30 = new SingleInstanceFactory(def23);
                b3.indexPrimaryType(action30);
                bindings2.add(action30);
                final ProviderConfig config15 = new ProviderConfig((byte) 17);
                // AnalyticsLogger and DeviceId are plain singletons with no eager creation and no
                // extra types.
                final BeanDefinition def24 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, config15, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def24));
                final ProviderConfig config16 = new ProviderConfig((byte) 18);
                final BeanDefinition def25 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DeviceId.class), null, config16, Kind.Singleton, CollectionsKt.emptyList());
                b3.indexPrimaryType(new SingleInstanceFactory(def25));

                // ResourceCache2 is created as a singleton and also stored under ResourceCacheApi,
                // so that type resolves to this instance.
                final DefinitionFactory factory17 = new DefinitionFactory((byte) 6);
                final InstanceFactory action33 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ResourceCache2.class), null, factory17, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass resourceCacheType = Reflection.getOrCreateKotlinClass(ResourceCacheApi.class);
                final BeanDefinition def26 = action33.getBeanDefinition();
                def26.setSecondaryTypes(CollectionsKt.plus((Collection) def26.getSecondaryTypes(), resourceCacheType));
                final Qualifier resourceCacheQualifier = def26.getQualifier();
                final Qualifier resourceCacheScope = def26.getScopeQualifier();
                final StringBuilder resourceCacheBuilder = new StringBuilder(KClassExtKt.getFullName(resourceCacheType)).append(':');
                String resourceCacheValue = "";
                if (resourceCacheQualifier != null && (resourceCacheValue = resourceCacheQualifier.getValue()) == null) {
                    resourceCacheValue = "";
                }
                bindings.put(ModuleHelpers.indexKey(resourceCacheBuilder, resourceCacheValue, ':', resourceCacheScope), action33);

                // AndroidHelper is created as a singleton and also stored under AndroidHelperKey,
                // so requests for that type receive the same instance.
                final DefinitionFactory factory18 = new DefinitionFactory((byte) 7);
                final InstanceFactory action34 = ModuleHelpers.createSingle(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AndroidHelper.class), null, factory18, Kind.Singleton, CollectionsKt.emptyList()), b3);
                final KClass androidHelperType = Reflection.getOrCreateKotlinClass(AndroidHelperKey.class);
                final BeanDefinition def27 = action34.getBeanDefinition();
                def27.setSecondaryTypes(CollectionsKt.plus((Collection) def27.getSecondaryTypes(), androidHelperType));
                final Qualifier androidHelperQualifier = def27.getQualifier();
                final Qualifier androidHelperScope = def27.getScopeQualifier();
                final StringBuilder androidHelperBuilder = new StringBuilder(KClassExtKt.getFullName(androidHelperType)).append(':');
                String value0 = "";
                if (androidHelperQualifier != null && (value0 = androidHelperQualifier.getValue()) == null) {
                    value0 = "";
                }
                bindings.put(ModuleHelpers.indexKey(androidHelperBuilder, value0, ':', androidHelperScope), action34);

                // MemoryStateReporter, like the last definition of cases 0, 1 and 6, is not
                // indexed here but handed with the module to StringBuildersKt.subscribeToSource.
                final ProviderConfig config17 = new ProviderConfig((byte) 19);
                final BeanDefinition def28 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MemoryStateReporter.class), null, config17, Kind.Singleton, CollectionsKt.emptyList());
                StringBuildersKt.subscribeToSource(def28, b3);
                return Unit.INSTANCE;
            }
            // Prefixes the textual IP address returned by getHostAddress with "DNS: ", joining the
            // two through StringBuilders.concatPair.
            case 4: {
                final InetAddress addr = (InetAddress) obj;
                return StringBuilders.concatPair("DNS: ", addr.getHostAddress());
            }
            // Returns the current size of the holder's items collection, boxed as an Integer for
            // the Function1 return type.
            case 5: {
                final ListHolder adapter = (ListHolder) obj;
                return Integer.valueOf(adapter.items.size());
            }
            // Registers NetworkModuleKey as a singleton and StateHolderController as a factory, so
            // a new controller is built on every request, then hands the ServiceHolder definition
            // to StringBuildersKt.subscribeToSource. The definition functions here come from
            // ProviderFactory rather than ProviderConfig.
            case 6: {
                final Module b4 = (Module) obj;
                final ProviderFactory config18 = new ProviderFactory((byte) 8);
                final BeanDefinition def29 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(NetworkModuleKey.class), null, config18, Kind.Singleton, CollectionsKt.emptyList());
                b4.indexPrimaryType(new SingleInstanceFactory(def29));
                final ProviderFactory config19 = new ProviderFactory((byte) 9);
                final BeanDefinition def30 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StateHolderController.class), null, config19, Kind.Factory, CollectionsKt.emptyList());
                b4.indexPrimaryType(new FactoryInstanceFactory(def30));
                final DefinitionFactory factory19 = new DefinitionFactory((byte) 19);
                final BeanDefinition binding18 = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ServiceHolder.class), null, factory19, Kind.Singleton, CollectionsKt.emptyList());
                StringBuildersKt.subscribeToSource(binding18, b4);
                return Unit.INSTANCE;
            }
            // Identity branch: the argument is returned as is, with no cast and no copy.
            case 7:
                return obj;
            // Rebuilds a dhe from a list of at least four slots; a shorter list throws
            // IndexOutOfBoundsException at the first missing index. Every slot is handled alike:
            // it is passed to the converter from z9c.h.c only when it is non-null and jh6.g(item,
            // FALSE) is false, otherwise that part stays null. For example, a list with a value in
            // slot 0 and null in slots 1 to 3 gives a dhe whose first part is converted and whose
            // other three parts are null.
            case 8: {
                List it2 = (List) obj;
                Object item = it2.get(0);
                // The converter is cast to Function1 once and reused for all four slots; if the
                // object behind z9c.h.c is not a Function1, the cast throws before any slot is
                // read.
                Function1 converter = (Function1) z9c.h.c;
                Boolean absent = Boolean.FALSE;
                ddd first = null;
                if (!jh6.g(item, absent) && item != null) {
                    first = (ddd) converter.invoke(item);
                }
                item = it2.get(1);
                ddd second = null;
                if (!jh6.g(item, absent) && item != null) {
                    second = (ddd) converter.invoke(item);
                }
                item = it2.get(2);
                ddd third = null;
                if (!jh6.g(item, absent) && item != null) {
                    third = (ddd) converter.invoke(item);
                }
                item = it2.get(3);
                ddd fourth = null;
                if (!jh6.g(item, absent) && item != null) {
                    fourth = (ddd) converter.invoke(item);
                }
                return new dhe(first, second, third, fourth);
            }
            // Slot 1 holds the optional ranges, converted through z9c.a, and slot 0 holds the
            // text; the order in which they are read has no effect because the two reads are
            // independent.
            case 9: {
                List it3 = (List) obj;
                Object item = it3.get(1);
                vcg rangesSaver = z9c.a;
                List ranges = null;
                if (!jh6.g(item, Boolean.FALSE) && item != null) {
                    ranges = (List) ((Function1) rangesSaver.c).invoke(item);
                }
                item = it3.get(0);
                String text = null;
                if (item != null) {
                    text = (String) item;
                }
                // The text is mandatory: a null slot 0 makes requireNonNull throw
                // NullPointerException, whereas a missing ranges slot only leaves ranges null.
                Objects.requireNonNull(text);
                return new fb0(ranges, text);
            }
            // Unboxes the Integer argument and wraps it in yce; a null argument throws
            // NullPointerException during unboxing. Cases 13, 17, 19, 20, 22 and 23 follow the
            // same pattern with other wrapper types.
            case 10: {
                int value = (Integer) obj;
                return new yce(value);
            }
            // Reads both slots as Number and calls floatValue, so any numeric box is accepted; an
            // Integer 3 in slot 0, for instance, becomes 3.0f. A null slot throws
            // NullPointerException.
            case 11: {
                List it4 = (List) obj;
                float first = ((Number) it4.get(0)).floatValue();
                float second = ((Number) it4.get(1)).floatValue();
                return new wfe(first, second);
            }
            // Both slots are required. The result of each jh6.g call here is discarded, so only
            // null decides whether the converter from z9c.v.b runs, and a null slot leaves first
            // or rest null so that reading .a throws NullPointerException.
            case 12: {
                List it5 = (List) obj;
                Object companion = yfe.c;
                Object item = it5.get(0);
                whe[] units = vhe.b;
                Function1 converter = z9c.v.b;
                Boolean absent = Boolean.FALSE;
                jh6.g(item, absent);
                vhe first;
                if (item != null) {
                    first = (vhe) converter.invoke(item);
                } else {
                    first = null;
                }
                long firstValue = first.a;
                item = it5.get(1);
                jh6.g(item, absent);
                vhe rest = null;
                if (item != null) {
                    rest = (vhe) converter.invoke(item);
                }
                long restValue = rest.a;
                // The yfe is built from the two long values read through .a, first from slot 0 and
                // then from slot 1.
                return new yfe(firstValue, restValue);
            }
            case 13: {
                Object companion = ia5.b;
                int value = (Integer) obj;
                return new ia5(value);
            }
            // Unboxes the Float argument and wraps it in u51; a null argument throws
            // NullPointerException.
            case 14: {
                float value = (Float) obj;
                return new u51(value);
            }
            // Both slots must be Integers: a null in either leaves start or end null, and the
            // intValue call then throws. The two ints are combined by ac1.g into one long, which
            // is wrapped in ihe.
            case 15: {
                List it6 = (List) obj;
                Object item = it6.get(0);
                Integer start;
                if (item != null) {
                    start = (Integer) item;
                } else {
                    start = null;
                }
                int startValue = start.intValue();
                item = it6.get(1);
                Integer end = null;
                if (item != null) {
                    end = (Integer) item;
                }
                long packed = ac1.g(startValue, end.intValue());
                return new ihe(packed);
            }
            // Rebuilds an nuc from three slots: 0 color, 1 offset, 2 blur. Note that the
            // constructor takes them in a different order, blur first, then color, then offset.
            // Any null slot leaves its local null and the following .a or floatValue call throws
            // NullPointerException.
            case 16: {
                List it7 = (List) obj;
                Object companion = nuc.d;
                Object item = it7.get(0);
                int colorCompanion = fb2.k;
                Boolean absent = Boolean.FALSE;
                // The result of this call is discarded; the nested check below is what chooses
                // between the fixed value fb2.j and an int converted by ColorKt.Color.
                jh6.g(item, absent);
                fb2 color;
                if (item != null) {
                    if (jh6.g(item, Boolean.FALSE)) {
                        long unspecified = fb2.j;
                        color = new fb2(unspecified);
                    } else {
                        // ColorKt.Color turns the stored ARGB Int into Compose's packed long color
                        // form, which fb2 wraps.
                        long packedColor = ColorKt.Color((Integer) item);
                        color = new fb2(packedColor);
                    }
                } else {
                    color = null;
                }
                long colorValue = color.a;
                item = it7.get(1);
                y9c offsetSaver = z9c.x;
                jh6.g(item, absent);
                p59 offset;
                if (item != null) {
                    // The offset slot is converted by the function at z9c.x's b member, and only a
                    // null slot is skipped.
                    offset = (p59) offsetSaver.b.invoke(item);
                } else {
                    offset = null;
                }
                long offsetValue = offset.a;
                item = it7.get(2);
                Float blur = null;
                if (item != null) {
                    blur = (Float) item;
                }
                float blurValue = blur.floatValue();
                return new nuc(blurValue, colorValue, offsetValue);
            }
            case 17: {
                int value = (Integer) obj;
                return new obe(value);
            }
            // Slot 0 is a required URL string, checked by requireNonNull; slot 1 is an optional
            // dhe converted through z9c.i unless it is null or jh6.g(item, FALSE) holds. The
            // result is an si7 whose third argument is 0, whereas the default branch builds an ri7
            // from the same two slots with null as its third argument.
            case 18: {
                List it8 = (List) obj;
                Object item = it8.get(0);
                String url;
                if (item != null) {
                    url = (String) item;
                } else {
                    url = null;
                }
                Objects.requireNonNull(url);
                item = it8.get(1);
                vcg stylesSaver = z9c.i;
                dhe styles = null;
                if (!jh6.g(item, Boolean.FALSE) && item != null) {
                    styles = (dhe) ((Function1) stylesSaver.c).invoke(item);
                }
                return new si7(url, styles, 0);
            }
            case 19: {
                int value = (Integer) obj;
                return new bde(value);
            }
            case 20: {
                int value = (Integer) obj;
                return new g26(value);
            }
            // Converts every element of the list through z9c.b into an eb0, keeping order. The
            // result list is presized to the input size. An empty input gives an empty list, but
            // any element that is null or for which jh6.g(item, FALSE) holds leaves range null and
            // makes requireNonNull throw, so the input may contain no gaps.
            case 21: {
                List it9 = (List) obj;
                ArrayList ranges = new ArrayList<>(it9.size());
                int count = ((Collection) it9).size();
                for (int index = 0; index < count; index++) {
                    Object item = it9.get(index);
                    vcg rangeSaver = z9c.b;
                    eb0 range;
                    if (jh6.g(item, Boolean.FALSE) || item == null) {
                        range = null;
                    } else {
                        range = (eb0) ((Function1) rangeSaver.c).invoke(item);
                    }
                    Objects.requireNonNull(range);
                    ranges.add(range);
                }
                return ranges;
            }
            case 22: {
                int value = (Integer) obj;
                return new da5(value);
            }
            case 23: {
                int value = (Integer) obj;
                return new ea5(value);
            }
            // When the argument itself satisfies jh6.g(obj, FALSE), the fixed value vhe.c is
            // returned without reading any list. Otherwise slot 0 must hold a Float amount and
            // slot 1 a unit converted through z9c.w; a null in either slot throws
            // NullPointerException, and mh1.U combines the amount with the unit's .a value into
            // the long that vhe wraps.
            case 24: {
                Boolean absent = Boolean.FALSE;
                vhe result;
                if (jh6.g(obj, absent)) {
                    long unspecified = vhe.c;
                    result = new vhe(unspecified);
                } else {
                    List it10 = (List) obj;
                    Object item = it10.get(0);
                    Float amount;
                    if (item != null) {
                        amount = (Float) item;
                    } else {
                        amount = null;
                    }
                    float amountValue = amount.floatValue();
                    item = it10.get(1);
                    y9c unitSaver = z9c.w;
                    jh6.g(item, absent);
                    whe unit = null;
                    if (item != null) {
                        unit = (whe) unitSaver.b.invoke(item);
                    }
                    long packed = mh1.U(amountValue, unit.a);
                    result = new vhe(packed);
                }
                return result;
            }
            // Maps the argument to one of three whe values: 0 gives the first constant, 1 the
            // second, and any other input, including null or an unexpected number such as 2, falls
            // through to whe(0L).
            case 25:
                return jh6.g(obj, Integer.valueOf(0)) ? new whe(8589934592L)
                        : jh6.g(obj, Integer.valueOf(1)) ? new whe(4294967296L) : new whe(0L);
            // When the argument satisfies jh6.g(obj, FALSE), a p59 with a fixed constant is
            // returned; otherwise the list must hold two non-null Floats, x in slot 0 and y in
            // slot 1, or the floatValue calls throw NullPointerException.
            case 26: {
                p59 offset;
                if (jh6.g(obj, Boolean.FALSE)) {
                    offset = new p59(9205357640488583168L);
                } else {
                    List it11 = (List) obj;
                    Object item = it11.get(0);
                    Float x;
                    if (item != null) {
                        x = (Float) item;
                    } else {
                        x = null;
                    }
                    float xValue = x.floatValue();
                    item = it11.get(1);
                    Float y = null;
                    if (item != null) {
                        y = (Float) item;
                    }
                    float yValue = y.floatValue();
                    // x in the high 32 bits, y in the low 32 bits
                    long packed = (long) Float.floatToRawIntBits(xValue) << 32
                            | Float.floatToRawIntBits(yValue) & 0xffffffffL;
                    // The mask keeps y's sign from spreading into the high half: y = -1.0f has raw
                    // bits 0xBF800000, a negative int that would widen to 0xFFFFFFFFBF800000 and
                    // wipe out x in the OR. With x = 1.0f and y = 2.0f the packed value is
                    // 0x3F80000040000000.
                    offset = new p59(packed);
                }
                return offset;
            }
            // Converts every list element through z9c.z into a Compose Locale and wraps the
            // results, in order, in a Compose LocaleList; as in case 21, a null element or one for
            // which jh6.g(item, FALSE) holds makes requireNonNull throw.
            case 27: {
                List it12 = (List) obj;
                ArrayList locales = new ArrayList<>(it12.size());
                int count = ((Collection) it12).size();
                for (int index = 0; index < count; index++) {
                    Object item = it12.get(index);
                    vcg localeSaver = z9c.z;
                    androidx.compose.ui.text.intl.Locale locale;
                    if (jh6.g(item, Boolean.FALSE) || item == null) {
                        locale = null;
                    } else {
                        locale = (androidx.compose.ui.text.intl.Locale) ((Function1) localeSaver.c).invoke(item);
                    }
                    Objects.requireNonNull(locale);
                    locales.add(locale);
                }
                return new androidx.compose.ui.text.intl.LocaleList(locales);
            }
            // Wraps the java.util.Locale that w44.C returns for the given tag in a Compose Locale;
            // the argument must be a String.
            case 28: {
                final String tag = (String) obj;
                final Locale locale = w44.C(tag);
                return new androidx.compose.ui.text.intl.Locale(locale);
            }
            // Runs for kind values outside 0 to 28, including negative bytes. Slot 0 is a required
            // URL string and slot 1 an optional dhe from z9c.i, skipped when it is null or
            // jh6.g(item, FALSE) holds; the result is an ri7 whose third argument is null.
            default: {
                List it25 = (List) obj;
                Object item = it25.get(0);
                String url;
                if (item != null) {
                    url = (String) item;
                } else {
                    url = null;
                }
                Objects.requireNonNull(url);
                item = it25.get(1);
                vcg stylesSaver = z9c.i;
                dhe styles = jh6.g(item, Boolean.FALSE) || item == null ? null : (dhe) ((Function1) stylesSaver.c).invoke(item);
                return new ri7(url, styles, null);
            }
        }
    }
}
