/*
 * Runs one of many unrelated no-argument actions on the stored receiver, with the kind byte fixed
 * at construction choosing the branch. The branches cover content-capture setup for a view, checks
 * on the current thread's name and looper, feed and player callbacks, and a pass that dispatches
 * pending focus events. Others build an argument array for a reflective call and read the client
 * id from a session config. Each branch casts the receiver to the type it expects, so pairing a
 * kind with the wrong receiver throws ClassCastException.
 */
package unnamed;

import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Collection;
import java.util.List;
import androidx.compose.ui.focus.FocusEventModifier;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class DispatchingFunction extends FunctionBase implements NoArgAction {
    public final byte kind;

    public DispatchingFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.kind = b;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                View view = (View) this.receiver;
                // Content-capture importance is applied only on API 30 and above, and a session is
                // looked up only on API 29 and above. Below 29, and when no session exists, the
                // branch returns null.
                int i = Build.VERSION.SDK_INT;
                if (i >= 30) {
                    ContentCaptureImportance.apply(view);
                }
                if (i >= 29) {
                    ContentCaptureSession session = ContentCaptureSessions.get(view);
                    if (session != null) {
                        return ComponentWrapper.forView(session, view);
                    }
                    return null;
                }
                return null;
            case 1:
                ((ThreadChecker) this.receiver).getClass();
                String name = Thread.currentThread().getName();
                // Calling getClass on the name throws NullPointerException if the name is null,
                // before the substring search runs.
                name.getClass();
                // The match is case-sensitive (ignoreCase is false) and the name may contain the
                // prefix anywhere, so any numeric suffix matches.
                return Boolean.valueOf(StringsKt.contains(name, "Firebase Background Thread #", false));
            case 2:
                ((ThreadChecker) this.receiver).getClass();
                String name2 = Thread.currentThread().getName();
                name2.getClass();
                return Boolean.valueOf(StringsKt.contains(name2, "Firebase Blocking Thread #", false));
            case 3:
                ((ThreadChecker) this.receiver).getClass();
                // Returns true whenever the calling thread is not the main looper's thread.
                return Boolean.valueOf(!Looper.getMainLooper().isCurrentThread());
            case 4:
                ((FeedListController) this.receiver).onItemsChanged();
                return Unit.INSTANCE;
            case 5:
                ((FeedListController) this.receiver).onLoadMoreInline();
                return Unit.INSTANCE;
            case 6:
                // The first set holds nodes whose focus must be invalidated, and the second holds
                // focus-event listeners still waiting for a state. Every listener is cleared out
                // of the second set by the end of this branch.
                InvalidationScheduler invalidationScheduler = (InvalidationScheduler) this.receiver;
                Callback4 callback4 = invalidationScheduler.firstInvalidationSet;
                Callback4 callback42 = invalidationScheduler.secondInvalidationSet;
                FocusHost focusHost = invalidationScheduler.host;
                FocusNode activeNode = focusHost.getActiveNode();
                Condition2 condition2 = Condition2.Inactive;
                // With no active focus node, every listener left in the second set is told
                // Inactive.
                if (activeNode == null) {
                    // Walk the set's control bytes and visit every occupied slot
                    Object[] objArr = callback42.elements;
                    long[] jArr = callback42.metadata;
                    // length is the index of the last metadata word that is visited, so the final
                    // word of the metadata array is never read.
                    int length = jArr.length - 2;
                    if (length >= 0) {
                        int i2 = 0;
                        while (true) {
                            long j = jArr[i2];
                            if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                // i3 is 8 for every word except the last one visited. For that
                                // word, (~(i2 - length)) >>> 31 equals 1 and only 7 bytes are
                                // read. For example, with length 3, words 0 to 2 read 8 bytes and
                                // word 3 reads 7.
                                int i3 = 8 - ((~(i2 - length)) >>> 31);
                                for (int i4 = 0; i4 < i3; i4++) {
                                    // A control byte below 128 marks a slot holding an element.
                                    // That element sits at index word * 8 + byte position, so byte
                                    // 2 of word 1 maps to element 10.
                                    if ((255 & j) < 128) {
                                        ((FocusEventModifier) objArr[(i2 << 3) + i4]).dispatchFocusState(condition2);
                                    }
                                    j >>= 8;
                                }
                                // Stopping after a word with fewer than 8 bytes ends the walk at
                                // the last visited word.
                                if (i3 != 8) {
                                    break;
                                }
                            }
                            if (i2 == length) {
                                break;
                            }
                            i2++;
                        }
                    }
                } else if (activeNode.isAttached) {
                    // A node queued in the first set has its focus invalidated before its state is
                    // computed, so the state read next reflects that invalidation.
                    if (callback4.contains(activeNode)) {
                        activeNode.invalidateFocus();
                    }
                    Condition2 focusState = activeNode.computeFocusState();
                    // The walk up the ancestors requires the active node to be attached; otherwise
                    // throwIllegalState is called with the message shown.
                    if (!activeNode.node.attached) {
                        ErrorThrower.throwIllegalState("visitAncestors called on an unattached node");
                    }
                    ChainNode chainNode = activeNode.node;
                    i97 layoutNode = e0h.Q(activeNode);
                    int i5 = 0;
                    while (layoutNode != null) {
                        // A layout node's chain is scanned only when its head's childKindSet
                        // shares a bit with 5120. Nodes inside the chain are filtered the same way
                        // with kindSet.
                        if ((((ChainNode) layoutNode.G.head).childKindSet & 5120) != 0) {
                            while (chainNode != null) {
                                if ((chainNode.kindSet & 5120) != 0) {
                                    if ((chainNode.kindSet & 1024) != 0) {
                                        // i5 counts the nodes carrying kind bit 1024 that have
                                        // been passed on the way up, starting from the active
                                        // node's own chain.
                                        i5++;
                                    }
                                    if ((chainNode instanceof FocusEventModifier) && callback42.contains(chainNode)) {
                                        // Once more than one such node has been passed, a listener
                                        // gets ActiveParent instead of the active node's own
                                        // state. The first listener before a second 1024-node gets
                                        // focusState; listeners above it get ActiveParent.
                                        if (i5 > 1) {
                                            ((FocusEventModifier) chainNode).dispatchFocusState(Condition2.ActiveParent);
                                        } else {
                                            ((FocusEventModifier) chainNode).dispatchFocusState(focusState);
                                        }
                                        // Removing the listener from the set stops the Inactive
                                        // pass below from overwriting the state it just received.
                                        callback42.remove(chainNode);
                                    }
                                }
                                chainNode = chainNode.parent;
                            }
                        }
                        layoutNode = layoutNode.w();
                        NodeChain nodeChain;
                        // The walk moves to the parent layout node and resumes from the tail of
                        // that node's chain; it stops when there is no parent.
                        chainNode = (layoutNode == null || (nodeChain = layoutNode.G) == null) ? null : (TailNode) nodeChain.tail;
                    }
                    // Listeners not found among the ancestors are told Inactive, using the same
                    // slot walk as the no-active-node case.
                    Object[] objArr2 = callback42.elements;
                    long[] jArr2 = callback42.metadata;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i6 = 0;
                        while (true) {
                            long j2 = jArr2[i6];
                            if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i7 = 8 - ((~(i6 - length2)) >>> 31);
                                for (int i8 = 0; i8 < i7; i8++) {
                                    if ((255 & j2) < 128) {
                                        ((FocusEventModifier) objArr2[(i6 << 3) + i8]).dispatchFocusState(condition2);
                                    }
                                    j2 >>= 8;
                                }
                                if (i7 != 8) {
                                    break;
                                }
                            }
                            if (i6 == length2) {
                                break;
                            }
                            i6++;
                        }
                    }
                }
                // Focus is reset when nothing is active or when the root node's computed state is
                // Inactive.
                if (focusHost.getActiveNode() == null || focusHost.rootNode.computeFocusState() == condition2) {
                    focusHost.resetFocus();
                }
                // Both sets are emptied and scheduled is cleared, ending this pass so that the
                // next invalidation starts from empty sets.
                callback4.clear();
                callback42.clear();
                invalidationScheduler.scheduled = false;
                return Unit.INSTANCE;
            case 7:
                return Boolean.valueOf(FocusNode.isFocused(((FocusTarget) this.receiver).node));
            // Kinds 8 and 9 both call refresh on the receiver.
            case 8:
                ((RefreshableSource) this.receiver).refresh();
                return Unit.INSTANCE;
            case 9:
                ((RefreshableSource) this.receiver).refresh();
                return Unit.INSTANCE;
            case 10:
                hq6 callable = (CallerAwareRequest) this.receiver;
                callable.getClass();
                List parameters = callable.getParameters();
                int size = parameters.size();
                // One slot per parameter plus one for the continuation of a suspend call
                int slotsForParameters = (callable.isSuspend() ? 1 : 0) + size;
                Iterable iterable = (Iterable) parameters;
                int iM;
                // Counts the parameters whose kind is VALUE or CONTEXT. An empty collection skips
                // the loop, and a count that wraps below zero calls the overflow handler and
                // throws.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    iM = 0;
                } else {
                    iM = 0;
                    for (a4b a4bVar : (Iterable<a4b>) iterable) {
                        if ((a4bVar.l() == ParameterKind.VALUE || a4bVar.l() == ParameterKind.CONTEXT) && ++iM < 0) {
                            DelayHelper2.onCountOverflow();
                            throw null;
                        }
                    }
                }
                // Adding 31 before dividing by 32 rounds up: 0 counted parameters give 0 masks, 1
                // to 32 give 1, and 33 give 2.
                iM += 31;
                // One mask int per 32 value parameters
                int maskCount = iM / 32;
                // The array holds the parameter slots, then the mask ints, then one trailing slot.
                // For example, 2 value parameters on a non-suspend call give 2 + 1 + 1 = 4
                // entries.
                Object[] objArr3 = new Object[slotsForParameters + maskCount + 1];
                for (a4b a4bVar2 : (Iterable<a4b>) iterable) {
                    // Slots are indexed by each parameter's j(). The first branch stores a
                    // primitive default for a non-inline type, the second stores an empty array
                    // for the parameter's type, and every other slot stays null.
                    if (a4bVar2.o() && !ReflectTypes.isInlineType(a4bVar2.m())) {
                        objArr3[a4bVar2.j()] = ReflectTypes.defaultPrimitiveValue(AppUtils4.resolveJavaType(a4bVar2.m()));
                    } else if (a4bVar2.p()) {
                        objArr3[a4bVar2.j()] = PlayerUtilsKt.emptyArray(a4bVar2.m());
                    }
                }
                for (int i9 = 0; i9 < maskCount; i9++) {
                    // Every mask int starts at 0, so no bit is set in any mask.
                    objArr3[slotsForParameters + i9] = 0;
                }
                return objArr3;
            case 11:
                OverlayPresenter overlayPresenter = (OverlayPresenter) this.receiver;
                int i10 = OverlayPresenter.DEFAULT_STATE;
                overlayPresenter.update();
                return Unit.INSTANCE;
            case 12:
                FeedAnalyticsTracker feedAnalyticsTracker = (FeedAnalyticsTracker) this.receiver;
                // A page view is tracked only while isResumed is true; otherwise this kind does
                // nothing.
                if (feedAnalyticsTracker.isResumed) {
                    feedAnalyticsTracker.trackPageView();
                }
                return Unit.INSTANCE;
            case 13:
                ((PlayerControlsViewModel) this.receiver).hideOverlay();
                return Unit.INSTANCE;
            case 14:
                // Kind 14 and the default branch both return the client id from the receiver's
                // session config.
                return ((SessionHolder) (SessionProvider) this.receiver).config.clientId;
            default:
                return ((SessionHolder) (SessionProvider) this.receiver).config.clientId;
        }
    }
}
