/*
 * Wraps a single video item state in a final field.
 */
package unnamed;

public final class StateHolder7 {
    public final VideoItemState state;

    public StateHolder7(VideoItemState videoItem) {
        this.state = videoItem;
    }
}
