/*
 * Type parameter descriptor built from a TypeParameterProto and the surrounding TokenStorage. Name
 * and variance are resolved in the constructor. Annotations are loaded lazily, and upper bounds
 * are built when resolveUpperBounds is called. The ModuleContext inside the token storage supplies
 * the storage used for both the superclass and the annotation holder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TypeParameterDescriptorImpl extends LazyTypeParameterBase {
    public final TokenStorage context;
    public final TypeParameterProto typeParameterProto;
    public final DeserializedAnnotationsHolder annotations;

    /**
     * Everything passed to super is worked out first: storage from the ModuleContext, the owner,
     * the name from the name table and the variance from the proto.
     */
    public TypeParameterDescriptorImpl(TokenStorage tokenStorage, TypeParameterProto typeParameterProto, int index) {
        Storage storage = ((ModuleContext) tokenStorage.moduleContext).context;
        DeclarationOwner owner = (DeclarationOwner) tokenStorage.owner;
        AnnotationSet emptyAnnotations = ContractProvider.EMPTY_ANNOTATIONS;
        QualifiedName name = NameLookup.getName((NameTable) tokenStorage.nameTable, typeParameterProto.getName());
        ProtoVarianceKind protoVariance = typeParameterProto.getVariance();
        protoVariance.getClass();
        // Proto variance ordinal 0 maps to IN, 1 to OUT and 2 to INVARIANT; any other ordinal
        // stops with an error.
        int ordinal = protoVariance.ordinal();
        TypeVariance variance;
        if (ordinal == 0) {
            variance = TypeVariance.IN_VARIANCE;
        } else if (ordinal == 1) {
            variance = TypeVariance.OUT_VARIANCE;
        } else if (ordinal == 2) {
            variance = TypeVariance.INVARIANT;
        } else {
            Errors.noWhenBranchMatched();
            throw null;
        }
        boolean reified = typeParameterProto.isReified();
        // Storage and owner are checked before super; reportNullArgument gets 0 for storage and 1
        // for owner.
        if (storage == null) {
            LazyTypeParameterBase.reportNullArgument(0);
            throw null;
        }
        if (owner == null) {
            LazyTypeParameterBase.reportNullArgument(1);
            throw null;
        }
        super(index, emptyAnnotations, owner, storage, name, variance, reified);
        this.context = tokenStorage;
        this.typeParameterProto = typeParameterProto;
        // Annotations load lazily through a loader that refers back to this descriptor.
        this.annotations = new DeserializedAnnotationsHolder(storage, new LazyAnnotationLoader(this, (byte) 5));
    }

    @Override
    public final List resolveUpperBounds() {
        TokenStorage tokenStorage = this.context;
        DeclarationContainer container = (DeclarationContainer) tokenStorage.container;
        List bounds = CoroutineScopeFactory.upperBounds(this.typeParameterProto, container);
        // With no declared bounds, a one-element list holding the built-ins' default bound is
        // returned.
        if (bounds.isEmpty()) {
            return DelayHelper2.listOf(ReflectionFactory.builtIns(this).getDefaultBound());
        }
        Iterable iterable = (Iterable) bounds;
        TypeDeserializer typeDeserializer = (TypeDeserializer) tokenStorage.typeDeserializer;
        // Otherwise each bound proto is deserialized in order into a list presized through
        // sizeOrDefault, with 10 as the fallback.
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
        for (TypeProto typeProto : (Iterable<TypeProto>) iterable) {
            arrayList.add(typeDeserializer.deserializeType(typeProto));
        }
        return arrayList;
    }

    @Override
    public final AnnotationsView getAnnotations() {
        return this.annotations;
    }
}
