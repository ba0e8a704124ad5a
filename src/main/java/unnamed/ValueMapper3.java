/*
 * Maps a Node2 error to a Response through one abstract method.
 */
package unnamed;

public interface ValueMapper3 {
    Response convert(Node2 error);
}
