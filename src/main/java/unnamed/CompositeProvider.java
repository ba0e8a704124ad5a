/*
 * Merges several member scopes into one scope that answers every lookup by asking its sources in
 * array order. Variable, function and descriptor lookups have fast paths for zero and one source
 * and otherwise concatenate each source's results through ScopeCollections.concat. The name sets
 * are unions that keep the first-seen order. Classifier lookup stops at the first real match and
 * falls back to a placeholder. The sources array and the name are fixed at construction and only
 * read afterwards.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CompositeProvider implements MemberScope {

    /**
     * Used only as the text of toString.
     */
    public final String name;

    /**
     * The order matters: earlier sources win classifier lookups, and their results come first in
     * the merged collections and name sets.
     */
    public final MemberScope[] sources;

    public CompositeProvider(String name, MemberScope[] sources) {
        this.name = name;
        this.sources = sources;
    }

    @Override
    public final Collection getContributedVariables(Name name, LookupLocation location) {
        MemberScope[] sourcesArray = sources;

        // With no sources, EmptyList.INSTANCE is returned without calling anything. With one
        // source, that source's collection is returned as is, without copying.
        if (sourcesArray.length == 0) {
            return EmptyList.INSTANCE;
        }
        if (sourcesArray.length == 1) {
            return sourcesArray[0].getContributedVariables(name, location);
        }
        // Starts as null so the first concat can decide what to build from the first source's
        // result.
        Collection result = null;

        for (MemberScope scope : sourcesArray) {
            result = ScopeCollections.concat(result, scope.getContributedVariables(name, location));
        }
        // Falls back to EmptySetHolder.INSTANCE when the loop leaves result null, so callers get a
        // collection and not null.
        return result == null ? EmptySetHolder.INSTANCE : result;
    }

    @Override
    public final Set getVariableNames() {
        // The LinkedHashSet removes names that more than one source reports and keeps them in the
        // order they were first seen.
        LinkedHashSet result = new LinkedHashSet();

        MemberScope[] sourcesArray = sources;

        for (MemberScope scope : sourcesArray) {
            CollectionUtils.addAll(result, scope.getVariableNames());
        }
        return result;
    }

    @Override
    public final ControllerView getContributedClassifier(Name name, LookupLocation location) {
        ControllerView result = null;

        MemberScope[] sourcesArray = sources;

        // placeholder classifiers are only returned when nothing better is found
        for (MemberScope scope : sourcesArray) {
            ControllerView member = scope.getContributedClassifier(name, location);

            if (member == null) {
                continue;
            }
            // For example, if source A gives placeholder p and source B gives real r, the result
            // is r. If A and B both give placeholders p1 and p2, the result is p1. A null from a
            // source is skipped.
            if (!(member instanceof ItemSource) || !((Keyed)member).isPlaceholder()) {
                return member;
            }
            if (result == null) {
                result = member;
            }
        }
        return result;
    }

    @Override
    public final Collection getContributedFunctions(Name name, LookupLocation location) {
        MemberScope[] sourcesArray = sources;

        if (sourcesArray.length == 0) {
            return EmptyList.INSTANCE;
        }
        if (sourcesArray.length == 1) {
            return sourcesArray[0].getContributedFunctions(name, location);
        }
        Collection result = null;

        for (MemberScope scope : sourcesArray) {
            result = ScopeCollections.concat(result, scope.getContributedFunctions(name, location));
        }
        // Same empty-result fallback as the variable lookup.
        return result == null ? EmptySetHolder.INSTANCE : result;
    }

    @Override
    public final Collection getContributedDescriptors(DimensionConstants kindFilter, OneArgFunction nameFilter) {
        MemberScope[] sourcesArray = sources;

        if (sourcesArray.length == 0) {
            return EmptyList.INSTANCE;
        }
        if (sourcesArray.length == 1) {
            return sourcesArray[0].getContributedDescriptors(kindFilter, nameFilter);
        }
        Collection result = null;

        for (MemberScope scope : sourcesArray) {
            result = ScopeCollections.concat(result, scope.getContributedDescriptors(kindFilter, nameFilter));
        }
        return result == null ? EmptySetHolder.INSTANCE : result;
    }

    @Override
    public final Set getFunctionNames() {
        MemberScope[] sourcesArray = sources;

        // With no sources it flattens an empty list. Otherwise the raw array is wrapped in a
        // SequenceIterable and handed to ScopeNames.flatten.
        return ScopeNames.flatten(sourcesArray.length == 0 ? EmptyList.INSTANCE : new SequenceIterable(sourcesArray, (byte)0));
    }

    @Override
    public final Set getClassifierNames() {
        LinkedHashSet result = new LinkedHashSet();

        MemberScope[] sourcesArray = sources;

        for (MemberScope scope : sourcesArray) {
            CollectionUtils.addAll(result, scope.getClassifierNames());
        }
        return result;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
