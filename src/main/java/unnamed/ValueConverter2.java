/*
 * Converts values both ways: convertWith takes a t8c owner, convertBack takes none.
 */
package unnamed;

public interface ValueConverter2 {
   Object convertWith(t8c owner, Object value);

   Object convertBack(Object value);
}
