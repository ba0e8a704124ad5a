/*
 * A lazily filled member scope for a package that answers function lookups through two caches
 * built on the components' storage. functionNamesCache holds the known function names as strings,
 * or null when they are unknown, and findFunction checks it before asking the memoized
 * functionsCache. Variables are never contributed, and descriptor listing filters the base scope's
 * allDescriptors by kind masks and a name filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LazyPackageScope extends LazyScopeBase {
    public final PackageSource jClass;
    public final PackageOwner ownerDescriptor;
    public final LazyState functionNamesCache;
    public final CachedLookup functionsCache;

    public LazyPackageScope(FirebaseComponents components, PackageSource jClass, PackageOwner ownerDescriptor) {
        super(components, null);
        this.jClass = jClass;
        this.ownerDescriptor = ownerDescriptor;
        Storage storage = (Storage) ((CoreComponents) components.core).storage;
        NamesLoader names = new NamesLoader(components, this);
        this.functionNamesCache = new LazyState(storage, names);
        // Memoized per LookupRequest, so a repeated lookup with an equal request reuses the first
        // result.
        functionsCache = storage.createMemoized(new TaggedLambda(this, components, (byte) 5));
    }

    @Override
    public final ControllerView getContributedFunction(ItemName name, LookupSite site) {
        name.getClass();
        site.getClass();
        // Passes no class source, so a known name set that lacks the name returns null without a
        // lookup.
        return findFunction(name, null);
    }

    @Override
    public final Collection getContributedVariables(ItemName name, LookupSite site) {
        name.getClass();
        // Returns kc4.a for every name; site is not checked here.
        return kc4.a;
    }

    @Override
    public final Collection getContributedDescriptors(DimensionConstants kindFilter, OneArgFunction nameFilter) {
        kindFilter.getClass();
        AlertLogTag mask = DimensionConstants.defaults;
        // When kindFilter does not accept the combined descriptor and class mask, kc4.a is
        // returned without forcing allDescriptors.
        if (!kindFilter.accepts(AlertLogTag.descriptorKindMask() | AlertLogTag.classKindMask())) {
            return kc4.a;
        }
        Iterable iterable = (Iterable) allDescriptors.invoke();
        ArrayList list = new ArrayList();
        for (Object element : iterable) {
            Object current = element;
            Object kept = current;
            Context2 context = (Context2) current;
            // Only AbstractTypeSubstitutor entries can pass; other descriptors are dropped
            // whatever their name.
            if (context instanceof AbstractTypeSubstitutor) {
                ItemName name = ((AbstractTypeSubstitutor) context).getName();
                name.getClass();
                if (((Boolean) nameFilter.invoke(name)).booleanValue()) {
                    list.add(kept);
                }
            }
        }
        return list;
    }

    @Override
    public final Set getFunctionNames(DimensionConstants kindFilter, OneArgFunction nameFilter) {
        kindFilter.getClass();
        AlertLogTag mask = DimensionConstants.defaults;
        if (!kindFilter.accepts(AlertLogTag.classKindMask())) {
            return xc4.a;
        }
        // Names are cached as strings and turned into identifier names on each call, so each call
        // builds a new HashSet.
        Set names = (Set) functionNamesCache.invoke();
        if (names != null) {
            Iterable iterable = (Iterable) names;
            HashSet result = new HashSet();
            for (String s : (Iterable<String>) iterable) {
                result.add(ItemName.identifier(s));
            }
            return result;
        }
        // With no cached names, the result is a new, empty, mutable set.
        jClass.getClass();
        return new LinkedHashSet();
    }

    @Override
    public final Context2 getOwnerDescriptor() {
        return ownerDescriptor;
    }

    public final AbstractTypeSubstitutor findFunction(ItemName name, ClassSource location) {
        ItemName fallback = NameConstants.defaultName;
        name.getClass();
        String s = name.asString();
        s.getClass();
        // Empty or special names never reach either cache.
        if (s.length() == 0 || name.special) {
            return null;
        }
        Set names = (Set) functionNamesCache.invoke();
        // A known name set that lacks the name skips the lookup, unless a class source is given
        if (location != null || names == null || names.contains(name.asString())) {
            LookupRequest request = new LookupRequest(name, location);
            return (AbstractTypeSubstitutor) functionsCache.invoke(request);
        }
        return null;
    }
}
