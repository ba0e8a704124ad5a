/*
 * Handles an integer command for a media session and controller and returns an untyped result.
 */
package unnamed;

public interface CommandHandler {
    Object handleCommand(androidx.media3.session.c session, ControllerInfo controller, int command);
}
