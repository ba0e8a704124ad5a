/*
 * EdgeBase whose getStart and getEnd read the start and end fields of the node they are given; the
 * constructor's two nodes go only to EdgeBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class EdgeAccessor extends EdgeBase {
    @Override
    public final EdgeNode getStart(EdgeNode edgeNode) {
        return edgeNode.start;
    }

    @Override
    public final EdgeNode getEnd(EdgeNode edgeNode) {
        return edgeNode.end;
    }

    public EdgeAccessor(EdgeNode edgeNode, EdgeNode edgeNode2) {
        super(edgeNode, edgeNode2);
    }
}
