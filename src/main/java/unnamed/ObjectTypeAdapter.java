/*
 * Reads any JSON value into nested ArrayLists, InsertionOrderMaps, strings, numbers, booleans and
 * nulls. It walks nesting with an explicit stack instead of recursion, so deep input does not grow
 * the call stack. Writing looks up the adapter for the value's runtime class and delegates to it.
 * When that lookup returns another ObjectTypeAdapter, it writes an empty object instead.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends ValueAdapter {
    /**
     * Factory instance for this adapter type.
     */
    public static final ObjectAdapterFactory FACTORY = new ObjectAdapterFactory(1);
    public final ResourceParser gson;
    public final int declaredType;

    public ObjectTypeAdapter(ResourceParser resourceParser, int i) {
        this.gson = resourceParser;
        this.declaredType = i;
    }

    @Override
    public final Object read(JsonTokenReader reader) {
        Object current;
        int token = reader.peek();
        int tokenIndex = StringBuilders.ordinalOf(token);
        // Token ordinal 0 opens an array and 2 opens an object. Any other token is read as a
        // single scalar and returned directly.
        if (tokenIndex != 0) {
            if (tokenIndex == 2) {
                reader.beginObject();
                current = new InsertionOrderMap(true);
            } else {
                current = null;
            }
        } else {
            reader.beginArray();
            current = new ArrayList();
        }
        if (current == null) {
            return readScalar(token, reader);
        }
        // Containers still being filled, walked iteratively instead of recursively.
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            if (reader.hasNext()) {
                // Only map entries have names, and the name must be read before the value token
                // can be peeked.
                String strNextName = current instanceof Map ? reader.nextName() : null;
                int childToken = reader.peek();
                int childIndex = StringBuilders.ordinalOf(childToken);
                Object child = null;
                if (childIndex != 0) {
                    if (childIndex == 2) {
                        reader.beginObject();
                        child = new InsertionOrderMap(true);
                    }
                } else {
                    reader.beginArray();
                    child = new ArrayList();
                }
                boolean z = child != null;
                if (child == null) {
                    child = readScalar(childToken, reader);
                }
                // The child is stored in its parent before being filled. When the walk descends
                // into it, later additions appear through the parent reference.
                if (current instanceof List) {
                    ((List) current).add(child);
                } else {
                    ((Map) current).put(strNextName, child);
                }
                // For a container child, the parent is pushed and the walk continues inside the
                // child. Scalars leave current unchanged.
                if (z) {
                    arrayDeque.addLast(current);
                    current = child;
                }
                continue;
            }
            // The current container is closed, and the walk returns to the pushed parent. For
            // [1,{"a":2}], it adds 1, pushes the list, fills the map, closes it, pops the list,
            // closes it, and returns on an empty stack.
            if (current instanceof List) {
                reader.endArray();
            } else {
                reader.endObject();
            }
            if (arrayDeque.isEmpty()) {
                return current;
            }
            current = arrayDeque.removeLast();
        }
    }

    @Override
    public final void write(JsonTokenWriter writer, Object obj) {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        Class<?> cls = obj.getClass();
        ResourceParser gson = this.gson;
        gson.getClass();
        ValueAdapter adapter = gson.getAdapter(new TypeKey(cls));
        // Delegating to an ObjectTypeAdapter would lead straight back to this method for the same
        // class, so an empty object is written instead.
        if (!(adapter instanceof ObjectTypeAdapter)) {
            adapter.write(writer, obj);
        } else {
            writer.beginObject();
            writer.endObject();
        }
    }

    public final Serializable readScalar(int i, JsonTokenReader reader) {
        // Ordinal 5 gives a string, 6 a number shaped by declaredType, 7 a boolean and 8 null. Any
        // other token goes to the illegal-state helper with its name.
        switch(StringBuilders.ordinalOf(i)) {
            case 5:
            {
                return reader.nextString();
            }
            case 6:
            {
                return HashUtils.readNumber(this.declaredType, reader);
            }
            case 7:
            {
                return Boolean.valueOf(reader.nextBoolean());
            }
            case 8:
            {
                reader.nextNull();
                return null;
            }
            default:
            {
                MultiAdapter.throwIllegalStateMessage("Unexpected token: ".concat(FloatHasher.tokenName(i)));
                return null;
            }
        }
    }
}
