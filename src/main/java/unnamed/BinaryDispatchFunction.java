/*
 * Wraps several unrelated two-argument callbacks in one function reference. The byte chosen at
 * construction selects the branch that invoke runs. Each branch casts the two arguments and the
 * bound receiver to the types it expects. Some branches forward to a callback the receiver holds
 * or call a receiver method directly. Two branches react to a container switching between active
 * and inactive: they acquire a handle found by walking the node tree on activation, and release
 * and clear it on deactivation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import ru.renritec.app.model.feeditems.InlineFeedItem;
import androidx.compose.ui.node.NodeCoordinator;

import ru.renritec.app.ui.view.tabs.TabsView;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

public final class BinaryDispatchFunction extends FunctionReferenceImpl implements SuspendFunction2 {
    /**
     * Selects the branch in invoke. Values 0 through 5 each have their own case, and any other
     * value falls to the default, which treats the receiver as a ToggleListener.
     */
    public final byte arity;

    /**
     * The first six arguments go to the function-reference superclass, which keeps obj as the
     * receiver that invoke casts. The byte is kept only as the branch selector.
     */
    public BinaryDispatchFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.arity = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.arity;
        Handle handle = null;
        Unit unit = Unit.INSTANCE;
        // Every branch returns Unit.INSTANCE, whether or not a callback ran.
        switch (b) {
            case 0:
                {
                    String text = (String) obj;
                    long longValue = ((Number) obj2).longValue();
                    // getClass acts as a null check, so a null text throws NullPointerException
                    // before the receiver is read.
                    text.getClass();
                    Parser parser = (Parser) this.receiver;
                    parser.getClass();
                    PairCallback longCallback = parser.longCallback;
                    // The callback is optional; when none is set the branch does nothing.
                    if (longCallback != null) {
                        longCallback.invoke(text, longValue);
                    }
                    return unit;
                }
            case 1:
                {
                    String first = (String) obj;
                    String second = (String) obj2;
                    first.getClass();
                    second.getClass();
                    Parser parser = (Parser) this.receiver;
                    parser.getClass();
                    PairCallback textCallback = parser.textCallback;
                    if (textCallback != null) {
                        textCallback.invoke(first, second);
                    }
                    return unit;
                }
            case 2:
                {
                    int intValue = ((Number) obj).intValue();
                    InlineFeedItem item = (InlineFeedItem) obj2;
                    // A null item throws here, before the receiver is called.
                    item.getClass();
                    ((BaseFeedRecyclerView) this.receiver).onLoadMoreInline(intValue, item);
                    return unit;
                }
            case 3:
                {
                    Container oldContainer = (Container) obj;
                    Container newContainer = (Container) obj2;
                    HandleNode node = (HandleNode) this.receiver;
                    // The change is ignored unless the node's n flag is set.
                    if (node.n) {
                        boolean active = ((ContainerState) newContainer).isActive();
                        // Only a real transition does work. If the old and new containers report
                        // the same activity, the handle is left alone, so repeated equal updates
                        // never acquire twice.
                        if (active != ((ContainerState) oldContainer).isActive()) {
                            if (active) {
                                ValueHolder holder = new ValueHolder();
                                // The lookup may store a value in holder.element. If it stores
                                // none, node.handle ends up null and nothing is acquired.
                                NodeTraversal.visit(node, new HandleLookup(holder, node));
                                NodeValue element = (NodeValue) holder.element;
                                if (element != null) {
                                    handle = (Handle) element;
                                    handle.acquire();
                                }
                                node.handle = handle;
                            } else {
                                // Any stored handle was acquired on activation, so it is released
                                // here once and the field is cleared.
                                Handle current = node.handle;
                                if (current != null) {
                                    current.release();
                                }
                                node.handle = null;
                            }
                        }
                    }
                    return unit;
                }
            case 4:
                {
                    Container oldContainer = (Container) obj;
                    Container newContainer = (Container) obj2;
                    IndicationNode node = (IndicationNode) this.receiver;
                    if (node.n) {
                        boolean active = ((ContainerState) newContainer).isActive();
                        if (active != ((ContainerState) oldContainer).isActive()) {
                            // The optional listener hears the new state before any handle or
                            // interaction work runs.
                            OneArgFunction onActiveChanged = node.onActiveChanged;
                            if (onActiveChanged != null) {
                                onActiveChanged.invoke(active);
                            }
                            if (active) {
                                // ActivationBlock is started in the scope from node.B0() before
                                // the handle lookup.
                                CoroutineLauncher.launch(node.B0(), null, null, new ActivationBlock(node, null), 3);
                                ValueHolder holder = new ValueHolder();
                                NodeTraversal.visit(node, new UnitCallback(holder, node, (byte) 10));
                                NodeValue element = (NodeValue) holder.element;
                                Handle acquired;
                                if (element != null) {
                                    acquired = (Handle) element;
                                    acquired.acquire();
                                } else {
                                    acquired = null;
                                }
                                node.handle = acquired;
                                NodeCoordinator coordinator = node.coordinator;
                                // On activation, refresh runs only when a coordinator exists and
                                // its V0() reports n. On deactivation, refresh always runs.
                                if (coordinator != null && coordinator.V0().n) {
                                    node.refresh();
                                }
                            } else {
                                Handle current = node.handle;
                                if (current != null) {
                                    current.release();
                                }
                                node.handle = null;
                                node.refresh();
                            }
                            // Runs in both directions, after node.handle has been updated.
                            CoroutineScopeFactory.invalidate(node);
                            InteractionSink interactionSink = node.interactionSink;
                            if (interactionSink != null) {
                                StartInteraction pending = node.pendingStart;
                                // pendingStart holds the start not yet matched by a stop.
                                // Activation first closes any leftover start, then emits a new one
                                // and remembers it; deactivation only closes the pending one.
                                // Example: active, inactive, active emits start A, stop A, start
                                // B.
                                if (active) {
                                    if (pending != null) {
                                        node.emit(interactionSink, new StopInteraction(pending));
                                        node.pendingStart = null;
                                    }
                                    StartInteraction start = new StartInteraction();
                                    node.emit(interactionSink, start);
                                    node.pendingStart = start;
                                } else if (pending != null) {
                                    node.emit(interactionSink, new StopInteraction(pending));
                                    node.pendingStart = null;
                                }
                            }
                        }
                    }
                    return unit;
                }
            case 5:
                {
                    TvTab tab = (TvTab) obj;
                    int intValue = ((Number) obj2).intValue();
                    tab.getClass();
                    TabsView tabsView = (TabsView) this.receiver;
                    int defaultIndex = TabsView.DEFAULT_VALUE;
                    // The tab and its index are passed unchanged to the view's click reporting.
                    tabsView.reportTabClick(tab, intValue);
                    return unit;
                }
            default:
                {
                    // Unboxing throws NullPointerException if either argument is null.
                    boolean first = (Boolean) obj;
                    boolean second = (Boolean) obj2;
                    ((ToggleListener) this.receiver).onToggled(first, second);
                    return unit;
                }
        }
    }
}
