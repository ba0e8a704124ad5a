/*
 * Holds a named array of raw values and turns it into a list of typed parameter wrappers, one per
 * element, in array order. Nested object arrays become further ArrayValue instances that can be
 * converted the same way.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public final class ArrayValue extends ValueParameter {
   public final Object[] arguments;

   // Wraps each element by its kind: enum, annotation, nested array, class or plain value.
   public final ArrayList toArgumentList() {
      Object[] arguments = this.arguments;
      ArrayList list = new ArrayList(arguments.length);
      int count = arguments.length;

      for(int index = 0; index < count; ++index) {
         Object value = arguments[index];
         // A null element fails here with a NullPointerException, since its class is read before
         // any kind check.
         Class valueClass = value.getClass();
         List types = ArgumentFactory.TYPES;
         // Primitive arrays such as int[] are not Object[], so they end up as plain WrappedValue
         // entries; every wrapper is built with a null name.
         list.add(Enum.class.isAssignableFrom(valueClass)
                 ? new EnumValue(null, (Enum)value) : (
                 value instanceof Annotation
                         ? new AnnotationWrapper2(null, (Annotation)value) : (
                         value instanceof Object[]
                                 ? new ArrayValue(null, (Object[])value) : (
                                 value instanceof Class
                                         ? new ClassValue(null, (Class)value) : new WrappedValue(null, value)))));
      }

      return list;
   }

   public ArrayValue(ItemName name, Object[] arguments) {
      super(name);
      this.arguments = arguments;
   }
}
