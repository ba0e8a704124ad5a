/*
 * Listener interface that is notified with a new position value.
 */
package unnamed;

public interface PositionListener extends BaseListener
{
    void onPosition( long newPosition );
}
