/*
 * A constructor descriptor that, after type substitution, can rename its value parameters from
 * names obtained for their types through UiHelpers4.getJvmName. substitute first runs the base
 * substitution, then scans the substituted parameters; if any type yields a name, it collects one
 * name per parameter. If every collected name already matches its parameter, the substituted
 * descriptor is returned as is. Otherwise it copies the parameters with the new names, marks
 * whether any name was missing, and runs the base substitution a second time with that
 * configuration through substituteWithSuper.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ConstructorDescriptorImpl extends ConstructorDescriptorBase {
    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isLocal() {
        return false;
    }

    /**
     * Annotations, name and source are always the fixed defaults; only isPrimary comes from the
     * caller, and every instance is non-expect and has a body.
     */
    public ConstructorDescriptorImpl(Context2 context2, ConstructorDescriptorImpl original, int kind, boolean isPrimary) {
        super(context2, original, DescriptorDefaults.ANNOTATIONS, DescriptorNames.DEFAULT, kind, DeclarationSource.NONE);
        this.isPrimary = isPrimary;
        this.isExpect = false;
        this.hasBody = true;
    }

    @Override
    public final ConstructorDescriptor createCopy(int kind, DeclarationOwner newOwner, Context2 visibility, FunctionSignature original, Name annotations, DeclarationSource source) {
        return new ConstructorDescriptorImpl(visibility, (ConstructorDescriptorImpl) original, kind, this.isPrimary);
    }

    @Override
    public final ConstructorDescriptor substitute(SubstitutorBuilder configuration) {
        ConstructorDescriptorImpl substitute = (ConstructorDescriptorImpl) super.substitute(configuration);
        // A failed base substitution yields null, which is passed straight back without renaming.
        if (substitute == null) {
            return null;
        }
        Iterable<ValueParameterDescriptor> valueParameters = substitute.getValueParameters();
        // The emptiness test only skips empty Collections; any other Iterable is always scanned.
        if (!(valueParameters instanceof Collection) || !((Collection) valueParameters).isEmpty()) {
            Iterator it = valueParameters.iterator();
            while (it.hasNext()) {
                SimpleType2 parameterType = ((ValueParameterDescriptor) it.next()).getType();
                // The first parameter whose type yields a name triggers the rename; if none does,
                // control falls through to return the substitute unchanged.
                if (UiHelpers4.getJvmName(parameterType) != null) {
                    // At least one parameter type carries a name: rename the parameters from their types
                    ArrayList arrayList = new ArrayList(CollectionUtils2.sizeHint(valueParameters, 10));
                    for (ValueParameterDescriptor parameter : valueParameters) {
                        arrayList.add(UiHelpers4.getJvmName(parameter.getType()));
                    }
                    // The difference between the parameter count and the number of collected names
                    // is reused below as the index offset for looking up names.
                    int size = substitute.getValueParameters().size() - arrayList.size();
                    if (size == 0) {
                        List plusElements = CollectionUtils.plusElements(arrayList, substitute.getValueParameters());
                        if (plusElements.isEmpty()) {
                            return substitute;
                        }
                        Iterator it2 = plusElements.iterator();
                        EventParam pair;
                        // Each pair is read as a collected name and its parameter; the loop
                        // returns the substitute unchanged once every pair matches, and the first
                        // mismatch drops through to the rebuild.
                        do {
                            if (!it2.hasNext()) {
                                return substitute;
                            }
                            pair = (EventParam) it2.next();
                        } while (Objects2.areEqual((Name) pair.getFirst(), ((ValueParameterDescriptor) pair.getSecond()).getName()));
                    }
                    Iterable<ValueParameterDescriptor> parameters = substitute.getValueParameters();
                    ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeHint(parameters, 10));
                    for (ValueParameterDescriptor valueParameterDescriptor : parameters) {
                        Name name = valueParameterDescriptor.getName();
                        // With an offset of 0, the parameter at index 2 takes the name at position
                        // 2; a negative result keeps the current name, and so does a null entry.
                        int index = valueParameterDescriptor.index - size;
                        if (index >= 0) {
                            Name name2 = (Name) arrayList.get(index);
                            if (name2 != null) {
                                name = name2;
                            }
                        }
                        // Each copy belongs to the substituted descriptor and keeps its original
                        // index, so only names change.
                        arrayList2.add(valueParameterDescriptor.copyWith(substitute, name, valueParameterDescriptor.index));
                    }
                    SubstitutorBuilder newCopyBuilder = substitute.newCopyBuilder(kotlin.reflect.jvm.internal.impl.types.a.b);
                    boolean hasMissingNames = false;
                    if (!arrayList.isEmpty()) {
                        Iterator it3 = arrayList.iterator();
                        while (it3.hasNext()) {
                            if (((Name) it3.next()) == null) {
                                hasMissingNames = true;
                                break;
                            }
                        }
                    }
                    // This is true when at least one parameter's type yielded no name.
                    newCopyBuilder.hasMissingNames = hasMissingNames;
                    newCopyBuilder.parameters = arrayList2;
                    newCopyBuilder.outerClassReceiver = substitute.getOuterClassReceiver();
                    return substitute.substituteWithSuper(newCopyBuilder);
                }
            }
        }
        return substitute;
    }

    /**
     * This calls the base implementation directly, so the renaming override is not re-entered for
     * the rebuilt parameters.
     */
    private ConstructorDescriptor substituteWithSuper(SubstitutorBuilder configuration) {
        return super.substitute(configuration);
    }
}
