/*
 * Immutable holder for a set of collaborators that travel together. The caller supplies most of
 * them, and a few are fixed to shared constants. The full constructor null-checks seven arguments,
 * stores the fields, and then creates a MemberScopeCache that receives this holder. The short
 * constructor supplies the lookup policy, request factory and supertypes itself. It picks the
 * transition spec and source loader from bits of a mask.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ModuleContext {
    public final Storage context;
    public final ClassDataFinder classDataFinder;
    public final CellInfoEncoder typeSubstitutor;
    public final RequestMapper typeResolver;
    public final ConstantLoader constantProvider;
    public final LayoutDelegate sourceElementFactory;
    public final RemoteConfigSource errorReporter;
    public final LookupPolicy lookupTracker;
    public final ContractProvider contractProvider;
    public final RequestFactory moduleDescriptor;
    public final Iterable classNames;
    public final MultiStateHolder typeParameterResolver;
    public final TypeTable typeTable;
    public final ItemQuery versionRequirements;
    public final AnnotationCache annotationCache;
    public final CallbackRegistry platformConfig;
    public final TransitionSpec jvmMetadata;
    public final List supertypes;
    public final SourceLoader sourceLoader;
    public final MemberScopeCache memberScopeCache;

    /**
     * A null classDataFinder, classNames, versionRequirements, annotationCache, platformConfig,
     * jvmMetadata or sourceLoader fails at once with NullPointerException from getClass; the other
     * references are stored without a check.
     */
    public ModuleContext(Storage context, ClassDataFinder classDataFinder, RequestMapper typeResolver, ConstantLoader constantProvider, LayoutDelegate sourceElementFactory, LookupPolicy lookupTracker, RequestFactory moduleDescriptor, Iterable classNames, MultiStateHolder typeParameterResolver, ItemQuery versionRequirements, AnnotationCache annotationCache, CallbackRegistry platformConfig, TransitionSpec jvmMetadata, BundleCodec bundleCodec, List supertypes, SourceLoader sourceLoader) {
        // These three values and the type table are the same for every instance; no constructor
        // argument changes them.
        CellInfoEncoder cellInfoEncoder = CellInfoEncoder.GSM;
        RemoteConfigSource remoteConfigSource = RemoteConfigSource.TYPE_THREE;
        ContractProvider defaultContractProvider = ContractProvider.DEFAULT;
        classDataFinder.getClass();
        classNames.getClass();
        versionRequirements.getClass();
        annotationCache.getClass();
        platformConfig.getClass();
        jvmMetadata.getClass();
        sourceLoader.getClass();
        this.context = context;
        this.classDataFinder = classDataFinder;
        this.typeSubstitutor = cellInfoEncoder;
        this.typeResolver = typeResolver;
        this.constantProvider = constantProvider;
        this.sourceElementFactory = sourceElementFactory;
        this.errorReporter = remoteConfigSource;
        this.lookupTracker = lookupTracker;
        this.contractProvider = defaultContractProvider;
        this.moduleDescriptor = moduleDescriptor;
        this.classNames = classNames;
        this.typeParameterResolver = typeParameterResolver;
        // The type table is always EmptyTypeTable.INSTANCE.
        this.typeTable = EmptyTypeTable.INSTANCE;
        this.versionRequirements = versionRequirements;
        this.annotationCache = annotationCache;
        this.platformConfig = platformConfig;
        this.jvmMetadata = jvmMetadata;
        this.supertypes = supertypes;
        this.sourceLoader = sourceLoader;
        // Created last, after every field is assigned, because the cache is handed this object.
        this.memberScopeCache = new MemberScopeCache(this);
    }

    // Bits 0x10000 and 0x80000 of defaultsMask select the default transition spec and source loader.
    public ModuleContext(Storage context, ClassDataFinder classDataFinder, ClassRequestMapper typeResolver, ComponentHolder constantProvider, LayoutDelegate sourceElementFactory, Iterable classNames, MultiStateHolder typeParameterResolver, ItemQuery versionRequirements, AnnotationCache annotationCache, CallbackRegistry platformConfig, TransitionSpec jvmMetadata, BundleCodec bundleCodec, int defaultsMask) {
        // Example: mask 0x10000 gives TransitionSpecDefaults.DEFAULT with
        // SourceLoaderDefaults.NONE; 0x90000 also picks EnumSourceLoader.INSTANCE; 0 keeps the
        // given jvmMetadata. Other bits are ignored, and supertypes is always a one-element list.
        this(context, classDataFinder, typeResolver, constantProvider, sourceElementFactory, LookupPolicy.NONE, DefaultRequestFactory.INSTANCE, classNames, typeParameterResolver, versionRequirements, annotationCache, platformConfig,
                (defaultsMask & 0x10000) != 0 ? TransitionSpecDefaults.DEFAULT : jvmMetadata,
                bundleCodec,
                CollectionsKt.listOf(DefaultTypeAttributes.INSTANCE),
                (defaultsMask & 0x80000) != 0 ? EnumSourceLoader.INSTANCE : SourceLoaderDefaults.NONE);
    }
}
