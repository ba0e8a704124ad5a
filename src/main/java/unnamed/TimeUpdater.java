/*
 * Modifier node that forwards each new position to onChange wrapped in Millis, skipping positions
 * equal to the last one by Millis.areEqual; isAutoInvalidating returns true.
 */
package unnamed;

public final class TimeUpdater extends androidx.compose.ui.Modifier.Node implements PositionListener {

    public long value;
    public OneArgFunction onChange;

    @Override
    public void onPosition(long position) {

        if (!Millis.areEqual(value, position)) {

            onChange.invoke(new Millis(position));

            // Stored after the callback, so onChange runs while value still holds the previous
            // position.
            value = position;
        }
    }

    @Override
    public boolean isAutoInvalidating() {
        return true;
    }
}
