/*
 * Maps one argument to a result through a switch on a fixed selector byte, so one class serves
 * many unrelated callbacks. These include version-string parsing, type-exclusion predicates, value
 * extraction, view and feed-item wrapping, and several Koin module bodies that register singleton
 * and factory definitions in the root scope. The selector is final, so each instance always takes
 * the same branch. The module branches build one BeanDefinition per component, hand it to a helper
 * that creates or indexes its instance factory, then attach interface types and write lookup keys
 * into the module's mappings. Every branch casts its argument, so a non-null argument of the wrong
 * type throws ClassCastException.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import ru.renritec.app.model.feeditems.FeedItem;
import ru.renritec.app.manager.analytics.AnalyticsProvider;
import ru.renritec.app.manager.analytics.AnalyticsProviderImpl;

import kotlin.Unit;
import android.view.View;

import com.misavel.prevention.VersionParser;

import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.definition.Kind;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.ext.KClassExtKt;
import kotlin.reflect.KClass;
import kotlin.collections.CollectionsKt;
import ru.renritec.adsdk.sdk.internal.core.settings.repository.SettingsRepository;
import ru.renritec.rutubecore.manager.push.ProfileRepository;
import ru.renritec.adsdk.sdk.internal.core.settings.repository.SettingsRepositoryImpl;
import androidx.media3.common.MediaItem;
import org.koin.core.instance.SingleInstanceFactory;
import kotlin.jvm.internal.Reflection;
import org.koin.dsl.DefinitionBindingKt;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.qualifier.Qualifier;

public final class CallbackDispatcher3 implements OneArgFunction {
    /**
     * Selects the branch of invoke. Values 0 to 27 have their own case, and every other value, 28
     * or negative, falls to the default branch that wraps a View.
     */
    public final byte kind;

    public CallbackDispatcher3(byte b) {
        this.kind = b;
    }

    /**
     * Every case either returns the value its branch computes or, for branches that only cause
     * side effects such as module registration, returns Unit.INSTANCE.
     */
    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        byte b = this.kind;
        // Fallback qualifier text shared by the StreamHolder binding of case 9 and the
        // SessionControl binding of case 15. It starts empty on each call and is overwritten only
        // when the definition carries a qualifier with a non-null value.
        String qualifierValue = "";
        // Result of case 19 when the token is null.
        Long missingValue = null;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            // Cases 0 to 3 pass the string straight to a VersionParser method and return whatever
            // it yields; a non-String argument fails at the cast.
            case 0:
                return VersionParser.parse((String) obj);
            case 1:
                return VersionParser.parseDecimal((String) obj);
            case 2:
                return VersionParser.parseValue((String) obj);
            case 3:
                return VersionParser.parseHex((String) obj);
            case 4: {
                EventDispatcher5 it = (EventDispatcher5) obj;
                // Calling getClass() only forces a null check: a null argument throws
                // NullPointerException here, before any work is done, and the same idiom guards
                // most branches below.
                it.getClass();
                // Returns true for every item that is not an AdsEventTracker, so as a filter it
                // drops those trackers and keeps the rest.
                return Boolean.valueOf(!(it instanceof AdsEventTracker));
            }
            case 5: {
                EventDispatcher5 it2 = (EventDispatcher5) obj;
                it2.getClass();
                // Same shape as case 4, but keeps everything except DiEventProcessor instances.
                return Boolean.valueOf(!(it2 instanceof DiEventProcessor));
            }
            case 6: {
                MediaItem item = (MediaItem) obj;
                item.getClass();
                // Returns the item's value field as it is, so a null field gives a null result.
                return item.value;
            }
            // Registers twelve root-scope singletons in the given module. Each ComponentFactory
            // instance is passed as the definition function that builds its component. Most blocks
            // then add one interface as a secondary type and map it by hand, while the
            // AccountManager block binds two interfaces through Koin's binds.
            case 7: {
                Module module = (Module) obj;
                module.getClass();
                ComponentFactory componentFactory = new ComponentFactory((byte) 3);
                // This first block sets the pattern repeated for each interface-backed singleton:
                // the primary type is the implementation class, the qualifier is null, and the
                // secondary types start as an empty list.
                KClass resolve = Reflection.getOrCreateKotlinClass(SettingsRepositoryImpl.class);
                // Every definition in this case shares the root scope qualifier, which also ends
                // each hand-written mapping key.
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Singleton;
                BeanDefinition from = new BeanDefinition(scopeName, resolve, null, componentFactory, bindingKind, CollectionsKt.emptyList());
                // The factory returned here is the object stored under the interface key below, so
                // a lookup by SettingsRepository reaches this same singleton factory.
                SingleInstanceFactory property = ModuleHelpers.createSingle(from, module);
                KClass bound = Reflection.getOrCreateKotlinClass(SettingsRepository.class);
                // Adds the interface to the definition's secondary types so the definition itself
                // also reports SettingsRepository, in step with the mapping written two lines
                // later.
                from.setSecondaryTypes(CollectionUtils.plus(bound, (Collection) from.getSecondaryTypes()));
                String boundName = KClassExtKt.getFullName(bound);
                // The key is the interface's full name, then two colons with an empty qualifier
                // part between them, then the scope qualifier. Keys built for the same interface
                // and scope must use this exact shape to match.
                String mapKey = new StringBuilder(boundName).append("::").append(scopeName).toString();
                Map bindings = module.getMappings();
                // Map.put replaces any factory already stored under the same key, so a second
                // mapping for this interface and scope in this module would replace this one.
                bindings.put(mapKey, property);
                ComponentFactory componentFactory2 = new ComponentFactory((byte) 6);
                KClass resolve2 = Reflection.getOrCreateKotlinClass(ProfileRepositoryImpl.class);
                BeanDefinition from2 = new BeanDefinition(scopeName, resolve2, null, componentFactory2, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property2 = ModuleHelpers.createSingle(from2, module);
                KClass bound2 = Reflection.getOrCreateKotlinClass(ProfileRepository.class);
                from2.setSecondaryTypes(CollectionUtils.plus(bound2, (Collection) from2.getSecondaryTypes()));
                String boundName2 = KClassExtKt.getFullName(bound2);
                bindings.put(new StringBuilder(boundName2).append("::").append(scopeName).toString(), property2);
                ComponentFactory componentFactory3 = new ComponentFactory((byte) 7);
                KClass resolve3 = Reflection.getOrCreateKotlinClass(FavoritesRepositoryImpl.class);
                BeanDefinition from3 = new BeanDefinition(scopeName, resolve3, null, componentFactory3, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property3 = ModuleHelpers.createSingle(from3, module);
                KClass bound3 = Reflection.getOrCreateKotlinClass(FavoritesRepository.class);
                from3.setSecondaryTypes(CollectionUtils.plus(bound3, (Collection) from3.getSecondaryTypes()));
                String boundName3 = KClassExtKt.getFullName(bound3);
                bindings.put(new StringBuilder(boundName3).append("::").append(scopeName).toString(), property3);
                ComponentFactory componentFactory4 = new ComponentFactory((byte) 8);
                KClass resolve4 = Reflection.getOrCreateKotlinClass(HistoryRepositoryImpl.class);
                BeanDefinition from4 = new BeanDefinition(scopeName, resolve4, null, componentFactory4, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property4 = ModuleHelpers.createSingle(from4, module);
                KClass bound4 = Reflection.getOrCreateKotlinClass(HistoryRepository.class);
                from4.setSecondaryTypes(CollectionUtils.plus(bound4, (Collection) from4.getSecondaryTypes()));
                String boundName4 = KClassExtKt.getFullName(bound4);
                bindings.put(new StringBuilder(boundName4).append("::").append(scopeName).toString(), property4);
                ComponentFactory componentFactory5 = new ComponentFactory((byte) 9);
                KClass resolve5 = Reflection.getOrCreateKotlinClass(CatalogRepositoryImpl.class);
                BeanDefinition from5 = new BeanDefinition(scopeName, resolve5, null, componentFactory5, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property5 = ModuleHelpers.createSingle(from5, module);
                KClass bound5 = Reflection.getOrCreateKotlinClass(CatalogRepository.class);
                from5.setSecondaryTypes(CollectionUtils.plus(bound5, (Collection) from5.getSecondaryTypes()));
                String boundName5 = KClassExtKt.getFullName(bound5);
                bindings.put(new StringBuilder(boundName5).append("::").append(scopeName).toString(), property5);
                ComponentFactory componentFactory6 = new ComponentFactory((byte) 10);
                // ConfigRepository is both the primary type and the added secondary type, so its
                // hand-written key names the class itself.
                KClass resolve6 = Reflection.getOrCreateKotlinClass(ConfigRepository.class);
                BeanDefinition from6 = new BeanDefinition(scopeName, resolve6, null, componentFactory6, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property6 = ModuleHelpers.createSingle(from6, module);
                KClass bound6 = Reflection.getOrCreateKotlinClass(ConfigRepository.class);
                from6.setSecondaryTypes(CollectionUtils.plus(bound6, (Collection) from6.getSecondaryTypes()));
                String boundName6 = KClassExtKt.getFullName(bound6);
                bindings.put(new StringBuilder(boundName6).append("::").append(scopeName).toString(), property6);
                ComponentFactory componentFactory7 = new ComponentFactory((byte) 11);
                KClass resolve7 = Reflection.getOrCreateKotlinClass(AccountManager.class);
                // AccountManager gets no hand-written mapping. Instead, the KoinDefinition wrapper
                // lets binds attach both AccountReader and AccountWriter, so either type resolves
                // to this singleton.
                SingleInstanceFactory property7 = ModuleHelpers.createSingle(new BeanDefinition(scopeName, resolve7, null, componentFactory7, bindingKind, CollectionsKt.emptyList()), module);
                DefinitionBindingKt.binds(new KoinDefinition(module, property7), new KClass[]{Reflection.getOrCreateKotlinClass(AccountReader.class), Reflection.getOrCreateKotlinClass(AccountWriter.class)});
                // The selector bytes do not follow registration order; each must match the branch
                // in ComponentFactory that builds the component registered next to it.
                ComponentFactory componentFactory8 = new ComponentFactory((byte) 0);
                KClass resolve8 = Reflection.getOrCreateKotlinClass(LocaleProvider.class);
                BeanDefinition from7 = new BeanDefinition(scopeName, resolve8, null, componentFactory8, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property8 = ModuleHelpers.createSingle(from7, module);
                KClass bound7 = Reflection.getOrCreateKotlinClass(LocaleProvider.class);
                from7.setSecondaryTypes(CollectionUtils.plus(bound7, (Collection) from7.getSecondaryTypes()));
                String boundName7 = KClassExtKt.getFullName(bound7);
                bindings.put(new StringBuilder(boundName7).append("::").append(scopeName).toString(), property8);
                ComponentFactory componentFactory9 = new ComponentFactory((byte) 1);
                KClass resolve9 = Reflection.getOrCreateKotlinClass(RecommendationServiceImpl.class);
                BeanDefinition from8 = new BeanDefinition(scopeName, resolve9, null, componentFactory9, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property9 = ModuleHelpers.createSingle(from8, module);
                KClass bound8 = Reflection.getOrCreateKotlinClass(RecommendationService.class);
                from8.setSecondaryTypes(CollectionUtils.plus(bound8, (Collection) from8.getSecondaryTypes()));
                String boundName8 = KClassExtKt.getFullName(bound8);
                bindings.put(new StringBuilder(boundName8).append("::").append(scopeName).toString(), property9);
                ComponentFactory componentFactory10 = new ComponentFactory((byte) 2);
                KClass resolve10 = Reflection.getOrCreateKotlinClass(SearchServiceImpl.class);
                BeanDefinition from9 = new BeanDefinition(scopeName, resolve10, null, componentFactory10, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property10 = ModuleHelpers.createSingle(from9, module);
                KClass bound9 = Reflection.getOrCreateKotlinClass(SearchService.class);
                from9.setSecondaryTypes(CollectionUtils.plus(bound9, (Collection) from9.getSecondaryTypes()));
                String boundName9 = KClassExtKt.getFullName(bound9);
                bindings.put(new StringBuilder(boundName9).append("::").append(scopeName).toString(), property10);
                ComponentFactory componentFactory11 = new ComponentFactory((byte) 4);
                KClass resolve11 = Reflection.getOrCreateKotlinClass(SubscriptionServiceImpl.class);
                BeanDefinition from10 = new BeanDefinition(scopeName, resolve11, null, componentFactory11, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property11 = ModuleHelpers.createSingle(from10, module);
                KClass bound10 = Reflection.getOrCreateKotlinClass(SubscriptionService.class);
                from10.setSecondaryTypes(CollectionUtils.plus(bound10, (Collection) from10.getSecondaryTypes()));
                String boundName10 = KClassExtKt.getFullName(bound10);
                bindings.put(new StringBuilder(boundName10).append("::").append(scopeName).toString(), property11);
                ComponentFactory componentFactory12 = new ComponentFactory((byte) 5);
                KClass resolve12 = Reflection.getOrCreateKotlinClass(NotificationServiceImpl.class);
                BeanDefinition from11 = new BeanDefinition(scopeName, resolve12, null, componentFactory12, bindingKind, CollectionsKt.emptyList());
                SingleInstanceFactory property12 = ModuleHelpers.createSingle(from11, module);
                KClass bound11 = Reflection.getOrCreateKotlinClass(NotificationService.class);
                from11.setSecondaryTypes(CollectionUtils.plus(bound11, (Collection) from11.getSecondaryTypes()));
                String boundName11 = KClassExtKt.getFullName(bound11);
                bindings.put(new StringBuilder(boundName11).append("::").append(scopeName).toString(), property12);
                // Module bodies return Unit because their whole effect is the mutation of the
                // module.
                return unit;
            }
            // Registers two definitions of Kind.Factory, so each lookup builds a new instance
            // rather than reusing one.
            case 8: {
                Module module = (Module) obj;
                module.getClass();
                ComponentFactory componentFactory = new ComponentFactory((byte) 12);
                KClass resolve = Reflection.getOrCreateKotlinClass(VideoHistoryApi.class);
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Factory;
                BeanDefinition from = new BeanDefinition(scopeName, resolve, null, componentFactory, bindingKind, CollectionsKt.emptyList());
                // The VideoHistoryApi definition is wrapped in a StateHolder5 and indexed under
                // its own type only; no secondary type is added.
                module.indexPrimaryType(new StateHolder5(from));
                ComponentFactory componentFactory2 = new ComponentFactory((byte) 13);
                KClass resolve2 = Reflection.getOrCreateKotlinClass(AlertViewModel.class);
                // AlertViewModel's definition is handed, together with the module, to
                // subscribeSimple, which performs its registration.
                StringBuildersKt.subscribeSimple(new BeanDefinition(scopeName, resolve2, null, componentFactory2, bindingKind, CollectionsKt.emptyList()), module);
                return unit;
            }
            // Registers the analytics group as root-scope singletons. Three providers are built
            // from ParamHolder selectors and indexed through a key that includes the definition's
            // own qualifier value and scope.
            case 9: {
                Module module = (Module) obj;
                module.getClass();
                // The mapping table is fetched once and written by each of the hand-built bindings
                // below.
                Map bindings = module.getMappings();
                ComponentFactory componentFactory = new ComponentFactory((byte) 14);
                KClass resolve = Reflection.getOrCreateKotlinClass(AppMetricaReporter.class);
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Singleton;
                BeanDefinition from = new BeanDefinition(scopeName, resolve, null, componentFactory, bindingKind, CollectionsKt.emptyList());
                // AppMetricaReporter, like the other definitions passed to indexPrimaryType in
                // this case, is reachable only by its own class.
                module.indexPrimaryType(new SingleInstanceFactory(from));
                ParamHolder paramHolder = new ParamHolder((byte) 1);
                KClass resolve2 = Reflection.getOrCreateKotlinClass(AnalyticsCidProvider.class);
                // Unlike case 7, the key parts are read back from the definition inside the
                // returned factory, so a qualifier set on that definition would appear in the key.
                SingleInstanceFactory result = ModuleHelpers.createSingle(new BeanDefinition(scopeName, resolve2, null, paramHolder, bindingKind, CollectionsKt.emptyList()), module);
                KClass bound = Reflection.getOrCreateKotlinClass(AnalyticsCidProvider.class);
                BeanDefinition definition = result.getBeanDefinition();
                // Adds AnalyticsCidProvider, which is also the primary type, as a secondary type.
                definition.setSecondaryTypes(CollectionUtils.plus(bound, (Collection) definition.getSecondaryTypes()));
                Qualifier qualifier = definition.getQualifier();
                Qualifier scope = definition.getScopeQualifier();
                String boundName = KClassExtKt.getFullName(bound);
                StringBuilder builder = new StringBuilder(boundName).append(':');
                String value;
                // A missing qualifier, or one whose value is null, leaves the qualifier part
                // empty. For example, with no qualifier indexKey receives the full name plus ':',
                // an empty value, ':' and the scope.
                if (qualifier == null || (value = qualifier.getValue()) == null) {
                    value = "";
                }
                // indexKey receives the builder, the qualifier value, the separator and the scope,
                // and returns the string stored as the lookup key for this factory.
                bindings.put(ModuleHelpers.indexKey(builder, value, ':', scope), result);
                ParamHolder paramHolder2 = new ParamHolder((byte) 2);
                KClass resolve3 = Reflection.getOrCreateKotlinClass(AnalyticsDeviceProvider.class);
                SingleInstanceFactory result2 = ModuleHelpers.createSingle(new BeanDefinition(scopeName, resolve3, null, paramHolder2, bindingKind, CollectionsKt.emptyList()), module);
                KClass bound2 = Reflection.getOrCreateKotlinClass(AnalyticsDeviceProvider.class);
                BeanDefinition definition2 = result2.getBeanDefinition();
                definition2.setSecondaryTypes(CollectionUtils.plus(bound2, (Collection) definition2.getSecondaryTypes()));
                Qualifier qualifier2 = definition2.getQualifier();
                Qualifier scope2 = definition2.getScopeQualifier();
                String boundName2 = KClassExtKt.getFullName(bound2);
                StringBuilder builder2 = new StringBuilder(boundName2).append(':');
                String value2;
                if (qualifier2 == null || (value2 = qualifier2.getValue()) == null) {
                    value2 = "";
                }
                bindings.put(ModuleHelpers.indexKey(builder2, value2, ':', scope2), result2);
                ParamHolder paramHolder3 = new ParamHolder((byte) 3);
                KClass resolve4 = Reflection.getOrCreateKotlinClass(StreamHolder.class);
                SingleInstanceFactory result3 = ModuleHelpers.createSingle(new BeanDefinition(scopeName, resolve4, null, paramHolder3, bindingKind, CollectionsKt.emptyList()), module);
                KClass bound3 = Reflection.getOrCreateKotlinClass(StreamHolder.class);
                BeanDefinition definition3 = result3.getBeanDefinition();
                definition3.setSecondaryTypes(CollectionUtils.plus(bound3, (Collection) definition3.getSecondaryTypes()));
                Qualifier qualifier3 = definition3.getQualifier();
                Qualifier scope3 = definition3.getScopeQualifier();
                String boundName3 = KClassExtKt.getFullName(bound3);
                StringBuilder builder3 = new StringBuilder(boundName3).append(':');
                // This block writes into the shared qualifierValue instead of a local, so the
                // empty default stays when StreamHolder's definition has no qualifier value.
                if (qualifier3 != null) {
                    String value3 = qualifier3.getValue();
                    if (value3 != null) {
                        qualifierValue = value3;
                    }
                }
                bindings.put(ModuleHelpers.indexKey(builder3, qualifierValue, ':', scope3), result3);
                ComponentFactory componentFactory2 = new ComponentFactory((byte) 15);
                KClass resolve5 = Reflection.getOrCreateKotlinClass(AnalyticsDispatcherImpl.class);
                SingleInstanceFactory property = ModuleHelpers.createSingle(new BeanDefinition(scopeName, resolve5, null, componentFactory2, bindingKind, CollectionsKt.emptyList()), module);
                // binds makes AnalyticsDispatcherImpl reachable as AnalyticsDispatcher and as
                // AnalyticsFlusher, and both point at one singleton factory.
                DefinitionBindingKt.binds(new KoinDefinition(module, property), new KClass[]{Reflection.getOrCreateKotlinClass(AnalyticsDispatcher.class), Reflection.getOrCreateKotlinClass(AnalyticsFlusher.class)});
                ComponentFactory componentFactory3 = new ComponentFactory((byte) 16);
                KClass resolve6 = Reflection.getOrCreateKotlinClass(AnalyticsEventBuilder.class);
                BeanDefinition from2 = new BeanDefinition(scopeName, resolve6, null, componentFactory3, bindingKind, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(from2));
                ComponentFactory componentFactory4 = new ComponentFactory((byte) 17);
                KClass resolve7 = Reflection.getOrCreateKotlinClass(EventBus.class);
                BeanDefinition from3 = new BeanDefinition(scopeName, resolve7, null, componentFactory4, bindingKind, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(from3));
                // ParamHolder bytes 4, 5 and 6 select the builders for SourceHolder4,
                // AnalyticsConfig and ObjectPolicy; all three are indexed only by their own type.
                ParamHolder paramHolder4 = new ParamHolder((byte) 4);
                KClass resolve8 = Reflection.getOrCreateKotlinClass(SourceHolder4.class);
                BeanDefinition from4 = new BeanDefinition(scopeName, resolve8, null, paramHolder4, bindingKind, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(from4));
                ParamHolder paramHolder5 = new ParamHolder((byte) 5);
                KClass resolve9 = Reflection.getOrCreateKotlinClass(AnalyticsConfig.class);
                BeanDefinition from5 = new BeanDefinition(scopeName, resolve9, null, paramHolder5, bindingKind, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(from5));
                ParamHolder paramHolder6 = new ParamHolder((byte) 6);
                KClass resolve10 = Reflection.getOrCreateKotlinClass(ObjectPolicy.class);
                BeanDefinition from6 = new BeanDefinition(scopeName, resolve10, null, paramHolder6, bindingKind, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(from6));
                ComponentFactory componentFactory5 = new ComponentFactory((byte) 18);
                KClass resolve11 = Reflection.getOrCreateKotlinClass(AnalyticsSessionTracker.class);
                // AnalyticsSessionTracker is registered through subscribeToSource, the same helper
                // used by cases 13, 15, 16, 17 and 25.
                StringBuildersKt.subscribeToSource(new BeanDefinition(scopeName, resolve11, null, componentFactory5, bindingKind, CollectionsKt.emptyList()), module);
                return unit;
            }
            // Cases 10 and 11 only null-check the connection and return Unit, leaving the
            // connection untouched.
            case 10:
                ((HttpsURLConnection) obj).getClass();
                return unit;
            case 11:
                ((HttpURLConnection) obj).getClass();
                return unit;
            // Calls execute() directly and returns its result; any exception it throws propagates
            // to the caller of invoke.
            case 12: {
                ExecutableCall task = (ExecutableCall) obj;
                task.getClass();
                return task.execute();
            }
            // Registers PlayerSettingsStore as a root-scope singleton through subscribeToSource,
            // with ParamHolder byte 7 as its definition.
            case 13: {
                Module module = (Module) obj;
                module.getClass();
                ParamHolder paramHolder = new ParamHolder((byte) 7);
                KClass resolve = Reflection.getOrCreateKotlinClass(PlayerSettingsStore.class);
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Singleton;
                StringBuildersKt.subscribeToSource(new BeanDefinition(scopeName, resolve, null, paramHolder, bindingKind, CollectionsKt.emptyList()), module);
                return unit;
            }
            // Keeps every entry that is not a PlaceholderEntry. There is no null check here: a
            // null argument passes the cast, fails instanceof and yields true.
            case 14:
                return !((ContentEntry) obj instanceof PlaceholderEntry);
            // Registers playback components. These are three singletons, one of them through
            // subscribeToSource, two factories exposed as ContentFactory, and one factory indexed
            // under its own type.
            case 15: {
                Module module = (Module) obj;
                module.getClass();
                LinkedHashSet instances = module.instances;
                ComponentFactory componentFactory = new ComponentFactory((byte) 19);
                KClass resolve = Reflection.getOrCreateKotlinClass(SkipIntroRepository.class);
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Singleton;
                BeanDefinition from = new BeanDefinition(scopeName, resolve, null, componentFactory, bindingKind, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(from));
                ParamHolder paramHolder = new ParamHolder((byte) 10);
                KClass resolve2 = Reflection.getOrCreateKotlinClass(SessionController2.class);
                // SessionController2 is exposed under SessionControl with the same qualifier-aware
                // key shape as case 9.
                SingleInstanceFactory result = ModuleHelpers.createSingle(new BeanDefinition(scopeName, resolve2, null, paramHolder, bindingKind, CollectionsKt.emptyList()), module);
                KClass bound = Reflection.getOrCreateKotlinClass(SessionControl.class);
                BeanDefinition definition = result.getBeanDefinition();
                definition.setSecondaryTypes(CollectionUtils.plus(bound, (Collection) definition.getSecondaryTypes()));
                Qualifier qualifier = definition.getQualifier();
                Qualifier scope = definition.getScopeQualifier();
                String boundName = KClassExtKt.getFullName(bound);
                StringBuilder builder = new StringBuilder(boundName).append(':');
                if (qualifier != null) {
                    String value = qualifier.getValue();
                    if (value != null) {
                        qualifierValue = value;
                    }
                }
                String mapKey = ModuleHelpers.indexKey(builder, qualifierValue, ':', scope);
                module.getMappings().put(mapKey, result);
                ParamHolder paramHolder2 = new ParamHolder((byte) 8);
                KClass resolve3 = Reflection.getOrCreateKotlinClass(DefaultContentFactory.class);
                // From here on the definitions are factories; bindingKind is still used for the
                // last, singleton registration.
                Kind factoryKind = Kind.Factory;
                BeanDefinition from2 = new BeanDefinition(scopeName, resolve3, null, paramHolder2, factoryKind, CollectionsKt.emptyList());
                // The ContentFactory type is attached only after createAndSubscribe returns, and
                // registerSecondary is then called with the holder it returned.
                StateHolder5 states = StringBuildersKt.createAndSubscribe(from2, module);
                Collection types = (Collection) from2.getSecondaryTypes();
                from2.setSecondaryTypes(CollectionUtils.plus(Reflection.getOrCreateKotlinClass(ContentFactory.class), types));
                // Secondary registration runs only when the definition lists at least one
                // secondary type.
                if (!((Collection) from2.getSecondaryTypes()).isEmpty()) {
                    module.registerSecondary(states);
                }
                ParamHolder paramHolder3 = new ParamHolder((byte) 9);
                KClass resolve4 = Reflection.getOrCreateKotlinClass(DelegatingFactory.class);
                BeanDefinition from3 = new BeanDefinition(scopeName, resolve4, null, paramHolder3, factoryKind, CollectionsKt.emptyList());
                StateHolder5 states2 = StringBuildersKt.createAndSubscribe(from3, module);
                Collection types2 = (Collection) from3.getSecondaryTypes();
                // DelegatingFactory also gets ContentFactory, so two factory definitions in this
                // module declare the same secondary type; a change to one should account for the
                // other.
                from3.setSecondaryTypes(CollectionUtils.plus(Reflection.getOrCreateKotlinClass(ContentFactory.class), types2));
                if (!((Collection) from3.getSecondaryTypes()).isEmpty()) {
                    module.registerSecondary(states2);
                }
                ComponentFactory componentFactory2 = new ComponentFactory((byte) 20);
                KClass resolve5 = Reflection.getOrCreateKotlinClass(PlaybackPlugin.class);
                BeanDefinition from4 = new BeanDefinition(scopeName, resolve5, null, componentFactory2, factoryKind, CollectionsKt.emptyList());
                // PlaybackPlugin is a factory indexed only by its own type, wrapped in
                // StateHolder5 as in case 8.
                module.indexPrimaryType(new StateHolder5(from4));
                ParamHolder paramHolder4 = new ParamHolder((byte) 11);
                KClass resolve6 = Reflection.getOrCreateKotlinClass(PlaybackStateRepository.class);
                StringBuildersKt.subscribeToSource(new BeanDefinition(scopeName, resolve6, null, paramHolder4, bindingKind, CollectionsKt.emptyList()), module);
                return unit;
            }
            // Registers three analytics entry points as root-scope singletons.
            case 16: {
                Module module = (Module) obj;
                module.getClass();
                ComponentFactory componentFactory = new ComponentFactory((byte) 21);
                KClass resolve = Reflection.getOrCreateKotlinClass(FlaggedSetTask.class);
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Singleton;
                SingleInstanceFactory property = ModuleHelpers.createSingle(new BeanDefinition(scopeName, resolve, null, componentFactory, bindingKind, CollectionsKt.emptyList()), module);
                // binds lists FlaggedSetTask, the primary type itself, together with
                // AnalyticsTracker2, so the singleton is reachable by either type.
                DefinitionBindingKt.binds(new KoinDefinition(module, property), new KClass[]{Reflection.getOrCreateKotlinClass(FlaggedSetTask.class), Reflection.getOrCreateKotlinClass(AnalyticsTracker2.class)});
                ComponentFactory componentFactory2 = new ComponentFactory((byte) 22);
                KClass resolve2 = Reflection.getOrCreateKotlinClass(AnalyticsProviderImpl.class);
                SingleInstanceFactory property2 = ModuleHelpers.createSingle(new BeanDefinition(scopeName, resolve2, null, componentFactory2, bindingKind, CollectionsKt.emptyList()), module);
                // AnalyticsProviderImpl is also exposed as AnalyticsProvider.
                DefinitionBindingKt.binds(new KoinDefinition(module, property2), new KClass[]{Reflection.getOrCreateKotlinClass(AnalyticsProviderImpl.class), Reflection.getOrCreateKotlinClass(AnalyticsProvider.class)});
                ComponentFactory componentFactory3 = new ComponentFactory((byte) 23);
                KClass resolve3 = Reflection.getOrCreateKotlinClass(AnalyticsFacade.class);
                StringBuildersKt.subscribeToSource(new BeanDefinition(scopeName, resolve3, null, componentFactory3, bindingKind, CollectionsKt.emptyList()), module);
                return unit;
            }
            // Registers LazyServiceProvider as a root-scope singleton through subscribeToSource.
            case 17: {
                Module module = (Module) obj;
                module.getClass();
                ComponentFactory componentFactory = new ComponentFactory((byte) 24);
                KClass resolve = Reflection.getOrCreateKotlinClass(LazyServiceProvider.class);
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Singleton;
                StringBuildersKt.subscribeToSource(new BeanDefinition(scopeName, resolve, null, componentFactory, bindingKind, CollectionsKt.emptyList()), module);
                return unit;
            }
            // Only casts, so a non-Payload argument throws ClassCastException and null comes back
            // as null.
            case 18:
                return (Payload) obj;
            case 19: {
                AuthToken authToken = (AuthToken) obj;
                // A token whose value is 42 yields Long 42; a null token yields null rather than
                // throwing.
                return authToken != null ? Long.valueOf(authToken.value) : missingValue;
            }
            case 20: {
                KClass it4 = (KClass) obj;
                it4.getClass();
                // Returns the class's full name, the same form used as the first part of the
                // mapping keys above.
                return KClassExtKt.getFullName(it4);
            }
            case 21: {
                JobRegistry context = (JobRegistry) obj;
                context.getClass();
                // Registers two jobs on the given registry, each under the key exposed by its
                // class; the int arguments go to the job constructors as given.
                context.register(PreferencesSerializer.key, new ChannelPlaybackCheck(3, null));
                context.register(AttributeCheckKey.key, new AttributeCheckJob(2, null));
                return unit;
            }
            case 22: {
                // Cases 22 and 23 only cast the argument, failing for a non-null value of another
                // type, and return Unit.
                RenderScope renderScope = (RenderScope) obj;
                return unit;
            }
            case 23: {
                RenderScope renderScope = (RenderScope) obj;
                return unit;
            }
            case 24:
                // Used as a semantics block: the receiver is handed to ContentUtils.apply, and
                // nothing else happens here.
                ContentUtils.apply((SemanticsPropertyReceiver) obj, 0);
                return unit;
            // Registers ChannelRepository as a root-scope singleton through subscribeToSource.
            case 25: {
                Module module = (Module) obj;
                module.getClass();
                ComponentFactory componentFactory = new ComponentFactory((byte) 26);
                KClass resolve = Reflection.getOrCreateKotlinClass(ChannelRepository.class);
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Singleton;
                StringBuildersKt.subscribeToSource(new BeanDefinition(scopeName, resolve, null, componentFactory, bindingKind, CollectionsKt.emptyList()), module);
                return unit;
            }
            case 26: {
                View view = (View) obj;
                view.getClass();
                // Each call returns a new ViewHandle around the given view.
                return new ViewHandle(view);
            }
            case 27: {
                FeedItem it5 = (FeedItem) obj;
                it5.getClass();
                // Wraps the feed item in a new ItemImageBinder, passing the constructor's fixed
                // flag values.
                return new ItemImageBinder(it5, (byte) 1, false);
            }
            default: {
                // Reached for kind 28 and for any other unlisted value; like case 26 it wraps the
                // view, here in a ViewDelegate.
                View view2 = (View) obj;
                view2.getClass();
                return new ViewDelegate(view2);
            }
        }
    }
}
