/*
 * Describes one field for Gson reflective serialization: its JSON name, the Field, an optional
 * accessor Method, two TypeAdapters and two flags. a(writer, source) reads the value through the
 * accessor when there is one, otherwise straight from the field. It then writes the name and the
 * value with adapter e.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class v4b {
    public final Method d;
    public final com.google.gson.TypeAdapter e;
    public final com.google.gson.TypeAdapter f;
    public final boolean g;
    public final boolean h;
    public final String a;
    public final Field b;
    public final String c;

    public v4b(String a, Field b, Method d, com.google.gson.TypeAdapter e, com.google.gson.TypeAdapter f, boolean g, boolean h) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.a = a;
        this.b = b;
        // Keeps the field's Java name, separate from the JSON name a.
        c = b.getName();
    }

    public final void a(com.google.gson.stream.JsonWriter writer, Object source) throws IllegalAccessException, java.io.IOException {
        Method accessor = this.d;
        Object value = accessor;
        if (value != null) {
            try {
                // Calls the no-argument accessor. Anything it throws is rethrown as
                // JsonIOException with the original cause.
                value = accessor.invoke(source, null);
            } catch (InvocationTargetException exception) {
                String description = com.google.gson.internal.reflect.ReflectionHelper.getAccessibleObjectDescription(accessor, false);
                throw new JsonIOException("Accessor " + description + " threw exception", exception.getCause());
            }
        } else {
            // Reflective read, which throws IllegalAccessException when the field is not
            // accessible.
            value = b.get(source);
        }
        // a value that refers back to its owner is skipped
        if (value == source) {
            return;
        }
        // The name is written only after the self-reference check, so a skipped value leaves no
        // name without a value.
        writer.name(a);
        this.e.write(writer, value);
    }
}
