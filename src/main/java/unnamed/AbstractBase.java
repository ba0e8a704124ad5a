/*
 * Empty abstract base that implements BaseContract and adds no members.
 */
package unnamed;

public abstract class AbstractBase implements BaseContract {
}
