/*
 * Node that wraps each delegate transform together with its current transform field.
 */
package unnamed;

public final class TransformWrapperNode extends NodeBase {
    public Transform transform;

    @Override
    public Transform wrapDelegate(Transform delegate) {
        return new WrappedTransform(delegate, transform);
    }
}
