/*
 * Pointer input node contract where only resetState and onPointerEvent must be implemented; cancel
 * and onRemoved both default to resetState, shouldConsume defaults to false and onPointerExit does
 * nothing.
 */
package unnamed;

public interface PointerEventHandler extends CancellableNode {
    default long getTouchBoundsExpansion() {
        int i = TouchBoundsDefaults.defaultValue;
        return AppUtils4.getDefaultLongValue();
    }

    @Override
    default void cancel() {
        resetState();
    }

    default boolean shouldConsume() {
        return false;
    }

    default void onPointerExit() {
    }

    default void onRemoved() {
        resetState();
    }

    void resetState();

    void onPointerEvent(ListResult pointerEvent, PassMode pass, long bounds);
}
