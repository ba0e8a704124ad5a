/*
 * Member scope listing the direct subpackages of the package fqName. getChildren asks the package
 * module for them, keeps those whose short name passes the name filter and is not special, and
 * returns their non-empty package views. It declares no classifier names.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public final class SubpackagesScope extends MemberScopeBase {
    public final ClassMapping fqName;
    public final PackageModule memberScope;

    public SubpackagesScope(PackageModule packageModule, ClassMapping classMapping) {
        this.memberScope = packageModule;
        this.fqName = classMapping;
    }

    @Override
    public final Collection getChildren(DimensionConstants dimensionConstants, OneArgFunction oneArgFunction) {
        AlertLogTag alertLogTag = DimensionConstants.Companion;
        // Only a request that includes the packages kind gets any result.
        if (!dimensionConstants.acceptsKinds(AlertLogTag.packagesMask())) {
            return EmptyList.INSTANCE;
        }
        // For the root package, a filter that excludes ZeroValue also gets an empty result.
        if (this.fqName.unsafeName.isRoot() && dimensionConstants.getExcludes().contains(ZeroValue.INSTANCE)) {
            return EmptyList.INSTANCE;
        }
        Collection<ClassMapping> subPackages = this.memberScope.getSubPackagesOf(this.fqName, oneArgFunction);
        // Sized to the candidate count, which is an upper bound on the result.
        ArrayList arrayList = new ArrayList(subPackages.size());
        for (ClassMapping classMapping : subPackages) {
            ItemName shortName = classMapping.unsafeName.shortName();
            // The name filter is applied again here even though getSubPackagesOf already received
            // it.
            if (((Boolean) oneArgFunction.invoke(shortName)).booleanValue() && !shortName.isSpecial) {
                PackageView packageView = this.memberScope.getPackage(this.fqName.child(shortName));
                // empty packages are skipped
                if (((Boolean) DnsProbe.getValue(packageView.emptyValue, PackageView.PROPERTIES[1])).booleanValue()) {
                    packageView = null;
                }
                if (packageView != null) {
                    arrayList.add(packageView);
                }
            }
        }
        return arrayList;
    }

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final String toString() {
        return "subpackages of " + this.fqName + " from " + this.memberScope;
    }
}
