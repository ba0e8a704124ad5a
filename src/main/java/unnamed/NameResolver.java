/*
 * Declares a single lookup that takes a caller class name and a method name and returns a string.
 */
package unnamed;

public interface NameResolver {
    String resolveName(String callerClassName, String methodName);
}
