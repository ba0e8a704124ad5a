/*
 * Abstract subclass of PlayerUtilsKt that adds no members of its own.
 */
package unnamed;

public abstract class AbstractProbeOutput extends PlayerUtilsKt {
}
