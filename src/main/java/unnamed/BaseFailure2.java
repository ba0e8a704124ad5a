/*
 * Abstract Throwable base without members; extending Throwable directly makes subclasses checked,
 * outside catch (Exception).
 */
package unnamed;

public abstract class BaseFailure2 extends Throwable {
}
