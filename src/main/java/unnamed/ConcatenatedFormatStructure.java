/*
 * Format part made of an ordered list of child elements. Both conversions map every child through
 * the same method and then combine the results: flattening yields the single child's flat form or
 * a new FlatFormat, and the specification goes through UiHelpers.combineGroups. Equality, hashing
 * and text all follow the child list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ConcatenatedFormatStructure implements FormatPart {


    /**
     * Stored as passed in, not copied; changes to the caller's list show through here.
     */
    public final ArrayList structures;


    public ConcatenatedFormatStructure(ArrayList arrayList) {
        this.structures = arrayList;
    }


    @Override
    public FlatFormat flattenFormat() {
        // The result list is pre-sized from the element list before each child is flattened in
        // order.
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(this.structures, 10));
        Iterator it = this.structures.iterator();
        while (it.hasNext()) {
            arrayList.add(((FormatElement)it.next()).flattenFormat());
        }
        // Exactly one child returns its flat form directly; zero or several children return a
        // fresh FlatFormat().
        if (arrayList.size() == 1) {
            return (FlatFormat)CollectionUtils.single(arrayList);
        }
        return new FlatFormat();
    }


    @Override
    public FormatSpecification buildSpecification() {
        // Children's specifications are collected in order before being combined.
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(this.structures, 10));
        Iterator it = this.structures.iterator();
        while (it.hasNext()) {
            arrayList.add(((FormatElement)it.next()).buildSpecification());
        }
        return UiHelpers.combineGroups(arrayList);
    }

    /**
     * Equal only to another instance whose lists match element by element and in order.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof ConcatenatedFormatStructure)) {
            return false;
        }
        ArrayList structures = ((ConcatenatedFormatStructure)other).structures;
        return this.structures.equals(structures);
    }

    public final int hashCode() {
        return this.structures.hashCode();
    }

    public final String toString() {
        // Produces the class name, then the children joined with ", ", then a closing parenthesis.
        return TextBuilders.appendCharAndBuild(new StringBuilder("ConcatenatedFormatStructure("), CollectionUtils.joinToString(this.structures, ", ", null, null, null, 62), ')');
    }
}
