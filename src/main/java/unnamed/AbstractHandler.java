/*
 * Abstract base that joins HandlerContract and HandlerFeature and declares no members of its own.
 */
package unnamed;

public abstract class AbstractHandler implements HandlerContract, HandlerFeature {
}
