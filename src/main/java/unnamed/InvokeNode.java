/*
 * An operation that takes a function from slot 0 of the buffer and an argument from slot 1, then
 * calls the function with it; execute's other parameters are not used.
 */
package unnamed;

public final class InvokeNode extends BaseOperation {
	public static final InvokeNode INSTANCE = new InvokeNode(0, 2, 1);

	public InvokeNode(int index, int itemCount, int shape) {
		super(index, itemCount, shape);
	}

	@Override
	public final void execute(BitBuffer buffer, Editor editor, EventScope scope, EventSink sink, PagedItemSource source) {
		OneArgFunction action = (OneArgFunction) buffer.getObjectAt(0);
		cl2 composition = (cl2) buffer.getObjectAt(1);
		action.invoke(composition);
	}
}
