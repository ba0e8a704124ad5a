/*
 * Turns one argument into a result through a switch over a byte that is fixed when the object is
 * built. The view-holder and binder branches wrap a View or a FeedItem. A few branches pull out or
 * filter a value. Most of the rest declare Koin definitions on the Module they are handed. Those
 * branches build root-scope BeanDefinitions, wrap them in SingleInstanceFactory or
 * FactoryInstanceFactory, and index them, sometimes also under a second contract type or in the
 * module's eager set. Providers come from CreatorBlock, FactoryBlock, DependencyDefinition,
 * ProviderBlock or CallbackFactory with a byte argument, and each block-and-byte pair is used once
 * in the class.
 */
package unnamed;

import kotlin.Unit;
import ru.renritec.app.model.feeditems.FeedItem;
import android.view.View;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Map;

import ru.renritec.common.experiments.manager.data.ExperimentDto;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.definition.Kind;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.ext.KClassExtKt;
import kotlin.reflect.KClass;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import ru.renritec.multiplatform.shared.payment.domain.PaymentRepository;
import ru.renritec.multiplatform.core.remoteconfig.storages.DeviceStorage;
import ru.renritec.common.experiments.manager.domain.ExperimentsRepository;

/**
 * A one-argument function whose behaviour is fixed by kind when it is constructed. Every branch
 * casts obj to the type it expects, so passing any other type raises ClassCastException. Some
 * branches build and return a view holder, binder or value. The rest register bindings into a
 * ConfigMap or adjust a builder, and then return Unit.INSTANCE.
 */
public final class ModuleRegistrar implements OneArgFunction {
    // Selects which branch invoke runs.
    public final byte kind;

    // An instance bound to a host always runs the builder-config branch.
    public ModuleRegistrar(RegistrarHost host) {
        kind = 20;
    }

    /**
     * Accepts any byte without checking it. Values 0 to 28 pick a numbered case. Every other
     * value, such as -1, 29 or 127, falls to the default branch, which registers a repository on a
     * Module. A caller that passes a View or FeedItem with an out-of-range kind therefore gets a
     * ClassCastException rather than a holder.
     */
    public ModuleRegistrar(byte kind) {
        this.kind = kind;
    }

    /**
     * Runs exactly one branch per call and keeps nothing between calls, so invoking the same
     * instance again repeats the same work. The cast happens inside the chosen branch. A null
     * argument passes any cast and only fails where the branch dereferences it: case 14 reads a
     * field and the module branches call methods on the module. Case 15 returns null for it, and
     * case 24 returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Builds the same binder as case 2, with byte 4 and false, so kinds 0 and 2 give
                // equal results for the same item.
                FeedItem it = (FeedItem) obj;
                return new ItemImageBinder(it, (byte) 4, false);
            }
            case 1: {
                View it = (View) obj;
                // Every view-holder branch wraps the View it receives in a new holder on each
                // call. Nothing is cached or reused here.
                return new CardViewHolder(it);
            }
            case 2: {
                FeedItem it = (FeedItem) obj;
                return new ItemImageBinder(it, (byte) 4, false);
            }
            case 3: {
                View it = (View) obj;
                return new GridItemViewHolder(it);
            }
            case 4: {
                FeedItem it = (FeedItem) obj;
                // Uses the two-argument ItemImageBinder constructor, while cases 0 and 2 pass an
                // extra false. Case 9 uses the same two-argument form with byte 9.
                return new ItemImageBinder(it, (byte) 2);
            }
            case 5: {
                View it = (View) obj;
                // Cases 5 and 6 differ only in the boolean handed to VideoItemViewHolder, true
                // here and false in case 6.
                return new VideoItemViewHolder(it, true);
            }
            case 6: {
                View it = (View) obj;
                return new VideoItemViewHolder(it, false);
            }
            case 7: {
                FeedItem it = (FeedItem) obj;
                // The only branch that builds an ItemTextBinder. The byte 3 goes to its
                // constructor unchanged.
                return new ItemTextBinder(it, (byte) 3);
            }
            case 8: {
                View it = (View) obj;
                return new TileViewHolder(it);
            }
            case 9: {
                FeedItem it = (FeedItem) obj;
                return new ItemImageBinder(it, (byte) 9);
            }
            case 10: {
                View it = (View) obj;
                return new ChannelDescriptionViewHolder(it);
            }
            case 11: {
                View it = (View) obj;
                // RowViewHolder is built with false. No branch in this class passes true to it.
                return new RowViewHolder(it, false);
            }
            case 12: {
                // Declares four unqualified root-scope bindings. PaymentRepository and
                // PromocodeRepository are singletons, so one instance is kept per container.
                // PaymentViewModel and PromocodeScreenPresenter are factories, so each lookup
                // builds a new object.
                Module module = (Module) obj;
                ProviderBlock plVar = new ProviderBlock((byte) 27);
                KClass repositoryKey = Reflection.getOrCreateKotlinClass(PaymentRepository.class);
                // Read once and shared by every definition in the branch, so all four keys carry
                // the same scope part.
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                // BeanDefinition takes, in order, the scope qualifier, the primary type, the name
                // qualifier (null here), the provider block, the kind, and the secondary types,
                // which start as an empty list.
                BeanDefinition singleton = new BeanDefinition(defaultScope, repositoryKey, null, plVar, singletonKind, CollectionsKt.emptyList());
                // indexPrimaryType files the factory in the module's mappings under a key made of
                // the primary type, qualifier and scope. A second unqualified PaymentRepository in
                // the same scope would land on the same key.
                module.indexPrimaryType(new SingleInstanceFactory(singleton));
                ProviderBlock plVar2 = new ProviderBlock((byte) 28);
                KClass promocodeKey = Reflection.getOrCreateKotlinClass(PromocodeRepository.class);
                BeanDefinition definition2 = new BeanDefinition(defaultScope, promocodeKey, null, plVar2, singletonKind, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(definition2));
                // Factory kinds use FactoryBlock while the two repositories use ProviderBlock.
                // Bytes 12 and 13 are the first two of the FactoryBlock bytes 12 to 29 that this
                // class spreads over cases 12, 16, 18, 19, 21, 23 and 25.
                FactoryBlock x9cVar = new FactoryBlock((byte) 12);
                KClass viewModelKey = Reflection.getOrCreateKotlinClass(PaymentViewModel.class);
                Kind factoryKind = Kind.Factory;
                BeanDefinition factory = new BeanDefinition(defaultScope, viewModelKey, null, x9cVar, factoryKind, CollectionsKt.emptyList());
                module.indexPrimaryType(new FactoryInstanceFactory(factory));
                FactoryBlock x9cVar2 = new FactoryBlock((byte) 13);
                KClass presenterKey = Reflection.getOrCreateKotlinClass(PromocodeScreenPresenter.class);
                // The wrapping and indexing for the presenter happen inside
                // ModuleHelpers.registerFactory, which gets the definition and the module. The
                // first three definitions are wrapped inline instead.
                ModuleHelpers.registerFactory(new BeanDefinition(defaultScope, presenterKey, null, x9cVar2, factoryKind, CollectionsKt.emptyList()), module);
                // Registration branches return Kotlin's Unit singleton rather than null, so
                // callers typed for a Unit result get a real value.
                return Unit.INSTANCE;
            }
            case 13: {
                Module module2 = (Module) obj;
                // One Parser is created per call and handed to all five CallbackFactory instances.
                // Any state it holds is shared by every handler registered in this branch.
                Parser parser = new Parser();
                // Two definitions are registered for MetricStartHandler and two for
                // MetricFinishHandler. The AndroidUtils string qualifiers are the only thing that
                // keeps each pair apart in the mapping keys. If a qualifier were dropped or
                // reused, both definitions would map to one key.
                StringQualifier qualifier = AndroidUtils.parseResponseStartMetric;
                // CallbackFactory gets bytes 0 to 4 in this branch, each once, together with the
                // shared parser.
                CallbackFactory callback = new CallbackFactory(parser, (byte) 0);
                KClass startKey = Reflection.getOrCreateKotlinClass(MetricStartHandler.class);
                StringQualifier defaultScope2 = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind blockOnRegister = Kind.Singleton;
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope2, startKey, qualifier, callback, blockOnRegister, CollectionsKt.emptyList()), module2);
                StringQualifier qualifier2 = AndroidUtils.parseResponseFinishMetric;
                CallbackFactory callback2 = new CallbackFactory(parser, (byte) 1);
                KClass finishKey = Reflection.getOrCreateKotlinClass(MetricFinishHandler.class);
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope2, finishKey, qualifier2, callback2, blockOnRegister, CollectionsKt.emptyList()), module2);
                StringQualifier qualifier3 = AndroidUtils.networkRequestStartMetric;
                CallbackFactory callback3 = new CallbackFactory(parser, (byte) 2);
                // Resolves the same MetricStartHandler class as startKey. Only the qualifier
                // differs from the first registration.
                KClass startKey2 = Reflection.getOrCreateKotlinClass(MetricStartHandler.class);
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope2, startKey2, qualifier3, callback3, blockOnRegister, CollectionsKt.emptyList()), module2);
                StringQualifier qualifier4 = AndroidUtils.networkRequestFinishMetric;
                CallbackFactory callback4 = new CallbackFactory(parser, (byte) 3);
                KClass finishKey2 = Reflection.getOrCreateKotlinClass(MetricFinishHandler.class);
                BeanDefinition definition6 = new BeanDefinition(defaultScope2, finishKey2, qualifier4, callback4, blockOnRegister, CollectionsKt.emptyList());
                // The fourth handler is wrapped and indexed inline, while the other four go
                // through ModuleHelpers.registerSingle. All five are singletons.
                module2.indexPrimaryType(new SingleInstanceFactory(definition6));
                CallbackFactory callback5 = new CallbackFactory(parser, (byte) 4);
                KClass sinkKey = Reflection.getOrCreateKotlinClass(MetricsSink.class);
                // MetricsSink is the only definition in this branch without a qualifier, so it is
                // found by its type alone.
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope2, sinkKey, null, callback5, blockOnRegister, CollectionsKt.emptyList()), module2);
                return Unit.INSTANCE;
            }
            case 14: {
                MediaItem it = (MediaItem) obj;
                // Returns the item's value field as it is. A null argument throws
                // NullPointerException here, not ClassCastException.
                return it.value;
            }
            case 15: {
                EventItem eventItem = (EventItem) obj;
                // Works as a filter-and-narrow step. A TypedEventItem comes back as the same
                // object. Any other EventItem gives null. A null argument also gives null, because
                // instanceof is false for null.
                if (eventItem instanceof TypedEventItem) {
                    return (TypedEventItem) eventItem;
                }
                return null;
            }
            case 16: {
                // Registers two unqualified singletons: Holder2, built by FactoryBlock 14, and
                // ScopeProvider, built by DependencyDefinition 4. That byte is the lowest of the
                // DependencyDefinition bytes 4 to 18 used across the class.
                Module module3 = (Module) obj;
                FactoryBlock x9cVar3 = new FactoryBlock((byte) 14);
                KClass holderKey = Reflection.getOrCreateKotlinClass(Holder2.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                BeanDefinition singleton4 = new BeanDefinition(defaultScope, holderKey, null, x9cVar3, singletonKind, CollectionsKt.emptyList());
                module3.indexPrimaryType(new SingleInstanceFactory(singleton4));
                DependencyDefinition dependencyDefinition = new DependencyDefinition((byte) 4);
                KClass scopeProviderKey = Reflection.getOrCreateKotlinClass(ScopeProvider.class);
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope, scopeProviderKey, null, dependencyDefinition, singletonKind, CollectionsKt.emptyList()), module3);
                return Unit.INSTANCE;
            }
            case 17: {
                Module module4 = (Module) obj;
                // The same SingleInstanceFactory instance that is registered below is also added to this
                // collection. The local is read before any registration so the add at the end goes
                // to the module's own collection.
                AbstractCollection eager = module4.getEagerInstances();
                DependencyDefinition dependencyDefinition2 = new DependencyDefinition((byte) 5);
                KClass fontCacheKey = Reflection.getOrCreateKotlinClass(FontCache.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                BeanDefinition definition11 = new BeanDefinition(defaultScope, fontCacheKey, null, dependencyDefinition2, singletonKind, CollectionsKt.emptyList());
                // FontCache and TypefaceProvider are only indexed, not added to the eager
                // collection, so they are built the first time something asks for them. Only
                // FontWarmup is handed to the eager set below.
                module4.indexPrimaryType(new SingleInstanceFactory(definition11));
                DependencyDefinition dependencyDefinition3 = new DependencyDefinition((byte) 6);
                KClass typefaceKey = Reflection.getOrCreateKotlinClass(TypefaceProvider.class);
                BeanDefinition definition13 = new BeanDefinition(defaultScope, typefaceKey, null, dependencyDefinition3, singletonKind, CollectionsKt.emptyList());
                module4.indexPrimaryType(new SingleInstanceFactory(definition13));
                DependencyDefinition dependencyDefinition4 = new DependencyDefinition((byte) 7);
                KClass warmupKey = Reflection.getOrCreateKotlinClass(FontWarmup.class);
                BeanDefinition singleton5 = new BeanDefinition(defaultScope, warmupKey, null, dependencyDefinition4, singletonKind, CollectionsKt.emptyList());
                // Kept in a local because the very same instance has to go both to register and to
                // registrations. Building a second SingleInstanceFactory would put two different objects
                // in the two places.
                SingleInstanceFactory definition15 = new SingleInstanceFactory(singleton5);
                module4.indexPrimaryType(definition15);
                eager.add(definition15);
                return Unit.INSTANCE;
            }
            case 18: {
                // SectionStore is a singleton that can also be reached as SectionSource. OpHolder
                // and SectionCache are plain singletons, and SectionPresenter and TypeGroupedState
                // are factories.
                Module module5 = (Module) obj;
                FactoryBlock x9cVar4 = new FactoryBlock((byte) 16);
                KClass storeKey = Reflection.getOrCreateKotlinClass(SectionStore.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                // The InstanceFactory returned by createSingle is what the later steps need. They
                // read its definition to add the second type and store the same factory under a
                // second key.
                InstanceFactory createAndAttach = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, storeKey, null, x9cVar4, singletonKind, CollectionsKt.emptyList()), module5);
                KClass sourceKey = Reflection.getOrCreateKotlinClass(SectionSource.class);
                // The definition is read back from the factory, so the secondary type is set on
                // the object that the registered factory actually holds.
                BeanDefinition definition16 = createAndAttach.getBeanDefinition();
                // The combined list is stored through the setter rather than added in place. The
                // starting list came from CollectionsKt.emptyList, which is read-only.
                definition16.setSecondaryTypes(CollectionUtils.plus(sourceKey, (Collection) definition16.getSecondaryTypes()));
                Qualifier qualifier7 = definition16.getQualifier();
                Qualifier scope7 = definition16.getScopeQualifier();
                // The key pieces follow the layout Koin uses for its own mapping keys: full class
                // name, a colon, the qualifier value, a colon, and the scope qualifier. The
                // builder already holds the first two; indexKey gets the rest.
                String a = KClassExtKt.getFullName(sourceKey);
                StringBuilder sb = new StringBuilder(a).append(':');
                String value = qualifier7 != null ? qualifier7.getValue() : null;
                // The definition was built with a null qualifier, so value ends up empty. A null
                // from getValue is swapped for the empty string too, so indexKey always gets a
                // non-null string. Here the key starts with SectionSource's full name followed by
                // two adjacent colons.
                if (value == null) {
                    value = "";
                }
                String dsKey = ModuleHelpers.indexKey(sb, value, ':', scope7);
                // The new key points at the same factory as the SectionStore key, so asking for
                // either type yields the one singleton. Map.put replaces any earlier entry under
                // this key without error.
                module5.getMappings().put(dsKey, createAndAttach);
                FactoryBlock x9cVar5 = new FactoryBlock((byte) 17);
                KClass opHolderKey = Reflection.getOrCreateKotlinClass(OpHolder.class);
                BeanDefinition definition17 = new BeanDefinition(defaultScope, opHolderKey, null, x9cVar5, singletonKind, CollectionsKt.emptyList());
                // OpHolder is registered under its own type only, with FactoryBlock 17. The
                // FactoryBlock bytes in this branch run 16, 17, 15 in file order.
                module5.indexPrimaryType(new SingleInstanceFactory(definition17));
                DependencyDefinition dependencyDefinition5 = new DependencyDefinition((byte) 8);
                KClass cacheKey = Reflection.getOrCreateKotlinClass(SectionCache.class);
                BeanDefinition definition18 = new BeanDefinition(defaultScope, cacheKey, null, dependencyDefinition5, singletonKind, CollectionsKt.emptyList());
                module5.indexPrimaryType(new SingleInstanceFactory(definition18));
                FactoryBlock x9cVar6 = new FactoryBlock((byte) 15);
                KClass presenterKey = Reflection.getOrCreateKotlinClass(SectionPresenter.class);
                Kind factoryKind = Kind.Factory;
                BeanDefinition factory3 = new BeanDefinition(defaultScope, presenterKey, null, x9cVar6, factoryKind, CollectionsKt.emptyList());
                // SectionPresenter is a factory, so each resolution runs FactoryBlock 15 again
                // instead of returning a kept instance.
                module5.indexPrimaryType(new FactoryInstanceFactory(factory3));
                DependencyDefinition dependencyDefinition6 = new DependencyDefinition((byte) 9);
                KClass groupedStateKey = Reflection.getOrCreateKotlinClass(TypeGroupedState.class);
                // TypeGroupedState is the second factory in the branch and goes through
                // ModuleHelpers.registerFactory with DependencyDefinition 9.
                ModuleHelpers.registerFactory(new BeanDefinition(defaultScope, groupedStateKey, null, dependencyDefinition6, factoryKind, CollectionsKt.emptyList()), module5);
                return Unit.INSTANCE;
            }
            case 19: {
                Module module6 = (Module) obj;
                // Registers ContentLoader and ContentLoaderState as unqualified singletons. The
                // first is indexed inline and the second through ModuleHelpers.registerSingle.
                FactoryBlock x9cVar7 = new FactoryBlock((byte) 18);
                KClass loaderKey = Reflection.getOrCreateKotlinClass(ContentLoader.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                BeanDefinition singleton7 = new BeanDefinition(defaultScope, loaderKey, null, x9cVar7, singletonKind, CollectionsKt.emptyList());
                module6.indexPrimaryType(new SingleInstanceFactory(singleton7));
                FactoryBlock x9cVar8 = new FactoryBlock((byte) 19);
                KClass stateKey = Reflection.getOrCreateKotlinClass(ContentLoaderState.class);
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope, stateKey, null, x9cVar8, singletonKind, CollectionsKt.emptyList()), module6);
                return Unit.INSTANCE;
            }
            case 20: {
                // Changes the given config in place instead of building a new one: it switches
                // enabled off and appends one freshly built DefaultInitializer. Each call appends
                // another initializer.
                BuilderConfig it2 = (BuilderConfig) obj;
                it2.enabled = false;
                // The 2 and null are passed unchanged to DefaultInitializer's constructor. Their
                // meaning is decided there.
                DefaultInitializer defaultActionInitializer = new DefaultInitializer(2, null);
                it2.initializers.add(defaultActionInitializer);
                return Unit.INSTANCE;
            }
            case 21: {
                // Registers DeviceInfoProvider, DeviceStorage and DeviceIdDataSource as
                // unqualified singletons from DependencyDefinition bytes 10, 11 and 12.
                // DependencyHolder is then created as a fourth singleton for the extra binding
                // below.
                Module module7 = (Module) obj;
                DependencyDefinition dependencyDefinition7 = new DependencyDefinition((byte) 10);
                KClass deviceInfoKey = Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                BeanDefinition singleton8 = new BeanDefinition(defaultScope, deviceInfoKey, null, dependencyDefinition7, singletonKind, CollectionsKt.emptyList());
                module7.indexPrimaryType(new SingleInstanceFactory(singleton8));
                DependencyDefinition dependencyDefinition8 = new DependencyDefinition((byte) 11);
                KClass storageKey = Reflection.getOrCreateKotlinClass(DeviceStorage.class);
                BeanDefinition definition24 = new BeanDefinition(defaultScope, storageKey, null, dependencyDefinition8, singletonKind, CollectionsKt.emptyList());
                module7.indexPrimaryType(new SingleInstanceFactory(definition24));
                DependencyDefinition dependencyDefinition9 = new DependencyDefinition((byte) 12);
                KClass deviceIdKey = Reflection.getOrCreateKotlinClass(DeviceIdDataSource.class);
                BeanDefinition definition26 = new BeanDefinition(defaultScope, deviceIdKey, null, dependencyDefinition9, singletonKind, CollectionsKt.emptyList());
                module7.indexPrimaryType(new SingleInstanceFactory(definition26));
                FactoryBlock x9cVar9 = new FactoryBlock((byte) 20);
                KClass holderKey = Reflection.getOrCreateKotlinClass(DependencyHolder.class);
                // Here createSingle's result is typed as SingleInstanceFactory, unlike the
                // InstanceFactory locals in cases 18, 23 and 25, and it goes straight into the
                // binding call.
                SingleInstanceFactory definition28 = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, holderKey, null, x9cVar9, singletonKind, CollectionsKt.emptyList()), module7);
                // Instead of setting secondary types and putting keys by hand as case 18 does,
                // this pairs the module with the new factory in a DefinitionBinding. It then
                // passes that to GalaxyHelper.bindOveride along with the SessionHolder and
                // SessionSource classes. These two types appear only in this call.
                GalaxyHelper.bindOveride(new DefinitionBinding(module7, definition28), new KClass[]{Reflection.getOrCreateKotlinClass(SessionHolder.class), Reflection.getOrCreateKotlinClass(SessionSource.class)});
                return Unit.INSTANCE;
            }
            case 22: {
                PrivateUseCaseBuilder privateUseCase = (PrivateUseCaseBuilder) obj;
                // Adds a StageInterceptor built with 3 and null to the client's request pipeline
                // at StageKind.BEFORE_PHASE. The builder is reached through its client field, and
                // nothing else on it is changed.
                privateUseCase.client.requestPipeline.intercept(StageKind.BEFORE_PHASE, new StageInterceptor(3, null));
                return Unit.INSTANCE;
            }
            case 23: {
                // Registers PlatformAdapter as a singleton and makes it reachable as
                // PlatformAdapterContract too, using the same read-back, key-building and put
                // steps as case 18 with no further definitions.
                Module module8 = (Module) obj;
                FactoryBlock x9cVar10 = new FactoryBlock((byte) 21);
                KClass adapterKey = Reflection.getOrCreateKotlinClass(PlatformAdapter.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                InstanceFactory createAndAttach2 = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, adapterKey, null, x9cVar10, singletonKind, CollectionsKt.emptyList()), module8);
                KClass contractKey = Reflection.getOrCreateKotlinClass(PlatformAdapterContract.class);
                BeanDefinition definition29 = createAndAttach2.getBeanDefinition();
                definition29.setSecondaryTypes(CollectionUtils.plus(contractKey, (Collection) definition29.getSecondaryTypes()));
                Qualifier qualifier12 = definition29.getQualifier();
                Qualifier scope12 = definition29.getScopeQualifier();
                String a2 = KClassExtKt.getFullName(contractKey);
                StringBuilder sb2 = new StringBuilder(a2).append(':');
                String value2 = qualifier12 != null ? qualifier12.getValue() : null;
                if (value2 == null) {
                    value2 = "";
                }
                String dsKey2 = ModuleHelpers.indexKey(sb2, value2, ':', scope12);
                // The contract key maps to the same factory as the PlatformAdapter key, so both
                // types resolve to one instance.
                module8.getMappings().put(dsKey2, createAndAttach2);
                return Unit.INSTANCE;
            }
            case 24: {
                // Only the argument's type is checked here.
                LayoutPlacer it3 = (LayoutPlacer) obj;
                return Unit.INSTANCE;
            }
            case 25: {
                Module module9 = (Module) obj;
                // The mappings map is fetched once and every put in this branch writes to it.
                // Koin's indexPrimaryType writes to this same map, so the contract keys sit beside
                // the primary keys.
                Map dataSources = module9.getMappings();
                // CreatorBlock bytes 0 to 16 each appear once in this branch, in a non-numeric
                // file order, and case 26 uses 17. Keep that in mind when adding a block.
                CreatorBlock mj4Var = new CreatorBlock((byte) 11);
                KClass serviceHolderKey = Reflection.getOrCreateKotlinClass(ServiceHolder.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                // Every block in this branch repeats the same three steps. It creates the provider
                // against the module, puts the contract type in front of the definition's keys,
                // then indexes the provider in entries under that contract. Singletons go through
                // ModuleHelpers.createSingle and factories through ModuleHelpers.createFactory.
                // When copying a block, change the implementation class, the contract class, the
                // creator byte and the binding kind together.
                InstanceFactory createAndAttach3 = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, serviceHolderKey, null, mj4Var, singletonKind, CollectionsKt.emptyList()), module9);
                KClass contractKey3 = Reflection.getOrCreateKotlinClass(ServiceHolderContract.class);
                BeanDefinition definition30 = createAndAttach3.getBeanDefinition();
                definition30.setSecondaryTypes(CollectionUtils.plus(contractKey3, (Collection) definition30.getSecondaryTypes()));
                Qualifier qualifier14 = definition30.getQualifier();
                Qualifier scope14 = definition30.getScopeQualifier();
                String a3 = KClassExtKt.getFullName(contractKey3);
                StringBuilder sb3 = new StringBuilder(a3).append(':');
                String value3 = qualifier14 != null ? qualifier14.getValue() : null;
                if (value3 == null) {
                    value3 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb3, value3, ':', scope14), createAndAttach3);

                // PageViewTracker is a singleton that can also be reached as
                // PageViewTrackerContract, built by CreatorBlock 12.
                CreatorBlock mj4Var1 = new CreatorBlock((byte) 12);
                KClass trackerKey = Reflection.getOrCreateKotlinClass(PageViewTracker.class);
                InstanceFactory createAndAttach4 = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, trackerKey, null, mj4Var1, singletonKind, CollectionsKt.emptyList()), module9);
                KClass contractKey4 = Reflection.getOrCreateKotlinClass(PageViewTrackerContract.class);
                BeanDefinition definition31 = createAndAttach4.getBeanDefinition();
                definition31.setSecondaryTypes(CollectionUtils.plus(contractKey4, (Collection) definition31.getSecondaryTypes()));
                Qualifier qualifier15 = definition31.getQualifier();
                Qualifier scope15 = definition31.getScopeQualifier();
                String a4 = KClassExtKt.getFullName(contractKey4);
                StringBuilder sb4 = new StringBuilder(a4).append(':');
                String value4 = qualifier15 != null ? qualifier15.getValue() : null;
                if (value4 == null) {
                    value4 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb4, value4, ':', scope15), createAndAttach4);

                // TabFactory is the third singleton in the opening run and is also bound as
                // TabFactoryContract.
                CreatorBlock mj4Var1b = new CreatorBlock((byte) 13);
                KClass tabFactoryKey = Reflection.getOrCreateKotlinClass(TabFactory.class);
                InstanceFactory createAndAttach5 = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, tabFactoryKey, null, mj4Var1b, singletonKind, CollectionsKt.emptyList()), module9);
                KClass contractKey5 = Reflection.getOrCreateKotlinClass(TabFactoryContract.class);
                BeanDefinition definition32 = createAndAttach5.getBeanDefinition();
                definition32.setSecondaryTypes(CollectionUtils.plus(contractKey5, (Collection) definition32.getSecondaryTypes()));
                Qualifier qualifier16 = definition32.getQualifier();
                Qualifier scope16 = definition32.getScopeQualifier();
                String a5 = KClassExtKt.getFullName(contractKey5);
                StringBuilder sb5 = new StringBuilder(a5).append(':');
                String value5 = qualifier16 != null ? qualifier16.getValue() : null;
                if (value5 == null) {
                    value5 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb5, value5, ':', scope16), createAndAttach5);

                // From here the blocks register factories, so each lookup builds a new object.
                // factoryKind is declared here and reused by every later factory definition in the
                // branch.
                CreatorBlock mj4Var2 = new CreatorBlock((byte) 2);
                KClass pairKey = Reflection.getOrCreateKotlinClass(DataSourcePair.class);
                Kind factoryKind = Kind.Factory;
                InstanceFactory createAndAddAsDataSource = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, pairKey, null, mj4Var2, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey6 = Reflection.getOrCreateKotlinClass(DataSourcePairContract.class);
                BeanDefinition definition33 = createAndAddAsDataSource.getBeanDefinition();
                definition33.setSecondaryTypes(CollectionUtils.plus(contractKey6, (Collection) definition33.getSecondaryTypes()));
                Qualifier qualifier17 = definition33.getQualifier();
                Qualifier scope17 = definition33.getScopeQualifier();
                String a6 = KClassExtKt.getFullName(contractKey6);
                StringBuilder sb6 = new StringBuilder(a6).append(':');
                String value6 = qualifier17 != null ? qualifier17.getValue() : null;
                if (value6 == null) {
                    value6 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb6, value6, ':', scope17), createAndAddAsDataSource);

                CreatorBlock mj4Var3 = new CreatorBlock((byte) 3);
                KClass delegateKey = Reflection.getOrCreateKotlinClass(DelegatePair.class);
                InstanceFactory createAndAddAsDataSource2 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, delegateKey, null, mj4Var3, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey7 = Reflection.getOrCreateKotlinClass(DelegatePairContract.class);
                BeanDefinition definition34 = createAndAddAsDataSource2.getBeanDefinition();
                definition34.setSecondaryTypes(CollectionUtils.plus(contractKey7, (Collection) definition34.getSecondaryTypes()));
                Qualifier qualifier18 = definition34.getQualifier();
                Qualifier scope18 = definition34.getScopeQualifier();
                String a7 = KClassExtKt.getFullName(contractKey7);
                StringBuilder sb7 = new StringBuilder(a7).append(':');
                String value7 = qualifier18 != null ? qualifier18.getValue() : null;
                if (value7 == null) {
                    value7 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb7, value7, ':', scope18), createAndAddAsDataSource2);

                // The implementation EventSender3 is bound to the contract EventSink3. The two
                // names do not share a stem as most other pairs do.
                CreatorBlock mj4Var4 = new CreatorBlock((byte) 4);
                KClass senderKey = Reflection.getOrCreateKotlinClass(EventSender3.class);
                InstanceFactory createAndAddAsDataSource3 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, senderKey, null, mj4Var4, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey8 = Reflection.getOrCreateKotlinClass(EventSink3.class);
                BeanDefinition definition35 = createAndAddAsDataSource3.getBeanDefinition();
                definition35.setSecondaryTypes(CollectionUtils.plus(contractKey8, (Collection) definition35.getSecondaryTypes()));
                Qualifier qualifier19 = definition35.getQualifier();
                Qualifier scope19 = definition35.getScopeQualifier();
                String a8 = KClassExtKt.getFullName(contractKey8);
                StringBuilder sb8 = new StringBuilder(a8).append(':');
                String value8 = qualifier19 != null ? qualifier19.getValue() : null;
                if (value8 == null) {
                    value8 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb8, value8, ':', scope19), createAndAddAsDataSource3);

                CreatorBlock mj4Var5 = new CreatorBlock((byte) 5);
                // ListingUseCaseImpl, PagingUseCaseImpl, SettingsUseCaseImpl and
                // SubscriptionUseCaseImpl follow one after another, each bound to the interface of
                // the same name without the suffix.
                KClass listingKey = Reflection.getOrCreateKotlinClass(ListingUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource4 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, listingKey, null, mj4Var5, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey9 = Reflection.getOrCreateKotlinClass(ListingUseCase.class);
                BeanDefinition definition36 = createAndAddAsDataSource4.getBeanDefinition();
                definition36.setSecondaryTypes(CollectionUtils.plus(contractKey9, (Collection) definition36.getSecondaryTypes()));
                Qualifier qualifier20 = definition36.getQualifier();
                Qualifier scope20 = definition36.getScopeQualifier();
                String a9 = KClassExtKt.getFullName(contractKey9);
                StringBuilder sb9 = new StringBuilder(a9).append(':');
                String value9 = qualifier20 != null ? qualifier20.getValue() : null;
                if (value9 == null) {
                    value9 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb9, value9, ':', scope20), createAndAddAsDataSource4);

                CreatorBlock mj4Var6 = new CreatorBlock((byte) 6);
                KClass pagingKey = Reflection.getOrCreateKotlinClass(PagingUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource5 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, pagingKey, null, mj4Var6, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey10 = Reflection.getOrCreateKotlinClass(PagingUseCase.class);
                BeanDefinition definition37 = createAndAddAsDataSource5.getBeanDefinition();
                definition37.setSecondaryTypes(CollectionUtils.plus(contractKey10, (Collection) definition37.getSecondaryTypes()));
                Qualifier qualifier21 = definition37.getQualifier();
                Qualifier scope21 = definition37.getScopeQualifier();
                String a10 = KClassExtKt.getFullName(contractKey10);
                StringBuilder sb10 = new StringBuilder(a10).append(':');
                String value10 = qualifier21 != null ? qualifier21.getValue() : null;
                if (value10 == null) {
                    value10 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb10, value10, ':', scope21), createAndAddAsDataSource5);

                CreatorBlock mj4Var7 = new CreatorBlock((byte) 7);
                KClass optionsKey = Reflection.getOrCreateKotlinClass(SourceOptionsPair.class);
                InstanceFactory createAndAddAsDataSource6 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, optionsKey, null, mj4Var7, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey11 = Reflection.getOrCreateKotlinClass(SourceOptionsPairContract.class);
                BeanDefinition definition38 = createAndAddAsDataSource6.getBeanDefinition();
                definition38.setSecondaryTypes(CollectionUtils.plus(contractKey11, (Collection) definition38.getSecondaryTypes()));
                Qualifier qualifier22 = definition38.getQualifier();
                Qualifier scope22 = definition38.getScopeQualifier();
                String a11 = KClassExtKt.getFullName(contractKey11);
                StringBuilder sb11 = new StringBuilder(a11).append(':');
                String value11 = qualifier22 != null ? qualifier22.getValue() : null;
                if (value11 == null) {
                    value11 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb11, value11, ':', scope22), createAndAddAsDataSource6);

                CreatorBlock mj4Var8 = new CreatorBlock((byte) 8);
                KClass settingsKey = Reflection.getOrCreateKotlinClass(SettingsUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource7 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, settingsKey, null, mj4Var8, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey12 = Reflection.getOrCreateKotlinClass(SettingsUseCase.class);
                BeanDefinition definition39 = createAndAddAsDataSource7.getBeanDefinition();
                definition39.setSecondaryTypes(CollectionUtils.plus(contractKey12, (Collection) definition39.getSecondaryTypes()));
                Qualifier qualifier23 = definition39.getQualifier();
                Qualifier scope23 = definition39.getScopeQualifier();
                String a12 = KClassExtKt.getFullName(contractKey12);
                StringBuilder sb12 = new StringBuilder(a12).append(':');
                String value12 = qualifier23 != null ? qualifier23.getValue() : null;
                if (value12 == null) {
                    value12 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb12, value12, ':', scope23), createAndAddAsDataSource7);

                CreatorBlock mj4Var9 = new CreatorBlock((byte) 9);
                KClass subscriptionKey = Reflection.getOrCreateKotlinClass(SubscriptionUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource8 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, subscriptionKey, null, mj4Var9, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey13 = Reflection.getOrCreateKotlinClass(SubscriptionUseCase.class);
                BeanDefinition definition40 = createAndAddAsDataSource8.getBeanDefinition();
                definition40.setSecondaryTypes(CollectionUtils.plus(contractKey13, (Collection) definition40.getSecondaryTypes()));
                Qualifier qualifier24 = definition40.getQualifier();
                Qualifier scope24 = definition40.getScopeQualifier();
                String a13 = KClassExtKt.getFullName(contractKey13);
                StringBuilder sb13 = new StringBuilder(a13).append(':');
                String value13 = qualifier24 != null ? qualifier24.getValue() : null;
                if (value13 == null) {
                    value13 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb13, value13, ':', scope24), createAndAddAsDataSource8);

                CreatorBlock mj4Var10 = new CreatorBlock((byte) 10);
                // TrackingDependencies closes the run of CreatorBlock bytes 2 to 10, each a
                // factory bound to its contract.
                KClass trackingKey = Reflection.getOrCreateKotlinClass(TrackingDependencies.class);
                InstanceFactory createAndAddAsDataSource9 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, trackingKey, null, mj4Var10, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey14 = Reflection.getOrCreateKotlinClass(TrackingDependenciesContract.class);
                BeanDefinition definition41 = createAndAddAsDataSource9.getBeanDefinition();
                definition41.setSecondaryTypes(CollectionUtils.plus(contractKey14, (Collection) definition41.getSecondaryTypes()));
                Qualifier qualifier25 = definition41.getQualifier();
                Qualifier scope25 = definition41.getScopeQualifier();
                String a14 = KClassExtKt.getFullName(contractKey14);
                StringBuilder sb14 = new StringBuilder(a14).append(':');
                String value14 = qualifier25 != null ? qualifier25.getValue() : null;
                if (value14 == null) {
                    value14 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb14, value14, ':', scope25), createAndAddAsDataSource9);

                // AuthToken switches back to createSingle and singletonKind. The token is one
                // instance per container and can also be reached as TokenHolder.
                CreatorBlock mj4Var11 = new CreatorBlock((byte) 14);
                KClass authTokenKey = Reflection.getOrCreateKotlinClass(AuthToken.class);
                InstanceFactory createAndAttach6 = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, authTokenKey, null, mj4Var11, singletonKind, CollectionsKt.emptyList()), module9);
                KClass contractKey15 = Reflection.getOrCreateKotlinClass(TokenHolder.class);
                BeanDefinition definition42 = createAndAttach6.getBeanDefinition();
                definition42.setSecondaryTypes(CollectionUtils.plus(contractKey15, (Collection) definition42.getSecondaryTypes()));
                Qualifier qualifier26 = definition42.getQualifier();
                Qualifier scope26 = definition42.getScopeQualifier();
                String a15 = KClassExtKt.getFullName(contractKey15);
                StringBuilder sb15 = new StringBuilder(a15).append(':');
                String value15 = qualifier26 != null ? qualifier26.getValue() : null;
                if (value15 == null) {
                    value15 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb15, value15, ':', scope26), createAndAttach6);

                // ShareUseCase and FormatUseCase are indexed only under their own type. There is
                // no createFactory call, no secondary type and no put into dataSources, so only
                // those exact classes resolve to them.
                DependencyDefinition dependencyDefinition10 = new DependencyDefinition((byte) 13);
                KClass shareKey = Reflection.getOrCreateKotlinClass(ShareUseCase.class);
                BeanDefinition factory14 = new BeanDefinition(defaultScope, shareKey, null, dependencyDefinition10, factoryKind, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(factory14));
                FactoryBlock x9cVar11 = new FactoryBlock((byte) 22);
                KClass formatKey = Reflection.getOrCreateKotlinClass(FormatUseCase.class);
                BeanDefinition factory16 = new BeanDefinition(defaultScope, formatKey, null, x9cVar11, factoryKind, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(factory16));

                // FactoryBlock bytes 23 to 29 drive the next seven factories. Each is bound to a
                // contract through the same three steps as the CreatorBlock blocks above.
                FactoryBlock x9cVar12 = new FactoryBlock((byte) 23);
                KClass catalogKey = Reflection.getOrCreateKotlinClass(CatalogUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource10 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, catalogKey, null, x9cVar12, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey16 = Reflection.getOrCreateKotlinClass(CatalogUseCase.class);
                BeanDefinition definition43 = createAndAddAsDataSource10.getBeanDefinition();
                definition43.setSecondaryTypes(CollectionUtils.plus(contractKey16, (Collection) definition43.getSecondaryTypes()));
                Qualifier qualifier27 = definition43.getQualifier();
                Qualifier scope27 = definition43.getScopeQualifier();
                String a16 = KClassExtKt.getFullName(contractKey16);
                StringBuilder sb16 = new StringBuilder(a16).append(':');
                String value16 = qualifier27 != null ? qualifier27.getValue() : null;
                if (value16 == null) {
                    value16 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb16, value16, ':', scope27), createAndAddAsDataSource10);

                FactoryBlock x9cVar13 = new FactoryBlock((byte) 24);
                // FeedEventTracker is a factory, so each consumer that resolves
                // FeedEventTrackerContract gets its own tracker object.
                KClass eventTrackerKey = Reflection.getOrCreateKotlinClass(FeedEventTracker.class);
                InstanceFactory createAndAddAsDataSource11 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, eventTrackerKey, null, x9cVar13, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey17 = Reflection.getOrCreateKotlinClass(FeedEventTrackerContract.class);
                BeanDefinition definition44 = createAndAddAsDataSource11.getBeanDefinition();
                definition44.setSecondaryTypes(CollectionUtils.plus(contractKey17, (Collection) definition44.getSecondaryTypes()));
                Qualifier qualifier28 = definition44.getQualifier();
                Qualifier scope28 = definition44.getScopeQualifier();
                String a17 = KClassExtKt.getFullName(contractKey17);
                StringBuilder sb17 = new StringBuilder(a17).append(':');
                String value17 = qualifier28 != null ? qualifier28.getValue() : null;
                if (value17 == null) {
                    value17 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb17, value17, ':', scope28), createAndAddAsDataSource11);

                FactoryBlock x9cVar14 = new FactoryBlock((byte) 25);
                KClass filterKey = Reflection.getOrCreateKotlinClass(FilterUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource12 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, filterKey, null, x9cVar14, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey18 = Reflection.getOrCreateKotlinClass(FilterUseCase.class);
                BeanDefinition definition45 = createAndAddAsDataSource12.getBeanDefinition();
                definition45.setSecondaryTypes(CollectionUtils.plus(contractKey18, (Collection) definition45.getSecondaryTypes()));
                Qualifier qualifier29 = definition45.getQualifier();
                Qualifier scope29 = definition45.getScopeQualifier();
                String a18 = KClassExtKt.getFullName(contractKey18);
                StringBuilder sb18 = new StringBuilder(a18).append(':');
                String value18 = qualifier29 != null ? qualifier29.getValue() : null;
                if (value18 == null) {
                    value18 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb18, value18, ':', scope29), createAndAddAsDataSource12);

                FactoryBlock x9cVar15 = new FactoryBlock((byte) 26);
                KClass linkKey = Reflection.getOrCreateKotlinClass(LinkUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource13 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, linkKey, null, x9cVar15, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey19 = Reflection.getOrCreateKotlinClass(LinkUseCase.class);
                BeanDefinition definition46 = createAndAddAsDataSource13.getBeanDefinition();
                definition46.setSecondaryTypes(CollectionUtils.plus(contractKey19, (Collection) definition46.getSecondaryTypes()));
                Qualifier qualifier30 = definition46.getQualifier();
                Qualifier scope30 = definition46.getScopeQualifier();
                String a19 = KClassExtKt.getFullName(contractKey19);
                StringBuilder sb19 = new StringBuilder(a19).append(':');
                String value19 = qualifier30 != null ? qualifier30.getValue() : null;
                if (value19 == null) {
                    value19 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb19, value19, ':', scope30), createAndAddAsDataSource13);

                FactoryBlock x9cVar16 = new FactoryBlock((byte) 27);
                KClass sortKey = Reflection.getOrCreateKotlinClass(SortUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource14 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, sortKey, null, x9cVar16, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey20 = Reflection.getOrCreateKotlinClass(SortUseCase.class);
                BeanDefinition definition47 = createAndAddAsDataSource14.getBeanDefinition();
                definition47.setSecondaryTypes(CollectionUtils.plus(contractKey20, (Collection) definition47.getSecondaryTypes()));
                Qualifier qualifier31 = definition47.getQualifier();
                Qualifier scope31 = definition47.getScopeQualifier();
                String a20 = KClassExtKt.getFullName(contractKey20);
                StringBuilder sb20 = new StringBuilder(a20).append(':');
                String value20 = qualifier31 != null ? qualifier31.getValue() : null;
                if (value20 == null) {
                    value20 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb20, value20, ':', scope31), createAndAddAsDataSource14);

                FactoryBlock x9cVar17 = new FactoryBlock((byte) 28);
                // ResourceAnalyticsHelper is a factory despite its helper name, so a new helper is
                // built on every lookup through ResourceAnalyticsHelperContract.
                KClass analyticsKey = Reflection.getOrCreateKotlinClass(ResourceAnalyticsHelper.class);
                InstanceFactory createAndAddAsDataSource15 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, analyticsKey, null, x9cVar17, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey21 = Reflection.getOrCreateKotlinClass(ResourceAnalyticsHelperContract.class);
                BeanDefinition definition48 = createAndAddAsDataSource15.getBeanDefinition();
                definition48.setSecondaryTypes(CollectionUtils.plus(contractKey21, (Collection) definition48.getSecondaryTypes()));
                Qualifier qualifier32 = definition48.getQualifier();
                Qualifier scope32 = definition48.getScopeQualifier();
                String a21 = KClassExtKt.getFullName(contractKey21);
                StringBuilder sb21 = new StringBuilder(a21).append(':');
                String value21 = qualifier32 != null ? qualifier32.getValue() : null;
                if (value21 == null) {
                    value21 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb21, value21, ':', scope32), createAndAddAsDataSource15);

                FactoryBlock x9cVar18 = new FactoryBlock((byte) 29);
                KClass layoutKey = Reflection.getOrCreateKotlinClass(LayoutUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource16 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, layoutKey, null, x9cVar18, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey22 = Reflection.getOrCreateKotlinClass(LayoutUseCase.class);
                BeanDefinition definition49 = createAndAddAsDataSource16.getBeanDefinition();
                definition49.setSecondaryTypes(CollectionUtils.plus(contractKey22, (Collection) definition49.getSecondaryTypes()));
                Qualifier qualifier33 = definition49.getQualifier();
                Qualifier scope33 = definition49.getScopeQualifier();
                String a22 = KClassExtKt.getFullName(contractKey22);
                StringBuilder sb22 = new StringBuilder(a22).append(':');
                String value22 = qualifier33 != null ? qualifier33.getValue() : null;
                if (value22 == null) {
                    value22 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb22, value22, ':', scope33), createAndAddAsDataSource16);

                // CreatorBlock 0 appears late in the file. CardUseCaseImpl is a factory reachable
                // as CardUseCase.
                CreatorBlock mj4Var12 = new CreatorBlock((byte) 0);
                KClass cardKey = Reflection.getOrCreateKotlinClass(CardUseCaseImpl.class);
                InstanceFactory createAndAddAsDataSource17 = ModuleHelpers.createFactory(new BeanDefinition(defaultScope, cardKey, null, mj4Var12, factoryKind, CollectionsKt.emptyList()), module9);
                KClass contractKey23 = Reflection.getOrCreateKotlinClass(CardUseCase.class);
                BeanDefinition definition50 = createAndAddAsDataSource17.getBeanDefinition();
                definition50.setSecondaryTypes(CollectionUtils.plus(contractKey23, (Collection) definition50.getSecondaryTypes()));
                Qualifier qualifier34 = definition50.getQualifier();
                Qualifier scope34 = definition50.getScopeQualifier();
                String a23 = KClassExtKt.getFullName(contractKey23);
                StringBuilder sb23 = new StringBuilder(a23).append(':');
                String value23 = qualifier34 != null ? qualifier34.getValue() : null;
                if (value23 == null) {
                    value23 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb23, value23, ':', scope34), createAndAddAsDataSource17);

                // DetailsUseCase is indexed under its own type only, like ShareUseCase and
                // FormatUseCase, with CreatorBlock 1.
                CreatorBlock mj4Var13 = new CreatorBlock((byte) 1);
                KClass detailsKey = Reflection.getOrCreateKotlinClass(DetailsUseCase.class);
                BeanDefinition definition51 = new BeanDefinition(defaultScope, detailsKey, null, mj4Var13, factoryKind, CollectionsKt.emptyList());
                module9.indexPrimaryType(new FactoryInstanceFactory(definition51));

                // PlayerStateStore and ActionHolder close the branch as singletons bound to
                // PlayerStateSource and ActionHolderContract, from CreatorBlock 15 and 16.
                CreatorBlock mj4Var14 = new CreatorBlock((byte) 15);
                KClass playerStateKey = Reflection.getOrCreateKotlinClass(PlayerStateStore.class);
                InstanceFactory createAndAttach7 = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, playerStateKey, null, mj4Var14, singletonKind, CollectionsKt.emptyList()), module9);
                KClass contractKey24 = Reflection.getOrCreateKotlinClass(PlayerStateSource.class);
                BeanDefinition definition52 = createAndAttach7.getBeanDefinition();
                definition52.setSecondaryTypes(CollectionUtils.plus(contractKey24, (Collection) definition52.getSecondaryTypes()));
                Qualifier qualifier35 = definition52.getQualifier();
                Qualifier scope35 = definition52.getScopeQualifier();
                String a24 = KClassExtKt.getFullName(contractKey24);
                StringBuilder sb24 = new StringBuilder(a24).append(':');
                String value24 = qualifier35 != null ? qualifier35.getValue() : null;
                if (value24 == null) {
                    value24 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb24, value24, ':', scope35), createAndAttach7);

                CreatorBlock mj4Var15 = new CreatorBlock((byte) 16);
                KClass actionHolderKey = Reflection.getOrCreateKotlinClass(ActionHolder.class);
                InstanceFactory createAndAttach8 = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, actionHolderKey, null, mj4Var15, singletonKind, CollectionsKt.emptyList()), module9);
                KClass contractKey25 = Reflection.getOrCreateKotlinClass(ActionHolderContract.class);
                BeanDefinition definition53 = createAndAttach8.getBeanDefinition();
                definition53.setSecondaryTypes(CollectionUtils.plus(contractKey25, (Collection) definition53.getSecondaryTypes()));
                Qualifier qualifier36 = definition53.getQualifier();
                Qualifier scope36 = definition53.getScopeQualifier();
                String a25 = KClassExtKt.getFullName(contractKey25);
                StringBuilder sb25 = new StringBuilder(a25).append(':');
                String value25 = qualifier36 != null ? qualifier36.getValue() : null;
                if (value25 == null) {
                    value25 = "";
                }
                dataSources.put(ModuleHelpers.indexKey(sb25, value25, ':', scope36), createAndAttach8);
                // All registrations above are unqualified and in the root scope, so every contract
                // key in this branch ends with an empty qualifier part followed by the same scope
                // part.
                return Unit.INSTANCE;
            }
            case 26: {
                // Registers FeedViewModel as a factory through ModuleHelpers.registerFactory,
                // using CreatorBlock 17, the one byte of 0 to 17 not used in case 25.
                Module module10 = (Module) obj;
                CreatorBlock mj4Var16 = new CreatorBlock((byte) 17);
                KClass viewModelKey = Reflection.getOrCreateKotlinClass(FeedViewModel.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind factoryKind = Kind.Factory;
                ModuleHelpers.registerFactory(new BeanDefinition(defaultScope, viewModelKey, null, mj4Var16, factoryKind, CollectionsKt.emptyList()), module10);
                return Unit.INSTANCE;
            }
            case 27: {
                ExperimentDto it4 = (ExperimentDto) obj;
                // Passes the experiment's id, a dot and its group id to ModuleHelpers.concat in
                // that order and returns its result. A null argument throws NullPointerException
                // at getId.
                return ModuleHelpers.concat(it4.getId(), ".", it4.getGroupId());
            }
            case 28: {
                Module module11 = (Module) obj;
                // The eager collection is fetched before any registration, as in case 17. Of the
                // four singletons here, only ExperimentsRepository is added to it.
                AbstractCollection eager = module11.getEagerInstances();
                DependencyDefinition dependencyDefinition11 = new DependencyDefinition((byte) 14);
                // ExperimentsManager, ExperimentResolver and ExperimentsCache are written with
                // full package names and registered as lazy unqualified singletons from
                // DependencyDefinition 14, 15 and 16.
                KClass managerKey = Reflection.getOrCreateKotlinClass(ru.renritec.common.experiments.manager.data.ExperimentsManager.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                BeanDefinition singleton19 = new BeanDefinition(defaultScope, managerKey, null, dependencyDefinition11, singletonKind, CollectionsKt.emptyList());
                module11.indexPrimaryType(new SingleInstanceFactory(singleton19));
                DependencyDefinition dependencyDefinition12 = new DependencyDefinition((byte) 15);
                KClass resolverKey = Reflection.getOrCreateKotlinClass(ru.renritec.common.experiments.manager.domain.ExperimentResolver.class);
                BeanDefinition singleton20 = new BeanDefinition(defaultScope, resolverKey, null, dependencyDefinition12, singletonKind, CollectionsKt.emptyList());
                module11.indexPrimaryType(new SingleInstanceFactory(singleton20));
                DependencyDefinition dependencyDefinition13 = new DependencyDefinition((byte) 16);
                KClass cacheKey = Reflection.getOrCreateKotlinClass(ExperimentsCache.class);
                BeanDefinition singleton21 = new BeanDefinition(defaultScope, cacheKey, null, dependencyDefinition13, singletonKind, CollectionsKt.emptyList());
                module11.indexPrimaryType(new SingleInstanceFactory(singleton21));
                DependencyDefinition dependencyDefinition14 = new DependencyDefinition((byte) 17);
                KClass repositoryKey = Reflection.getOrCreateKotlinClass(ExperimentsRepository.class);
                BeanDefinition singleton22 = new BeanDefinition(defaultScope, repositoryKey, null, dependencyDefinition14, singletonKind, CollectionsKt.emptyList());
                // This one factory object is indexed, added to the eager set and handed to the
                // binding. Using one instance in all three places means they all refer to the same
                // singleton.
                SingleInstanceFactory definition55 = new SingleInstanceFactory(singleton22);
                module11.indexPrimaryType(definition55);
                eager.add(definition55);
                // As in case 21, GalaxyHelper.bindOveride gets a DefinitionBinding of this module
                // and factory, here with ExperimentsProvider and ExperimentsSource as the extra
                // classes.
                GalaxyHelper.bindOveride(new DefinitionBinding(module11, definition55), new KClass[]{Reflection.getOrCreateKotlinClass(ExperimentsProvider.class), Reflection.getOrCreateKotlinClass(ExperimentsSource.class)});
                return Unit.INSTANCE;
            }
            default: {
                // Reached by every kind outside 0 to 28. It registers
                // FavoritePlaylistRepositoryContract as an unqualified singleton from
                // DependencyDefinition 18, the highest byte that block receives in this class.
                // Giving 29 its own case would take that value away from this branch.
                Module module12 = (Module) obj;
                DependencyDefinition dependencyDefinition15 = new DependencyDefinition((byte) 18);
                KClass repositoryKey = Reflection.getOrCreateKotlinClass(FavoritePlaylistRepositoryContract.class);
                StringQualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singletonKind = Kind.Singleton;
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope, repositoryKey, null, dependencyDefinition15, singletonKind, CollectionsKt.emptyList()), module12);
                return Unit.INSTANCE;
            }
        }
    }
}
