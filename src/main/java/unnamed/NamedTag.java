/*
 * Pairs a name with a list in one of two kinds, fixed by the constructor. Kind 0 keeps the list it
 * is given and uses the default toString. Kind 1 starts with an empty list and prints as its bare
 * name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NamedTag {
    public final byte kind;
    public final String name;
    public final ArrayList ads;

    public NamedTag(String name, ArrayList ads) {
        this.kind = 0;
        this.ads = ads;
        this.name = name;
    }

    /**
     * Returns the very list object that getAds returns, so a change made through one shows in the
     * other.
     */
    public ArrayList getAdOrder() {
        return this.ads;
    }

    public List getAds() {
        return this.ads;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return this.name;
            default:
                return super.toString();
        }
    }

    /**
     * Requires a non-null name. The loop over the items only null-checks each entry, and the list
     * created just before it is never kept.
     */
    public NamedTag(String name) {
        this.kind = 1;
        name.getClass();
        this.name = name;
        this.ads = new ArrayList(0);
        TagKind.Companion.getClass();
        Iterable items = (Iterable) LazyItemHolder.getItems();
        new ArrayList();
        for (TagKind item : (Iterable<TagKind>) items) {
            item.getClass();
        }
    }
}
