/*
 * Walks a Compose node's modifier chain and lets each semantics-kind node (kind bit 8) write into
 * the configuration held by config.element. The outer loop follows parent links from the chain
 * head. Each matching node is expanded depth-first into its delegates, using a stack that is
 * created only when needed. A selected node replaces config.element with a fresh
 * SemanticsConfiguration, so later nodes write into the new one.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.compose.ui.semantics.SemanticsConfiguration;

public final class SemanticsCollector extends LambdaBase implements NoArgAction {
    final ComposeNode node;
    final AnimationStateRef config;

    public SemanticsCollector(ComposeNode composeNode, AnimationStateRef animationStateRef) {
        super(0);
        this.node = composeNode;
        this.config = animationStateRef;
    }

    @Override
    public final Object invoke() {
        ModifierNodeChain modifierNodeChain = this.node.modifierChain;
        AnimationStateRef animationStateRef = this.config;
        ModifierNode rootNode = (ModifierNode) modifierNodeChain.mainChain;
        // The whole walk is skipped unless bit 8 is set in the root node's aggregateMask.
        if ((rootNode.aggregateMask & 8) != 0) {
            ObjectArrayList2 objectArrayList2 = null;
            for (ModifierNode modifierNode = modifierNodeChain.head; modifierNode != null; modifierNode = modifierNode.parent) {
                if ((modifierNode.kindMask & 8) != 0) {
                    ModifierNode modifierNode2 = modifierNode;
                    while (modifierNode2 != null) {
                        if (modifierNode2 instanceof inc) {
                            inc semanticsNode = (inc) modifierNode2;
                            if (semanticsNode.isSelected()) {
                                SemanticsConfiguration semanticsConfiguration = new SemanticsConfiguration();
                                // Replacing element means any configuration set before this node
                                // is no longer the one that later onAction calls receive.
                                animationStateRef.element = semanticsConfiguration;
                                semanticsConfiguration.d = true;
                            }
                            if (semanticsNode.isExpanded()) {
                                ((SemanticsConfiguration) animationStateRef.element).c = true;
                            }
                            semanticsNode.onAction((SemanticsPropertyReceiver) animationStateRef.element);
                        } else if ((modifierNode2.kindMask & 8) != 0 && (modifierNode2 instanceof DelegatingNode3)) {
                            ModifierNode modifierNode3 = ((DelegatingNode3) modifierNode2).delegate;
                            int i = 0;
                            // The delegate list is scanned through child links, and only delegates
                            // with kind bit 8 are counted.
                            while (modifierNode3 != null) {
                                if ((modifierNode3.kindMask & 8) != 0) {
                                    i++;
                                    if (i == 1) {
                                        modifierNode2 = modifierNode3;
                                    } else {
                                        if (objectArrayList2 == null) {
                                            // The 16-slot stack is allocated only when a second
                                            // matching delegate turns up, so chains with one match
                                            // allocate nothing.
                                            objectArrayList2 = new ObjectArrayList2(new ModifierNode[16]);
                                        }
                                        // When the second match is found, the first match held in
                                        // modifierNode2 is moved onto the stack. From then on,
                                        // every match is visited from the stack.
                                        if (modifierNode2 != null) {
                                            objectArrayList2.add(modifierNode2);
                                            modifierNode2 = null;
                                        }
                                        objectArrayList2.add(modifierNode3);
                                    }
                                }
                                modifierNode3 = modifierNode3.child;
                            }
                            // a single matching delegate is visited directly without the stack
                            if (i == 1) {
                                continue;
                            }
                        }
                        // The next pending node is taken from the end of the stack. The inner loop
                        // ends when this yields null.
                        modifierNode2 = BufferUtil.popLast(objectArrayList2);
                    }
                }
            }
        }
        return zff.INSTANCE;
    }
}
