/*
 * Value-class representation backed by a list of underlying property name-to-type entries, stored
 * as given.
 */
package unnamed;

import java.util.ArrayList;

public final class MultiFieldValueClassRepresentation extends ValueClassRepresentation {
    public final ArrayList underlyingPropertyNamesToTypes;
    
    public MultiFieldValueClassRepresentation(ArrayList underlyingPropertyNamesToTypes) {
        super();
        this.underlyingPropertyNamesToTypes = underlyingPropertyNamesToTypes;
        MapUtils2.toMap(underlyingPropertyNamesToTypes);
    }
    
    @Override
    public final String toString() {
        // The entries are printed with the list's own toString inside the parentheses.
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes="+underlyingPropertyNamesToTypes+')';
    }
}
