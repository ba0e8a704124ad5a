/*
 * Builds one shared MutableDescriptor once, when the class is first loaded. The descriptor sits in
 * a ModulePackage made from ModuleProvider.module and KnownNames.packageMapping, and takes its
 * name from KnownNames.entry. It gets ABSTRACT modality, the default visibility and one in-variant
 * type parameter T at index 0. If any step throws, class initialization fails and typeDescriptor
 * is never assigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Holds a shared abstract descriptor that declares a single type parameter {@code T}. */
public abstract class TypeParameterDescriptors
{

    public static final MutableDescriptor typeDescriptor;

    static
    {
        ModuleProvider origin = ModuleProvider.INSTANCE;
        ModuleRef visibility = ModuleProvider.module;
        ClassMapping type = KnownNames.packageMapping;
        ModulePackage classDescriptor = new ModulePackage(visibility, type);
        ItemName version = KnownNames.entry.mapping.name();
        StorageHandle nullSource = Storage.DEFAULT;
        MutableDescriptor functionDescriptor = new MutableDescriptor(classDescriptor, version, nullSource);
        hi8 prefix = hi8.ABSTRACT;
        functionDescriptor.modality = prefix;
        VisibilityValue descriptorVisibility = VisibilityValues.DEFAULT;
        // A null default visibility is passed to reportNull with code 9, and then throw null
        // raises a NullPointerException.
        if (descriptorVisibility == null)
        {
            MutableDescriptor.reportNull(9);
            throw null;
        }
        functionDescriptor.visibility = descriptorVisibility;
        ItemName typeParameterName = ItemName.of("T");
        // The type parameter is owned by functionDescriptor and sits at index 0, the only position
        // in this single-parameter list.
        TypeParameter typeParameter = TypeParameter.create(functionDescriptor, VarianceKind.IN_VARIANCE, typeParameterName, 0, nullSource);
        List list = DelayHelper2.listOf(typeParameter);
        // Type parameters may be set only once; a freshly built descriptor still has null here,
        // and any other value raises an IllegalStateException naming the descriptor.
        if (functionDescriptor.typeParameters == null)
        {
            // The list is copied into an ArrayList, which then serves both as the stored type
            // parameters and as the input to the structure.
            ArrayList arrayList = new ArrayList(list);
            functionDescriptor.typeParameters = arrayList;
            ArrayList unsubstitutedValueParameters = functionDescriptor.relatedTypes;
            Storage storage = functionDescriptor.storage;
            // The structure is built only after typeParameters is assigned, using the same list
            // together with relatedTypes and storage.
            functionDescriptor.structure = new DescriptorStructure(functionDescriptor, arrayList, unsubstitutedValueParameters, storage);
            Set overridden = Collections.EMPTY_SET;
            if (overridden == null)
            {
                MutableDescriptor.reportNull(13);
                throw null;
            }
            Iterator iterator = overridden.iterator();
            while (iterator.hasNext())
            {
                FunctionSignature it = (FunctionSignature) iterator.next();
                ((DescriptorNode) it).type = functionDescriptor.toType();
            }
            // This is the only assignment, so reading typeDescriptor always gives the descriptor
            // completed above.
            typeDescriptor = functionDescriptor;
        }
        else
        {
            ExceptionThrower.throwIllegalStateWithPrefix(functionDescriptor.getName(), "Type parameters are already set for ");
            throw null;
        }
    }
}
