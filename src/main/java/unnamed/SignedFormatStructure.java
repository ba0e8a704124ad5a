/*
 * A format structure that wraps a nested format and adds a sign. The constructor collects the
 * format's nested parts, keeps the sign fields their contents carry, and fails when there are
 * none. describe lists a sign parser labelled with those fields ahead of the nested format's own
 * description. Equality and hashing depend only on the wrapped format.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;
import java.util.Set;

public final class SignedFormatStructure implements FormatStructure {

    public final NestedFormat format;
    public final Set signFields;

    public SignedFormatStructure(NestedFormat format) {
        this.format = format;
        ItemListBuilder builder = DelayHelper2.createList();
        AppUtils.collectNestedTypes(builder, format);
        ItemListBuilder nested = builder.toList();
        ArrayList fields = new ArrayList();
        ListIterator iterator = nested.listIterator(0);

        // Walks the collected list and keeps the sign field of each element's content, skipping
        // elements whose field is null.
        while (true) {
            ItemListIterator cursor = (ItemListIterator) iterator;
            if (!cursor.hasNext()) {
                break;
            }

            SignedField field =
                    ((ScreenComponents) cursor.next())
                            .getContent()
                            .getSignField();
            if (field != null) {
                fields.add(field);
            }
        }

        // Turning the list into a set drops duplicates, so a field shared by two parts counts
        // once.
        this.signFields = CollectionHelpers.toSet(fields);
        // With no sign field, the failure is reported with the message below, and construction
        // does not complete.
        if (((Collection) this.signFields).isEmpty()) {
            MultiAdapter
                    .throwIllegalArgument("Signed format must contain at least one field with a sign");
            throw null;
        }
    }

    @Override
    public final Signer createSigner() {
        // The nested structure's createSigner is called, but its result is not kept. A fresh
        // Signer is returned instead.
        this.format.structure.createSigner();
        return new Signer();
    }

    @Override
    public final ParserGroup describe() {
        // The sign group comes first in the combined list, followed by the nested format's
        // description.
        return UiHelpers.combineGroups(DelayHelper2.listOf(new ParserGroup[]{
                new ParserGroup(DelayHelper2.singletonList(new SignParser(new SignAccessor(this), "sign for " + this.signFields)),
                        EmptyValues.LIST),
                this.format.structure.describe()}));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof SignedFormatStructure) {
            NestedFormat otherFormat = ((SignedFormatStructure) other).format;
            if (this.format.equals(otherFormat)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is the fixed value 1231, added to the format's hash times 31.
        return Boolean.hashCode(true) + this.format.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "SignedFormatStructure(" + this.format + ")";
    }
}
