/*
 * Keeps one layout node's pass flags and two counters, layoutCount and measureCount, that record
 * whether this node or a descendant is laying out or measuring. The four flag setters change a
 * counter only when this node's combined regular-or-lookahead flag flips. updateLayoutCount and
 * updateMeasureCount forward each change between zero and non-zero to the parent's state, so a
 * non-zero count on an ancestor reflects activity below it. updateLookaheadState raises the flags
 * from the owner's current layoutState, and updateAlignmentLines refreshes cached coordinator data
 * and asks the parent to relayout or remeasure.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class LayoutPassState {
    public final AlignmentLinesState alignmentLines;
    public final ComposeNode owner;
    public boolean dirty;
    public boolean layoutRequired;
    public boolean layoutPending;
    public boolean measurePending;
    public boolean measureRequired;
    /**
     * Own contribution (0 or 1) plus one for each child whose own layoutCount is non-zero;
     * measureCount below follows the same rule.
     */
    public int layoutCount;
    public int measureCount;
    public int lookaheadDepth;
    public int measureDepth;
    public boolean layingOut;
    public boolean measuring;
    public LookaheadPass lookaheadPass;
    public boolean lookaheadLayingOut;
    public boolean lookaheadMeasuring;
    public LayoutState layoutState;

    public LayoutPassState(ComposeNode owner) {
        this.owner = owner;
        // Starts Idle with no pass flags set and both counters at zero.
        this.layoutState = LayoutState.Idle;
        this.alignmentLines = new AlignmentLinesState(this);
    }

    public final NodeCoordinator getCoordinator() {
        return (NodeCoordinator) this.owner.nodeChain.outerCoordinator;
    }

    /**
     * Only raises flags and never clears them; when the owner's state is neither laying-out
     * variant, nothing changes.
     */
    public final void updateLookaheadState() {
        LayoutState layoutState = this.owner.passState.layoutState;
        LayoutState layingOut = LayoutState.LayingOut;
        LayoutState lookaheadLayingOut = LayoutState.LookaheadLayingOut;
        if (layoutState == layingOut || layoutState == lookaheadLayingOut) {
            // Lookahead alignment lines mark the lookahead variant instead of the regular one.
            if (this.alignmentLines.lookahead) {
                setLookaheadLayingOut(true);
            } else {
                setLayingOut(true);
            }
        }
        // During a lookahead layout, measuring is flagged too: the lookahead variant if the
        // lookahead pass still has a measure pending, otherwise the regular one.
        if (layoutState == lookaheadLayingOut) {
            LookaheadPass lookaheadPass = this.lookaheadPass;
            if (lookaheadPass != null) {
                LookaheadPass measurePassDelegate = (LookaheadPass) lookaheadPass;
                if (measurePassDelegate.isMeasurePending()) {
                    setLookaheadMeasuring(true);
                    return;
                }
            }
            setMeasuring(true);
        }
    }

    // Propagates the change between zero and non-zero counts up to the parent node.
    public final void updateLayoutCount(int updateFun) {
        int previousCount = this.layoutCount;
        this.layoutCount = updateFun;
        // Only a crossing of zero is forwarded. Example: a leaf going from 0 to 1 lifts its parent
        // from 0 to 1, which lifts the grandparent from 2 to 3; since 2 to 3 crosses nothing,
        // propagation stops there.
        if ((previousCount == 0) != (updateFun == 0)) {
            ComposeNode parent = this.owner.getParent();
            LayoutPassState parentState = parent != null ? parent.passState : null;
            if (parentState != null) {
                // A child dropping to zero decrements the parent's count, possibly cascading
                // further up; a child becoming non-zero increments it.
                if (updateFun == 0) {
                    int count = parentState.layoutCount - 1;

                    LayoutPassState layoutPassState = parentState;
                    int i = count;
                    layoutPassState.updateLayoutCount(i);
                }
                else {
                    int i = parentState.layoutCount + 1;

                    LayoutPassState layoutPassState = parentState;
                    layoutPassState.updateLayoutCount(i);
                }
            }
        }
    }

    // Propagates the change between zero and non-zero counts up to the parent node.
    public final void updateMeasureCount(int updateFun) {
        int previousCount = this.measureCount;
        this.measureCount = updateFun;
        if ((previousCount == 0) != (updateFun == 0)) {
            ComposeNode parent = this.owner.getParent();
            LayoutPassState parentState = parent != null ? parent.passState : null;
            if (parentState != null) {
                if (updateFun == 0) {
                    int count = parentState.measureCount - 1;

                    LayoutPassState layoutPassState = parentState;
                    int i = count;
                    layoutPassState.updateMeasureCount(i);
                }
                else {
                    int i = parentState.measureCount + 1;

                    LayoutPassState layoutPassState = parentState;
                    layoutPassState.updateMeasureCount(i);
                }
            }
        }
    }

    public final void setLayingOut(boolean value) {
        if (this.layingOut != value) {
            this.layingOut = value;
            // layingOut and lookaheadLayingOut together count once. Example: layingOut true takes
            // the count from 0 to 1, lookahead true leaves it, layingOut false leaves it, and
            // lookahead false takes it from 1 to 0.
            if (value && !this.lookaheadLayingOut) {
                updateLayoutCount(this.layoutCount + 1);
            }
            else if (!value && !this.lookaheadLayingOut) {
                updateLayoutCount(this.layoutCount - 1);
            }
        }
    }

    public final void setLookaheadLayingOut(boolean itemDeactivated) {
        if (this.lookaheadLayingOut != itemDeactivated) {
            this.lookaheadLayingOut = itemDeactivated;
            if (itemDeactivated && !this.layingOut) {
                updateLayoutCount(this.layoutCount + 1);
            }
            else if (!itemDeactivated && !this.layingOut) {
                updateLayoutCount(this.layoutCount - 1);
            }
        }
    }

    public final void setMeasuring(boolean value) {
        if (this.measuring != value) {
            this.measuring = value;
            // measuring and lookaheadMeasuring likewise contribute at most one to measureCount.
            if (value && !this.lookaheadMeasuring) {
                updateMeasureCount(this.measureCount + 1);
            }
            else if (!value && !this.lookaheadMeasuring) {
                updateMeasureCount(this.measureCount - 1);
            }
        }
    }

    public final void setLookaheadMeasuring(boolean itemDeactivated) {
        if (this.lookaheadMeasuring != itemDeactivated) {
            this.lookaheadMeasuring = itemDeactivated;
            if (itemDeactivated && !this.measuring) {
                updateMeasureCount(this.measureCount + 1);
            }
            else if (!itemDeactivated && !this.measuring) {
                updateMeasureCount(this.measureCount - 1);
            }
        }
    }

    public final void updateAlignmentLines() {
        AlignmentLinesState lastAlignmentLines = this.alignmentLines;
        LayoutPassState layoutPassState = lastAlignmentLines.passState;
        Object previousAlignmentLines = lastAlignmentLines.cachedData;
        ComposeNode node = this.owner;
        // The cache is refreshed only when it or the coordinator's l() value is non-null and the
        // data is marked dirty. Clearing dataDirty first means later calls skip this work until
        // the flag is set again.
        if (previousAlignmentLines != null || layoutPassState.getCoordinator().l() != null) {
            if (lastAlignmentLines.dataDirty) {
                lastAlignmentLines.dataDirty = false;
                lastAlignmentLines.cachedData = layoutPassState.getCoordinator().l();
                ComposeNode parent = node.getParent();
                if (parent != null) {
                    // New cached data requests a relayout of the parent; a node without a parent
                    // requests nothing.
                    ComposeNode.requestRelayout(parent, false, 7);
                }
            }
        }
        LookaheadPass pass = this.lookaheadPass;
        // When updateParentData reports a change, a node in a lookahead scope asks its parent to
        // relayout and any other node asks it to remeasure. With no parent, the fallback finds
        // none either, so nothing is requested.
        if (pass != null && pass.updateParentData()) {
            ComposeNode parent = Objects2.isInLookaheadScope(node) ? node.getParent() : null;
            if (parent != null) {
                ComposeNode.requestRelayout(parent, false, 7);
            }
            else {
                ComposeNode parent2 = node.getParent();
                if (parent2 != null) {
                    ComposeNode.requestRemeasure(parent2, false, 7);
                }
            }
        }
    }
}
