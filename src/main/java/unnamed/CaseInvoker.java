/*
 * Computes one piece of class metadata for the owner ClassContext, chosen by caseIndex, and
 * returns it as a plain Object. Cases 0 through 5 each have their own branch and any other index
 * falls to the default. Every branch reads the owner's class proto together with the resolver,
 * converter or module held in its TokenStorage. The return type differs per case: a mapped
 * constructor, a list, a classifier, inline value info or null. Callers must know which index they
 * built to cast the result correctly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CaseInvoker implements NoArgAction {

    /**
     * Selects the branch run by invoke; the value is fixed for the lifetime of the instance.
     */
    public final byte caseIndex;
    public final ClassContext owner;

    public CaseInvoker(ClassContext owner, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte caseIndex = this.caseIndex;
        ClassContext owner = this.owner;

        switch (caseIndex) {
            case 0:
                Object deferred = null;
                // Local classes return a DeferredInfo carrying the declared types and skip
                // constructor lookup entirely.
                if (owner.localInfo.isLocal()) {
                    DeferredInfo deferredInfo = DeferredFactory.createDeferred(owner);
                    deferredInfo.types = owner.getDeclaredTypes();
                    return deferredInfo;
                }

                List<ConstructorProto> constructors = owner.classProto.getConstructors();
                Object next = null;

                // First constructor whose flag check fails
                Iterator<ConstructorProto> iterator = constructors.iterator();
                while (iterator.hasNext()) {
                    ConstructorProto ctorProto = iterator.next();
                    int flags = ctorProto.getVisibilityFlag();
                    if (!Visibilities.visibility.isVisible(flags)) {
                        next = ctorProto;
                        break;
                    }
                }
                // Holds the first constructor chosen by the loop above, or null when every
                // constructor passes the visibility check.
                ConstructorProto visibleCtor = (ConstructorProto) next;

                // With no such constructor the branch returns null without consulting the
                // converter.
                if (visibleCtor != null) {
                    TypeMapper converter = (TypeMapper) owner.storage.converter;
                    // The second argument is true here, while case 1 maps its constructors with
                    // false.
                    deferred = converter.mapConstructor(visibleCtor, true);
                }
                return deferred;

            case 1:
                TokenStorage storage = owner.storage;
                List<ConstructorProto> allCtors = owner.classProto.getConstructors();

                // Keeps only the constructors that pass the visibility check, which is the
                // opposite test from case 0.
                List<ConstructorProto> visibleCtors = new ArrayList<>();
                for (ConstructorProto ctorProto : allCtors) {
                    int visibilityFlag = ctorProto.getVisibilityFlag();
                    if (Visibilities.visibility.isVisible(visibilityFlag)) {
                        visibleCtors.add(ctorProto);
                    }
                }

                // The list is presized from the filtered constructors, so its capacity follows
                // their count.
                List<Object> ctorList = new ArrayList<>(CollectionUtils2.collectionSizeHint(visibleCtors, 10));
                for (ConstructorProto ctorProto : visibleCtors) {
                    Object ctorDesc = ((TypeMapper) storage.converter).mapConstructor(ctorProto, false);
                    ctorList.add(ctorDesc);
                }

                // The result is ordered as follows: mapped constructors first, then the primary
                // constructor, then the module's version requirements for the owner.
                List withPrimary = CollectionUtils.plus(ctorList,
                        (Iterable) ArrayUtils.orEmpty(owner.getPrimaryConstructor()));
                return CollectionUtils.plus(withPrimary,
                        (Iterable) ((ModuleContext) storage.module).versionRequirements.getRequirements(owner));

            case 2:
                Object superType = null;
                // A proto without a class name returns null.
                if (owner.classProto.hasClassName()) {
                    TokenStorage classStorage = owner.storage;
                    ItemName className = DnsProbe.nameOf(
                            (ResourceLookup2) classStorage.resolver, owner.classProto.getClassNameIndex());

                    LookupLocation location = LookupLocation.FROM_DESERIALIZATION;
                    ControllerView directClass = owner.getResolver().findClassifier(className, location);
                    // Only an AbstractTypeSubstitutor is kept; a classifier of any other kind, or
                    // none, leaves the result null.
                    if (directClass instanceof AbstractTypeSubstitutor) {
                        superType = (AbstractTypeSubstitutor) directClass;
                    }
                }
                return superType;

            case 3:
                if (owner.modality == Modality.SEALED) {
                    // Subclasses are resolved from the ids stored in the class proto
                    List<Integer> sealedIds = owner.classProto.getSealedSubclassIds();
                    // An empty id list defers to the fallback helper instead of returning an empty
                    // result.
                    if (!sealedIds.isEmpty()) {
                        List<AbstractTypeSubstitutor> subclasses = new ArrayList<>();
                        for (Integer id : sealedIds) {
                            TokenStorage idStorage = owner.storage;
                            ClassId2 classId = DnsProbe.classIdOf(
                                    (ResourceLookup2) idStorage.resolver, id);

                            AbstractTypeSubstitutor subclass = ((ModuleContext) idStorage.module)
                                    .memberScopeCache.findClassifier(classId, null);
                            // Ids that resolve to no classifier are dropped, so the list can be
                            // shorter than sealedIds.
                            if (subclass != null) {
                                subclasses.add(subclass);
                            }
                        }
                        return subclasses;
                    } else {
                        return ViewModelExtensions.getSealedSubclassesFallback(owner);
                    }
                }
                // Classes of any modality other than SEALED get the shared empty list.
                return EmptyList.INSTANCE;

            case 4:
                Object result = null;
                // Classes that are neither inline nor value classes return null.
                if (owner.isInline() || owner.isValueClass()) {
                    // The version flag is passed to createInlineValueInfo and also gates the
                    // fallback below, which only runs before 1.5.1.
                    boolean isVersion1_5_1OrLater = owner.version.isAtLeast(1, 5, 1);
                    TokenStorage propStorage = owner.storage;
                    InlineValueInfo inlineValue = ComposeUiHelpers.createInlineValueInfo(
                            owner.classProto,
                            isVersion1_5_1OrLater,
                            (ResourceLookup2) propStorage.resolver,
                            (TypeParamResolver) propStorage.paramResolver,
                            new SourceWrapper((Source) propStorage.source),
                            new FunctionAdapter3(owner, (byte) 11)
                    );

                    if (inlineValue != null) {
                        result = inlineValue;
                    } else if (!isVersion1_5_1OrLater) {
                        PrimaryConstructor primaryCtor = owner.getPrimaryConstructor();
                        if (primaryCtor != null) {
                            List<PropertyDescriptor> valueParams = primaryCtor.getValueParameters();
                            PropertyDescriptor firstParam = (PropertyDescriptor) CollectionUtils.first(valueParams);
                            ItemName paramName = firstParam.getName();
                            // The name of the primary constructor's first value parameter is used
                            // to find the underlying property.
                            RenderableType propertyType = owner.findUnderlyingProperty(paramName);
                            if (propertyType != null) {
                                result = new UnderlyingValue(paramName, propertyType);
                            } else {
                                // After reporting, the branch still returns null.
                                ErrorLogger.report(owner, "Value class has no underlying property: ");
                            }
                        } else {
                            ErrorLogger.report(owner, "Inline class has no primary constructor: ");
                        }
                    }
                }
                return result;

            case 5:
                ConstantProvider provider = ((ModuleContext) owner.storage.module).constantProvider;
                // The provider's constants for the declaration are copied into a list.
                return CollectionUtils.toList(
                        (Iterable<Object>) provider.getConstantValues(owner.declaration));

            default:
                // Any caseIndex above 5, or a negative one, lands here.
                return CoreUtils.collectParameters(owner);
        }
    }
}
