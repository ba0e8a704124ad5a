/*
 * Pairs an untyped content object with a media3 Timeline exposed as its scope.
 */
package unnamed;

public interface ContentSource {
    Object getContent();
    androidx.media3.common.Timeline getScope();
}
