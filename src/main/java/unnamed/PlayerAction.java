/*
 * Lists four player actions: restart, like, dislike and next video.
 */
package unnamed;

public enum PlayerAction {
    Restart,
    Like,
    Dislike,
    NextVideo;
}
