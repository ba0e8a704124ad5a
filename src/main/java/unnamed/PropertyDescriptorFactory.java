/*
 * Groups separate callback implementations behind one class: a type-alias expander, preview
 * property builders, a Cast service call, seek and sample stubs, and small converters. Alias
 * expansion starts at expandAbbreviated, which calls expandWithAnnotations. That method expands
 * the alias's underlying type through expandTypeAliasInternal, which recurses into argument types
 * directly and through substituteArguments and nested expandWithAnnotations calls. Each step adds
 * one to a depth counter that stops past 100. Both expansion paths merge the requested and
 * expanded attribute sets with the same per-id union, and only getProperties reads the variant
 * byte, which is fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.CollectionsKt;

// Shared implementation of several callbacks; the variant selects what getProperties builds.
public class PropertyDescriptorFactory implements PropertyProvider, LongMapper, ClientCall, GranuleSeeker, SuccessListener {
    /**
     * Chooses the getProperties branch: 2 builds the size property and 3 the radio button
     * properties. Any other value, including the 15 set by the token constructor, builds the
     * status properties.
     */
    public final byte variant;

    /**
     * The token argument is not read; it only selects this constructor, which fixes variant at 15.
     */
    public PropertyDescriptorFactory(DefaultVariantToken token) { this.variant = (byte) 15; }

    /**
     * Returns the entry whose exact, case-sensitive name matches, and null for any other text. A
     * null value makes the String switch throw NullPointerException.
     */
    public static PlayerViewMode parsePictureInPictureMode(String value) {
        switch (value) {
            case "General":         return PlayerViewMode.General;
            case "Pip":             return PlayerViewMode.Pip;
            case "Mini":            return PlayerViewMode.Mini;
            case "Fullscreen":      return PlayerViewMode.Fullscreen;
            case "Hidden":          return PlayerViewMode.Hidden;
        }
        return null;
    }
    /**
     * Both wrappers pass a fixed byte tag, 1 or 2, to their constructors along with the given
     * source.
     */
    public static NullableWrapper wrapNullable(ValueSource value) { return new NullableWrapper(value, (byte) 1); }
    public static ProfileWrapper wrapNotNull(ProfileSource devProfile) { return new ProfileWrapper(devProfile, (byte) 2); }

    /**
     * Narrows the value by dropping its upper 32 bits, then boxes it as an Integer. For example,
     * 5L gives 5, while 4294967297L gives 1.
     */
    @Override
    public Object convert(long value) { return (int) value; }

    /**
     * Casts the client to CastServiceClient and the completion to ResultSink, so other types throw
     * ClassCastException. Metadata built from the compliance options is written into a Parcel
     * obtained from the service and sent as transaction 19. The sink then receives Boolean.TRUE
     * once transact returns, without any reply being read here.
     */
    @Override
    public void accept(Object client, Object completion) {
        RemoteClient remoteClient = (CastServiceClient) client;
        ResultSink resultSink = (ResultSink) completion;
        ClientFeature feature = ClientFeatures.apiMetadataFeature;
        Context context = remoteClient.context;
        ComplianceOptions options = new ComplianceOptions(true, -1, -1, 0);
        BinderProxyBase service = (CastServiceProxy) remoteClient.getService();
        ApiMetadata metadata = ApiMetadata.a(options);
        Parcel data = service.obtainData();
        ParcelWriter.writeParcelable(data, metadata);
        service.transact(data, 19);
        resultSink.setResult(Boolean.TRUE);
    }

    /**
     * Always reports -1 and reads nothing from the input.
     */
    @Override
    public long readSample(SampleInput input) { return -1L; }

    /**
     * Gathers the class ids of the first list into a set that exists only for this call, storing a
     * duplicate id once. Nothing is returned or stored.
     */
    public void collectTypeMembers(AnnotationList annotations, AnnotationList typeAnnotations) {
        HashSet existingNames = new HashSet<>();
        Iterator iterator = annotations.iterator();
        while (iterator.hasNext()) {
            existingNames.add(((AnnotationEntry) iterator.next()).getClassId());
        }

        // the second pass only performs lookups
        Iterator typeIterator = typeAnnotations.iterator();
        while (typeIterator.hasNext()) {
            existingNames.contains(((AnnotationEntry) typeIterator.next()).getClassId());
        }
    }

    /**
     * Returns a new unseekable seek info on each call, built with Long.MIN_VALUE + 1.
     */
    @Override
    public SeekInfo getSeekMap() { return new UnseekableSeekInfo(-9_223_372_036_854_775_807L); }

    /**
     * Does nothing; the position is ignored.
     */
    @Override
    public void seekToPosition(long position) {}

    /**
     * Top-level entry point: starts the depth counter at 0, does not force nullability, and lets
     * the result carry the alias abbreviation.
     */
    public PlainType expandAbbreviated(AliasExpansion aliasExpansion, TypeAttributeSet types) {
        return expandWithAnnotations(aliasExpansion, types, false, 0, true);
    }

    /**
     * Expands the alias's underlying type as an invariant argument with no parameter position, and
     * returns an error result unchanged. Otherwise it merges attributes and uses forExpansion as
     * the nullability. Only when allowFunctionForExpansion is true does it attach an abbreviation
     * built from the alias's type constructor, the given attributes and the expansion arguments.
     * Nested calls from expandTypeAliasInternal pass false and attach their own abbreviation.
     */
    public PlainType expandWithAnnotations(AliasExpansion aliasExpansion, TypeAttributeSet types, boolean forExpansion, int expansionDepth, boolean allowFunctionForExpansion) {
        AliasDescriptor abbreviated = (AliasDescriptor) aliasExpansion.descriptor;
        TypeArgument baseExpanded = expandTypeAliasInternal(new TypeArgumentImpl(abbreviated.getUnderlyingType(), TypeVariance.INVARIANT), aliasExpansion, null, expansionDepth);
        AbstractType expanded = baseExpanded.getType();
        PlainType expandedType = TypeReplacements.asPlainType(expanded);

        // An error type skips attribute merging, nullability and the abbreviation.
        if (TypeChecks.isErrorType(expandedType)) {
            return expandedType;
        }

        baseExpanded.getVariance();
        collectTypeMembers(expandedType.getAnnotations(), AttributeAnnotations.annotationsOf(types));

        if (!TypeChecks.isErrorType(expandedType)) {
            TypeAttributeSet newTypes;
            if (TypeChecks.isErrorType(expandedType)) {
                newTypes = expandedType.getAttributes();
            } else {
                TypeAttributeSet ownTypes = expandedType.getAttributes();
                AttributeRegistry registry = TypeAttributeSet.registry;
                // When both sets are empty, the requested set is reused instead of building a new
                // one.
                if (types.isEmpty() && ownTypes.isEmpty()) {
                    newTypes = types;
                } else {
                    // union of both attribute sets, per registered attribute id
                    ArrayList merged = new ArrayList<>();
                    // Walks every registered attribute id. For each id, a present requested
                    // attribute is unioned with the expanded type's own one, which may be null;
                    // otherwise the own attribute is unioned with null, and ids absent from both
                    // are skipped. For example, requested id 3 with own ids 3 and 5 gives
                    // requested3 union own3, and own5 union null.
                    Collection ids = ((ConcurrentHashMap) registry.idMap).values();
                    for (Number id : (Collection<Number>) ids) {
                        int index = id.intValue();
                        TypeAttribute requested = (TypeAttribute) types.arrayMap.get(index);
                        TypeAttribute own = (TypeAttribute) ownTypes.arrayMap.get(index);
                        TypeAttribute combined;
                        if (requested == null) {
                            if (own != null) {
                                combined = own.union(requested);
                            } else {
                                combined = null;
                            }
                        } else {
                            combined = requested.union(own);
                        }
                        if (combined != null) {
                            merged.add(combined);
                        }
                    }
                    newTypes = AttributeRegistry.create(merged);
                }
            }
            expandedType = TypeReplacements.replaceWithDefaults(expandedType, null, newTypes, 1);
        }

        // forExpansion decides the nullability of the returned type. Nested calls pass the
        // nullable mark of the unwrapped alias use.
        PlainType result = TypeUtilities.makeNullableAsSpecified(expandedType, forExpansion);

        if (allowFunctionForExpansion) {
            ConstructorBase typeConstructor = abbreviated.typeConstructor;
            List arguments = (List) aliasExpansion.arguments;
            result = AbbreviationSupport.withAbbreviation(result, CommonFactories.createSimpleType(TypeFactoryObject.instance, types, typeConstructor, arguments, forExpansion));
        }

        return result;
    }

    /**
     * Expands one type argument, with visitedAnnotationAccess as the recursion depth; every nested
     * call adds one. typePosition may be null only when no star projection is reached, because
     * both star paths call getClass on it and throw NullPointerException on null.
     */
    public TypeArgument expandTypeAliasInternal(TypeArgument baseType, AliasExpansion aliasExpansion, TypeParameterModel typePosition, int visitedAnnotationAccess) {
        NamedDeclaration descriptor = (AliasDescriptor) aliasExpansion.descriptor;
        // Depth 101 is the first to throw, so at most 101 nested levels run before the
        // AssertionError naming the alias.
        if (visitedAnnotationAccess > 100) {
            String message = "Too deep recursion while expanding type alias " + descriptor.getName();
            throw new AssertionError(message);
        }

        if (baseType.isStarProjection()) {
            // a star projection needs its type parameter
            typePosition.getClass();
            return TypeUtilities.starProjection(typePosition);
        }

        AbstractType baseKotlinType = baseType.getType();
        TypeConstructorModel baseConstructor = baseKotlinType.getTypeConstructor();
        ClassifierModel typeConstructor = baseConstructor.getDeclaration();

        TypeArgument expansion;
        // Only a reference to a type parameter is looked up in the expansion's argument map. Any
        // other classifier, or an unmapped parameter, takes the unmapped path below.
        if (typeConstructor instanceof TypeParameterModel) {
            expansion = (TypeArgument) ((Map) aliasExpansion.argumentMap).get(typeConstructor);
        } else {
            expansion = null;
        }

        TypeVariance invariant = TypeVariance.INVARIANT;
        // On the unmapped path, an error type, or one that fails the expansion predicate, comes
        // back unchanged as baseType.
        if (expansion == null) {
            PlainType unwrapped = TypeReplacements.asPlainType(baseType.getType().unwrap());
            if (!TypeChecks.isErrorType(unwrapped) && TypeUtilities.contains(unwrapped, TypePredicates.expansionCheck, null)) {
                TypeConstructorModel unwrappedConstructor = unwrapped.getTypeConstructor();
                ClassifierModel declaration = unwrappedConstructor.getDeclaration();
                unwrappedConstructor.getParameters().size();
                unwrapped.getTypeArguments().size();
                if (!(declaration instanceof TypeParameterModel)) {
                    boolean isAlias = declaration instanceof AliasDescriptor;
                    int index = 0;
                    if (isAlias) {
                        AliasDescriptor alias = (AliasDescriptor) declaration;
                        // An alias already on the expansion chain yields a RECURSIVE_TYPE_ALIAS
                        // error type carrying the alias's name instead of being expanded again.
                        // This stops cycles such as an alias that refers to itself.
                        if (aliasExpansion.isRecursion(alias)) {
                            String[] errorArguments = new String[1];
                            errorArguments[0] = alias.getName().identifier;
                            ErrorTypeModel errorType = ErrorTypes.createErrorType(ErrorKind.RECURSIVE_TYPE_ALIAS, errorArguments);
                            return new TypeArgumentImpl(errorType, invariant);
                        }

                        Iterable typeArguments = (Iterable) unwrapped.getTypeArguments();
                        ArrayList expandedArguments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(typeArguments, 10));
                        // Each argument is expanded against the parameter at the same index, so
                        // the constructor must have at least as many parameters as the type has
                        // arguments.
                        for (Object argument : typeArguments) {
                            expandedArguments.add(expandTypeAliasInternal((TypeArgument) argument, aliasExpansion, (TypeParameterModel) unwrappedConstructor.getParameters().get(index), visitedAnnotationAccess + 1));
                            index++;
                        }

                        Iterable parameters = (Iterable) alias.typeConstructor.getParameters();
                        ArrayList originals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
                        for (TypeParameterModel parameter : (Iterable<TypeParameterModel>) parameters) {
                            originals.add(parameter.getOriginal());
                        }

                        // Maps the alias's original parameters to the expanded arguments in order.
                        // The nested alias is then expanded with a child expansion that uses this
                        // mapping and the use site's attributes and nullable mark, and that
                        // attaches no abbreviation of its own. The abbreviation is instead the use
                        // site with its own arguments substituted.
                        Map mapping = MapBuilders.toMap(ListZipper.zip(originals, expandedArguments));
                        PlainType nested = AbbreviationSupport.withAbbreviation(
                                expandWithAnnotations(new AliasExpansion(aliasExpansion, alias, expandedArguments, mapping), unwrapped.getAttributes(), unwrapped.hasNullableMark(), visitedAnnotationAccess + 1, false),
                                substituteArguments(unwrapped, aliasExpansion, visitedAnnotationAccess));
                        return new TypeArgumentImpl(nested, baseType.getVariance());
                    }

                    // A plain class type keeps its constructor and only has its arguments
                    // substituted; the result keeps the base argument's variance.
                    AbstractType substituted = substituteArguments(unwrapped, aliasExpansion, visitedAnnotationAccess);
                    kotlin.reflect.jvm.internal.impl.types.a.d(substituted);
                    for (Object argument : substituted.getTypeArguments()) {
                        TypeArgument substitutedArgument = (TypeArgument) argument;
                        if (!substitutedArgument.isStarProjection()) {
                            AbstractType argumentType = substitutedArgument.getType();
                            if (!TypeUtilities.contains(argumentType, TypePredicates.argumentCheck, null)) {
                                TypeArgument original = (TypeArgument) unwrapped.getTypeArguments().get(index);
                                TypeParameterModel parameter = (TypeParameterModel) unwrapped.getTypeConstructor().getParameters().get(index);
                            }
                        }
                        index++;
                    }
                    return new TypeArgumentImpl(substituted, baseType.getVariance());
                }
            }
            return baseType;
        }

        // A parameter mapped to a star projection becomes a star projection for the current
        // position.
        if (expansion.isStarProjection()) {
            // a star projection needs its type parameter
            typePosition.getClass();
            return TypeUtilities.starProjection(typePosition);
        }

        AbstractType expandedElement = expansion.getType().unwrap();

        // An invariant mapped argument takes the use site's variance, so base out T with a mapped
        // invariant String becomes out. When both are non-invariant and differ, the mapped
        // argument's variance is kept.
        TypeVariance mergedVariance = expansion.getVariance();
        TypeVariance baseVariance = baseType.getVariance();
        if (baseVariance != mergedVariance && baseVariance != invariant && mergedVariance == invariant) {
            mergedVariance = baseVariance;
        }

        TypeVariance declaredVariance;
        if (typePosition == null || (declaredVariance = typePosition.getDeclaredVariance()) == null) {
            declaredVariance = invariant;
        }

        // Checked case by case, this always ends equal to mergedVariance, because the else path is
        // reached only when mergedVariance is already invariant. The declared variance never
        // changes the result.
        TypeVariance nullability = invariant;
        if (declaredVariance == mergedVariance || declaredVariance == invariant || mergedVariance != invariant) {
            nullability = mergedVariance;
        }

        collectTypeMembers(baseKotlinType.getAnnotations(), expandedElement.getAnnotations());

        // The substituted type is made nullable or not according to the nullable mark at the
        // parameter's use site, as with T? and a mapped String.
        PlainType expandedCtype = TypeUtilities.makeNullableAsSpecified(TypeReplacements.asPlainType(expandedElement), baseKotlinType.hasNullableMark());

        // Starts from the use site's attributes. For a non-error result, these are merged with the
        // substituted type's own attributes by the same per-id union as in expandWithAnnotations.
        // When both sets are empty, the use site's set is kept.
        TypeAttributeSet title = baseKotlinType.getAttributes();
        if (!TypeChecks.isErrorType(expandedCtype)) {
            if (TypeChecks.isErrorType(expandedCtype)) {
                title = expandedCtype.getAttributes();
            } else {
                TypeAttributeSet ownTypes = expandedCtype.getAttributes();
                AttributeRegistry registry = TypeAttributeSet.registry;
                if (!title.isEmpty() || !ownTypes.isEmpty()) {
                    // union of both attribute sets, per registered attribute id
                    ArrayList merged = new ArrayList<>();
                    Collection ids = ((ConcurrentHashMap) registry.idMap).values();
                    for (Number id : (Collection<Number>) ids) {
                        int index = id.intValue();
                        TypeAttribute requested = (TypeAttribute) title.arrayMap.get(index);
                        TypeAttribute own = (TypeAttribute) ownTypes.arrayMap.get(index);
                        TypeAttribute combined;
                        if (requested == null) {
                            if (own != null) {
                                combined = own.union(requested);
                            } else {
                                combined = null;
                            }
                        } else {
                            combined = requested.union(own);
                        }
                        if (combined != null) {
                            merged.add(combined);
                        }
                    }
                    title = AttributeRegistry.create(merged);
                }
            }
            expandedCtype = TypeReplacements.replaceWithDefaults(expandedCtype, null, title, 1);
        }

        return new TypeArgumentImpl(expandedCtype, nullability);
    }

    /**
     * Casts state to the type its variant expects, so a mismatched state throws
     * ClassCastException. Each enum property lists its entries' names in declaration order and
     * takes the current value's ordinal as the selected index. For example, if the current size is
     * the second SizeOption, ordinal 1 selects names[1].
     */
    @Override
    public List getProperties(PreviewState state) {
        switch (variant) {
            case 2:
                {
                    SizeState sizeState = (SizeState) state;
                    EnumEntryList options = SizeOption.entries;
                    ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
                    for (SizeOption option : (Iterable<SizeOption>) options) {
                        names.add(option.name());
                    }
                    ImmutableStringList optionNames = ImmutableLists.copyOf(names);
                    int ordinal = sizeState.size.ordinal();
                    SizeStateSetter setter = new SizeStateSetter(sizeState, (byte) 7);
                    return ListFactory.singletonListOf(new EnumProperty("Size", optionNames, ordinal, setter, new DefaultPropertyHook((byte) 28)));
                }
            // Builds four properties in a fixed order. Their setters share radioState and differ
            // only by byte tags 0 to 3, and only Orientation uses a hook bound to the state.
            case 3:
                {
                    RadioButtonState radioState = (RadioButtonState) state;
                    EnumEntryList types = RadioButtonType.entries;
                    ArrayList typeNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                    for (RadioButtonType type : (Iterable<RadioButtonType>) types) {
                        typeNames.add(type.name());
                    }
                    ImmutableStringList typeOptions = ImmutableLists.copyOf(typeNames);
                    int typeOrdinal = radioState.type.ordinal();
                    RadioButtonSetter typeSetter = new RadioButtonSetter(radioState, (byte) 0);
                    EnumProperty typeProperty = new EnumProperty("Radio button type", typeOptions, typeOrdinal, typeSetter, new DefaultPropertyHook((byte) 28));
                    EnumEntryList orientations = LayoutOrientation.entries;
                    ArrayList orientationNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orientations, 10));
                    for (LayoutOrientation orientation : (Iterable<LayoutOrientation>) orientations) {
                        orientationNames.add(orientation.name());
                    }
                    ImmutableStringList orientationOptions = ImmutableLists.copyOf(orientationNames);
                    int orientationOrdinal = radioState.orientation.ordinal();
                    return CollectionsKt.listOf(new PreviewProperty[]{typeProperty,
                            new EnumProperty("Orientation", orientationOptions, orientationOrdinal, new RadioButtonSetter(radioState, (byte) 1), new StatePropertyHook(radioState, (byte) 16)),
                            new BooleanProperty("Is enabled", radioState.enabled, new RadioButtonSetter(radioState, (byte) 2), new DefaultPropertyHook((byte) 28)),
                            new BooleanProperty("Show error", radioState.showError, new RadioButtonSetter(radioState, (byte) 3), new DefaultPropertyHook((byte) 28))});
                }
            // Reached for every variant other than 2 and 3, including 15.
            default:
                {
                    StatusState statusState = (StatusState) state;
                    EnumEntryList kinds = StatusKind.entries;
                    ArrayList kindNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kinds, 10));
                    for (StatusKind kind : (Iterable<StatusKind>) kinds) {
                        kindNames.add(kind.name());
                    }
                    ImmutableStringList kindOptions = ImmutableLists.copyOf(kindNames);
                    int kindOrdinal = statusState.state.ordinal();
                    StatusSetter stateSetter = new StatusSetter(statusState, (byte) 0);
                    EnumProperty stateProperty = new EnumProperty("State", kindOptions, kindOrdinal, stateSetter, new DefaultPropertyHook((byte) 28));
                    EnumEntryList contents = ContentKind.entries;
                    ArrayList contentNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contents, 10));
                    for (ContentKind content : (Iterable<ContentKind>) contents) {
                        contentNames.add(content.name());
                    }
                    EnumProperty[] properties = new EnumProperty[2];
                    properties[0] = stateProperty;
                    ImmutableStringList contentOptions = ImmutableLists.copyOf(contentNames);
                    int contentOrdinal = statusState.content.ordinal();
                    StatusSetter contentSetter = new StatusSetter(statusState, (byte) 1);
                    properties[1] = new EnumProperty("Content", contentOptions, contentOrdinal, contentSetter, new DefaultPropertyHook((byte) 28));
                    return CollectionsKt.listOf(properties);
                }
        }
    }

    /**
     * Fills rect with the whole display size from the view's resources, anchored at 0,0, rather
     * than with the view's own bounds.
     */
    public void getDisplaySize(Rect rect, View view) {
        DisplayMetrics display = view.getResources().getDisplayMetrics();
        rect.set(0, 0, display.widthPixels, display.heightPixels);
    }

    /**
     * Does nothing with the target or the coordinates.
     */
    public void onLayoutChanged(LayoutTarget target, int x, int y) {}

    /**
     * Expands each argument at depth + 1 against the constructor parameter at the same index.
     * Non-star results keep their variance and are made nullable when the original argument type
     * had a nullable mark; star projections are added as returned. The substituted list replaces
     * the type's arguments, while attributes are passed as null.
     */
    public PlainType substituteArguments(PlainType type, AliasExpansion aliasExpansion, int depth) {
        TypeConstructorModel typeConstructor = type.getTypeConstructor();
        Iterable arguments = (Iterable) type.getTypeArguments();
        ArrayList substituted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arguments, 10));
        int index = 0;
        for (Object argument : arguments) {
            TypeArgument original = (TypeArgument) argument;
            TypeArgument argumentExpanded = expandTypeAliasInternal(original, aliasExpansion, (TypeParameterModel) typeConstructor.getParameters().get(index), depth + 1);

            if (!argumentExpanded.isStarProjection()) {
                TypeVariance subVariance = argumentExpanded.getVariance();
                AbstractType wrapped = TypeUtilities.makeNullableIfNeeded(argumentExpanded.getType(), original.getType().hasNullableMark());
                argumentExpanded = new TypeArgumentImpl(wrapped, subVariance);
            }

            substituted.add(argumentExpanded);
            index++;
        }

        return TypeReplacements.replaceWithDefaults(type, substituted, null, 2);
    }

    /**
     * Casts param to a Bundle, so another type throws ClassCastException, then reads the integer
     * map stored under the status-code key. The map is not kept.
     */
    @Override
    public void onSuccess(Object param) {
        Bundle extras = (Bundle) param;
        BundleReader.getIntegerMapFromBundle(
                extras,
                "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES");
    }

    /**
     * Accepts any byte; values other than 2 and 3 fall through to the status branch of
     * getProperties.
     */
    public PropertyDescriptorFactory(byte variant) {
        this.variant = variant;
    }
}
