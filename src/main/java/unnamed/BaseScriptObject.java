/*
 * Base for named script objects that keep their properties in a map. They are always truthy, read
 * as NaN when used as numbers, print as their name, and compare and hash by name. Property reads
 * fall back to ScriptValue.UNDEFINED. Method calls other than toString go to
 * ScriptPropertyHolder.callBuiltin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class BaseScriptObject implements ScriptValue, ScriptPropertyHolder {
    public final String name;
    public final HashMap properties = new HashMap();

    public BaseScriptObject(String str) {
        this.name = str;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final boolean hasProperty(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseScriptObject)) {
            return false;
        }
        // Objects with a null name are equal only when they are the same instance, matching the
        // hash of 0 below.
        String str = this.name;
        if (str != null) {
            return str.equals(((BaseScriptObject) obj).name);
        }
        return false;
    }

    @Override
    public ScriptValue copy() {
        // Returns this instance itself, so a "copy" shares its property map with the original.
        return this;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final ScriptValue getProperty(String str) {
        HashMap hashMap = this.properties;
        // containsKey is checked first so that an absent key yields UNDEFINED rather than null.
        return hashMap.containsKey(str) ? (ScriptValue) hashMap.get(str) : ScriptValue.UNDEFINED;
    }

    @Override
    public final void setProperty(String str, ScriptValue value) {
        HashMap hashMap = this.properties;
        // Setting null deletes the key, so a later getProperty returns UNDEFINED and keyIterator
        // no longer lists it.
        if (value == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, value);
        }
    }

    @Override
    public final String asString() {
        return this.name;
    }

    @Override
    public final Iterator keyIterator() {
        Iterator it = this.properties.keySet().iterator();
        return new KeyIterator(it);
    }

    @Override
    public final ScriptValue invokeMethod(String str, ScriptContext context, ArrayList arrayList) {
        if ("toString".equals(str)) {
            return new ScriptString(this.name);
        }
        // The method name is wrapped in a ScriptString before being handed to callBuiltin together
        // with the context and arguments.
        return ScriptPropertyHolder.callBuiltin(this, new ScriptString(str), context, arrayList);
    }

    public abstract ScriptValue call(ScriptContext context, List list);
}
