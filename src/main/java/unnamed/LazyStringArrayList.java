/*
 * Holds a list of strings in which each element is stored as a String, an UnknownFieldSet or a raw
 * byte array, and is converted only when read. get decodes an element to a String and writes that
 * String back only when the source is valid UTF-8. getItem converts an element to an
 * UnknownFieldSet and always writes it back, so the stored form follows the most recent accessor.
 * Mutators bump modCount for AbstractList iteration, but the write-backs inside get and getItem do
 * not.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractList implements RandomAccess, TimelineList {

    public final ArrayList items;

    /**
     * Pre-sizes the backing list to the source's size. addAll then copies the source's raw
     * elements, so byte forms stay unconverted.
     */
    public LazyStringArrayList(TimelineList other) {
        this.items = new ArrayList(other.size());
        this.addAll(other);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the end through the positional addAll, so modCount rises even when the
        // collection is empty.
        return this.addAll(this.items.size(), collection);
    }

    @Override
    public final void add(int index, Object value) {
        // Only Strings are accepted. Any other value fails the cast with ClassCastException.
        String bpType = (String) value;
        this.items.add(index, bpType);
        this.modCount += 1;
    }

    @Override
    public final List getChoices() {
        // Exposes the raw, mixed elements through a read-only view. addAll uses this view to copy
        // another TimelineList without decoding it.
        return Collections.unmodifiableList(this.items);
    }

    @Override
    public final Object get(int index) {
        Object o = this.items.get(index);

        if (o instanceof String) {
            return (String)o;
        }
        else if (o instanceof UnknownFieldSet) {
            UnknownFieldSet field = (UnknownFieldSet)o;
            String result = field.asUtf8String();
            // A field set that is not valid UTF-8 still returns its decoded string, but its
            // original bytes stay stored, so a later getItem yields them unchanged.
            if (field.isValidUtf8()) {
                this.items.set(index, result);
            }
            return result;
        }
        else {
            // Any element that is neither a String nor an UnknownFieldSet is taken to be a byte
            // array.
            byte[] bytes = (byte[])o;
            byte[] emptyBytes = EmptyBuffers.EMPTY_BYTES;
            String str;
            try {
                str = new String(bytes, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                // On failure the error is reported, null is returned, and the bytes stay stored.
                ErrorReporter.report("UTF-8 not supported?", e);
                return null;
            }
            // Cache the decoded string only when the bytes are valid UTF-8.
            if (MapUtils.checkUtf8(bytes, 0, bytes.length) == 0) {
                this.items.set(index, str);
            }
            return str;
        }
    }

    @Override
    public final ReadOnlyStringList getTimeline() {
        return new ReadOnlyStringList(this);
    }

    @Override
    public final UnknownFieldSet getItem(int index) {
        Object o = this.items.get(index);
        UnknownFieldSet it;
        if (o instanceof UnknownFieldSet) {
            it = (UnknownFieldSet)o;
        }
        else if (o instanceof String) {
            try {
                // A String is re-encoded as UTF-8 bytes before wrapping.
                it = new ByteArrayFieldSet(((String)o).getBytes("UTF-8"));

            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report("UTF-8 not supported?", e);

                return null;
            }
        }
        else {
            byte[] b = (byte[])o;
            int length = b.length;
            // The byte array is copied before wrapping, so the new field set does not share the
            // stored array.
            byte[] b2 = new byte[length];
            System.arraycopy(b, 0, b2, 0, length);
            it = new ByteArrayFieldSet(b2);
        }
        // Any element that was not already a field set is replaced by its field set. For example,
        // after getItem on a String, a later get decodes the field set and writes a String back
        // again if it is valid.
        if (it != o) {
            this.items.set(index, it);
        }
        return it;
    }

    @Override
    public final Object remove(int index) {
        // The removed element is decoded to a String, but nothing is cached because it has already
        // left the list.
        Object o = this.items.remove(index);
        this.modCount += 1;

        if (o instanceof String) {
            return (String)o;
        }
        else if (o instanceof UnknownFieldSet) {
            return ((UnknownFieldSet)o).asUtf8String();
        }
        else {
            byte[] bytes = (byte[])o;
            byte[] emptyBytes = EmptyBuffers.EMPTY_BYTES;
            try {
                return new String(bytes, "UTF-8");

            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report("UTF-8 not supported?", e);
                return null;
            }
        }
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public final void setListener(ByteArrayFieldSet value) {
        // Appends the field set as-is at the end of the list.
        this.items.add(value);
        this.modCount += 1;
    }

    @Override
    public final Object set(int index, Object value) {
        String newValue = (String) value;
        // The previous element, whatever its stored form, is returned decoded as a String. The new
        // String replaces it directly, and modCount is not changed.
        Object previous = this.items.set(index, newValue);
        if (previous instanceof String) {
            return (String) previous;
        }else if (previous instanceof UnknownFieldSet) {
            return ((UnknownFieldSet) previous).asUtf8String();
        }else {
            byte[] bytes = (byte[]) previous;
            byte[] emptyBytes = EmptyBuffers.EMPTY_BYTES;
            try {
                return new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report("UTF-8 not supported?", e);
                return null;
            }
        }
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        // Another TimelineList contributes its raw elements, so byte and field-set forms are
        // copied without decoding. Other collections are added as given.
        Collection c = collection instanceof TimelineList ? ((TimelineList)collection).getChoices() : collection;
        boolean result = this.items.addAll(index, c);
        this.modCount += 1;
        return result;
    }

    @Override
    public final void clear() {
        this.items.clear();
        this.modCount += 1;
    }

    public LazyStringArrayList() {
        this.items = new ArrayList();
    }

    /**
     * A shared read-only empty list backed by a fresh LazyStringArrayList.
     */
    public static final ReadOnlyStringList EMPTY = new ReadOnlyStringList(new LazyStringArrayList());
}
