/*
 * Gathers many unrelated one-argument actions behind one OneArgFunction, and the byte kind fixed
 * at construction chooses which branch of invoke runs. The branches fall into groups. Some set up
 * Koin modules by building BeanDefinition objects and indexing them in a Module. Some set up HTTP
 * client plugins by reading a SendScope payload and launching handlers under tag keys. Others
 * configure a JsonBuilder, convert small values or fan out to listeners. Branches can drive each
 * other: kind 1 builds dispatchers for kinds 26 and 25 to fill nested modules. The caller must
 * pass the argument type its kind expects, and most branches return Unit.INSTANCE.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import com.misavel.prevention.JsonConfigurer;
import com.misavel.prevention.JsonPacketCodec;
import com.misavel.prevention.SerializedPayloadParser;

import java.nio.charset.Charset;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

import ru.ralveto.sdk.GidServiceLocator;
import ru.renritec.app.MainActivity;
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatConfig;
import kotlin.Unit;
import org.koin.core.qualifier.Qualifier;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.Json;
import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.registry.ScopeRegistry;
import org.koin.ext.KClassExtKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.math.MathKt;

public final class ActionDispatcher implements OneArgFunction {
    /**
     * Chooses the branch of invoke. It is final, so one instance always runs the same branch.
     * Values 0 to 28 have their own case, and every other byte value falls to the default branch.
     */
    public final byte kind;

    /**
     * Fixes kind at 17, so invoke on this instance runs the branch that takes a
     * CorruptionException and returns the value from BufferUtil.create().
     */
    public ActionDispatcher(PreferenceHost host) {
        this.kind = 17;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each case casts arg to the type it needs, so an argument of the wrong type fails with
        // ClassCastException before any side effect. Most cases then call getClass() on it, so a
        // null argument throws NullPointerException at that point instead of deeper in the work.
        switch (kind) {
            case 0: {
                ((CorruptionException) arg).getClass();
                // Kind 0 ignores the exception's contents and answers with the shared default
                // value held by SessionConfigsSerializer.
                return SessionConfigsSerializer.defaultValue;
            }
            case 1: {
                // Kind 1 registers SingletonService as a root-scope singleton that can also be
                // looked up as SingletonServiceContract. It then attaches a nested module tree
                // whose children are filled by kinds 26 and 25.
                Module module = (Module) arg;
                Unit unit = Unit.INSTANCE;
                module.getClass();
                FactoryLambda factoryLambda = new FactoryLambda((byte) 18);
                Qualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Singleton;
                KClass primaryType = Reflection.getOrCreateKotlinClass(SingletonService.class);
                // createSingle receives both the definition and the module. The
                // SingleInstanceFactory it returns is the object the contract key below points at,
                // so lookups by either type go through that one factory.
                SingleInstanceFactory registration = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, primaryType, null, factoryLambda, bindingKind, CollectionsKt.emptyList()), module);
                KClass boundType = Reflection.getOrCreateKotlinClass(SingletonServiceContract.class);
                BeanDefinition definition = registration.getBeanDefinition();
                // Appending the contract to the secondary types records the extra binding on the
                // definition itself. CollectionsKt.plus builds a new list, which then replaces the
                // old one through the setter.
                definition.setSecondaryTypes(CollectionsKt.plus((Collection) definition.getSecondaryTypes(), boundType));
                Qualifier qualifier = definition.getQualifier();
                Qualifier scopeQualifier = definition.getScopeQualifier();
                String typeName = KClassExtKt.getFullName(boundType);
                StringBuilder keyBuilder = new StringBuilder(typeName).append(':');
                String value;
                // With no qualifier, or a qualifier whose value is null, the qualifier part is
                // empty. For example, a type named a.B yields the prefix a.B: with nothing after
                // it, before appendWithScope is given the ':' separator and the scope qualifier.
                if (qualifier == null || (value = qualifier.getValue()) == null) {
                    value = "";
                }
                String key = ModuleHelpers.appendWithScope(keyBuilder, value, ':', scopeQualifier);
                // The mapping is saved under the contract type's key, which is what lets a lookup
                // by SingletonServiceContract reach this registration.
                module.saveMapping(key, registration);
                // Only parent goes into module.getIncludedModules(), so module gains one entry that itself
                // holds the two child modules.
                Module[] included = new Module[1];
                Module parent = new Module();
                ActionDispatcher watchNextModule = new ActionDispatcher((byte) 26);
                Module[] children = new Module[2];
                // children[0] is filled by case 26 and children[1] by case 25, each on a new
                // Module.
                watchNextModule.invoke(children[0] = new Module());
                new ActionDispatcher((byte) 25).invoke(children[1] = new Module());
                List parentChildren = parent.getIncludedModules();
                included[0] = parent;
                // parent's included list receives both children first. The one-element array
                // holding parent is then added to module's included list in a single call.
                CollectionUtils.addAll(parentChildren, children);
                CollectionUtils.addAll(module.getIncludedModules(), included);
                return unit;
            }
            case 2: {
                // Kind 2 adds StorageService as a Factory definition in the root scope, so each
                // request builds a new instance through the definition lambda of kind 27.
                // registerFactory does the indexing in the module.
                Module module = (Module) arg;
                module.getClass();
                DependencyDefinition definitionLambda = new DependencyDefinition((byte) 27);
                Qualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind bindingKind = Kind.Factory;
                KClass type = Reflection.getOrCreateKotlinClass(StorageService.class);
                ModuleHelpers.registerFactory(new BeanDefinition(defaultScope, type, null, definitionLambda, bindingKind, CollectionsKt.emptyList()), module);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kind 3 registers five root-scope types. ServiceAlpha and ServiceBeta are
                // singletons wrapped in SingleInstanceFactory. AkbService and FeatureToggle are
                // factories wrapped in FactoryInstanceFactory and indexed directly.
                // QrAuthViewModel is a factory that goes through registerFactory.
                Module module = (Module) arg;
                module.getClass();
                DependencyDefinition alphaLambda = new DependencyDefinition((byte) 29);
                Qualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singleton = Kind.Singleton;
                KClass alphaType = Reflection.getOrCreateKotlinClass(ServiceAlpha.class);
                BeanDefinition alphaDefinition = new BeanDefinition(defaultScope, alphaType, null, alphaLambda, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(alphaDefinition));
                DiModuleFactory betaLambda = new DiModuleFactory((byte) 0);
                KClass betaType = Reflection.getOrCreateKotlinClass(ServiceBeta.class);
                BeanDefinition betaDefinition = new BeanDefinition(defaultScope, betaType, null, betaLambda, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(betaDefinition));
                DiModuleFactory akbLambda = new DiModuleFactory((byte) 1);
                // From here the Kind switches to Factory for the remaining three definitions,
                // while defaultScope stays the root scope qualifier.
                Kind factory = Kind.Factory;
                KClass akbType = Reflection.getOrCreateKotlinClass(AkbService.class);
                BeanDefinition akbDefinition = new BeanDefinition(defaultScope, akbType, null, akbLambda, factory, CollectionsKt.emptyList());
                module.indexPrimaryType(new FactoryInstanceFactory(akbDefinition));
                DiModuleFactory toggleLambda = new DiModuleFactory((byte) 2);
                KClass toggleType = Reflection.getOrCreateKotlinClass(FeatureToggle.class);
                BeanDefinition toggleDefinition = new BeanDefinition(defaultScope, toggleType, null, toggleLambda, factory, CollectionsKt.emptyList());
                module.indexPrimaryType(new FactoryInstanceFactory(toggleDefinition));
                DiModuleFactory qrAuthLambda = new DiModuleFactory((byte) 3);
                KClass qrAuthType = Reflection.getOrCreateKotlinClass(QrAuthViewModel.class);
                ModuleHelpers.registerFactory(new BeanDefinition(defaultScope, qrAuthType, null, qrAuthLambda, factory, CollectionsKt.emptyList()), module);
                return Unit.INSTANCE;
            }
            case 4:
                // Kind 4 maps a map entry to whatever GidServiceLocator.formatEntry returns for
                // it.
                return GidServiceLocator.formatEntry((Map.Entry) arg);
            case 5:
                // Kind 5 forwards arg to every registered listener while holding
                // ListenerHolder.LOCK. Other code that synchronizes on the same lock therefore
                // cannot change the list in the middle of the loop. An empty list simply runs
                // nothing.
                synchronized (ListenerHolder.LOCK) {
                    List listeners = ListenerHolder.listeners;
                    // The size is read once before the loop. Java monitors are reentrant, so a
                    // listener running on this thread could still change the list during the loop;
                    // the index range assumes it does not.
                    int size = ((Collection) listeners).size();
                    for (int index = 0; index < size; index++) {
                        ((OneArgFunction) listeners.get(index)).invoke(arg);
                    }
                }
                return Unit.INSTANCE;
            case 6: {
                // Kind 6 renders one byte as two lowercase hex digits. Formatter treats a negative
                // Byte as unsigned for %x, so 10 gives 0a and -1 gives ff.
                Byte b = (Byte) arg;
                Object[] objArr = new Object[1];
                // Unboxing makes a null Byte throw before any formatting is attempted.
                b.byteValue();
                objArr[0] = b;
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            }
            case 7: {
                // Kind 7 reads the RequestConfig payload and launches four handlers. The
                // transfer-encoding flag goes under the bytes tag and the primary list under the
                // composition key. The secondary list goes under both the receive hook key and the
                // color-policy key.
                SendScope scope = (SendScope) arg;
                scope.getClass();
                RequestConfig config = (RequestConfig) scope.payload;
                // Both lists pass through CollectionUtils.copyOf before being captured. The
                // secondary result is one list object, and the two handlers that take it receive
                // that same object.
                List primaryOrdered = CollectionUtils.copyOf(config.primary);
                List secondaryOrdered = CollectionUtils.copyOf(config.secondary);
                boolean preserveTransferEncoding = config.preserveTransferEncoding;
                scope.launch(TaggedValue.BYTES_TAG, new FlagCoroutine(preserveTransferEncoding, null));
                scope.launch(ViewCompositionStrategy.KEY, new ResponseValidationCoroutine(primaryOrdered, null));
                scope.launch(ResponseHookKeys.RECEIVE, new CallExceptionHandlersLambda(secondaryOrdered, null));
                scope.launch(ColorPolicy.KEY, new CallExceptionHandlerContinuation(secondaryOrdered, null));
                return Unit.INSTANCE;
            }
            case 8: {
                // Kind 8 adds RequestStageHandler at the send stage of the client's dispatcher. On
                // the pipeline it then adds ClientParseHandler followed by StreamResultHandler at
                // the parse stage, in that order.
                ViewModelProvider client = (ViewModelProvider) arg;
                client.getClass();
                PlatformLogger logger = DefaultTransforms.LOGGER;
                client.dispatcher.addInterceptor(Stages.SEND_STAGE, new RequestStageHandler(3, null));
                InterceptorPipeline pipeline = client.pipeline;
                StageKind parse = Stages.PARSE_STAGE;
                pipeline.addInterceptor(parse, new ClientParseHandler(client, null));
                pipeline.addInterceptor(parse, new StreamResultHandler(3, null));
                return Unit.INSTANCE;
            }
            // Kinds 9 and 10 only check that the argument is not null and return Unit.INSTANCE.
            case 9: {
                ((CoroutineConfig) arg).getClass();
                return Unit.INSTANCE;
            }
            case 10: {
                arg.getClass();
                return Unit.INSTANCE;
            }
            case 11: {
                // Kind 11 reads the EncodingRegistry payload to build an Accept-Charset style list
                // and to pick a request charset. It launches one handler with both values and
                // another with the registry's fallback charset.
                SendScope scope = (SendScope) arg;
                scope.getClass();
                EncodingRegistry registry = (EncodingRegistry) scope.payload;
                // orderedWeights and weights are the same map. The first feeds the sorted weighted
                // entries; the second answers the membership and key checks below.
                LinkedHashMap orderedWeights = registry.weights;
                LinkedHashMap weights = registry.weights;
                // Weighted entries are sorted with comparator kind 5 and unweighted charsets with
                // comparator kind 4. Those orders decide the order of names within each part of
                // the header.
                List ordered = CollectionUtils.sortedWith((Iterable) MapUtils2.entriesOf(orderedWeights), new SortComparator((byte) 5));
                Charset fallbackCharset = registry.fallbackCharset;
                LinkedHashSet charsets = registry.charsets;
                ArrayList unweighted = new ArrayList<>();
                Iterator iterator = charsets.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    // A charset counts as unweighted only when it has no key in weights. A charset
                    // present in both the set and the map therefore appears once, in the weighted
                    // part, with its q-value.
                    if (!weights.containsKey((Charset) element)) {
                        unweighted.add(element);
                    }
                }
                List availability = CollectionUtils.sortedWith(unweighted, new SortComparator((byte) 4));
                String acceptCharset;
                compute: {
                    buildHeader: {
                        charsetsChecked: {
                            // The labelled blocks decide whether a header is needed. Finding any
                            // charset other than UTF-8, first in charsets and then among the
                            // weight keys, breaks out to the builder. Empty sets, or sets holding
                            // only UTF-8, lead to the null result.
                            if (!charsets.isEmpty()) {
                                Iterator charsetIterator = charsets.iterator();
                                do {
                                    if (!charsetIterator.hasNext()) {
                                        break charsetsChecked;
                                    }
                                } while (Objects2.equal((Charset) charsetIterator.next(), Charsets.UTF_8));
                                break buildHeader;
                            }
                        }
                        Iterable weightedCharsets = (Iterable) weights.keySet();
                        weightsChecked: {
                            // keySet of a map is a Collection, so an empty key set skips the scan
                            // and goes straight to the null result.
                            if (!(weightedCharsets instanceof Collection) || !((Collection) weightedCharsets).isEmpty()) {
                                Iterator weightIterator = weightedCharsets.iterator();
                                do {
                                    if (!weightIterator.hasNext()) {
                                        break weightsChecked;
                                    }
                                } while (Objects2.equal((Charset) weightIterator.next(), Charsets.UTF_8));
                                break buildHeader;
                            }
                        }
                        // Only the default charset is involved, so no list is built.
                        acceptCharset = null;
                        break compute;
                    }
                    // Unweighted charsets come first, then weighted ones with their q-values.
                    StringBuilder stringBuilder = new StringBuilder();
                    // Unweighted names carry no q parameter. A comma is added only when the
                    // builder already holds text, so the first name has no leading separator.
                    for (Charset charset : (List<Charset>) availability) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        charset.getClass();
                        String name = charset.name();
                        name.getClass();
                        stringBuilder.append(name);
                    }
                    for (EventParam entry : (List<EventParam>) ordered) {
                        Charset charset = (Charset) entry.getFirst();
                        float weight = ((Number) entry.getSecond()).floatValue();
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        double weightValue = weight;
                        // A weight outside 0 to 1 is rejected through
                        // ErrorThrower.throwIllegalState with the message Check failed.
                        if (0.0 <= weightValue && weightValue <= 1.0) {
                            // Rounding keeps two decimals: 0.456 becomes 45.6, rounds to 46 and
                            // ends as 0.46. It also removes float noise, since 0.8f widened to
                            // double would print as 0.800000011920929. For example, an unweighted
                            // UTF-8 plus UTF-16 weighted 0.8 yields UTF-8,UTF-16;q=0.8.
                            double quality = MathKt.roundToInt(100.0F * weight) / 100.0;
                            charset.getClass();
                            String name = charset.name();
                            stringBuilder.append(new StringBuilder(Objects.requireNonNull(name)).append(";q=").append(quality)
                                    .toString());
                            continue;
                        }
                        ErrorThrower.throwIllegalState("Check failed.");
                        return null;
                    }
                    acceptCharset = stringBuilder.toString();
                }
                // The request charset is the first unweighted charset. Failing that, it is the
                // fallback of the first weighted entry, and failing that, UTF-8. The value
                // launched below is therefore never null, though acceptCharset may be.
                Charset charset = (Charset) CollectionUtils.firstOrNull(availability);
                if (charset == null) {
                    EventParam first = (EventParam) CollectionUtils.firstOrNull(ordered);
                    if (first != null) {
                        charset = (Charset) first.getFallback();
                    } else {
                        charset = null;
                    }
                    if (charset == null) {
                        charset = Charsets.UTF_8;
                    }
                }
                scope.launch(BundleCodec.tagFour, new EncodingCoroutine(acceptCharset, charset, null));
                CharsetCoroutine fallbackHandler = new CharsetCoroutine(fallbackCharset, null);
                // The registry's fallbackCharset is launched in its own handler under a separate
                // tag from the header and chosen charset.
                scope.launch(BundleCodec.tagFive, fallbackHandler);
                return Unit.INSTANCE;
            }
            case 12: {
                // Kind 12 checks that the payload is a non-null RequestPayload. It then launches
                // an HttpRedirectContinuation, built with the flags true and false and the scope
                // itself, under the composition key.
                SendScope scope = (SendScope) arg;
                scope.getClass();
                ((RequestPayload) scope.payload).getClass();
                scope.launch(ViewCompositionStrategy.KEY, new HttpRedirectContinuation(true, false, scope, null));
                return Unit.INSTANCE;
            }
            case 13: {
                // Kind 13 launches a ClientPluginInterceptor that holds the scope, under the
                // TokenSets key.
                SendScope scope = (SendScope) arg;
                scope.getClass();
                scope.launch(TokenSets.KEY, new ClientPluginInterceptor(scope, null));
                return Unit.INSTANCE;
            }
            case 14: {
                SendScope scope = (SendScope) arg;
                scope.getClass();
                // Kind 14 passes the three timeout values straight through. They are boxed Longs,
                // so any of them may be null, and TimeoutApplier receives that null as it is.
                TimeoutSettings configuration = (TimeoutSettings) scope.payload;
                Long requestMillis = configuration.requestMillis;
                Long connectMillis = configuration.connectMillis;
                Long keepAliveMillis = configuration.keepAliveMillis;
                scope.launch(ViewCompositionStrategy.KEY, new TimeoutApplier(requestMillis, connectMillis, keepAliveMillis, null));
                return Unit.INSTANCE;
            }
            // Kinds 15, 24 and 28 hand the JsonBuilder to configure methods of other classes and
            // return whatever those methods return.
            case 15:
                return JsonConfigurer.configure((JsonBuilder) arg);
            case 16: {
                JsonBuilder json = (JsonBuilder) arg;
                json.getClass();
                // Lenient mode in kotlinx.serialization accepts input that is not strictly valid
                // JSON, such as unquoted keys and string values.
                json.setLenient(true);
                return Unit.INSTANCE;
            }
            // Kind 17, the branch chosen by the PreferenceHost constructor, answers a
            // CorruptionException with the value from BufferUtil.create(). Kind 0, by contrast,
            // returns the shared serializer default.
            case 17: {
                ((CorruptionException) arg).getClass();
                Reflection.getOrCreateKotlinClass(PreferenceHost.class).getSimpleName();
                android.os.Process.myPid();
                return BufferUtil.create();
            }
            case 18: {
                // Kind 18 registers five element names: JsonPrimitive, JsonNull, JsonLiteral,
                // JsonObject and JsonArray. Each is paired with a DeferredDescriptor wrapping a
                // JsonDescriptorLambda, using kinds 10 to 14 in that order.
                SerializerBuilder serializer = (SerializerBuilder) arg;
                serializer.getClass();
                JsonDescriptorLambda primitive = new JsonDescriptorLambda((byte) 10);
                serializer.register("JsonPrimitive", new DeferredDescriptor(primitive));
                JsonDescriptorLambda jsonNull = new JsonDescriptorLambda((byte) 11);
                serializer.register("JsonNull", new DeferredDescriptor(jsonNull));
                JsonDescriptorLambda literal = new JsonDescriptorLambda((byte) 12);
                serializer.register("JsonLiteral", new DeferredDescriptor(literal));
                JsonDescriptorLambda object = new JsonDescriptorLambda((byte) 13);
                serializer.register("JsonObject", new DeferredDescriptor(object));
                JsonDescriptorLambda array = new JsonDescriptorLambda((byte) 14);
                serializer.register("JsonArray", new DeferredDescriptor(array));
                return Unit.INSTANCE;
            }
            case 19: {
                // Kind 19 registers Json as a root-scope singleton built by factory kind 6, so
                // every resolution in that scope shares one configured Json instance.
                Module module = (Module) arg;
                module.getClass();
                DiModuleFactory jsonLambda = new DiModuleFactory((byte) 6);
                Qualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singleton = Kind.Singleton;
                KClass type = Reflection.getOrCreateKotlinClass(Json.class);
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope, type, null, jsonLambda, singleton, CollectionsKt.emptyList()), module);
                return Unit.INSTANCE;
            }
            case 20: {
                JsonBuilder json = (JsonBuilder) arg;
                json.getClass();
                // Kind 20 differs from kind 16 only by also ignoring unknown keys. JSON carrying
                // properties the target class lacks then decodes instead of failing.
                json.setLenient(true);
                json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            // Kind 21 maps a map entry through JsonObject.a and returns its result.
            case 21:
                return JsonObject.a((Map.Entry) arg);
            case 22: {
                // Kind 22 registers ResourceParser as a root-scope singleton built by factory kind
                // 7.
                Module module = (Module) arg;
                module.getClass();
                DiModuleFactory parserLambda = new DiModuleFactory((byte) 7);
                Qualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singleton = Kind.Singleton;
                KClass type = Reflection.getOrCreateKotlinClass(ResourceParser.class);
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope, type, null, parserLambda, singleton, CollectionsKt.emptyList()), module);
                return Unit.INSTANCE;
            }
            case 23: {
                // This empty default is used only for the RangedQueryHelper key, where a non-null
                // qualifier value replaces it. The other registrations keep separate locals that
                // follow the same rule.
                String emptyValue = "";
                Module module = (Module) arg;
                module.getClass();
                // Kind 23 puts keys straight into the module's mapping table instead of calling
                // saveMapping. Several types here name their own class as secondary type, so each
                // extra key uses the same class name as the primary.
                Map definitions = module.getMappings();
                FactoryLambda providerLambda = new FactoryLambda((byte) 19);
                Qualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singleton = Kind.Singleton;
                KClass providerType = Reflection.getOrCreateKotlinClass(ResourceProvider.class);
                // ResourceProvider, FeatureSettings, CacheSettings, ProfileSource and
                // RangedQueryHelper all follow the same steps. Each goes through createSingle, has
                // its class added as secondary type, gets a type:qualifier key built, and has that
                // key put in the mapping table pointing at its registration.
                SingleInstanceFactory providerRegistration = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, providerType, null, providerLambda, singleton, CollectionsKt.emptyList()), module);
                KClass providerBinding = Reflection.getOrCreateKotlinClass(ResourceProvider.class);
                BeanDefinition providerDefinition = providerRegistration.getBeanDefinition();
                providerDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) providerDefinition.getSecondaryTypes(), providerBinding));
                Qualifier providerQualifier = providerDefinition.getQualifier();
                Qualifier providerScope = providerDefinition.getScopeQualifier();
                String providerName = KClassExtKt.getFullName(providerBinding);
                StringBuilder providerKey = new StringBuilder(providerName).append(':');
                String providerValue;
                if (providerQualifier == null || (providerValue = providerQualifier.getValue()) == null) {
                    providerValue = "";
                }
                definitions.put(ModuleHelpers.appendWithScope(providerKey, providerValue, ':', providerScope), providerRegistration);
                FactoryLambda settingsLambda = new FactoryLambda((byte) 20);
                KClass settingsType = Reflection.getOrCreateKotlinClass(FeatureSettings.class);
                SingleInstanceFactory settingsRegistration = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, settingsType, null, settingsLambda, singleton, CollectionsKt.emptyList()), module);
                KClass settingsBinding = Reflection.getOrCreateKotlinClass(FeatureSettings.class);
                BeanDefinition settingsDefinition = settingsRegistration.getBeanDefinition();
                settingsDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) settingsDefinition.getSecondaryTypes(), settingsBinding));
                Qualifier settingsQualifier = settingsDefinition.getQualifier();
                Qualifier settingsScope = settingsDefinition.getScopeQualifier();
                String settingsName = KClassExtKt.getFullName(settingsBinding);
                StringBuilder settingsKey = new StringBuilder(settingsName).append(':');
                String settingsValue;
                if (settingsQualifier == null || (settingsValue = settingsQualifier.getValue()) == null) {
                    settingsValue = "";
                }
                definitions.put(ModuleHelpers.appendWithScope(settingsKey, settingsValue, ':', settingsScope), settingsRegistration);
                FactoryLambda cacheLambda = new FactoryLambda((byte) 21);
                KClass cacheType = Reflection.getOrCreateKotlinClass(CacheSettings.class);
                SingleInstanceFactory cacheRegistration = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, cacheType, null, cacheLambda, singleton, CollectionsKt.emptyList()), module);
                KClass cacheBinding = Reflection.getOrCreateKotlinClass(CacheSettings.class);
                BeanDefinition cacheDefinition = cacheRegistration.getBeanDefinition();
                cacheDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) cacheDefinition.getSecondaryTypes(), cacheBinding));
                Qualifier cacheQualifier = cacheDefinition.getQualifier();
                Qualifier cacheScope = cacheDefinition.getScopeQualifier();
                String cacheName = KClassExtKt.getFullName(cacheBinding);
                StringBuilder cacheKey = new StringBuilder(cacheName).append(':');
                String cacheValue;
                if (cacheQualifier == null || (cacheValue = cacheQualifier.getValue()) == null) {
                    cacheValue = "";
                }
                definitions.put(ModuleHelpers.appendWithScope(cacheKey, cacheValue, ':', cacheScope), cacheRegistration);
                FactoryLambda configServiceLambda = new FactoryLambda((byte) 22);
                KClass configServiceType = Reflection.getOrCreateKotlinClass(ConfigService.class);
                BeanDefinition configServiceDefinition = new BeanDefinition(defaultScope, configServiceType, null, configServiceLambda, singleton, CollectionsKt.emptyList());
                // ConfigService, VideoProgressSource, ConditionalMapLoader, BroadcastChatConfig
                // and DescriptorHolder are only indexed by primary type, with no extra key in the
                // mapping table.
                module.indexPrimaryType(new SingleInstanceFactory(configServiceDefinition));
                DiModuleFactory progressLambda = new DiModuleFactory((byte) 8);
                KClass progressType = Reflection.getOrCreateKotlinClass(VideoProgressSource.class);
                BeanDefinition progressDefinition = new BeanDefinition(defaultScope, progressType, null, progressLambda, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(progressDefinition));
                DiModuleFactory loaderLambda = new DiModuleFactory((byte) 9);
                KClass loaderType = Reflection.getOrCreateKotlinClass(ConditionalMapLoader.class);
                BeanDefinition loaderDefinition = new BeanDefinition(defaultScope, loaderType, null, loaderLambda, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(loaderDefinition));
                FactoryLambda profileLambda = new FactoryLambda((byte) 23);
                KClass profileType = Reflection.getOrCreateKotlinClass(ProfileSource.class);
                SingleInstanceFactory profileRegistration = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, profileType, null, profileLambda, singleton, CollectionsKt.emptyList()), module);
                KClass profileBinding = Reflection.getOrCreateKotlinClass(ProfileSource.class);
                BeanDefinition profileDefinition = profileRegistration.getBeanDefinition();
                profileDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) profileDefinition.getSecondaryTypes(), profileBinding));
                Qualifier profileQualifier = profileDefinition.getQualifier();
                Qualifier profileScope = profileDefinition.getScopeQualifier();
                String profileName = KClassExtKt.getFullName(profileBinding);
                StringBuilder profileKey = new StringBuilder(profileName).append(':');
                String profileValue;
                if (profileQualifier == null || (profileValue = profileQualifier.getValue()) == null) {
                    profileValue = "";
                }
                definitions.put(ModuleHelpers.appendWithScope(profileKey, profileValue, ':', profileScope), profileRegistration);
                FactoryLambda queryLambda = new FactoryLambda((byte) 24);
                KClass queryType = Reflection.getOrCreateKotlinClass(RangedQueryHelper.class);
                SingleInstanceFactory queryRegistration = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, queryType, null, queryLambda, singleton, CollectionsKt.emptyList()), module);
                KClass queryBinding = Reflection.getOrCreateKotlinClass(RangedQueryHelper.class);
                BeanDefinition queryDefinition = queryRegistration.getBeanDefinition();
                queryDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) queryDefinition.getSecondaryTypes(), queryBinding));
                Qualifier queryQualifier = queryDefinition.getQualifier();
                Qualifier queryScope = queryDefinition.getScopeQualifier();
                String queryName = KClassExtKt.getFullName(queryBinding);
                StringBuilder queryKey = new StringBuilder(queryName).append(':');
                if (queryQualifier != null) {
                    String queryValue = queryQualifier.getValue();
                    if (queryValue != null) {
                        emptyValue = queryValue;
                    }
                }
                definitions.put(ModuleHelpers.appendWithScope(queryKey, emptyValue, ':', queryScope), queryRegistration);
                DiModuleFactory chatConfigLambda = new DiModuleFactory((byte) 11);
                KClass chatConfigType = Reflection.getOrCreateKotlinClass(BroadcastChatConfig.class);
                BeanDefinition chatConfigDefinition = new BeanDefinition(defaultScope, chatConfigType, null, chatConfigLambda, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(chatConfigDefinition));
                FactoryLambda descriptorLambda = new FactoryLambda((byte) 25);
                KClass descriptorType = Reflection.getOrCreateKotlinClass(DescriptorHolder.class);
                BeanDefinition descriptorDefinition = new BeanDefinition(defaultScope, descriptorType, null, descriptorLambda, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(descriptorDefinition));
                DiModuleFactory configSourceLambda = new DiModuleFactory((byte) 10);
                KClass configSourceType = Reflection.getOrCreateKotlinClass(ConfigSource.class);
                BeanDefinition configSourceDefinition = new BeanDefinition(defaultScope, configSourceType, null, configSourceLambda, singleton, CollectionsKt.emptyList());
                // ConfigSource is handled differently. Its secondary type is set on the definition
                // object passed to createSingle. Its key is the class name, two colons and the
                // string form of the root scope qualifier, built without a qualifier value and
                // without appendWithScope.
                SingleInstanceFactory configSourceRegistration = ModuleHelpers.createSingle(configSourceDefinition, module);
                KClass configSourceBinding = Reflection.getOrCreateKotlinClass(ConfigSource.class);
                configSourceDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) configSourceDefinition.getSecondaryTypes(), configSourceBinding));
                String configSourceName = KClassExtKt.getFullName(configSourceBinding);
                definitions.put(new StringBuilder(configSourceName).append("::").append(defaultScope).toString(), configSourceRegistration);
                FactoryLambda databaseLambda = new FactoryLambda((byte) 26);
                KClass databaseType = Reflection.getOrCreateKotlinClass(DatabaseHolder.class);
                // DatabaseHolder is the last singleton and goes through registerSingle, like the
                // single registrations of kinds 19 and 22.
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope, databaseType, null, databaseLambda, singleton, CollectionsKt.emptyList()), module);
                return Unit.INSTANCE;
            }
            case 24:
                return SerializedPayloadParser.configureJson((JsonBuilder) arg);
            case 25: {
                // Kind 25 fills one child module built by kind 1. It adds a
                // WatchNextRepositoryMarker singleton, RecommendationsRepositoryImpl as a
                // singleton with an extra key for RecommendationsItem, and a RecommendationsSync
                // singleton.
                Module module = (Module) arg;
                module.getClass();
                ValueLambda markerLambda = new ValueLambda((byte) 17);
                Qualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singleton = Kind.Singleton;
                KClass markerType = Reflection.getOrCreateKotlinClass(WatchNextRepositoryMarker.class);
                BeanDefinition markerDefinition = new BeanDefinition(defaultScope, markerType, null, markerLambda, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(markerDefinition));
                FactoryLambda repositoryLambda = new FactoryLambda((byte) 27);
                KClass repositoryType = Reflection.getOrCreateKotlinClass(ru.renritec.tv.feature.recommendations.RecommendationsRepositoryImpl.class);
                SingleInstanceFactory repositoryRegistration = ModuleHelpers.createSingle(new BeanDefinition(defaultScope, repositoryType, null, repositoryLambda, singleton, CollectionsKt.emptyList()), module);
                KClass repositoryBinding = Reflection.getOrCreateKotlinClass(ru.renritec.tv.feature.recommendations.RecommendationsItem.class);
                BeanDefinition repositoryDefinition = repositoryRegistration.getBeanDefinition();
                repositoryDefinition.setSecondaryTypes(CollectionsKt.plus((Collection) repositoryDefinition.getSecondaryTypes(), repositoryBinding));
                Qualifier repositoryQualifier = repositoryDefinition.getQualifier();
                Qualifier repositoryScope = repositoryDefinition.getScopeQualifier();
                String repositoryName = KClassExtKt.getFullName(repositoryBinding);
                StringBuilder repositoryKey = new StringBuilder(repositoryName).append(':');
                String repositoryValue;
                if (repositoryQualifier == null || (repositoryValue = repositoryQualifier.getValue()) == null) {
                    repositoryValue = "";
                }
                String key = ModuleHelpers.appendWithScope(repositoryKey, repositoryValue, ':', repositoryScope);
                // The saved key names RecommendationsItem rather than the implementation class, so
                // a lookup by that type lands on this registration.
                module.saveMapping(key, repositoryRegistration);
                FactoryLambda syncLambda = new FactoryLambda((byte) 28);
                KClass syncType = Reflection.getOrCreateKotlinClass(RecommendationsSync.class);
                ModuleHelpers.registerSingle(new BeanDefinition(defaultScope, syncType, null, syncLambda, singleton, CollectionsKt.emptyList()), module);
                return Unit.INSTANCE;
            }
            case 26: {
                // Kind 26 fills the other child module with WatchNextStorage and
                // WatchNextRepository singletons. Only the repository's factory is also added to
                // the module's eager-instance collection.
                Module module = (Module) arg;
                module.getClass();
                AbstractCollection registrars = module.getEagerInstances();
                FactoryLambda storageLambda = new FactoryLambda((byte) 29);
                Qualifier defaultScope = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind singleton = Kind.Singleton;
                KClass storageType = Reflection.getOrCreateKotlinClass(ru.renritec.tv.feature.watchnext.WatchNextStorage.class);
                BeanDefinition storageDefinition = new BeanDefinition(defaultScope, storageType, null, storageLambda, singleton, CollectionsKt.emptyList());
                module.indexPrimaryType(new SingleInstanceFactory(storageDefinition));
                ValueLambda repositoryLambda = new ValueLambda((byte) 18);
                KClass repositoryType = Reflection.getOrCreateKotlinClass(WatchNextRepository.class);
                BeanDefinition repositoryDefinition = new BeanDefinition(defaultScope, repositoryType, null, repositoryLambda, singleton, CollectionsKt.emptyList());
                SingleInstanceFactory repositoryRegistrar = new SingleInstanceFactory(repositoryDefinition);
                module.indexPrimaryType(repositoryRegistrar);
                // The factory added here is the same object indexed just above, so the index and
                // the eager collection share one SingleInstanceFactory.
                registrars.add(repositoryRegistrar);
                return Unit.INSTANCE;
            }
            case 27: {
                // Kind 27 sets up HTTP logging from the HttpLoggingPayload. It uses the configured
                // logger, or a new one from HttpLoggerFactory when none is set. The level is fixed
                // at HEADERS, and request, continuation and header logging handlers are launched
                // under three tags.
                SendScope scope = (SendScope) arg;
                Unit unit = Unit.INSTANCE;
                scope.getClass();
                HttpLoggingPayload payload = (HttpLoggingPayload) scope.payload;
                HttpLogger configuredLogger = payload.logger;
                HttpLogger bodyLogger = configuredLogger == null ? HttpLoggerFactory.create() : configuredLogger;
                HttpLogLevel level = HttpLogLevel.HEADERS;
                // The pending list feeds the request logger as header filters. The completed list
                // goes to both the request logger and the continuation.
                ArrayList headerFilters = payload.pending;
                ArrayList bodyFilters = payload.completed;
                scope.launch(RemoteConfigSource.TYPE_FIVE, new RequestLoggingCoroutine(headerFilters, bodyLogger, level, bodyFilters, null));
                scope.launch(ConstantSlot.wrapType, new HttpLoggingContinuation(level, bodyFilters, null));
                scope.launch(PlatformAdapter.KIND_FOUR, new HeaderLoggingCoroutine(level, null));
                // The body branch installs a second plugin only when the level reports that it
                // includes the body.
                if (level.includesBody()) {
                    ResponseBodyLogger responseLogging = new ResponseBodyLogger(level, null);
                    SharedStateFactory install = PluginFactories.create();
                    SharedStateFactory clientPlugin = PluginFactories.create();
                    clientPlugin.getClass();
                    // The plugin instance comes from invoking clientPlugin's factory and is cast
                    // to Registry. The response body logger is registered on it before the
                    // initializer block runs.
                    Object pluginInstance = ((kotlin.jvm.functions.Function0) clientPlugin.factory).invoke();
                    Registry component = (Registry) pluginInstance;
                    component.getClass();
                    component.register(responseLogging);
                    AttributeKey pluginKey = (AttributeKey) clientPlugin.key;
                    OneArgFunction block = (OneArgFunction) clientPlugin.initializer;
                    pluginKey.getClass();
                    pluginInstance.getClass();
                    ViewModelProvider owner = scope.owner;
                    install.getClass();
                    // The new SendScope ties the plugin key, the owning client and the instance
                    // together, and the initializer block configures through it.
                    SendScope configure = new SendScope(pluginKey, owner, pluginInstance);
                    block.invoke(configure);
                    // The hooks are read only after block has run, so the loop sees whatever block
                    // placed in entries. Each hook's predicate receives the owner and that hook's
                    // isSupported value.
                    for (ConfigHolder5 hook : (ArrayList<ConfigHolder5>) configure.entries) {
                        hook.getClass();
                        hook.predicate.onEvent(owner, hook.isSupported);
                    }
                }
                return unit;
            }
            case 28:
                return JsonPacketCodec.configureJson((JsonBuilder) arg);
            default: {
                // Any kind outside 0 to 28 expects a ConfigMapView and disables it.
                ConfigMapView view = (ConfigMapView) arg;
                kotlin.reflect.KProperty[] properties = MainActivity.delegatedProperties;
                view.getClass();
                view.setEnabled(false);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets the branch directly. Case 1 uses this constructor to make the dispatchers for kinds 26
     * and 25.
     */
    public ActionDispatcher(byte kind) {
        this.kind = kind;
    }
}
