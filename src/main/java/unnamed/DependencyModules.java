/*
 * Builds the app's Koin dependency graph and also serves as a set of small unrelated callbacks,
 * all behind one invoke entry point that picks its work from a byte. The kind values 0 to 28 each
 * select their own branch, and any other value falls to a default that turns an Integer into a
 * float wrapper. Most branches take a Koin Module and fill it with root-scope singleton or factory
 * definitions, extra lookup keys for secondary types, eager instances and included modules. Branch
 * 9 assembles the 60-module application list, and it builds some of those modules on the spot by
 * invoking fresh instances of this class with other kinds. The remaining branches do a DNS lookup,
 * format key=value text, create a TLS context around a pinned trust manager, set semantics flags
 * or wrap floats. Every exception thrown inside invoke, checked or not, leaves unchanged through
 * rethrow.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.misavel.prevention.EncryptedPayloadEncoder;

import java.net.InetAddress;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import ru.renritec.app.ui.view.TvBannerView;
import ru.renritec.rutubecore.manager.auth.AuthorizationManager;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.definition.Kind;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import androidx.media3.exoplayer.util.EventLogger;
import ru.renritec.main.feature.videostreaming.core.api.request.StreamStatus;
import ru.renritec.adsdk.di.module.NetworkModule;
import org.koin.ext.KClassExtKt;
import java.util.List;
import org.koin.dsl.DefinitionBindingKt;
import org.koin.core.definition.KoinDefinition;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import org.koin.core.scope.Scope;

/**
 * One class standing in for many single-argument functions: each instance holds only the byte that
 * chooses its behaviour, so instances are cheap and are created where needed, as in new
 * DependencyModules((byte) 24) inside defineAnalyticsModule. The argument and the result are both
 * Object, and each branch casts the argument to the type it expects. An argument of the wrong type
 * therefore fails with ClassCastException inside invoke and is rethrown unchanged, while a null
 * argument passes the casts and is stopped later by the getClass() null checks, where a branch has
 * one.
 */
public final class DependencyModules implements Invokable {
    /**
     * Fixed at construction and read only by invoke's switch. A byte ranges from -128 to 127, so
     * negative values and values above 28 all reach the default branch, which expects an Integer
     * argument.
     */
    public final byte kind;

    public DependencyModules(byte kind) {
        this.kind = kind;
    }

    /**
     * Runs for kind 17: it fills the given module with root-scope singletons, binds four of them
     * to an extra type (ThemeValues, ShelfSource, FeedSource, plus the OptionResolver binding),
     * makes ContentTabStore eager and includes four prebuilt modules. It returns Unit.INSTANCE,
     * the value a Kotlin module-declaration lambda must return.
     */
    private final Object defineApiModule(Object o) {
        Module module = (Module) o;
        // Calling getClass() is used purely as a null check: a null module throws
        // NullPointerException here, before any definition object is built.
        module.getClass();
        // The mappings map and the included-module list are the module's own live collections, so
        // every put and addAll below changes the module itself rather than a copy.
        Map mappings = module.getMappings();
        List includes = module.getIncludedModules();
        AppDefinitions appDefinition = new AppDefinitions((byte) 3);
        KClass type = Reflection.getOrCreateKotlinClass(CacheMarkerWriter.class);
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singleton = Kind.Singleton;
        // BeanDefinition takes, in order, the scope qualifier, the primary type, an optional named
        // qualifier (null here), the definition object Koin calls to build the instance, the kind,
        // and the secondary types (empty at first). A Singleton definition is built at most once
        // per Koin instance, on first lookup unless it is eager.
        BeanDefinition definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        // indexPrimaryType stores the factory in the module's mappings under a key made from the
        // primary type's full name, the qualifier value and the scope qualifier. A later put with
        // the same key in this module would replace the earlier entry in the map.
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 14);
        type = Reflection.getOrCreateKotlinClass(ContentResources.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 19);
        type = Reflection.getOrCreateKotlinClass(OptionResolver.class);
        // The factory is kept in binding because the next lines give the same definition a second
        // lookup type; a get of either OptionResolver or ThemeValues must reach this one instance.
        SingleInstanceFactory binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList()), module);
        KClass secondaryType = Reflection.getOrCreateKotlinClass(ThemeValues.class);
        BeanDefinition bound = binding.getBeanDefinition();
        // The secondary type list of the definition is replaced by one that also holds
        // ThemeValues, so the definition itself records every type it answers to, alongside the
        // extra mapping entry written below.
        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
        Qualifier qualifier = bound.getQualifier();
        Qualifier scopeQualifier = bound.getScopeQualifier();
        String typeName = KClassExtKt.getFullName(secondaryType);
        // Index key: type name, qualifier value (or empty) and scope qualifier, separated by ':'
        StringBuilder key = new StringBuilder(typeName).append(':');
        String qualifierValue;
        // A missing qualifier, or a qualifier whose value is null, becomes the empty string. With
        // no qualifier the key reads ThemeValues' full name, then two colons, then the root scope
        // qualifier, which is the same key indexPrimaryType would build for a plain ThemeValues
        // definition.
        if (qualifier == null || (qualifierValue = qualifier.getValue()) == null) {
            qualifierValue = "";
        }
        // The ThemeValues key now points at the same SingleInstanceFactory as OptionResolver, so
        // both lookups share the one singleton instead of creating two.
        mappings.put(ModuleHelpers.indexKey(key, qualifierValue, ':', scopeQualifier), binding);
        ComponentDefinitions componentDefinition = new ComponentDefinitions((byte) 29);
        type = Reflection.getOrCreateKotlinClass(ViewHolderSource.class);
        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        ServiceDefinitions serviceDefinition = new ServiceDefinitions((byte) 2);
        type = Reflection.getOrCreateKotlinClass(CellSignalReporter.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 3);
        type = Reflection.getOrCreateKotlinClass(ImageBinder.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 20);
        type = Reflection.getOrCreateKotlinClass(ProgramItem.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 4);
        type = Reflection.getOrCreateKotlinClass(WebBridge.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 21);
        type = Reflection.getOrCreateKotlinClass(PlaybackEventHandler.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 22);
        type = Reflection.getOrCreateKotlinClass(TextBindingProvider.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 23);
        type = Reflection.getOrCreateKotlinClass(TvBannerStateHolder.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 5);
        type = Reflection.getOrCreateKotlinClass(ScheduleProvider.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 24);
        type = Reflection.getOrCreateKotlinClass(DeviceInfoSource.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 6);
        type = Reflection.getOrCreateKotlinClass(ChannelProvider.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 25);
        type = Reflection.getOrCreateKotlinClass(ProgramCache.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        // From here a run of root-scope singletons uses PlayerDefinitions objects as their
        // builders instead of AppDefinitions; only the builder class differs, the registration
        // steps are the same as above.
        PlayerDefinitions playerDefinition = new PlayerDefinitions((byte) 23);
        type = Reflection.getOrCreateKotlinClass(VideoStore.class);
        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        playerDefinition = new PlayerDefinitions((byte) 24);
        type = Reflection.getOrCreateKotlinClass(AdapterFactory.class);
        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        playerDefinition = new PlayerDefinitions((byte) 25);
        type = Reflection.getOrCreateKotlinClass(EpisodeCache.class);
        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        playerDefinition = new PlayerDefinitions((byte) 26);
        type = Reflection.getOrCreateKotlinClass(RatingStore.class);
        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        playerDefinition = new PlayerDefinitions((byte) 27);
        type = Reflection.getOrCreateKotlinClass(TimeFormatter.class);
        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        playerDefinition = new PlayerDefinitions((byte) 28);
        type = Reflection.getOrCreateKotlinClass(ViewStateStore.class);
        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 7);
        type = Reflection.getOrCreateKotlinClass(PlayerController.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        componentDefinition = new ComponentDefinitions((byte) 26);
        type = Reflection.getOrCreateKotlinClass(VideoSettingsBridge.class);
        // Registered through ModuleHelpers.registerSingle; its return value is not kept, because
        // nothing further is attached to this definition.
        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList()), module);
        // Adds the shared PlayerModule object to this module's includes; Koin loads included
        // modules together with the module that includes them.
        CollectionsKt.addAll(includes, new Module[]{PlayerModule.module});
        playerDefinition = new PlayerDefinitions((byte) 29);
        type = Reflection.getOrCreateKotlinClass(PlayerEngine.class);
        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 0);
        type = Reflection.getOrCreateKotlinClass(DetailsController.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 1);
        type = Reflection.getOrCreateKotlinClass(HistoryPolicy.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 2);
        type = Reflection.getOrCreateKotlinClass(WatchState.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 4);
        type = Reflection.getOrCreateKotlinClass(NotificationStore.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 5);
        type = Reflection.getOrCreateKotlinClass(ZoneStore.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 6);
        type = Reflection.getOrCreateKotlinClass(VersionSource.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        componentDefinition = new ComponentDefinitions((byte) 27);
        type = Reflection.getOrCreateKotlinClass(CatalogRepository.class);
        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 7);
        type = Reflection.getOrCreateKotlinClass(RecommendationStateHolder.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        // PlayerInitializer gets a definition object of yet another family, InitDefinitions; it is
        // still a plain root-scope singleton with no qualifier.
        InitDefinitions initDefinition = new InitDefinitions((byte) 6);
        type = Reflection.getOrCreateKotlinClass(PlayerInitializer.class);
        definition = new BeanDefinition(rootScope, type, null, initDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        BridgeDefinitions bridgeDefinition = new BridgeDefinitions((byte) 17);
        type = Reflection.getOrCreateKotlinClass(HubBridge.class);
        definition = new BeanDefinition(rootScope, type, null, bridgeDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        bridgeDefinition = new BridgeDefinitions((byte) 18);
        type = Reflection.getOrCreateKotlinClass(MenuStore.class);
        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, bridgeDefinition, singleton, CollectionsKt.emptyList()), module);
        // Two more prebuilt modules are appended to the includes list in this order, after
        // PlayerModule and before AuthModule.
        CollectionsKt.addAll(includes, new Module[]{ControlsModule.module});
        CollectionsKt.addAll(includes, new Module[]{WidgetModule.module});
        appDefinition = new AppDefinitions((byte) 8);
        type = Reflection.getOrCreateKotlinClass(EventStore.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        componentDefinition = new ComponentDefinitions((byte) 28);
        type = Reflection.getOrCreateKotlinClass(AccountViewModel.class);
        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 0);
        type = Reflection.getOrCreateKotlinClass(PageLoadState.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 9);
        type = Reflection.getOrCreateKotlinClass(RowStore.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 10);
        type = Reflection.getOrCreateKotlinClass(ShelfStore.class);
        // Same extra-type pattern as the OptionResolver block: ShelfStore is the primary type and
        // ShelfSource is added as a second key for the same singleton.
        binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList()), module);
        secondaryType = Reflection.getOrCreateKotlinClass(ShelfSource.class);
        bound = binding.getBeanDefinition();
        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
        qualifier = bound.getQualifier();
        scopeQualifier = bound.getScopeQualifier();
        typeName = KClassExtKt.getFullName(secondaryType);
        key = new StringBuilder(typeName).append(':');
        // The local qualifierValue is reassigned on every path of this check, so the value from
        // the earlier binding block never leaks into this key.
        if (qualifier == null || (qualifierValue = qualifier.getValue()) == null) {
            qualifierValue = "";
        }
        mappings.put(ModuleHelpers.indexKey(key, qualifierValue, ':', scopeQualifier), binding);
        appDefinition = new AppDefinitions((byte) 11);
        type = Reflection.getOrCreateKotlinClass(SessionStore.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 12);
        type = Reflection.getOrCreateKotlinClass(BookmarkStore.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 13);
        type = Reflection.getOrCreateKotlinClass(LayoutStyle.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 15);
        type = Reflection.getOrCreateKotlinClass(OverlayHandle.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 16);
        type = Reflection.getOrCreateKotlinClass(CategoryStore.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 17);
        type = Reflection.getOrCreateKotlinClass(AnnouncementStore.class);
        definition = new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        appDefinition = new AppDefinitions((byte) 18);
        type = Reflection.getOrCreateKotlinClass(FeedStore.class);
        // FeedStore is registered and then made reachable as FeedSource too, through the same
        // key-building steps as the two bindings above.
        binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, appDefinition, singleton, CollectionsKt.emptyList()), module);
        secondaryType = Reflection.getOrCreateKotlinClass(FeedSource.class);
        bound = binding.getBeanDefinition();
        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
        qualifier = bound.getQualifier();
        scopeQualifier = bound.getScopeQualifier();
        typeName = KClassExtKt.getFullName(secondaryType);
        key = new StringBuilder(typeName).append(':');
        if (qualifier == null || (qualifierValue = qualifier.getValue()) == null) {
            qualifierValue = "";
        }
        mappings.put(ModuleHelpers.indexKey(key, qualifierValue, ':', scopeQualifier), binding);
        serviceDefinition = new ServiceDefinitions((byte) 1);
        type = Reflection.getOrCreateKotlinClass(ContentTabStore.class);
        // ContentTabStore is created through createSingle and then added to the eager instance set
        // directly, without setting the definition's createdAtStart flag; membership in that set
        // is what makes Koin build it when the module is loaded rather than on first lookup.
        SingleInstanceFactory instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList()), module);
        module.getEagerInstances().add(instance);
        // AuthModule is the last include, appended after all local definitions have been
        // registered.
        CollectionsKt.addAll(includes, new Module[]{AuthModule.module});
        return Unit.INSTANCE;
    }

    /**
     * Runs for kind 20: it fills the given module with service and network singletons, one
     * named-qualifier client, several multi-type bindings and one eager DataProcessor. The
     * module's mappings and eager set are fetched once up front and written directly.
     */
    private final Object defineRepositoryModule(Object o) {
        Module module = (Module) o;
        module.getClass();
        Map mappings = module.getMappings();
        // Kept for the final DataProcessor registration, which adds its factory to this set so
        // Koin creates it at start.
        AbstractCollection eagerInstances = module.getEagerInstances();
        ServiceDefinitions serviceDefinition = new ServiceDefinitions((byte) 18);
        KClass type = Reflection.getOrCreateKotlinClass(WatchLaterSource.class);
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singleton = Kind.Singleton;
        BeanDefinition definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 19);
        type = Reflection.getOrCreateKotlinClass(AppConfig.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 15);
        type = Reflection.getOrCreateKotlinClass(FeedRepository.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 21);
        type = Reflection.getOrCreateKotlinClass(ApiClient.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        // HostApiClient is registered under this named string qualifier, so its key's middle part
        // is the qualifier's value instead of the empty string. A lookup must pass the same
        // qualifier; an unqualified get of HostApiClient finds no definition.
        StringQualifier hostQualifier = new StringQualifier("RETROFIT_RENRITEC_HOST");
        serviceDefinition = new ServiceDefinitions((byte) 22);
        type = Reflection.getOrCreateKotlinClass(HostApiClient.class);
        definition = new BeanDefinition(rootScope, type, hostQualifier, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        NetworkDefinitions networkDefinition = new NetworkDefinitions((byte) 2);
        type = Reflection.getOrCreateKotlinClass(LinkProvider.class);
        // LinkProvider is registered and its factory reused to add LinkSource as a second lookup
        // key, as in the bindings of defineApiModule.
        SingleInstanceFactory binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList()), module);
        KClass secondaryType = Reflection.getOrCreateKotlinClass(LinkSource.class);
        BeanDefinition bound = binding.getBeanDefinition();
        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
        Qualifier qualifier = bound.getQualifier();
        Qualifier scopeQualifier = bound.getScopeQualifier();
        String typeName = KClassExtKt.getFullName(secondaryType);
        StringBuilder key = new StringBuilder(typeName).append(':');
        String qualifierValue;
        if (qualifier == null || (qualifierValue = qualifier.getValue()) == null) {
            qualifierValue = "";
        }
        mappings.put(ModuleHelpers.indexKey(key, qualifierValue, ':', scopeQualifier), binding);
        networkDefinition = new NetworkDefinitions((byte) 3);
        type = Reflection.getOrCreateKotlinClass(AuthViewModel.class);
        SingleInstanceFactory instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList()), module);
        // binds adds each listed class to the definition's secondary types and writes a mapping
        // for each one to the same factory. KoinDefinition pairs the module with the factory so
        // binds can reach the module's mappings. Listing AuthViewModel itself only rewrites its
        // own key with the same factory.
        DefinitionBindingKt.binds(new KoinDefinition(module, instance),
                new KClass[]{Reflection.getOrCreateKotlinClass(AuthViewModel.class), Reflection.getOrCreateKotlinClass(AuthHolderHost.class), Reflection.getOrCreateKotlinClass(HostView.class)});
        serviceDefinition = new ServiceDefinitions((byte) 17);
        type = Reflection.getOrCreateKotlinClass(AuthRepository.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 23);
        type = Reflection.getOrCreateKotlinClass(VideoMetaSource.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        networkDefinition = new NetworkDefinitions((byte) 4);
        type = Reflection.getOrCreateKotlinClass(LoginManager.class);
        instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList()), module);
        // One LoginManager singleton answers lookups of LoginManager, AuthorizationManager and
        // SavedStateUtil, so code asking for any of the three shares the same object and its
        // state.
        DefinitionBindingKt.binds(new KoinDefinition(module, instance),
                new KClass[]{Reflection.getOrCreateKotlinClass(LoginManager.class), Reflection.getOrCreateKotlinClass(AuthorizationManager.class), Reflection.getOrCreateKotlinClass(SavedStateUtil.class)});
        serviceDefinition = new ServiceDefinitions((byte) 24);
        type = Reflection.getOrCreateKotlinClass(ProfileBridge.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 10);
        type = Reflection.getOrCreateKotlinClass(QueueStore.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        networkDefinition = new NetworkDefinitions((byte) 5);
        type = Reflection.getOrCreateKotlinClass(SyncSource.class);
        instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList()), module);
        // SyncSource and DeviceClock lookups both resolve to this one singleton.
        DefinitionBindingKt.binds(new KoinDefinition(module, instance), new KClass[]{Reflection.getOrCreateKotlinClass(SyncSource.class), Reflection.getOrCreateKotlinClass(DeviceClock.class)});
        serviceDefinition = new ServiceDefinitions((byte) 11);
        type = Reflection.getOrCreateKotlinClass(LiveConfig.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 12);
        type = Reflection.getOrCreateKotlinClass(PageSource.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 13);
        type = Reflection.getOrCreateKotlinClass(LocaleSource.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 16);
        type = Reflection.getOrCreateKotlinClass(QualitySource.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        networkDefinition = new NetworkDefinitions((byte) 6);
        type = Reflection.getOrCreateKotlinClass(ScreenNavigator.class);
        definition = new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        networkDefinition = new NetworkDefinitions((byte) 7);
        type = Reflection.getOrCreateKotlinClass(VisibilityState.class);
        // VisibilityState is bound to itself as the secondary type. The key built below equals the
        // primary key, so the put stores the same factory under a key that already maps to it;
        // only the secondary type list gains an entry.
        binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList()), module);
        secondaryType = Reflection.getOrCreateKotlinClass(VisibilityState.class);
        bound = binding.getBeanDefinition();
        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
        qualifier = bound.getQualifier();
        scopeQualifier = bound.getScopeQualifier();
        typeName = KClassExtKt.getFullName(secondaryType);
        key = new StringBuilder(typeName).append(':');
        if (qualifier == null || (qualifierValue = qualifier.getValue()) == null) {
            qualifierValue = "";
        }
        mappings.put(ModuleHelpers.indexKey(key, qualifierValue, ':', scopeQualifier), binding);
        serviceDefinition = new ServiceDefinitions((byte) 14);
        type = Reflection.getOrCreateKotlinClass(KeyEventSource.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        serviceDefinition = new ServiceDefinitions((byte) 20);
        type = Reflection.getOrCreateKotlinClass(DataProcessor.class);
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        // The SingleInstanceFactory is kept in a local so the very same object can be indexed and
        // then added to the eager set; two separate factories would mean the eager instance and
        // the looked-up one were different objects.
        SingleInstanceFactory eagerInstance = new SingleInstanceFactory(definition);
        module.indexPrimaryType(eagerInstance);
        eagerInstances.add(eagerInstance);
        return Unit.INSTANCE;
    }

    /**
     * Runs for kind 22: casts the argument to EncoderConfig and returns whatever
     * EncryptedPayloadEncoder.configureJson returns for it; an argument of another type throws
     * ClassCastException.
     */
    private final Object createInterceptor(Object o) {
        return EncryptedPayloadEncoder.configureJson((EncoderConfig) o);
    }

    /**
     * Runs for kind 23: turns a two-value EventParam into text. A key "lang" with value "ru" gives
     * "lang=ru"; the same key with a null value gives just "lang", with no trailing equals sign.
     */
    private final Object formatKeyValue(Object o) {
        EventParam param = (EventParam) o;
        // Null check: a null parameter throws NullPointerException before the key is read.
        param.getClass();
        // The key is cast to String, so a key of any other type throws ClassCastException; the
        // value is not cast and is turned into text by string concatenation through its toString.
        String key = (String) param.getKey();
        if (param.getValue() == null) {
            return key;
        }
        return key + "=" + param.getValue();
    }

    /**
     * Runs for kind 25: builds a fresh module through kind 24 (defineSyncModule), includes it in
     * the given module and then registers QuickSettingsSource as a root-scope singleton.
     */
    private final Object defineAnalyticsModule(Object o) {
        Module module = (Module) o;
        module.getClass();
        DependencyModules syncModule = new DependencyModules((byte) 24);
        Module[] included = new Module[1];
        // The assignment inside the call stores the new Module in the array and passes that same
        // object to invoke, so the module filled by defineSyncModule is exactly the one included
        // on the next line. Each call builds a new module object.
        syncModule.invoke(included[0] = new Module());
        CollectionsKt.addAll(module.getIncludedModules(), included);
        ServiceDefinitions serviceDefinition = new ServiceDefinitions((byte) 29);
        KClass type = Reflection.getOrCreateKotlinClass(QuickSettingsSource.class);
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singleton = Kind.Singleton;
        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList()), module);
        return Unit.INSTANCE;
    }

    /**
     * Runs for kind 24: registers BannerListViewModel as a factory and four store and handler
     * types as root-scope singletons in the given module.
     */
    private final Object defineSyncModule(Object o) {
        Module module = (Module) o;
        module.getClass();
        NetworkDefinitions networkDefinition = new NetworkDefinitions((byte) 13);
        KClass type = Reflection.getOrCreateKotlinClass(BannerListViewModel.class);
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind factory = Kind.Factory;
        BeanDefinition definition = new BeanDefinition(rootScope, type, null, networkDefinition, factory, CollectionsKt.emptyList());
        // The Factory kind on the definition is paired with a FactoryInstanceFactory, which
        // creates a new BannerListViewModel on every lookup instead of keeping one instance.
        module.indexPrimaryType(new FactoryInstanceFactory(definition));
        ServiceDefinitions serviceDefinition = new ServiceDefinitions((byte) 28);
        type = Reflection.getOrCreateKotlinClass(HomeRepository.class);
        // The kind switches back to Singleton for the remaining definitions in this module.
        Kind singleton = Kind.Singleton;
        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        networkDefinition = new NetworkDefinitions((byte) 10);
        type = Reflection.getOrCreateKotlinClass(QueueJobStore.class);
        definition = new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        networkDefinition = new NetworkDefinitions((byte) 11);
        type = Reflection.getOrCreateKotlinClass(CacheJobStore.class);
        definition = new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList());
        module.indexPrimaryType(new SingleInstanceFactory(definition));
        networkDefinition = new NetworkDefinitions((byte) 12);
        type = Reflection.getOrCreateKotlinClass(OfflineHandler.class);
        // The last definition goes through registerSingle, whose result is not needed because
        // nothing is attached to it.
        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList()), module);
        return Unit.INSTANCE;
    }

    /**
     * Runs for kind 26: builds a TLS SSLContext whose only trust manager is a PinnedTrustManager
     * over the given set. The checked exceptions it declares cannot pass through invoke's
     * signature; invoke's catch forwards them through rethrow unchanged.
     */
    private final Object createTrustManager(Object o) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        Set pins = (Set) o;
        // Null check: a null pin set throws NullPointerException before any trust manager or
        // context exists.
        pins.getClass();
        PinnedTrustManager trustManager = new PinnedTrustManager(pins);
        // Throws NoSuchAlgorithmException when no installed provider offers the TLS protocol; the
        // context is not yet initialised at this point.
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers and a null SecureRandom leave those parts to the provider's defaults;
        // only the decision about which server certificates to accept is replaced by the pinned
        // trust manager.
        context.init(null, new TrustManager[]{trustManager}, null);
        // Returns the context and the trust manager together in the same two-value EventParam type
        // that formatKeyValue reads, so a caller gets both without building the trust manager a
        // second time.
        return new EventParam(context, trustManager);
    }

    /**
     * Runs for kind 27: the cast rejects a non-LayoutPlacer argument with ClassCastException, a
     * null argument passes it, and the result is always Unit.INSTANCE.
     */
    private final Object acceptUnit(Object o) {
        LayoutPlacer placer = (LayoutPlacer) o;
        return Unit.INSTANCE;
    }

    /**
     * Runs for kind 28: unboxes the argument as a Float, so a null argument throws
     * NullPointerException and a non-Float throws ClassCastException, then wraps the primitive
     * value.
     */
    private final Object wrapFloat(Object o) {
        float floatValue = (Float) o;
        return new FloatWrapper(floatValue);
    }

    @Override
    public final Object invoke(Object o) {
        // The whole switch runs inside this try so every Throwable, checked or unchecked, goes
        // through rethrow; that lets branches such as createTrustManager throw checked exceptions
        // from a method that declares none.
        try {
            byte kind = this.kind;
            // Shared starting value for the qualifier part of mapping keys in branches 7, 8 and
            // 16. It is a fresh local on each call, and those branches replace it only when the
            // definition's qualifier has a non-null value, so an unqualified binding always gets
            // the empty middle part.
            String qualifierValue = "";
            // Returned by every registration branch, matching the Unit result of a Kotlin
            // module-declaration lambda.
            NoValue done = Unit.INSTANCE;
            switch (kind) {
                case 0:
                    {
                        AuthToken token = (AuthToken) o;
                        // A null token gives null rather than an exception; otherwise the token's
                        // value is boxed, so a token holding 42 returns Long 42.
                        return token != null ? Long.valueOf(token.value) : null;
                    }
                case 1:
                    {
                        // Kind 1 registers two root-scope singletons, BannerClient and
                        // AutocompleteApi, in the given module.
                        Module module = (Module) o;
                        module.getClass();
                        ComponentDefinitions componentDefinition = new ComponentDefinitions((byte) 1);
                        KClass type = Reflection.getOrCreateKotlinClass(BannerClient.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind singleton = Kind.Singleton;
                        BeanDefinition definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 2);
                        type = Reflection.getOrCreateKotlinClass(AutocompleteApi.class);
                        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList()), module);
                        return done;
                    }
                case 2:
                    {
                        SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) o;
                        KProperty[] delegates = ContentUtils.delegates;
                        ContentKey flag = ContentKeys.flag;
                        KProperty property = ContentUtils.delegates[5];
                        // Sets a boolean semantics property on the receiver to true; this branch
                        // never sets it to false.
                        builder.set(flag, Boolean.TRUE);
                        return done;
                    }
                case 3:
                    {
                        String host = (String) o;
                        host.getClass();
                        // Resolves every address for the host name, in the order the resolver
                        // returns them. An unresolvable host throws UnknownHostException, a
                        // checked exception, which rethrow passes on without wrapping; a null host
                        // fails at the null check above.
                        InetAddress[] addresses = InetAddress.getAllByName(host);
                        addresses.getClass();
                        // The array is converted to a List, giving callers a list of all resolved
                        // addresses rather than only the first.
                        return ArrayHelpers.toList(addresses);
                    }
                case 4:
                    {
                        SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) o;
                        builder.getClass();
                        KProperty[] delegates = ContentDelegates.delegates;
                        ContentKey flag = ContentFlags.key;
                        KProperty property = ContentDelegates.delegates[0];
                        // Same pattern as kind 2 with a different key: the flag is set to true on
                        // the receiver, and the receiver is null-checked first here.
                        builder.set(flag, Boolean.TRUE);
                        return done;
                    }
                case 5:
                    {
                        UiEvent event = (UiEvent) o;
                        // Kind 5 casts the argument to UiEvent and then returns Unit, whatever the
                        // event holds.
                        return done;
                    }
                case 6:
                    {
                        // Kind 6 registers ThemeKeys and ThemeDefaults as root-scope singletons.
                        Module module = (Module) o;
                        module.getClass();
                        ComponentDefinitions componentDefinition = new ComponentDefinitions((byte) 3);
                        KClass type = Reflection.getOrCreateKotlinClass(ThemeKeys.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind singleton = Kind.Singleton;
                        BeanDefinition definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 4);
                        type = Reflection.getOrCreateKotlinClass(ThemeDefaults.class);
                        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList()), module);
                        return done;
                    }
                case 7:
                    {
                        Module module = (Module) o;
                        module.getClass();
                        MapperDefinitions mapperDefinition = new MapperDefinitions((byte) 4);
                        KClass type = Reflection.getOrCreateKotlinClass(FrameRenderer.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind singleton = Kind.Singleton;
                        // FrameRenderer is registered through createSingle so its factory can be
                        // mapped a second time under FrameSource below.
                        SingleInstanceFactory binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, mapperDefinition, singleton, CollectionsKt.emptyList()), module);
                        KClass secondaryType = Reflection.getOrCreateKotlinClass(FrameSource.class);
                        BeanDefinition bound = binding.getBeanDefinition();
                        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
                        Qualifier qualifier = bound.getQualifier();
                        Qualifier scopeQualifier = bound.getScopeQualifier();
                        String typeName = KClassExtKt.getFullName(secondaryType);
                        StringBuilder key = new StringBuilder(typeName).append(':');
                        // The nested checks match the fallback used elsewhere: qualifierValue
                        // stays "" unless the qualifier exists and has a non-null value, so with
                        // no qualifier the FrameSource key reads its full name, two colons, then
                        // the root scope qualifier.
                        if (qualifier != null) {
                            String value = qualifier.getValue();
                            if (value != null) {
                                qualifierValue = value;
                            }
                        }
                        String mappingKey = ModuleHelpers.indexKey(key, qualifierValue, ':', scopeQualifier);
                        // The mappings map is fetched only here, since this branch needs it for
                        // the single extra key.
                        module.getMappings().put(mappingKey, binding);
                        return done;
                    }
                case 8:
                    {
                        Module module = (Module) o;
                        module.getClass();
                        ComponentDefinitions componentDefinition = new ComponentDefinitions((byte) 8);
                        KClass type = Reflection.getOrCreateKotlinClass(QueryFactory.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind factory = Kind.Factory;
                        BeanDefinition definition = new BeanDefinition(rootScope, type, null, componentDefinition, factory, CollectionsKt.emptyList());
                        // QueryFactory is a factory definition, so each lookup builds a new
                        // instance; the FactoryInstanceFactory is kept so its key can be written
                        // again below.
                        FactoryInstanceFactory factoryInstance = ModuleHelpers.createFactory(definition, module);
                        KClass secondaryType = Reflection.getOrCreateKotlinClass(QueryFactory.class);
                        definition.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) definition.getSecondaryTypes()));
                        String typeName = KClassExtKt.getFullName(secondaryType);
                        // The key is built by hand as type name, "::" and the scope qualifier.
                        // With a null qualifier this is the same string indexKey would produce,
                        // type name, ':', empty, ':', scope, so the put writes the same factory
                        // under the key for QueryFactory.
                        String factoryKey = new StringBuilder(typeName).append("::").append(rootScope).toString();
                        Map mappings = module.getMappings();
                        mappings.put(factoryKey, factoryInstance);
                        MapperDefinitions mapperDefinition = new MapperDefinitions((byte) 5);
                        type = Reflection.getOrCreateKotlinClass(ResultRepository.class);
                        Kind singleton = Kind.Singleton;
                        // ResultRepository is a singleton made reachable as ResultSource too,
                        // using the mappings map fetched above.
                        SingleInstanceFactory binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, mapperDefinition, singleton, CollectionsKt.emptyList()), module);
                        secondaryType = Reflection.getOrCreateKotlinClass(ResultSource.class);
                        BeanDefinition bound = binding.getBeanDefinition();
                        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
                        Qualifier qualifier = bound.getQualifier();
                        Qualifier scopeQualifier = bound.getScopeQualifier();
                        typeName = KClassExtKt.getFullName(secondaryType);
                        StringBuilder key = new StringBuilder(typeName).append(':');
                        // qualifierValue is still "" here, because this branch has not changed it,
                        // so the ResultSource key gets the empty middle part unless the definition
                        // carries a qualifier value.
                        if (qualifier != null) {
                            String value = qualifier.getValue();
                            if (value != null) {
                                qualifierValue = value;
                            }
                        }
                        mappings.put(ModuleHelpers.indexKey(key, qualifierValue, ':', scopeQualifier), binding);
                        return done;
                    }
                case 9:
                    {
                        // Kind 9 assembles the top of the graph: it registers a few definitions,
                        // includes a built module, and then appends 60 application modules to the
                        // given module's includes.
                        Module module = (Module) o;
                        module.getClass();
                        List includes = module.getIncludedModules();
                        AbstractCollection eagerInstances = module.getEagerInstances();
                        MapperDefinitions mapperDefinition = new MapperDefinitions((byte) 6);
                        KClass type = Reflection.getOrCreateKotlinClass(CommentRepository.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind singleton = Kind.Singleton;
                        BeanDefinition definition = new BeanDefinition(rootScope, type, null, mapperDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        ModuleBuilders moduleBuilder = new ModuleBuilders((byte) 28);
                        Module[] builtModules = new Module[1];
                        // The freshly created module is stored in the array and filled by
                        // ModuleBuilders in one step, then included first, ahead of the 60 modules
                        // added at the end of this branch.
                        moduleBuilder.invoke(builtModules[0] = new Module());
                        CollectionsKt.addAll(includes, builtModules);
                        ComponentDefinitions componentDefinition = new ComponentDefinitions((byte) 9);
                        type = Reflection.getOrCreateKotlinClass(MediaInfo.class);
                        Kind factory = Kind.Factory;
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, factory, CollectionsKt.emptyList());
                        // MediaInfo and DelegatingSource are factory definitions, so each lookup
                        // returns a new object.
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 10);
                        type = Reflection.getOrCreateKotlinClass(DelegatingSource.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 11);
                        type = Reflection.getOrCreateKotlinClass(UpdateMarker.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        // One factory object is indexed and added to the eager set, so the
                        // UpdateMarker built at start is the same one later lookups receive.
                        SingleInstanceFactory eagerInstance = new SingleInstanceFactory(definition);
                        module.indexPrimaryType(eagerInstance);
                        eagerInstances.add(eagerInstance);
                        // The array is filled in two stages: slots 0 to 5 now from shared module
                        // objects, slots 6 to 59 after the modules that must be built on the spot
                        // are ready. Every one of the 60 slots is assigned before addAll, so no
                        // null entry reaches the include list.
                        Module[] appModules = new Module[60];
                        appModules[0] = CoreModule.module;
                        appModules[1] = NetworkModule.module;
                        appModules[2] = StorageModule.module;
                        appModules[3] = DatabaseModule.module;
                        appModules[4] = LoggingModule.module;
                        appModules[5] = ImageModule.module;
                        // Modules built here by invoking a builder on a new Module are new objects
                        // on every run of kind 9, unlike the shared module fields read alongside
                        // them.
                        ModuleSetup moduleSetup = new ModuleSetup((byte) 1);
                        Module setupModule = new Module();
                        moduleSetup.invoke(setupModule);
                        Module userModule = UserModule.module;
                        ModuleInstaller moduleInstaller = new ModuleInstaller((byte) 9);
                        Module installedModule = new Module();
                        moduleInstaller.invoke(installedModule);
                        Module sessionModule = SessionModule.module;
                        // Kind 10 of this class fills this module with the settings definitions
                        // (PreferenceKeys under a named qualifier and PreferenceStore).
                        DependencyModules tvSettings = new DependencyModules((byte) 10);
                        Module tvSettingsModule = new Module();
                        tvSettings.invoke(tvSettingsModule);
                        Module uiModule = UiModule.module;
                        Module schemaModule = SchemaModule.module;
                        Module trackingModule = TrackingModule.module;
                        Module localeModule = LocaleModule.module;
                        Module resourcesModule = ResourcesModule.module;
                        Module deviceModule = DeviceModule.module;
                        Module gatewayModule = GatewayModule.module;
                        Module historyModule = HistoryModule.module;
                        Module navigationModule = NavigationModule.module;
                        Module queueModule = QueueModule.module;
                        Module downloadModule = DownloadModule.module;
                        Module experimentsModule = ExperimentsModule.module;
                        Module pagingModule = PagingModule.module;
                        Module watchModule = WatchModule.module;
                        Module genresModule = GenresModule.module;
                        Module searchModule = SearchModule.module;
                        Module messagingModule = MessagingModule.module;
                        Module onboardingModule = OnboardingModule.module;
                        Module notificationsModule = NotificationsModule.module;
                        Module ratingModule = RatingModule.module;
                        Module feedbackModule = FeedbackModule.module;
                        Module faqModule = FaqModule.module;
                        // keyConfigModule is assembled here: it includes a module filled by
                        // ModuleDeclarations and gets a KeyConfig factory definition, reusing the
                        // factory kind chosen earlier in this branch.
                        Module keyConfigModule = new Module();
                        ModuleDeclarations moduleDeclarations = new ModuleDeclarations((byte) 24);
                        Module[] declaredModules = new Module[1];
                        moduleDeclarations.invoke(declaredModules[0] = new Module());
                        CollectionsKt.addAll(keyConfigModule.getIncludedModules(), declaredModules);
                        ConfigDefinitions configDefinition = new ConfigDefinitions((byte) 24);
                        type = Reflection.getOrCreateKotlinClass(KeyConfig.class);
                        rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        ModuleHelpers.registerFactory(new BeanDefinition(rootScope, type, null, configDefinition, factory, CollectionsKt.emptyList()), keyConfigModule);
                        Module catalogModule = CatalogModule.module;
                        Module previewModule = PreviewModule.module;
                        Module homeModule = HomeModule.module;
                        // Kind 17 of this class runs defineApiModule into a new module, which
                        // takes slot 37.
                        DependencyModules apiModules = new DependencyModules((byte) 17);
                        Module apiModule = new Module();
                        apiModules.invoke(apiModule);
                        Module audioModule = AudioModule.module;
                        Module qualityModule = QualityModule.module;
                        Module helpModule = HelpModule.module;
                        Module versionModule = VersionModule.module;
                        // These three instances are not invoked here; they are handed to
                        // CombinedDefinition as its inputs. Kinds 11 to 13 each cast their
                        // argument to Scope, so they must be called with a Koin Scope.
                        DependencyModules primaryAppId = new DependencyModules((byte) 11);
                        DependencyModules secondaryAppId = new DependencyModules((byte) 12);
                        DependencyModules appIdOverride = new DependencyModules((byte) 13);
                        // jobModule gets two singletons: JobProvider with a ProfileDefinitions
                        // builder and WorkProvider with the combined definition built from the
                        // three instances above.
                        Module jobModule = new Module();
                        ProfileDefinitions profileDefinition = new ProfileDefinitions((byte) 19);
                        type = Reflection.getOrCreateKotlinClass(JobProvider.class);
                        rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        definition = new BeanDefinition(rootScope, type, null, profileDefinition, singleton, CollectionsKt.emptyList());
                        jobModule.indexPrimaryType(new SingleInstanceFactory(definition));
                        CombinedDefinition workDefinition = new CombinedDefinition(primaryAppId, secondaryAppId, appIdOverride, (byte) 1);
                        type = Reflection.getOrCreateKotlinClass(WorkProvider.class);
                        definition = new BeanDefinition(rootScope, type, null, workDefinition, singleton, CollectionsKt.emptyList());
                        jobModule.indexPrimaryType(new SingleInstanceFactory(definition));
                        ModuleInitializer moduleInitializer = new ModuleInitializer((byte) 29);
                        Module initializedModule = new Module();
                        moduleInitializer.invoke(initializedModule);
                        Module promoModule = PromoModule.module;
                        Module offlineModule = OfflineModule.module;
                        Module detailsModule = DetailsModule.module;
                        Module gestureModule = GestureModule.module;
                        Module extrasModule = ExtrasModule.module;
                        Module updatesModule = UpdatesModule.module;
                        // counterModule and usageModule each hold one singleton, registered the
                        // two different ways used in this file: direct indexPrimaryType and
                        // registerSingle.
                        Module counterModule = new Module();
                        ServiceDefinitions serviceDefinition = new ServiceDefinitions((byte) 8);
                        type = Reflection.getOrCreateKotlinClass(CounterStore.class);
                        rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
                        counterModule.indexPrimaryType(new SingleInstanceFactory(definition));
                        Module usageModule = new Module();
                        StoreDefinitions storeDefinition = new StoreDefinitions((byte) 28);
                        type = Reflection.getOrCreateKotlinClass(UsageStore.class);
                        rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, storeDefinition, singleton, CollectionsKt.emptyList()), usageModule);
                        Module videoModule = VideoModule.module;
                        ModuleConfigurer moduleConfigurer = new ModuleConfigurer((byte) 1);
                        Module configuredModule = new Module();
                        moduleConfigurer.invoke(configuredModule);
                        // resourceModule holds only the ResourceLoader singleton.
                        Module resourceModule = new Module();
                        configDefinition = new ConfigDefinitions((byte) 23);
                        type = Reflection.getOrCreateKotlinClass(ResourceLoader.class);
                        rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, configDefinition, singleton, CollectionsKt.emptyList()), resourceModule);
                        Module headersModule = HeadersModule.module;
                        Module adsModule = AdsModule.module;
                        Module accountModule = AccountModule.module;
                        Module guideModule = GuideModule.module;
                        // Slots 6 to 59 follow the order in which the modules were prepared above;
                        // the include list keeps this order when it is handed to Koin.
                        appModules[6] = setupModule;
                        appModules[7] = userModule;
                        appModules[8] = installedModule;
                        appModules[9] = sessionModule;
                        appModules[10] = tvSettingsModule;
                        appModules[11] = uiModule;
                        appModules[12] = schemaModule;
                        appModules[13] = trackingModule;
                        appModules[14] = localeModule;
                        appModules[15] = resourcesModule;
                        appModules[16] = deviceModule;
                        appModules[17] = gatewayModule;
                        appModules[18] = historyModule;
                        appModules[19] = navigationModule;
                        appModules[20] = queueModule;
                        appModules[21] = downloadModule;
                        appModules[22] = experimentsModule;
                        appModules[23] = pagingModule;
                        appModules[24] = watchModule;
                        appModules[25] = genresModule;
                        appModules[26] = searchModule;
                        appModules[27] = messagingModule;
                        appModules[28] = onboardingModule;
                        appModules[29] = notificationsModule;
                        appModules[30] = ratingModule;
                        appModules[31] = feedbackModule;
                        appModules[32] = faqModule;
                        appModules[33] = keyConfigModule;
                        appModules[34] = catalogModule;
                        appModules[35] = previewModule;
                        appModules[36] = homeModule;
                        appModules[37] = apiModule;
                        appModules[38] = audioModule;
                        appModules[39] = qualityModule;
                        appModules[40] = catalogModule;
                        appModules[41] = helpModule;
                        appModules[42] = versionModule;
                        appModules[43] = jobModule;
                        appModules[44] = initializedModule;
                        appModules[45] = promoModule;
                        appModules[46] = offlineModule;
                        appModules[47] = detailsModule;
                        appModules[48] = gestureModule;
                        appModules[49] = extrasModule;
                        appModules[50] = updatesModule;
                        appModules[51] = counterModule;
                        appModules[52] = usageModule;
                        appModules[53] = videoModule;
                        appModules[54] = configuredModule;
                        appModules[55] = resourceModule;
                        appModules[56] = headersModule;
                        appModules[57] = adsModule;
                        appModules[58] = accountModule;
                        appModules[59] = guideModule;
                        // All 60 modules are appended at once after the ModuleBuilders module, so
                        // the includes list holds that module first and then slots 0 to 59 in
                        // order.
                        CollectionsKt.addAll(includes, appModules);
                        return done;
                    }
                case 10:
                    {
                        Module module = (Module) o;
                        module.getClass();
                        // This string is used as the named qualifier of PreferenceKeys, not as a
                        // scope: the definition still lives in the root scope, and a lookup of
                        // PreferenceKeys must pass this qualifier, while PreferenceStore is
                        // registered unqualified.
                        StringQualifier settingsQualifier = new StringQualifier("TV_USER_SETTINGS_NAMED_QUALIFIER");
                        ComponentDefinitions componentDefinition = new ComponentDefinitions((byte) 12);
                        KClass type = Reflection.getOrCreateKotlinClass(PreferenceKeys.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind singleton = Kind.Singleton;
                        BeanDefinition definition = new BeanDefinition(rootScope, type, settingsQualifier, componentDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 13);
                        type = Reflection.getOrCreateKotlinClass(PreferenceStore.class);
                        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList()), module);
                        return done;
                    }
                case 11:
                    {
                        ((Scope) o).getClass();
                        // Kinds 11 and 12 only null-check the Scope and return a fixed string;
                        // nothing is read from the scope.
                        return "YOUR_APP_ID";
                    }
                case 12:
                    {
                        ((Scope) o).getClass();
                        return "YOUR_SECOND_APP_ID";
                    }
                case 13:
                    {
                        Scope scope = (Scope) o;
                        scope.getClass();
                        // Resolves OverrideSettings from the scope with no qualifier and no
                        // parameters, then reads the current value of its state holder. If no
                        // definition for OverrideSettings exists, the scope lookup throws and
                        // rethrow passes it on.
                        OverrideState state = (OverrideState) ((OverrideSettings) scope.get(Reflection.getOrCreateKotlinClass(OverrideSettings.class), null, null)).state.getValue();
                        // Trimming before the length check makes a text of only spaces count as
                        // empty.
                        String text = TextHelpers.trim(state.getText()).toString();
                        // An enabled override with text "  abc " returns "abc"; an enabled
                        // override with "   " trims to "" and returns null; a disabled override
                        // returns null whatever its text.
                        return state.isEnabled() && text.length() > 0 ? text : null;
                    }
                case 14:
                    {
                        BannerModel banner = (BannerModel) o;
                        KProperty[] delegates = TvBannerView.propertyDelegates;
                        banner.getClass();
                        BannerHolder holder = BannerDefaults.holder;
                        // Binds the banner with 0 and returns the same banner object, so the
                        // caller continues with the instance it passed in.
                        BannerBinder.bind(banner, 0);
                        return banner;
                    }
                case 15:
                    {
                        Module module = (Module) o;
                        module.getClass();
                        MapperDefinitions mapperDefinition = new MapperDefinitions((byte) 7);
                        KClass type = Reflection.getOrCreateKotlinClass(AuthTokenLoader.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind factory = Kind.Factory;
                        // Kind 15 registers AuthTokenLoader as a factory, so each lookup builds a
                        // new loader.
                        ModuleHelpers.registerFactory(new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList()), module);
                        return done;
                    }
                case 16:
                    {
                        Module module = (Module) o;
                        module.getClass();
                        AbstractCollection eagerInstances = module.getEagerInstances();
                        Map mappings = module.getMappings();
                        // Used as the named qualifier of the AnalyticsScope definition; the
                        // definition's scope is still the root scope, and a lookup must pass this
                        // qualifier to find it.
                        StringQualifier analyticsQualifier = new StringQualifier("tv_player_analytics_scope");
                        ComponentDefinitions componentDefinition = new ComponentDefinitions((byte) 17);
                        KClass type = Reflection.getOrCreateKotlinClass(AnalyticsScope.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind singleton = Kind.Singleton;
                        BeanDefinition definition = new BeanDefinition(rootScope, type, analyticsQualifier, componentDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 18);
                        type = Reflection.getOrCreateKotlinClass(ObserverHub.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        SingleInstanceFactory instance = ModuleHelpers.createSingle(definition, module);
                        // Setting createdAtStart on the definition marks ObserverHub for creation
                        // when the module loads; the two checks below then index any secondary
                        // types and register the factory as eager.
                        definition.set_createdAtStart(true);
                        // Secondary types are indexed only when the list is not empty; for a
                        // definition created with an empty list, this depends only on what was
                        // added before this line.
                        if (!((Collection) definition.getSecondaryTypes()).isEmpty()) {
                            module.indexSecondaryTypes(instance);
                        }
                        // The flag was set two lines above, so this check passes and ObserverHub
                        // always joins the eager set here.
                        if (definition.get_createdAtStart()) {
                            eagerInstances.add(instance);
                        }
                        PlayerDefinitions playerDefinition = new PlayerDefinitions((byte) 22);
                        type = Reflection.getOrCreateKotlinClass(InactivityHandler.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 14);
                        type = Reflection.getOrCreateKotlinClass(ButtonSource.class);
                        instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList()), module);
                        // One ButtonSource singleton answers lookups of both InputSource and
                        // ButtonSource.
                        DefinitionBindingKt.binds(new KoinDefinition(module, instance), new KClass[]{Reflection.getOrCreateKotlinClass(InputSource.class), Reflection.getOrCreateKotlinClass(ButtonSource.class)});
                        playerDefinition = new PlayerDefinitions((byte) 15);
                        type = Reflection.getOrCreateKotlinClass(EpisodeSource.class);
                        instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList()), module);
                        // One EpisodeSource singleton answers lookups of both FilterSource and
                        // EpisodeSource.
                        DefinitionBindingKt.binds(new KoinDefinition(module, instance), new KClass[]{Reflection.getOrCreateKotlinClass(FilterSource.class), Reflection.getOrCreateKotlinClass(EpisodeSource.class)});
                        playerDefinition = new PlayerDefinitions((byte) 16);
                        type = Reflection.getOrCreateKotlinClass(DisplaySlot.class);
                        SingleInstanceFactory binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList()), module);
                        KClass secondaryType = Reflection.getOrCreateKotlinClass(TimeZoneSource.class);
                        BeanDefinition bound = binding.getBeanDefinition();
                        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
                        Qualifier qualifier = bound.getQualifier();
                        Qualifier scopeQualifier = bound.getScopeQualifier();
                        String typeName = KClassExtKt.getFullName(secondaryType);
                        StringBuilder key = new StringBuilder(typeName).append(':');
                        // This branch uses its own local for the qualifier part in these blocks,
                        // so the shared qualifierValue keeps its starting "" for the ItemSelector
                        // binding further down.
                        String value;
                        if (qualifier == null || (value = qualifier.getValue()) == null) {
                            value = "";
                        }
                        mappings.put(ModuleHelpers.indexKey(key, value, ':', scopeQualifier), binding);
                        playerDefinition = new PlayerDefinitions((byte) 17);
                        type = Reflection.getOrCreateKotlinClass(DeferredSource.class);
                        // DeferredSource is also reachable as BufferSource through the same
                        // key-building steps.
                        binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList()), module);
                        secondaryType = Reflection.getOrCreateKotlinClass(BufferSource.class);
                        bound = binding.getBeanDefinition();
                        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
                        qualifier = bound.getQualifier();
                        scopeQualifier = bound.getScopeQualifier();
                        typeName = KClassExtKt.getFullName(secondaryType);
                        key = new StringBuilder(typeName).append(':');
                        if (qualifier == null || (value = qualifier.getValue()) == null) {
                            value = "";
                        }
                        mappings.put(ModuleHelpers.indexKey(key, value, ':', scopeQualifier), binding);
                        playerDefinition = new PlayerDefinitions((byte) 18);
                        type = Reflection.getOrCreateKotlinClass(FlagValue.class);
                        // FlagValue is bound to itself, so the key written below is the one its
                        // primary registration already uses and maps to the same factory.
                        binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList()), module);
                        secondaryType = Reflection.getOrCreateKotlinClass(FlagValue.class);
                        bound = binding.getBeanDefinition();
                        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
                        qualifier = bound.getQualifier();
                        scopeQualifier = bound.getScopeQualifier();
                        typeName = KClassExtKt.getFullName(secondaryType);
                        key = new StringBuilder(typeName).append(':');
                        if (qualifier == null || (value = qualifier.getValue()) == null) {
                            value = "";
                        }
                        mappings.put(ModuleHelpers.indexKey(key, value, ':', scopeQualifier), binding);
                        playerDefinition = new PlayerDefinitions((byte) 19);
                        type = Reflection.getOrCreateKotlinClass(PlaybackStatus.class);
                        // PlaybackStatus is also reachable as StreamStatus, sharing one singleton.
                        binding = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList()), module);
                        secondaryType = Reflection.getOrCreateKotlinClass(StreamStatus.class);
                        bound = binding.getBeanDefinition();
                        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
                        qualifier = bound.getQualifier();
                        scopeQualifier = bound.getScopeQualifier();
                        typeName = KClassExtKt.getFullName(secondaryType);
                        key = new StringBuilder(typeName).append(':');
                        if (qualifier == null || (value = qualifier.getValue()) == null) {
                            value = "";
                        }
                        mappings.put(ModuleHelpers.indexKey(key, value, ':', scopeQualifier), binding);
                        playerDefinition = new PlayerDefinitions((byte) 20);
                        type = Reflection.getOrCreateKotlinClass(GenreStore.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 21);
                        type = Reflection.getOrCreateKotlinClass(IndexStore.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 22);
                        type = Reflection.getOrCreateKotlinClass(QueryDataSource.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        instance = ModuleHelpers.createSingle(definition, module);
                        secondaryType = Reflection.getOrCreateKotlinClass(FutureSource.class);
                        definition.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) definition.getSecondaryTypes()));
                        typeName = KClassExtKt.getFullName(secondaryType);
                        // The key is built by hand as type name, "::" and the root scope, which
                        // equals the indexKey form for a definition without a qualifier, so
                        // FutureSource resolves to the QueryDataSource singleton.
                        mappings.put(new StringBuilder(typeName).append("::").append(rootScope).toString(), instance);
                        componentDefinition = new ComponentDefinitions((byte) 23);
                        type = Reflection.getOrCreateKotlinClass(CacheSource.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        instance = ModuleHelpers.createSingle(definition, module);
                        // CacheSource follows the same eager pattern as ObserverHub: the flag set
                        // here makes the second check pass, so the factory joins the eager set.
                        definition.set_createdAtStart(true);
                        if (!((Collection) definition.getSecondaryTypes()).isEmpty()) {
                            module.indexSecondaryTypes(instance);
                        }
                        if (definition.get_createdAtStart()) {
                            eagerInstances.add(instance);
                        }
                        componentDefinition = new ComponentDefinitions((byte) 24);
                        type = Reflection.getOrCreateKotlinClass(HeaderSource.class);
                        instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList()), module);
                        // HeaderSource and LayerSource lookups resolve to one shared instance.
                        DefinitionBindingKt.binds(new KoinDefinition(module, instance), new KClass[]{Reflection.getOrCreateKotlinClass(HeaderSource.class), Reflection.getOrCreateKotlinClass(LayerSource.class)});
                        componentDefinition = new ComponentDefinitions((byte) 25);
                        type = Reflection.getOrCreateKotlinClass(BackgroundStore.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 14);
                        type = Reflection.getOrCreateKotlinClass(EventInfoStore.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 15);
                        type = Reflection.getOrCreateKotlinClass(ZoomStore.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 12);
                        type = Reflection.getOrCreateKotlinClass(YearMapper.class);
                        // From here most mappers and sources are factory definitions, so each
                        // lookup creates a new object; singletons resume only for the last three
                        // definitions of this branch.
                        Kind factory = Kind.Factory;
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 13);
                        type = Reflection.getOrCreateKotlinClass(RowMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 16);
                        type = Reflection.getOrCreateKotlinClass(NetworkSource.class);
                        instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList()), module);
                        DefinitionBindingKt.binds(new KoinDefinition(module, instance), new KClass[]{Reflection.getOrCreateKotlinClass(CheckSource.class), Reflection.getOrCreateKotlinClass(NetworkSource.class)});
                        playerDefinition = new PlayerDefinitions((byte) 6);
                        type = Reflection.getOrCreateKotlinClass(AnalyticsSender.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 7);
                        type = Reflection.getOrCreateKotlinClass(FocusSource.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 8);
                        type = Reflection.getOrCreateKotlinClass(ItemSelector.class);
                        // ItemSelector is a factory bound to TrackSource as well; each TrackSource
                        // lookup therefore also builds a new ItemSelector.
                        binding = ModuleHelpers.createFactory(new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList()), module);
                        secondaryType = Reflection.getOrCreateKotlinClass(TrackSource.class);
                        bound = binding.getBeanDefinition();
                        bound.setSecondaryTypes(CollectionUtils.plus(secondaryType, (Collection) bound.getSecondaryTypes()));
                        qualifier = bound.getQualifier();
                        scopeQualifier = bound.getScopeQualifier();
                        typeName = KClassExtKt.getFullName(secondaryType);
                        key = new StringBuilder(typeName).append(':');
                        // qualifierValue has not been changed in this branch, so it is still ""
                        // unless ItemSelector's definition carries a qualifier value.
                        if (qualifier != null) {
                            String qualifierText = qualifier.getValue();
                            if (qualifierText != null) {
                                qualifierValue = qualifierText;
                            }
                        }
                        mappings.put(ModuleHelpers.indexKey(key, qualifierValue, ':', scopeQualifier), binding);
                        componentDefinition = new ComponentDefinitions((byte) 19);
                        type = Reflection.getOrCreateKotlinClass(AdsTracker.class);
                        definition = new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        componentDefinition = new ComponentDefinitions((byte) 20);
                        type = Reflection.getOrCreateKotlinClass(InfoSource.class);
                        instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList()), module);
                        // InfoSource and DownloadSource share one singleton.
                        DefinitionBindingKt.binds(new KoinDefinition(module, instance), new KClass[]{Reflection.getOrCreateKotlinClass(InfoSource.class), Reflection.getOrCreateKotlinClass(DownloadSource.class)});
                        componentDefinition = new ComponentDefinitions((byte) 21);
                        type = Reflection.getOrCreateKotlinClass(CardSource.class);
                        instance = ModuleHelpers.createSingle(new BeanDefinition(rootScope, type, null, componentDefinition, singleton, CollectionsKt.emptyList()), module);
                        // DetailSource and CardSource share one singleton.
                        DefinitionBindingKt.binds(new KoinDefinition(module, instance), new KClass[]{Reflection.getOrCreateKotlinClass(DetailSource.class), Reflection.getOrCreateKotlinClass(CardSource.class)});
                        playerDefinition = new PlayerDefinitions((byte) 2);
                        type = Reflection.getOrCreateKotlinClass(BlockSource.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 3);
                        type = Reflection.getOrCreateKotlinClass(QueueMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 4);
                        type = Reflection.getOrCreateKotlinClass(ListMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 5);
                        type = Reflection.getOrCreateKotlinClass(GridMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        // A long run of mapper factories follows; each entry creates a new
                        // instance per lookup and none has a qualifier or extra lookup type.
                        MapperDefinitions mapperDefinition = new MapperDefinitions((byte) 28);
                        type = Reflection.getOrCreateKotlinClass(ItemFilterer.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 29);
                        type = Reflection.getOrCreateKotlinClass(AssetMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 0);
                        type = Reflection.getOrCreateKotlinClass(HeaderTransformer.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 1);
                        type = Reflection.getOrCreateKotlinClass(BodyTransformer.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 24);
                        type = Reflection.getOrCreateKotlinClass(TileFactory.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 25);
                        type = Reflection.getOrCreateKotlinClass(ThumbnailSource.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 26);
                        type = Reflection.getOrCreateKotlinClass(ButtonTextSource.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 27);
                        type = Reflection.getOrCreateKotlinClass(ResultGrouper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 15);
                        type = Reflection.getOrCreateKotlinClass(WatchMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 16);
                        type = Reflection.getOrCreateKotlinClass(GenreMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 17);
                        type = Reflection.getOrCreateKotlinClass(QualityMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 18);
                        type = Reflection.getOrCreateKotlinClass(AudienceFilter.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 19);
                        type = Reflection.getOrCreateKotlinClass(PageMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 20);
                        type = Reflection.getOrCreateKotlinClass(RatingMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 21);
                        type = Reflection.getOrCreateKotlinClass(ExtraMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 22);
                        type = Reflection.getOrCreateKotlinClass(ZoneMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 23);
                        type = Reflection.getOrCreateKotlinClass(BadgeMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 8);
                        type = Reflection.getOrCreateKotlinClass(NameMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 9);
                        type = Reflection.getOrCreateKotlinClass(JobMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 10);
                        type = Reflection.getOrCreateKotlinClass(ShowMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 11);
                        type = Reflection.getOrCreateKotlinClass(ExportMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 12);
                        type = Reflection.getOrCreateKotlinClass(SizeMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 13);
                        type = Reflection.getOrCreateKotlinClass(TabMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        mapperDefinition = new MapperDefinitions((byte) 14);
                        type = Reflection.getOrCreateKotlinClass(VideoMapper.class);
                        definition = new BeanDefinition(rootScope, type, null, mapperDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        // The last three definitions of this branch switch back to singletons, one
                        // instance per Koin instance.
                        playerDefinition = new PlayerDefinitions((byte) 9);
                        type = Reflection.getOrCreateKotlinClass(LabelFactory.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 10);
                        type = Reflection.getOrCreateKotlinClass(KindFactory.class);
                        definition = new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        playerDefinition = new PlayerDefinitions((byte) 11);
                        type = Reflection.getOrCreateKotlinClass(MessageSource.class);
                        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, playerDefinition, singleton, CollectionsKt.emptyList()), module);
                        return done;
                    }
                case 17:
                    return defineApiModule(o);
                case 18:
                    {
                        // Kind 18 registers two singletons and then five factory definitions,
                        // ending with ChannelViewModel, so the four fetcher and source types and
                        // the view model are rebuilt on every lookup.
                        Module module = (Module) o;
                        module.getClass();
                        NetworkDefinitions networkDefinition = new NetworkDefinitions((byte) 0);
                        KClass type = Reflection.getOrCreateKotlinClass(ActivityStore.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind singleton = Kind.Singleton;
                        BeanDefinition definition = new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        networkDefinition = new NetworkDefinitions((byte) 1);
                        type = Reflection.getOrCreateKotlinClass(SizeStore.class);
                        definition = new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        AppDefinitions appDefinition = new AppDefinitions((byte) 26);
                        type = Reflection.getOrCreateKotlinClass(TaskRunner.class);
                        Kind factory = Kind.Factory;
                        definition = new BeanDefinition(rootScope, type, null, appDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        appDefinition = new AppDefinitions((byte) 27);
                        type = Reflection.getOrCreateKotlinClass(RetryingRequester.class);
                        definition = new BeanDefinition(rootScope, type, null, appDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        appDefinition = new AppDefinitions((byte) 28);
                        type = Reflection.getOrCreateKotlinClass(DateKeyedFetcher.class);
                        definition = new BeanDefinition(rootScope, type, null, appDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        appDefinition = new AppDefinitions((byte) 29);
                        type = Reflection.getOrCreateKotlinClass(WatchListSource.class);
                        definition = new BeanDefinition(rootScope, type, null, appDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        ServiceDefinitions serviceDefinition = new ServiceDefinitions((byte) 9);
                        type = Reflection.getOrCreateKotlinClass(ChannelViewModel.class);
                        ModuleHelpers.registerFactory(new BeanDefinition(rootScope, type, null, serviceDefinition, factory, CollectionsKt.emptyList()), module);
                        return done;
                    }
                case 19:
                    {
                        ViewFlag flag = (ViewFlag) o;
                        flag.getClass();
                        // Kind 19 only sets the flag's enabled field to true after a null check;
                        // it never clears it.
                        flag.enabled = true;
                        return done;
                    }
                case 20:
                    return defineRepositoryModule(o);
                case 21:
                    {
                        Module module = (Module) o;
                        module.getClass();
                        // The three screen modules are included before any local definition of
                        // this branch is registered.
                        Module[] screenModules = {ChannelsModule.module, EpisodesModule.module, SubtitlesModule.module};
                        CollectionsKt.addAll(module.getIncludedModules(), screenModules);
                        NetworkDefinitions networkDefinition = new NetworkDefinitions((byte) 8);
                        // A single media3 EventLogger is registered as a root-scope singleton, so
                        // every lookup receives the same logger instance.
                        KClass type = Reflection.getOrCreateKotlinClass(EventLogger.class);
                        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
                        Kind singleton = Kind.Singleton;
                        BeanDefinition definition = new BeanDefinition(rootScope, type, null, networkDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        ServiceDefinitions serviceDefinition = new ServiceDefinitions((byte) 25);
                        type = Reflection.getOrCreateKotlinClass(ElementSource.class);
                        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        serviceDefinition = new ServiceDefinitions((byte) 26);
                        type = Reflection.getOrCreateKotlinClass(PlaylistActions.class);
                        definition = new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList());
                        module.indexPrimaryType(new SingleInstanceFactory(definition));
                        networkDefinition = new NetworkDefinitions((byte) 9);
                        // CommunicationPopupViewModel is a factory, so each lookup builds a new
                        // view model, while PopupHolder below stays a singleton.
                        type = Reflection.getOrCreateKotlinClass(CommunicationPopupViewModel.class);
                        Kind factory = Kind.Factory;
                        definition = new BeanDefinition(rootScope, type, null, networkDefinition, factory, CollectionsKt.emptyList());
                        module.indexPrimaryType(new FactoryInstanceFactory(definition));
                        serviceDefinition = new ServiceDefinitions((byte) 27);
                        type = Reflection.getOrCreateKotlinClass(PopupHolder.class);
                        ModuleHelpers.registerSingle(new BeanDefinition(rootScope, type, null, serviceDefinition, singleton, CollectionsKt.emptyList()), module);
                        return done;
                    }
                case 22:
                    return createInterceptor(o);
                case 23:
                    return formatKeyValue(o);
                case 24:
                    return defineSyncModule(o);
                case 25:
                    return defineAnalyticsModule(o);
                case 26:
                    // Any checked exception from building the TLS context leaves this call through
                    // the catch below, unchanged.
                    return createTrustManager(o);
                case 27:
                    return acceptUnit(o);
                case 28:
                    return wrapFloat(o);
                default:
                    {
                        // Any kind outside 0 to 28 lands here. The Integer is widened to float, so
                        // 7 becomes 7.0f, while 16777217 becomes 16777216.0f because a float holds
                        // only 24 bits of integer precision.
                        float value = ((Integer) o).intValue();
                        return new FloatWrapper(value);
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw in front of it tells the compiler this path
            // ends, and since its type parameter is inferred as RuntimeException, invoke needs no
            // throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown as is,
        // with its own type and stack trace.
        throw (T) thrown;
    }
}
