/*
 * Holds the requester nodes for one focus target and searches their subtrees for a node that
 * accepts focus. traverseFocusNodes rejects the shared DEFAULT and CANCEL references and prints a
 * setup warning when no nodes are held. Otherwise it handles each held node in turn: the node must
 * be attached, and a depth-first search over modifier nodes then looks for nodes whose kind bits
 * include 0x400. Each FocusNode found is asked to requestFocus(7), and the first to accept ends
 * the search for that start node. Delegating nodes are expanded into their matching delegates.
 */
package unnamed;
import androidx.compose.ui.focus.FocusRequesterNode;

public final class FocusRequesterRef {

    /**
     * The start nodes for traverseFocusNodes; an empty list only produces the console warning.
     */
    public final ObjectArrayList2 children = new ObjectArrayList2(new FocusRequesterNode[16]);

    public static void traverseFocusNodes(FocusRequesterRef focusRequester) {
        // DEFAULT and CANCEL are matched by identity. REDIRECT is not excluded and is traversed
        // like any other instance.
        if (focusRequester != FocusRequesterRef.DEFAULT && focusRequester != FocusRequesterRef.CANCEL) {
            ObjectArrayList2 objectArrayList2 = focusRequester.children;
            int count = objectArrayList2.size;
            // With no start nodes, nothing is searched and nothing is focused.
            if (count == 0) {
                System.out.println("FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
                return;
            }
            Object[] objectArrayElements = objectArrayList2.elements;
            for (int i = 0; i < count; i++) {
                FocusRequesterNode requesterNode = (FocusRequesterNode) objectArrayElements[i];
                // An unattached start node is reported through throwIllegalState before its
                // subtree is read.
                if (!((ModifierNode) requesterNode).node.isAttached) {
                    ErrorThrower.throwIllegalState("visitChildren called on an unattached node");
                }
                // branches works as a stack. Nodes are taken from the end, so the most recently
                // added branch is explored first, which gives depth-first order.
                ObjectArrayList2 branches = new ObjectArrayList2(new ModifierNode[16]);
                ModifierNode root = ((ModifierNode) requesterNode).node;
                ModifierNode firstChild = root.child;
                // The search starts from root's child when there is one; otherwise
                // BufferUtil.addChildrenOf seeds the stack from root.
                if (firstChild == null) {
                    BufferUtil.addChildrenOf(branches, root);
                } else {
                    branches.add(firstChild);
                }
                // Depth-first search of the subtree until a node accepts the focus request
                search:
                while (true) {
                    int remaining = branches.size;
                    if (remaining == 0) {
                        break;
                    }
                    remaining--;
                    ModifierNode current = (ModifierNode) branches.removeAt(remaining);
                    // When bit 0x400 is clear in aggregateChildKindSet, the chain below current is
                    // not walked. BufferUtil.addChildrenOf pushes further nodes and the search
                    // moves on.
                    if ((current.aggregateChildKindSet & 0x400) == 0) {
                        BufferUtil.addChildrenOf(branches, current);
                        continue;
                    }
                    // Walks down the child chain to the first node whose own kindSet has bit
                    // 0x400. That node is handled, then the break below ends the walk, so deeper
                    // nodes in this chain are not visited.
                    for (; current != null; current = current.child) {
                        if ((current.kindSet & 0x400) != 0) {
                            ObjectArrayList2 pending = null;
                            while (current != null) {
                                // A FocusNode that accepts leaves the whole search for this start
                                // node, and the for loop moves on to the next start node. A node
                                // that refuses falls through to the pending pop below.
                                if (current instanceof FocusNode) {
                                    if (((FocusNode) current).requestFocus(7)) {
                                        break search;
                                    }
                                } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode3) {
                                    // Scans the delegate chain for entries with bit 0x400. The
                                    // first match is kept in current. From the second match on,
                                    // current (if still set) and each further match move into
                                    // pending, and current is cleared. Example: delegates A, B and
                                    // C where A and C match leave current null and pending holding
                                    // A then C.
                                    ModifierNode delegate = ((DelegatingNode3) current).delegate;
                                    int matches = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 0x400) != 0) {
                                            if (++matches == 1) {
                                                current = delegate;
                                            } else {
                                                if (pending == null) {
                                                    pending = new ObjectArrayList2(new ModifierNode[16]);
                                                }
                                                if (current != null) {
                                                    pending.add(current);
                                                    current = null;
                                                }
                                                pending.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one match, current is now that delegate and the
                                    // while loop examines it directly.
                                    if (matches == 1) {
                                        continue;
                                    }
                                }
                                // Otherwise the next pending node is taken, and the loop ends once
                                // popOrNull yields null.
                                current = BufferUtil.popOrNull(pending);
                            }
                            // After the first matching node of this chain is handled, control
                            // returns to the stack loop.
                            break;
                        }
                    }
                }
            }
        }
        else {
            // A call on DEFAULT or CANCEL is reported through reportIllegalState instead of
            // searching.
            MultiAdapter.reportIllegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
    }

    public static final FocusRequesterRef DEFAULT;
    public static final FocusRequesterRef CANCEL;
    public static final FocusRequesterRef REDIRECT;

    static {
        // These are three separate instances, so identity checks such as the one in
        // traverseFocusNodes can tell them apart.
        FocusRequesterRef defaultRequester = new FocusRequesterRef();
        DEFAULT = defaultRequester;
        CANCEL = new FocusRequesterRef();
        REDIRECT = new FocusRequesterRef();
    }
}
