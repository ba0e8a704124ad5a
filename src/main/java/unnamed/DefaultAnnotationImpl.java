/*
 * A single shared instance of the member-less MarkerAnnotation: it equals any MarkerAnnotation,
 * has hash code 0 and prints as @, the annotation's class name and ().
 */
package unnamed;

public final class DefaultAnnotationImpl implements MarkerAnnotation {

   public static final DefaultAnnotationImpl INSTANCE = new DefaultAnnotationImpl();

   public boolean equals(Object other) {
      return other instanceof MarkerAnnotation;
   }

   public int hashCode() {
      return 0;
   }

   public Class annotationType() {
      return MarkerAnnotation.class;
   }

   public String toString() {
      return "@" + MarkerAnnotation.class.getName() + "()";
   }
}
