/*
 * JavaScript-style object whose properties live in a name-to-value HashMap; conversions mirror JS
 * objects (NaN, true, "[object Object]"). Missing keys read as UNDEFINED and writing null deletes
 * a key. Equality and hashing go through the map, so two objects with equal properties are equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsObject implements JsValue, JsMethodTarget {
    public final HashMap properties = new HashMap();

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final String asString() {
        return "[object Object]";
    }

    @Override
    public final JsValue getProperty(String str) {
        HashMap hashMap = this.properties;
        // containsKey separates an absent key, which reads as UNDEFINED, from one stored directly
        // in the public map with a null value, which reads as null.
        if (hashMap.containsKey(str)) {
            return (JsValue) hashMap.get(str);
        }
        return JsValue.UNDEFINED;
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public JsValue callMethod(String str, CallContext context, ArrayList arrayList) {
        // Only toString is answered here, with the brace text form; every other name is passed on
        // wrapped in a JsString.
        return "toString".equals(str) ? new JsString(toString()) : JsMethodTarget.invokeMethod(this, new JsString(str), context, arrayList);
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode();
    }

    @Override
    public final void setProperty(String str, JsValue value) {
        HashMap hashMap = this.properties;
        if (value == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, value);
        }
    }

    @Override
    public final Iterator keyIterator() {
        return new KeyIterator(this.properties.keySet().iterator());
    }

    @Override
    public final JsValue deepCopy() {
        // The copy is always a plain JsObject, even when this is a subclass.
        JsObject obj = new JsObject();
        for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
            // Method holders are shared, everything else is copied recursively
            if (entry.getValue() instanceof JsMethodTarget) {
                obj.properties.put((String) entry.getKey(), (JsValue) entry.getValue());
            } else {
                obj.properties.put((String) entry.getKey(), ((JsValue) entry.getValue()).deepCopy());
            }
        }
        return obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any JsObject subclass with equal properties also matches.
        if (!(obj instanceof JsObject)) {
            return false;
        }
        return ((JsObject) obj).properties.equals(this.properties);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        HashMap hashMap = this.properties;
        if (!hashMap.isEmpty()) {
            for (Object key : hashMap.keySet()) {
                String str = (String) key;
                // Each entry becomes "key: value," and the last comma is then removed, so two
                // entries give {k1: v1,k2: v2} in HashMap iteration order, using each value's
                // toString; an empty map prints {}.
                sb.append(String.format("%s: %s,", str, hashMap.get(str)));
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("}");
        return sb.toString();
    }
}
