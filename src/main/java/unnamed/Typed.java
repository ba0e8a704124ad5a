/*
 * Lets an object report its TypeDescriptor through one getter.
 */
package unnamed;

public interface Typed {
  TypeDescriptor getType();
}
