/*
 * Session provider with state that also exposes its content projection.
 */
package unnamed;

public interface ContentHolder extends SessionProvider, Stateful {

    TypeProjection getContent();
}
