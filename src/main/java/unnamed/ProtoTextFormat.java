/*
 * formatMessage writes a header "# " plus the given text, then printFields inspects the message's
 * get, has and set methods to choose which fields to print and in what order. Each chosen value
 * goes to appendField. appendField expands lists and maps, rewrites the field name in snake case,
 * and quotes strings. It recurses into nested Host messages and map entries with the indent raised
 * by 2. Unknown fields stored on the message are printed last, named by their field number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Renders a message as indented text by reflecting on its generated accessors.
 */
public abstract class ProtoTextFormat {
  /**
   * A fixed run of 80 spaces; appendIndent copies from it in slices instead of building new
   * strings.
   */
  public static final char[] SPACES = new char[80];

  static {
    Arrays.fill(SPACES, ' ');
  }

  public static String formatMessage(Host message, String defaultInstance) {
    StringBuilder stringBuilder = new StringBuilder();
    // Only the header uses this text. Field output starts on the following lines because
    // appendField opens each field with a newline.
    stringBuilder.append("# ").append(defaultInstance);

    printFields(message, stringBuilder, 0);
    return stringBuilder.toString();
  }

  public static void appendField(
      StringBuilder stringBuilder, int indent, String name, Object value) {
    // A list prints one field per element under the same name, so three values give three lines. A
    // map is split into entries, and each entry prints as a key and value block.
    if (value instanceof List) {
      for (Object obj : (List) value) {
        appendField(stringBuilder, indent, name, obj);
      }
    } else if (value instanceof Map) {
      for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
        appendField(stringBuilder, indent, name, entry);
      }
    } else {
      stringBuilder.append('\n');
      appendIndent(indent, stringBuilder);

      if (!name.isEmpty()) {
        // Converts CamelCase to snake case, e.g. "FooBarId" becomes "foo_bar_id". Every upper-case
        // letter after the first gets an underscore, so "URL" becomes "u_r_l". An empty name is
        // left unchanged.
        StringBuilder camelCaseNameBuilder = new StringBuilder();
        camelCaseNameBuilder.append(Character.toLowerCase(name.charAt(0)));
        for (int i = 1; i < name.length(); i++) {
          char ch = name.charAt(i);
          if (Character.isUpperCase(ch)) {
            camelCaseNameBuilder.append("_");
          }
          camelCaseNameBuilder.append(Character.toLowerCase(ch));
        }
        name = camelCaseNameBuilder.toString();
      }
      stringBuilder.append(name);
      // Strings are encoded with the charset j3h.a, run through the same TvUiUtils.escapeBytes
      // used for b values, and then quoted.
      if (value instanceof String) {
        stringBuilder.append(": \"");
        stringBuilder.append(TvUiUtils.escapeBytes(new com.google.android.gms.internal.measurement.a(((String) value).getBytes(j3h.a))));
        stringBuilder.append('"');
      } else if (value instanceof com.google.android.gms.internal.measurement.b) {
        stringBuilder.append(": \"");
        stringBuilder.append(TvUiUtils.escapeBytes(((com.google.android.gms.internal.measurement.b) value)));
        stringBuilder.append('"');
      } else if (value instanceof Host) {
        // A nested message prints as "name {", followed by its fields indented 2 more, and a
        // closing brace back at the current indent.
        stringBuilder.append(" {");
        printFields((Host) value, stringBuilder, indent + 2);
        stringBuilder.append("\n");
        appendIndent(indent, stringBuilder);
        stringBuilder.append("}");
      } else if (value instanceof Map.Entry) {
        // A map entry prints as a block holding two fields named "key" and "value", each printed
        // by the same rules as any other field.
        stringBuilder.append(" {");
        Map.Entry entry = (Map.Entry) value;
        appendField(stringBuilder, indent + 2, "key", entry.getKey());
        appendField(stringBuilder, indent + 2, "value", entry.getValue());
        stringBuilder.append("\n");
        appendIndent(indent, stringBuilder);
        stringBuilder.append("}");
      } else {
        // Any other value uses its toString, e.g. an Integer 5 under "count" prints "count: 5".
        stringBuilder.append(": ").append(value);
      }
    }
  }

  public static void printFields(Host message, StringBuilder stringBuilder,
                                  int indent) {
    // The first pass sorts methods declared on the message's own class, not inherited ones. Static
    // methods and names shorter than 3 characters are skipped. set methods are collected whatever
    // their visibility or parameters, because that check comes before the public and no-argument
    // checks. Public no-argument has and get methods are kept by name. getterMethods is a TreeMap,
    // so fields print in alphabetical getter order.
    HashSet<String> setterMethodNames = new HashSet<>();
    Map<String, Method> hasMethods = new HashMap<>();
    Map<String, Method> getterMethods = new TreeMap<>();
    for (Method method : message.getClass().getDeclaredMethods()) {
      if (Modifier.isStatic(method.getModifiers())) {
        continue;
      }
      if (method.getName().length() < 3) {
        continue;
      }
      if (method.getName().startsWith("set")) {
        setterMethodNames.add(method.getName());
        continue;
      }
      if (!Modifier.isPublic(method.getModifiers())) {
        continue;
      }
      if (method.getParameterTypes().length != 0) {
        continue;
      }
      if (method.getName().startsWith("has")) {
        hasMethods.put(method.getName(), method);
      } else if (method.getName().startsWith("get")) {
        getterMethods.put(method.getName(), method);
      }
    }
    for (Map.Entry<String, Method> entry : getterMethods.entrySet()) {
      String name = entry.getKey().substring(3);
      // getFooList returning a List prints as the repeated field "foo". Names ending in
      // OrBuilderList and a bare getList fall through to the checks below.
      if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
        Method getter = entry.getValue();
        if (getter != null && getter.getReturnType().equals(List.class)) {
          appendField(
              stringBuilder,
              indent,
              name.substring(0, name.length() - "List".length()),
              Host.invokeMethod(getter, message));
          continue;
        }
      }
      // getFooMap prints as the map field "foo" only if it returns Map, is public and is not
      // marked @Deprecated.
      if (name.endsWith("Map") && !name.equals("Map")) {
        Method getter = entry.getValue();
        if (getter != null && getter.getReturnType().equals(Map.class)
            && !getter.isAnnotationPresent(Deprecated.class)
            && Modifier.isPublic(getter.getModifiers())) {
          appendField(
              stringBuilder,
              indent,
              name.substring(0, name.length() - "Map".length()),
              Host.invokeMethod(getter, message));
          continue;
        }
      }
      // Any other getter counts as a field only if a matching setter exists, e.g. getName needs
      // setName.
      if (!setterMethodNames.contains("set" + name)) {
        continue;
      }
      // getFooBytes is dropped when getFoo also exists, e.g. getNameBytes next to getName, so the
      // value is printed once.
      if (name.endsWith("Bytes") && getterMethods.containsKey(
          "get" + name.substring(0, name.length() - "Bytes".length()))) {
        // Ignore bytes fields.
        continue;
      }
      Method getter = entry.getValue();
      // Without a hasFoo method, a value prints only when it differs from its type's empty value:
      // false, 0, all-zero float or double bits, the empty string, b.a, the object returned by its
      // own dynamicMethod(6), or an enum with ordinal 0. Types not listed, such as Long, print
      // even when zero. With hasFoo, its result alone decides.
      Method hasMethod = hasMethods.get("has" + name);
      if (getter != null) {
        Object value = Host.invokeMethod(getter, message);
        if (hasMethod == null) {
          if (value instanceof Boolean) {
            if (!((Boolean) value)) {
              continue;
            }
          } else if (value instanceof Integer){
            if (((Integer) value).intValue() == 0) {
              continue;
            }
          } else if (value instanceof Float) {
            // Raw bits are compared, so -0.0f (bits 0x80000000) counts as set and prints, while
            // +0.0f is skipped. A NaN never has zero bits, so it prints.
            if (Float.floatToRawIntBits(((Float) value).floatValue()) == 0) {
              continue;
            }
          } else if (value instanceof Double) {
            if (Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0) {
              continue;
            }
          } else if (value instanceof String) {
            if (value.equals("")) {
              continue;
            }
          } else if (value instanceof com.google.android.gms.internal.measurement.b) {
            if (value.equals(com.google.android.gms.internal.measurement.b.a)) {
              continue;
            }
          } else if (value instanceof ProtoMessage3) {
            if (value == ((Host) value).dynamicMethod(6)) {
              continue;
            }
          } else if (value instanceof Enum<?>) {
            if (((Enum<?>) value).ordinal() == 0) {
              continue;
            }
          }
        } else {
          // The has method's result is cast to Boolean and unboxed before the test.
          if (!(Boolean) Host.invokeMethod(hasMethod, message)) {
            continue;
          }
        }
        appendField(stringBuilder, indent, name, value);
      }
    }
    // A message with no unknown fields ends here.
    UnknownFields unknownFields = message.unknownFields;
    if (unknownFields == null) {
      return;
    }
    // Each tag is shifted right by 3, dropping its low three bits and keeping the field number,
    // e.g. tag 26 prints under the name "3".
    for (int i = 0; i < unknownFields.count; i++) {
      appendField(
          stringBuilder,
          indent,
          String.valueOf(unknownFields.tags[i] >>> 3),
          unknownFields.values[i]);
    }
  }

  /**
   * Appends spaces in slices of at most 80, e.g. 170 becomes 80, 80 and 10. Zero or a negative
   * indent adds nothing.
   */
  public static void appendIndent(int indent, StringBuilder stringBuilder) {
    while (indent > 0) {
      int count = (indent > SPACES.length) ? SPACES.length : indent;
      stringBuilder.append(SPACES, 0, count);
      indent -= count;
    }
  }
}
