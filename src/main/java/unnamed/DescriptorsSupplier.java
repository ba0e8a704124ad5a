/*
 * Lazily lists the members of the owner's resolved descriptor, taking either those from supertypes
 * or those declared directly, as fixed by the flag set at construction. When the owner resolves
 * nothing, or the member conversion yields null, kc4.a is returned in place of a list.
 */
package unnamed;

import java.util.List;

public final class DescriptorsSupplier implements NoArgAction {
    public final DescriptorOwner owner;
    public final boolean fromSupertypes;
    public final LookupPoint location;

    public DescriptorsSupplier(DescriptorOwner owner, boolean fromSupertypes, LookupPoint location) {
        this.owner = owner;
        this.fromSupertypes = fromSupertypes;
        this.location = location;
    }

    @Override
    public final Object invoke() {
        DescriptorOwner owner = this.owner;
        TokenStorage storage = owner.context;
        // Resolution uses the container held in the owner's context storage, read on every call
        // rather than cached here.
        ResolvedClass descriptor = owner.resolve((Context2) storage.container);
        List list;
        if (descriptor != null) {
            ModuleContext ctx = (ModuleContext) storage.module;
            boolean fromSupertypes = this.fromSupertypes;
            LookupPoint location = this.location;
            if (fromSupertypes) {
                list = ab2.A1((Iterable) ctx.members.supertypeMembers(descriptor, location));
            } else {
                list = ab2.A1((Iterable) ctx.members.declaredMembers(descriptor, location));
            }
        } else {
            list = null;
        }
        return list == null ? kc4.a : list;
    }
}
