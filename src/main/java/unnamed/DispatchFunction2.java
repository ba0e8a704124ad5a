/*
 * Runs one of thirty branches on a single stored target, chosen by the kind byte given at
 * construction: the target is cast to the type that branch expects, and the branch's result is
 * returned as an Object. Many branches are short: they return the target itself, wrap it in a new
 * object, or read one value from it. The longer ones build substituted constructor descriptors,
 * compute an annotation-style hash over a map, collect member names or members into sets, turn
 * annotation arguments into single-entry maps, and build a package member scope that is cached per
 * class id. Besides the two final fields, the only state shared across calls is that scope cache,
 * reached through the target.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.collections.EmptyList;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ru.renritec.app.ui.fragment.alert.AlertFragment;
import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment;
import ru.renritec.app.ui.fragment.exit.ExitFragment;
import ru.renritec.common.designsystem.gallery.presentation.fragment.GalleryComponentsFragment;
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;

public final class DispatchFunction2 implements NoArgAction {
    /**
     * Selects the branch in invoke: values 0 to 28 have their own case, and every other byte
     * value, negative ones included, falls to the default branch, which wraps the target in a
     * ScopeDelegate.
     */
    public final byte kind;
    /**
     * Held untyped and cast inside invoke, so a kind paired with a target of the wrong type fails
     * there with a ClassCastException rather than at construction.
     */
    public final Object target;

    public DispatchFunction2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Returned by cases 23 and 24 when they find nothing to map.
        Object defaultValue = ConfigKeys.DEFAULT;
        // Starts as the empty list. Case 0 returns it unchanged when the constructor has no
        // dispatch receiver and replaces it with the built list otherwise. Case 25 iterates it
        // when a multifile header yields no facade names.
        List fallback = EmptyList.INSTANCE;
        // Accumulator for the map hash in case 3; starts at 0, so an empty map hashes to 0.
        int hash = 0;
        Type type = null;
        // Carries the per-element constructor in case 0, the optional map in cases 23 and 24, and
        // the provided type in case 9.
        Object result = null;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ConstructorDescriptor ctor = (ConstructorDescriptor) target;
                AbstractTypeSubstitutor receiver = ctor.getDispatchReceiverParameter();
                if (receiver != null) {
                    Collection collection = receiver.getOverriddenDescriptors();
                    collection.getClass();
                    Iterable iterable = (Iterable)collection;
                    // Collects the constructors that survive substitution. An element whose
                    // substitutor, substituted parameter or resolved value parameters come back
                    // null contributes nothing.
                    ArrayList list = new ArrayList();
                    // one substituted constructor per constructor of the receiver
                    for (ParameterDescriptor parameter : (Iterable<ParameterDescriptor>)iterable) {
                        ComposePreviews composePreviews = ConstructorImpl.INSTANCE;
                        Storage storage = ctor.storage;
                        parameter.getClass();
                        composePreviews.getClass();
                        TypeMapping mapping = TypeMappings.DEFAULT;
                        storage.getClass();
                        kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor simpleType;
                        // The substitutor is built from the extension receiver type only while a
                        // dispatch receiver is present; without one it stays null and the element
                        // is skipped.
                        if (ctor.getDispatchReceiverParameter() == null) {
                            simpleType = null;
                        } else {
                            simpleType = kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor.create(ctor.getExtensionReceiverType());
                        }
                        if (simpleType != null) {
                            ParameterDescriptor substitutedParam = parameter.substitute(simpleType);
                            if (substitutedParam != null) {
                                Annotations annotations = parameter.getAnnotations();
                                int index = parameter.getKind();
                                if (index == 0) {
                                    throw (RuntimeException)null;
                                }
                                SourceElement source = ctor.getSource();
                                source.getClass();
                                FunctionDescriptor constructor = new ConstructorImpl(storage, ctor, substitutedParam, null, annotations, index, source);
                                List valueParameters = parameter.getValueParameters();
                                if (valueParameters == null) {
                                    FunctionDescriptor.throwNullParameter(28);
                                    throw (RuntimeException)null;
                                }
                                // Value parameters are resolved against the new constructor with
                                // the same substitutor; a null result drops this element.
                                ArrayList resolved = FunctionDescriptor.resolveValueParameters(constructor, valueParameters, simpleType, false, false, null);
                                if (resolved != null) {
                                    RenderableType renderableType = ComposeUiHelpers.unionTypes(AppUtils.getLowerBound(substitutedParam.descriptor.getUnwrappedType()), ctor.getVisibility());
                                    ReceiverParameter receiverParam = parameter.receiverParam;
                                    Variance variance = Variance.INVARIANT;
                                    // The receiver argument exists only when the parameter has a
                                    // receiver, and its type is substituted with invariant
                                    // variance.
                                    TypedArgument receiverArg = receiverParam != null ? ArgumentUtils.createReceiverArgument(constructor, simpleType.i(((TypedArgument)receiverParam).getType(), variance), mapping) : null;
                                    AbstractTypeSubstitutor substitutor = ctor.getDispatchReceiverParameter();
                                    List typeArgs;
                                    if (substitutor != null) {
                                        List contextReceivers = parameter.getContextReceiverParameters();
                                        contextReceivers.getClass();
                                        Iterable receivers = (Iterable)contextReceivers;
                                        int capacity = CollectionUtils2.sizeOf(receivers, 10);
                                        ArrayList arguments = new ArrayList(capacity);
                                        int i1 = 0;
                                        for (Object item : receivers) {
                                            int i2 = i1 + 1;
                                            // i1 can only become negative after the int counter
                                            // wraps past Integer.MAX_VALUE, and the overflow
                                            // helper reports that case.
                                            if (i1 < 0) {
                                                DelayHelper2.throwIndexOverflow();
                                                throw (RuntimeException)null;
                                            }
                                            TypedArgument argument = (TypedArgument)(ReceiverParameter)item;
                                            SimpleType2 argType = simpleType.i(argument.getType(), variance);
                                            Typed typed = argument.getValue();
                                            typed.getClass();
                                            ItemName name = ((NameHolder)typed).getName();
                                            NameHolder nameHolder = new NameHolder(substitutor, argType, name);
                                            RegexMatcher regex = NameConstants.REGEX;
                                            // Each context receiver gets a positional name, so the
                                            // receiver at index 2 is named PREFIX followed by _2.
                                            ItemName name1 = ItemName.identifier(NameConstants.PREFIX + "_" + i1);
                                            arguments.add(new TypedArgument(substitutor, nameHolder, mapping, name1));
                                            i1 = i2;
                                        }
                                        typeArgs = arguments;
                                    } else {
                                        typeArgs = fallback;
                                    }
                                    // The new constructor is initialised as FINAL with the
                                    // original constructor's return type and flags, and only then
                                    // becomes this iteration's result.
                                    constructor.initialize(receiverArg, null, typeArgs, ctor.getReturnType(), resolved, renderableType, Modality.FINAL, ctor.flags);
                                    result = constructor;
                                }
                            }
                        }
                        if (result != null) {
                            list.add(result);
                        }
                        // Reset, so an element that produces nothing cannot re-add the constructor
                        // built for the element before it.
                        result = null;
                    }
                    fallback = list;
                }
                return fallback;
            }
            case 1: {
                TypeParameterHolder holder = (TypeParameterHolder) target;
                // The scope's label names the type parameter, and the label is combined with the
                // parameter's upper bounds.
                return ComposeUtils4.combine("Scope for type parameter " + ((ItemName) holder.name).asString(), ((TypeParameter) holder.parameter).getUpperBounds());
            }
            case 2: {
                // Cases 2, 7, 11, 12, 21 and 22 return the target itself; the cast only checks its
                // type.
                return (AlertFragment) target;
            }
            case 3: {
                // annotation-style hash: sum of (127 * key hash) ^ value hash, arrays by content
                for (Map.Entry entry : (Set<Map.Entry>)((Map)target).entrySet()) {
                    String key = (String)entry.getKey();
                    Object value = entry.getValue();
                    // For one entry whose key hash is 1 and whose value is an Integer with hash 5,
                    // the term is 5 ^ 127 = 122. Terms are summed with int wraparound, so entry
                    // order never changes the total. Arrays hash by content, so equal arrays give
                    // equal terms.
                    hash += (value instanceof boolean[] ? Arrays.hashCode((boolean[])value) : value instanceof char[] ? Arrays.hashCode((char[])value) : value instanceof byte[] ? Arrays.hashCode((byte[])value) : value instanceof short[] ? Arrays.hashCode((short[])value) : value instanceof int[] ? Arrays.hashCode((int[])value) : value instanceof float[] ? Arrays.hashCode((float[])value) : value instanceof long[] ? Arrays.hashCode((long[])value) : value instanceof double[] ? Arrays.hashCode((double[])value) : value instanceof Object[] ? Arrays.hashCode((Object[])value) : value.hashCode()) ^ key.hashCode() * 127;
                }
                return hash;
            }
            case 4: {
                // Produces an array of the same length as the Flow array with every slot null,
                // ready to hold one list per flow.
                return new List[((Flow[])target).length];
            }
            case 5: {
                ComponentHolder holder = (ComponentHolder) target;
                // Looks the component up by key in its owner and builds a fresh instance on every
                // call.
                return holder.owner.getComponent(holder.key).build();
            }
            case 6: {
                SimpleType2 projectionType = ((TypeProjection)target).getType();
                projectionType.getClass();
                return projectionType;
            }
            case 7: {
                return (Class) target;
            }
            case 8: {
                Object element = ((AnimationStateRef)target).element;
                // A missing element is reported as an uninitialised property named result instead
                // of being returned as null.
                if (element == null) {
                    Objects2.throwUninitializedProperty("result");
                    throw (RuntimeException)null;
                }
                return (ResultValue)element;
            }
            case 9: {
                SoftLazyValue provider = ((TypeHolder)target).provider;
                if (provider != null) {
                    type = (Type)provider.invoke();
                    result = type;
                }
                result.getClass();
                // The type supplied by the lazy provider is handed to the reflection helper for
                // resolution.
                return TypeUtils.resolveReflectType(type);
            }
            case 10: {
                // Fetches a TaskScheduler from the fragment's scope by its Kotlin class, passing
                // null for the two remaining arguments.
                return CoroutineScopeFactory.getScope((CoreMainFragment) target).get(Reflection.getOrCreateKotlinClass(TaskScheduler.class), null, null);
            }
            case 11: {
                return (DebugPanelFragment) target;
            }
            case 12: {
                return (androidx.fragment.app.b) target;
            }
            case 13: {
                FirstSource source = (FirstSource) target;
                // Cases 13 to 16, 18, 27, 28 and the default branch each build a new wrapper
                // around the target on every call, so callers never receive a shared instance.
                return new FirstWrapper(source);
            }
            case 14: {
                SecondSource source = (SecondSource) target;
                return new SecondWrapper(source);
            }
            case 15: {
                ThirdSource source = (ThirdSource) target;
                return new ThirdWrapper(source);
            }
            case 16: {
                FourthSource source = (FourthSource) target;
                return new FourthWrapper(source);
            }
            case 17: {
                // Reads the return type from the target's caller each time instead of storing it.
                return ((CallerHolder)target).getCaller().getReturnType();
            }
            case 18: {
                DelegateSource source = (DelegateSource) target;
                return new DelegatingWrapper(source);
            }
            case 19: {
                FirebaseComponents components = (FirebaseComponents)target;
                // A HashSet, so a name found in a supertype scope and again among this class's own
                // functions or properties is kept once.
                HashSet set = new HashSet();
                ClassContext context = (ClassContext)components.context;
                SupertypeSource supertypes = context.supertypes;
                TokenStorage tokenStorage = context.tokenStorage;
                ClassDataHolder data = context.classData;
                Iterator iterator = ((Collection)supertypes.getSupertypes()).iterator();
                while (iterator.hasNext()) {
                    for (Context2 member : (Collection<Context2>)TvUiUtils.collectItems(((SimpleType2)iterator.next()).getCapturedTypeScope(), null, 3)) {
                        // Only members of the two deserialized kinds contribute names; every other
                        // member of the captured scopes is skipped.
                        if (!(member instanceof DeserializedMember) && !(member instanceof DeserializedClass)) continue;
                        set.add(((SettingsSource) member).getName());
                    }
                }
                List functions = data.getFunctionList();
                functions.getClass();
                for (FunctionProto function : (List<FunctionProto>)functions) {
                    // Function and property names are stored in the class data as ids and turned
                    // into names through the token storage lookup.
                    set.add(DnsProbe.resolveName((ResourceLookup2)tokenStorage.lookup, function.getNameId()));
                }
                List properties = data.getPropertyList();
                properties.getClass();
                for (PropertyProto property : (List<PropertyProto>)properties) {
                    set.add(DnsProbe.resolveName((ResourceLookup2)tokenStorage.lookup, property.getNameId()));
                }
                return PlayerUtilsKt.plusAll(set, set);
            }
            case 20: {
                ScopeProvider provider = (ScopeProvider)target;
                Collection collection = new HashSet();
                // For every name the owner's factory reports, both the functions and the
                // properties with that name are added to one HashSet, so a member returned twice
                // is kept once.
                for (ItemName name : (Set<ItemName>)provider.owner.nameFactory.invoke()) {
                    LookupLocation location = LookupLocation.FOR_NON_TRACKED_SCOPE;
                    collection.addAll(provider.getFunctions(name, location));
                    collection.addAll(provider.getProperties(name, location));
                }
                return collection;
            }
            case 21: {
                return (ExitFragment) target;
            }
            case 22: {
                return (GalleryComponentsFragment) target;
            }
            case 23: {
                ArgumentHolder holder = (ArgumentHolderImpl)target;
                Map mappings = AnnotationMapper.mappings;
                ValueParameter value = holder.value;
                EnumValue enumValue;
                // Only an enum-valued argument can be mapped; any other value leaves resolver null
                // and the default is returned.
                if (value instanceof EnumValue) {
                    enumValue = (EnumValue)value;
                } else {
                    enumValue = null;
                }
                AnnotationRetention retention;
                EnumClassIdResolver resolver;
                // The enum entry's name is looked up in the retention map. An entry that is
                // missing there also yields no resolver.
                if (enumValue != null && (retention = (AnnotationRetention)AnnotationMapper.retentionMap.get(ItemName.identifier(enumValue.entry.name()).asString())) != null) {
                    ClassMapping packageName = ClassMappings.PACKAGE;
                    packageName.getClass();
                    ClassMapping parent = packageName.getParent();
                    ItemName shortName = packageName.fqName.shortName();
                    // The class id pairs the parent and short name of the PACKAGE mapping, and the
                    // mapped retention's own name becomes the enum entry.
                    ClassId2 classId = new ClassId2(parent, shortName);
                    ItemName entryName = ItemName.identifier(retention.name());
                    resolver = new EnumClassIdResolver(classId, entryName);
                } else {
                    resolver = null;
                }
                if (resolver != null) {
                    ItemName valueName = AnnotationTypeMapper.VALUE_NAME;
                    result = MapUtils2.mapOf(new EventParam(valueName, resolver));
                }
                return result != null ? result : defaultValue;
            }
            case 24: {
                ValueParameter value = ((ArgumentHolderAlt)target).value;
                AnnotationValue constant;
                // An array value keeps all its elements, while a lone enum value is wrapped in a
                // one-element list, so both give an array constant under ALLOWED_TARGETS_NAME.
                if (value instanceof ArrayValue) {
                    Map mappings = AnnotationMapper.mappings;
                    constant = AnnotationMapper.createArrayValue(((ArrayValue)value).toArgumentList());
                } else if (value instanceof EnumValue) {
                    Map mappings = AnnotationMapper.mappings;
                    constant = AnnotationMapper.createArrayValue(DelayHelper2.singletonList(value));
                } else {
                    constant = null;
                }
                if (constant != null) {
                    ItemName name = AnnotationTypeMapper.ALLOWED_TARGETS_NAME;
                    result = MapUtils2.mapOf(new EventParam(name, constant));
                }
                return result != null ? result : defaultValue;
            }
            case 25: {
                CacheHolder holder = (CacheHolder)target;
                SoftLazyValue classRefProvider = holder.classRefProvider;
                KProperty delegate = CacheHolder.DELEGATES[0];
                ClassRef classRef = (ClassRef)classRefProvider.invoke();
                MemberScope scope;
                // A null class ref bypasses the cache entirely and yields the empty scope.
                if (classRef != null) {
                    SoftLazyValue storageProvider = holder.storageProvider;
                    KProperty storageDelegate = CacheDelegates.DELEGATES[0];
                    Object storageHolder = storageProvider.invoke();
                    storageHolder.getClass();
                    FontCacheEntry cache = ((StorageHolder)storageHolder).cacheEntry;
                    Resolver moduleResolver = (Resolver)cache.resolver;
                    // The scope cache is keyed by class id and reached through the holder's
                    // storage provider, so every call with the same storage shares it.
                    ConcurrentHashMap cachedScopes = (ConcurrentHashMap)cache.scopes;
                    Class javaClass = classRef.javaClass;
                    ClassId2 classId = TypeUtils.classIdOf(javaClass);
                    // the package scope is built once per class id and cached
                    Object cached = cachedScopes.get(classId);
                    if (cached == null) {
                        ClassMapping packageFqName = TypeUtils.classIdOf(javaClass).packageFqName;
                        ClassHeader header = classRef.header;
                        KotlinClassKind classKind = (KotlinClassKind)header.kind;
                        KotlinClassKind multifileClass = KotlinClassKind.MULTIFILE_CLASS;
                        List classList;
                        // A multifile class is made of several facade parts that are each loaded
                        // separately; any other kind contributes only its own class ref.
                        if (classKind == multifileClass) {
                            String[] facadeNames = (String[])header.facadeNames;
                            if (classKind != multifileClass) {
                                facadeNames = null;
                            }
                            List facadeList;
                            if (facadeNames != null) {
                                facadeList = Arrays.asList(facadeNames);
                                facadeList.getClass();
                            } else {
                                facadeList = null;
                            }
                            Iterable iterable = (Iterable)(facadeList != null ? facadeList : fallback);
                            ArrayList classRefs = new ArrayList();
                            classList = classRefs;
                            for (String facadeName : (Iterable<String>)iterable) {
                                JvmClassName className = JvmClassName.byInternalName(facadeName);
                                // Internal names use '/' separators, so a/b/C becomes the
                                // qualified name a.b.C before it is split into parent and short
                                // name.
                                ClassMapping facadeFqName = new ClassMapping(className.internalName.replace('/', '.'));
                                ClassMapping parent = facadeFqName.getParent();
                                ItemName simpleName = facadeFqName.fqName.shortName();
                                ClassMapping root = ClassMapping.ROOT;
                                QualifiedName simpleClassId = ResourceUtils.wrapSource(simpleName).fqName;
                                simpleClassId.isRoot();
                                ClassLookup classLookup = (ClassLookup)cache.classLookup;
                                moduleResolver.getModuleData().module.getClass();
                                JvmVersions.CURRENT.getClass();
                                // Dots in the relative name become '$' to form a binary class
                                // name, and the parent is prefixed unless it is the root package.
                                String binaryName = IntParser.replaceChars(simpleClassId.relativeName, '.', '$');
                                if (!parent.fqName.isRoot()) {
                                    binaryName = parent + "." + binaryName;
                                }
                                LookupResult lookupResult = classLookup.loadClass(binaryName);
                                ClassRef resolvedRef;
                                if (lookupResult != null) {
                                    resolvedRef = (ClassRef)lookupResult.value;
                                } else {
                                    resolvedRef = null;
                                }
                                // A facade that fails to load is left out instead of failing the
                                // whole scope.
                                if (resolvedRef != null) {
                                    classRefs.add(resolvedRef);
                                }
                            }
                        } else {
                            classList = DelayHelper2.singletonList(classRef);
                        }
                        ModuleDescriptor moduleDescriptor = moduleResolver.getModuleData().moduleDescriptor;
                        PackageContext packageContext = new PackageContext(moduleDescriptor, packageFqName);
                        Iterable iterable = (Iterable)classList;
                        ArrayList resolvedList = new ArrayList();
                        for (ClassRef ref : (Iterable<ClassRef>)iterable) {
                            // Each class ref is resolved in the package context, and refs that do
                            // not resolve are dropped.
                            ResolvedClass resolvedClass = moduleResolver.resolveClass(packageContext, ref);
                            if (resolvedClass != null) {
                                resolvedList.add(resolvedClass);
                            }
                        }
                        List resolvedDescriptors = CollectionUtils.toList(resolvedList);
                        // Labels the scope with the package name and the class ref it was built
                        // for.
                        String label = "package " + packageFqName + " (" + classRef + ")";
                        MemberScope memberScope = EnumEntriesFactory.createMemberScope((Iterable)resolvedDescriptors, label);
                        // putIfAbsent keeps the first scope stored for this id. If another thread
                        // stored one first, that scope is returned and the one just built is
                        // discarded.
                        cached = cachedScopes.putIfAbsent(classId, memberScope);
                        if (cached == null) {
                            cached = memberScope;
                        }
                    }
                    cached.getClass();
                    scope = (MemberScope)cached;
                } else {
                    scope = EmptyScopes.EMPTY;
                }
                return scope;
            }
            case 26: {
                return ComposeUtils3.wrap((Owner)(PropertyOwner)target);
            }
            case 27: {
                ResultHolder holder = (ResultHolder) target;
                return new ResultHolderWrapper(holder);
            }
            case 28: {
                LazyCallableProperty lazy = (LazyCallableProperty) target;
                return new CallableHandle(lazy);
            }
            default: {
                ScopeSource source = (ScopeSource) target;
                return new ScopeDelegate(source);
            }
        }
    }
}
