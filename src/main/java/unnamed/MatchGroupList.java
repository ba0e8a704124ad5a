/*
 * Read-only list whose mode is fixed by the constructor. Mode 0 exposes a regex match's groups as
 * strings, index 0 being the whole match. Mode 1 views another list, mapping each index through
 * CollectionUtils.wrapIndex and iterating with MatchIterator. Size, element access and search all
 * switch on the mode.
 */
package unnamed;

import kotlin.collections.AbstractList;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MatchGroupList extends AbstractList {
    public final byte mode;
    public final Object source;

    @Override
    public boolean contains(Object obj) {
        // In mode 0 every element is a String, so any other object is rejected at once without
        // scanning.
        switch (this.mode) {
            case 0:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Object get(int i) {
        switch (this.mode) {
            case 0:
                MatcherWrapper matcherWrapper = (MatcherWrapper) this.source;
                // Matcher.group returns null for a group that took no part in the match, which
                // becomes ""; an index above groupCount throws IndexOutOfBoundsException.
                String strGroup = matcherWrapper.matcher.group(i);
                return strGroup == null ? "" : strGroup;
            default:
                return ((List) this.source).get(CollectionUtils.wrapIndex(i, this));
        }
    }

    @Override
    public int indexOf(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.indexOf((String) obj);
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.mode) {
            case 1:
                return new MatchIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String) obj);
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (this.mode) {
            case 1:
                return new MatchIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public final int getSize() {
        switch (this.mode) {
            case 0:
                // groupCount excludes group 0, hence the plus one: a pattern with two groups gives
                // size 3.
                return ((MatcherWrapper) this.source).matcher.groupCount() + 1;
            default:
                return ((List) this.source).size();
        }
    }

    @Override
    public ListIterator listIterator(int i) {
        switch (this.mode) {
            case 1:
                return new MatchIterator(this, i);
            default:
                return super.listIterator(i);
        }
    }

    public MatchGroupList(MatcherWrapper matcherWrapper) {
        super();
        this.mode = 0;
        this.source = matcherWrapper;
    }

    public MatchGroupList(List list) {
        super();
        this.mode = 1;
        // Fails with NullPointerException on a null list before anything is stored.
        list.getClass();
        this.source = list;
    }
}
