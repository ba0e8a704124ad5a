/*
 * Computes one of five facts about a TypeContainer, chosen by the type byte. 0 maps the
 * container's descriptor, and 1 computes its type with true. 2 computes it with false when
 * Assert.hasReceiver holds and otherwise falls back to computeDefault. 3 resolves the type
 * reference with INVARIANT variance, and any other value builds a TypeParameterImpl for each type
 * parameter of the descriptor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TypeDescriptorSupplier implements NoArgAction {
    public final byte type;
    public final TypeContainer this$0;

    public TypeDescriptorSupplier(TypeContainer container, byte b) {
        this.type = b;
        this.this$0 = container;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        TypeContainer container = this.this$0;
        switch (this.type) {
            case 0:
                return DescriptorUtils.map(container.getDescriptor());
            case 1:
                return container.computeType(true);
            case 2:
                return Assert.hasReceiver(container) ? container.computeType(false) : container.computeDefault();
            case 3:
                TypeRef typeRef = container.getTypeRef();
                ResolvedType resolvedType = container.context.typeResolver.resolve(typeRef, Variance.INVARIANT).type;
                if (resolvedType != null) {
                    return resolvedType;
                }
                // An unresolved reference is reported with the container's name. The throw null
                // after it only runs if unresolvedType returns, and then raises a
                // NullPointerException.
                ResolutionErrors.unresolvedType(container.getName());
                throw null;
            default:
                List typeParameters = container.getDescriptor().getTypeParameters();
                // Presizes the list from the type parameter list, passing 10 as the default size.
                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault((Iterable) typeParameters, 10));
                for (RequestKey requestKey : (Iterable<RequestKey>) typeParameters) {
                    arrayList.add(new TypeParameterImpl(container, requestKey, container.context.typeResolver));
                }
                return arrayList;
        }
    }
}
