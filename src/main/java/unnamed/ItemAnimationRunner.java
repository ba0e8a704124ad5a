/*
 * Runnable for a RecyclerView that does one of two jobs depending on type. Type 0 re-runs a
 * deferred layout pass when the view is ready for one. Any other type drains the default item
 * animator's pending removals, moves, changes and additions. Removals start at once. Moves and
 * changes begin as removals end, and additions wait until all of them end. Each batch is copied
 * into its own list and registered with the animator before its pending list is cleared, so new
 * pending work can queue up while the batch is scheduled.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class ItemAnimationRunner implements Runnable {
    /**
     * 0 selects the layout branch, and every other value selects the animation branch.
     */
    public final byte type;
    public final RecyclerView recyclerView;

    public ItemAnimationRunner(RecyclerView recyclerView, byte b) {
        this.type = b;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                RecyclerView recyclerView = this.recyclerView;
                // Acts only when u is true and no layout is already requested. It then requests a
                // layout if s is false, sets w when x is true, and otherwise calls p directly.
                if (recyclerView.u && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.s) {
                        recyclerView.requestLayout();
                        return;
                    }
                    if (recyclerView.x) {
                        recyclerView.w = true;
                        return;
                    }
                    recyclerView.p();
                    return;
                }
                return;
            default:
                // With no item animator, the only effect is that m0 is reset below.
                ItemAnimatorBase itemAnimatorBase = this.recyclerView.M;
                if (itemAnimatorBase != null) {
                    // The cast assumes a DefaultItemAnimatorImpl, and any other animator type
                    // throws ClassCastException.
                    DefaultItemAnimatorImpl defaultItemAnimatorImpl = (DefaultItemAnimatorImpl) itemAnimatorBase;
                    long j = defaultItemAnimatorImpl.removeDuration;
                    ArrayList arrayList = defaultItemAnimatorImpl.pendingRemovals;
                    // All four emptiness checks are taken before any list is cleared, so the
                    // scheduling below reflects what was pending when the run began.
                    boolean isEmpty = arrayList.isEmpty();
                    ArrayList arrayList2 = defaultItemAnimatorImpl.pendingMoves;
                    boolean isEmpty2 = arrayList2.isEmpty();
                    ArrayList arrayList3 = defaultItemAnimatorImpl.pendingChanges;
                    boolean isEmpty3 = arrayList3.isEmpty();
                    ArrayList arrayList4 = defaultItemAnimatorImpl.pendingAdditions;
                    boolean isEmpty4 = arrayList4.isEmpty();
                    // When all four lists are empty, nothing is animated.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ItemHolder itemHolder = (ItemHolder) it.next();
                            View view2 = itemHolder.itemView;
                            ViewPropertyAnimator animate = view2.animate();
                            // Each removed item is added to moveAnimations as its fade to
                            // transparent over removeDuration starts.
                            defaultItemAnimatorImpl.moveAnimations.add(itemHolder);
                            animate.setDuration(j).alpha(0.0f).setListener(new RemoveAnimatorListener(defaultItemAnimatorImpl, itemHolder, animate, view2)).start();
                        }
                        arrayList.clear();
                        if (!isEmpty2) {
                            ArrayList arrayList5 = new ArrayList();
                            // The copy lets the pending list be cleared and refilled while this
                            // batch is still scheduled.
                            arrayList5.addAll(arrayList2);
                            defaultItemAnimatorImpl.movesList.add(arrayList5);
                            arrayList2.clear();
                            AnimationBatchRunnable animationBatchRunnable = new AnimationBatchRunnable(defaultItemAnimatorImpl, arrayList5, (byte) 0);
                            // If removals are running, the move batch waits removeDuration (j) so
                            // it starts as they end. Otherwise it runs at once.
                            if (!isEmpty) {
                                MoveInfo moveInfo = (MoveInfo) arrayList5.get(0);
                                View view3 = moveInfo.holder.itemView;
                                WeakHashMap weakHashMap = AccessibilityViewCompat.viewInfoCache;
                                // Posting on the first item's view ties the delayed start to that
                                // view's animation frames.
                                view3.postOnAnimationDelayed(animationBatchRunnable, j);
                            } else {
                                animationBatchRunnable.run();
                            }
                        }
                        if (!isEmpty3) {
                            ArrayList arrayList6 = new ArrayList();
                            arrayList6.addAll(arrayList3);
                            defaultItemAnimatorImpl.changesList.add(arrayList6);
                            arrayList3.clear();
                            AnimationBatchRunnable animationBatchRunnable2 = new AnimationBatchRunnable(defaultItemAnimatorImpl, arrayList6, (byte) 1);
                            // Changes follow the same rule as moves and are delayed by
                            // removeDuration only when removals were pending.
                            if (!isEmpty) {
                                AnimationHolder animationHolder = (AnimationHolder) arrayList6.get(0);
                                View view4 = animationHolder.holder.itemView;
                                WeakHashMap weakHashMap2 = AccessibilityViewCompat.viewInfoCache;
                                view4.postOnAnimationDelayed(animationBatchRunnable2, j);
                            } else {
                                animationBatchRunnable2.run();
                            }
                        }
                        if (!isEmpty4) {
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList4);
                            defaultItemAnimatorImpl.additionsList.add(arrayList7);
                            arrayList4.clear();
                            AnimationBatchRunnable animationBatchRunnable3 = new AnimationBatchRunnable(defaultItemAnimatorImpl, arrayList7, (byte) 2);
                            // Additions run at once only when no removals, moves or changes were
                            // pending.
                            if (isEmpty && isEmpty2 && isEmpty3) {
                                animationBatchRunnable3.run();
                            } else {
                                if (isEmpty) {
                                    // j is reused here: with no removals, the removal part of the
                                    // delay drops to 0.
                                    j = 0;
                                }
                                long moveDelay;
                                if (isEmpty2) {
                                    moveDelay = 0;
                                } else {
                                    moveDelay = defaultItemAnimatorImpl.moveDuration;
                                }
                                long changeDelay;
                                if (isEmpty3) {
                                    changeDelay = 0;
                                } else {
                                    changeDelay = defaultItemAnimatorImpl.changeDuration;
                                }
                                // Additions wait for the removals plus the longer of moves and
                                // changes, because those two start together. For example, remove
                                // 120, move 250 and change 200 give 120 + 250 = 370.
                                long max = Math.max(moveDelay, changeDelay) + j;
                                ItemHolder itemHolder2 = (ItemHolder) arrayList7.get(0);
                                View view5 = itemHolder2.itemView;
                                WeakHashMap weakHashMap3 = AccessibilityViewCompat.viewInfoCache;
                                view5.postOnAnimationDelayed(animationBatchRunnable3, max);
                            }
                        }
                    }
                }
                // m0 is cleared every time this branch runs, whether or not an animator was
                // present.
                this.recyclerView.m0 = false;
                return;
        }
    }
}
