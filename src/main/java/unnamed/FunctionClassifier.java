/*
 * Resolves class identifiers for function types only on demand, never by listing them.
 * resolveClass keeps top-level, non-local ids whose simple name contains "Function" and asks
 * FunctionKinds for a kind and arity. When the lookup succeeds, it builds a FunctionClassHandle on
 * the first built-ins fragment of that package. shouldCreate applies a narrower prefix test plus
 * the same lookup. allClassesIn enumerates nothing, so these classes are only reached through
 * resolveClass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FunctionClassifier implements ClassFactory {
    public final StorageHandle moduleData;
    public final ModuleLookup typeTable;

    /**
     * The getClass call fails fast with a NullPointerException when typeTable is null; moduleData
     * gets no such check.
     */
    public FunctionClassifier(StorageHandle moduleData, ModuleImpl typeTable) {
        typeTable.getClass();
        this.moduleData = moduleData;
        this.typeTable = typeTable;
    }

    @Override
    public ClassHandle resolveClass(ClassIdent classId) {
        classId.getClass();
        // Local and nested ids are never treated as function types here, so they fall through to
        // the null result.
        if (!classId.local && !classId.isNestedClass()) {
            String className = classId.relativeName.fqName.text;
            // This cheap substring filter runs before the table lookup and admits all four
            // prefixes that shouldCreate tests; the lookup then returns a kind and arity, or null.
            if (StringUtils.contains(className, "Function", false)) {
                PackageName packageFqName = classId.packageName;
                KindAndArity functionInfo = FunctionKinds.INSTANCE.lookup(packageFqName, className);
                if (functionInfo != null) {
                    FunctionFlavor functionKind = functionInfo.kind;
                    int arity = functionInfo.arity;
                    // The package's fragment list is read through a lazy property, so the first
                    // resolution in a package may load it; only built-ins fragments are kept
                    // below.
                    Iterable iterable = (Iterable) (List) LazyValues.getValue(this.typeTable.getPackage(packageFqName).fragments,
                            FragmentProperties.PROPERTIES[0]);
                    ArrayList builtIns = new ArrayList();
                    for (Object fragment : iterable) {
                        if (fragment instanceof BuiltinsFragment) {
                            builtIns.add(fragment);
                        }
                    }
                    // Nothing is selected into this list, so the first built-ins fragment is always used.
                    ArrayList matches = new ArrayList();
                    for (Object fragment : builtIns) {}
                    if (CollectionUtils.firstOrNull(matches) == null) {
                        BuiltinsFragment cls = (BuiltinsFragment) CollectionUtils.first(builtIns);
                        // The handle ties together the module data, the chosen fragment and the
                        // looked-up kind and arity.
                        return new FunctionClassHandle(moduleData, cls, functionKind, arity);
                    }
                    Failures.fail();
                }
            }
        }
        // Null tells the caller that this factory does not supply the class, for any id that fails
        // a filter or the lookup.
        return null;
    }

    @Override
    public Collection allClassesIn(PackageName packageFqName) {
        // Every package gets the shared empty list, so callers that enumerate a package see no
        // function classes here.
        packageFqName.getClass();
        return (Collection) EmptyListValue.INSTANCE;
    }

    @Override
    public boolean shouldCreate(PackageName packageFqName, SimpleName name) {
        packageFqName.getClass();
        name.getClass();
        String text = name.asString();
        text.getClass();
        // The name must start with one of four prefixes and also be known to FunctionKinds; a name
        // starting with Function for which the lookup returns null still yields false.
        if ((IntParser.startsWith(text, "Function", false)
                || IntParser.startsWith(text, "KFunction", false)
                || IntParser.startsWith(text, "SuspendFunction", false)
                || IntParser.startsWith(text, "KSuspendFunction", false))
                && FunctionKinds.INSTANCE.lookup(packageFqName, text) != null) {
            return true;
        }
        return false;
    }
}
