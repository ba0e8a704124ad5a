/*
 * Member scope for one class descriptor. It builds the full descriptor list once through a
 * storage-backed lazy value and answers every lookup by filtering that list. General descriptor
 * queries return the whole list only when the kind filter accepts the mask. Function and variable
 * lookups keep descriptors of the right type whose name equals the requested one.
 * computeConstructors is open and by default yields one function descriptor that returns the
 * class's default type.
 */
package unnamed;
import kotlin.collections.EmptyList;

import java.util.Collection;
import java.util.List;

public abstract class LazyClassMemberScope extends MemberScopeBase {
    /**
     * The property reference is the key passed with allDescriptors to DnsProbe.getLazyValue on
     * each read.
     */
    public static final kotlin.reflect.KProperty[] delegates = {new kotlin.jvm.internal.PropertyReference1Impl(LazyClassMemberScope.class, "allDescriptors", "getAllDescriptors()Ljava/util/List;", 0)};
    public final ClassDescriptor classDescriptor;
    public final LazyComputer allDescriptors;

    public LazyClassMemberScope(Storage storage, ClassDescriptor classDescriptor) {
        storage.getClass();
        this.classDescriptor = classDescriptor;
        // The initializer captures this scope, so the list is computed on first access, after the
        // subclass is fully constructed.
        this.allDescriptors = new LazyComputer(storage, new DescriptorInitializer(this, (byte) 8));
    }

    public List computeConstructors() {
        ClassDescriptor classDescriptor = this.classDescriptor;
        FunctionDescriptorImpl functionDescriptorImplN0 = FunctionDescriptorImpl.create(classDescriptor, ReservedNames.defaultName, 1, SharedConstants.defaultKind);
        ReceiverParameter receiverParameterZ = classDescriptor.getReceiverParameter();
        RenderableType typeE = DescriptorTypes.of(classDescriptor).defaultType();
        Modality modality = Modality.OPEN;
        SourceElement sourceElement = SourceElements.none;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Initialized with a null first argument, the class's receiver parameter, empty lists,
        // OPEN modality and no source element.
        functionDescriptorImplN0.initialize(null, receiverParameterZ, emptyList, emptyList, emptyList, typeE, modality, sourceElement);
        return Lists.of(functionDescriptorImplN0);
    }

    @Override
    public final Collection getContributedDescriptors(DimensionConstants dimensionConstants, OneArgFunction oneArgFunction) {
        dimensionConstants.getClass();
        // If the filter does not accept the mask, the shared EmptyList is returned and the lazy
        // list is never forced.
        return !dimensionConstants.accepts(DimensionConstants.kinds.mask()) ? EmptyList.INSTANCE : (Collection) DnsProbe.getLazyValue(this.allDescriptors, delegates[0]);
    }

    @Override
    public final Collection getContributedFunctions(ItemName itemName, LookupSite lookupSite) {
        itemName.getClass();
        Collection collection = (Collection) DnsProbe.getLazyValue(this.allDescriptors, delegates[0]);
        Object result;
        // An empty list returns the shared EmptyList without allocating a CompactList.
        if (collection.isEmpty()) {
            result = EmptyList.INSTANCE;
        } else {
            CompactList matches = new CompactList();
            for (Object descriptor : collection) {
                // A descriptor is kept only if it is a FunctionDescriptorImpl and its name equals
                // itemName via null-safe equality. Properties are skipped.
                if (descriptor instanceof FunctionDescriptorImpl && kotlin.jvm.internal.Intrinsics.areEqual(((FunctionDescriptorImpl) descriptor).getName(), itemName)) {
                    matches.add(descriptor);
                }
            }
            result = matches;
        }
        return (Collection) result;
    }

    @Override
    public final Collection getContributedVariables(ItemName itemName, LookupSite lookupSite) {
        itemName.getClass();
        Collection collection = (Collection) DnsProbe.getLazyValue(this.allDescriptors, delegates[0]);
        Object result;
        if (collection.isEmpty()) {
            result = EmptyList.INSTANCE;
        } else {
            CompactList matches = new CompactList();
            for (Object descriptor : collection) {
                // Same filtering as getContributedFunctions, but only PropertyMember descriptors
                // are kept.
                if (descriptor instanceof PropertyMember && kotlin.jvm.internal.Intrinsics.areEqual(((PropertyMember) descriptor).getName(), itemName)) {
                    matches.add(descriptor);
                }
            }
            result = matches;
        }
        return (Collection) result;
    }
}
