/*
 * Tracks item animations for holders through shared lists. animateMove and animateChangeBetween
 * shift views back to where they were drawn and queue a record in pendingMoves or pendingChanges.
 * The nested movesList, additionsList and changesList hold batches, and the four lists ending in
 * Animations hold running holders. runPendingAnimations starts no view animations: it snaps each
 * pending and batched item to its end state, resets translation and alpha, and reports it through
 * dispatchAnimationFinished. clearAnimations removes one holder from all these lists, and
 * prepareForAnimation calls it first, so a new animation starts with no earlier record of that
 * holder.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class DefaultItemAnimatorImpl extends ItemAnimatorBase {
   /**
    * Default interpolator of a fresh ValueAnimator, created on first use by prepareForAnimation
    * and shared by every instance.
    */
   public static TimeInterpolator sInterpolator;
   public boolean needsRunCheck;
   public ArrayList pendingRemovals;
   public ArrayList pendingAdditions;
   public ArrayList pendingMoves;
   public ArrayList pendingChanges;
   /**
    * Each of these three holds batches: every element is itself an ArrayList, and a batch is
    * removed once it is emptied.
    */
   public ArrayList additionsList;
   public ArrayList movesList;
   public ArrayList changesList;
   /**
    * Holders counted as running; while any list here is non-empty, hasPendingAnimations stays
    * true.
    */
   public ArrayList addAnimations;
   public ArrayList moveAnimations;
   public ArrayList removeAnimations;
   public ArrayList changeAnimations;

   /**
    * Cancels the view animation of each holder, walking from the end; the list contents are left
    * in place.
    */
   public static void cancelAll(ArrayList holders) {
      for (int i = holders.size() - 1; i >= 0; --i) {
         ((ItemHolder)holders.get(i)).itemView.animate().cancel();
      }
   }

   @Override
   public final boolean animateChangeBetween(ItemHolder oldHolder, ItemHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
      // An invalidated new holder takes its target from preInfo, so it ends where the old item
      // was.
      int fromX = preInfo.left;
      int fromY = preInfo.top;
      int toY;
      int toX;
      if (newHolder.isInvalidated()) {
         toX = preInfo.left;
         toY = preInfo.top;
      } else {
         toX = postInfo.left;
         toY = postInfo.top;
      }

      // The same holder on both sides is handled as a plain move, and no change pair is queued.
      if (oldHolder == newHolder) {
         return this.animateMove(oldHolder, fromX, fromY, toX, toY);
      }

      View oldView = oldHolder.itemView;
      // Translation and alpha are read before prepareForAnimation because its clearAnimations call
      // may reset them, and they are restored right after, so the old view keeps its on-screen
      // state.
      float translationX = oldView.getTranslationX();
      float translationY = oldView.getTranslationY();
      float alpha = oldView.getAlpha();
      this.prepareForAnimation(oldHolder);
      oldView.setTranslationX(translationX);
      oldView.setTranslationY(translationY);
      oldView.setAlpha(alpha);
      View newView = newHolder.itemView;
      this.prepareForAnimation(newHolder);
      // Offsets the new view to where the old one is drawn: fromX 10, toX 50 and old translationX
      // 5 give -(50 - 10 - 5) = -35, placing it at 50 - 35 = 15, which is 10 + 5.
      newView.setTranslationX(-(int)(toX - fromX - translationX));
      newView.setTranslationY(-(int)(toY - fromY - translationY));
      newView.setAlpha(0.0F);
      this.pendingChanges.add(new AnimationHolder(oldHolder, newHolder, fromX, fromY, toX, toY));
      return true;
   }

   /**
    * Ends every record of one holder: for each record found it resets translation to 0 or alpha to
    * 1 and dispatches finished. It then drops the holder from the running lists and lets
    * endAnimationsIfIdle check whether all work is done.
    */
   @Override
   public final void clearAnimations(ItemHolder holder) {
      ArrayList additionsList = this.additionsList;
      ArrayList movesList = this.movesList;
      ArrayList changesList = this.changesList;
      View view = holder.itemView;
      view.animate().cancel();
      ArrayList pendingMoves = this.pendingMoves;

      // Loops run from the end so removing index i does not shift entries still to be visited.
      for (int i = pendingMoves.size() - 1; i >= 0; --i) {
         if (((MoveInfo)pendingMoves.get(i)).holder == holder) {
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
            this.dispatchAnimationFinished(holder);
            pendingMoves.remove(i);
         }
      }

      // A change record is dropped only once both its holders are cleared; see
      // endChangeAnimations.
      this.endChangeAnimations(this.pendingChanges, holder);
      if (this.pendingRemovals.remove(holder)) {
         view.setAlpha(1.0F);
         this.dispatchAnimationFinished(holder);
      }

      if (this.pendingAdditions.remove(holder)) {
         view.setAlpha(1.0F);
         this.dispatchAnimationFinished(holder);
      }

      for (int i = changesList.size() - 1; i >= 0; --i) {
         ArrayList changes = (ArrayList)changesList.get(i);
         this.endChangeAnimations(changes, holder);
         if (changes.isEmpty()) {
            changesList.remove(i);
         }
      }

      for (int i = movesList.size() - 1; i >= 0; --i) {
         ArrayList moves = (ArrayList)movesList.get(i);

         // Only the first match in each batch is cleared; the break leaves any later entries of
         // that batch alone.
         for (int j = moves.size() - 1; j >= 0; --j) {
            if (((MoveInfo)moves.get(j)).holder == holder) {
               view.setTranslationY(0.0F);
               view.setTranslationX(0.0F);
               this.dispatchAnimationFinished(holder);
               moves.remove(j);
               if (moves.isEmpty()) {
                  movesList.remove(i);
               }
               break;
            }
         }
      }

      for (int i = additionsList.size() - 1; i >= 0; --i) {
         ArrayList additions = (ArrayList)additionsList.get(i);
         if (additions.remove(holder)) {
            view.setAlpha(1.0F);
            this.dispatchAnimationFinished(holder);
            if (additions.isEmpty()) {
               additionsList.remove(i);
            }
         }
      }

      this.removeAnimations.remove(holder);
      this.addAnimations.remove(holder);
      this.changeAnimations.remove(holder);
      this.moveAnimations.remove(holder);
      this.endAnimationsIfIdle();
   }

   /**
    * Order is pending moves, removals, additions, then changes, each item reset and reported
    * finished. The early return skips the batches and the running lists when nothing is left.
    */
   @Override
   public final void runPendingAnimations() {
      ArrayList pendingChanges = this.pendingChanges;
      ArrayList changesList = this.changesList;
      ArrayList additionsList = this.additionsList;
      ArrayList movesList = this.movesList;
      ArrayList pendingAdditions = this.pendingAdditions;
      ArrayList pendingRemovals = this.pendingRemovals;
      ArrayList pendingMoves = this.pendingMoves;

      for (int i = pendingMoves.size() - 1; i >= 0; --i) {
         MoveInfo moveInfo = (MoveInfo)pendingMoves.get(i);
         View view = moveInfo.holder.itemView;
         view.setTranslationY(0.0F);
         view.setTranslationX(0.0F);
         this.dispatchAnimationFinished(moveInfo.holder);
         pendingMoves.remove(i);
      }

      // Removals need no view reset here, only the finished dispatch.
      for (int i = pendingRemovals.size() - 1; i >= 0; --i) {
         this.dispatchAnimationFinished((ItemHolder)pendingRemovals.get(i));
         pendingRemovals.remove(i);
      }

      for (int i = pendingAdditions.size() - 1; i >= 0; --i) {
         ItemHolder addition = (ItemHolder)pendingAdditions.get(i);
         addition.itemView.setAlpha(1.0F);
         this.dispatchAnimationFinished(addition);
         pendingAdditions.remove(i);
      }

      for (int i = pendingChanges.size() - 1; i >= 0; --i) {
         AnimationHolder change = (AnimationHolder)pendingChanges.get(i);
         ItemHolder oldHolder = change.oldHolder;
         if (oldHolder != null) {
            this.endChangeAnimation(change, oldHolder);
         }

         ItemHolder newHolder = change.newHolder;
         if (newHolder != null) {
            this.endChangeAnimation(change, newHolder);
         }
      }

      // endChangeAnimation nulls holder slots but leaves the records, so the whole list is cleared
      // at once.
      pendingChanges.clear();
      if (!this.hasPendingAnimations()) {
         return;
      }

      for (int i = movesList.size() - 1; i >= 0; --i) {
         ArrayList moves = (ArrayList)movesList.get(i);

         for (int j = moves.size() - 1; j >= 0; --j) {
            MoveInfo moveInfo = (MoveInfo)moves.get(j);
            View view = moveInfo.holder.itemView;
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
            this.dispatchAnimationFinished(moveInfo.holder);
            moves.remove(j);
            if (moves.isEmpty()) {
               movesList.remove(moves);
            }
         }
      }

      for (int i = additionsList.size() - 1; i >= 0; --i) {
         ArrayList additions = (ArrayList)additionsList.get(i);

         for (int j = additions.size() - 1; j >= 0; --j) {
            ItemHolder addition = (ItemHolder)additions.get(j);
            addition.itemView.setAlpha(1.0F);
            this.dispatchAnimationFinished(addition);
            additions.remove(j);
            if (additions.isEmpty()) {
               additionsList.remove(additions);
            }
         }
      }

      for (int i = changesList.size() - 1; i >= 0; --i) {
         ArrayList changes = (ArrayList)changesList.get(i);

         for (int j = changes.size() - 1; j >= 0; --j) {
            AnimationHolder change = (AnimationHolder)changes.get(j);
            ItemHolder oldHolder = change.oldHolder;
            if (oldHolder != null) {
               this.endChangeAnimation(change, oldHolder);
            }

            ItemHolder newHolder = change.newHolder;
            if (newHolder != null) {
               this.endChangeAnimation(change, newHolder);
            }

            if (changes.isEmpty()) {
               changesList.remove(changes);
            }
         }
      }

      // Running view animations are cancelled last; the running lists themselves are not emptied
      // here.
      cancelAll(this.removeAnimations);
      cancelAll(this.moveAnimations);
      cancelAll(this.addAnimations);
      cancelAll(this.changeAnimations);
      ArrayList finished = this.finished;
      if (finished.size() > 0) {
         CommonUtils2.throwIfNotNull(finished.get(0));
         throw null;
      }

      finished.clear();
   }

   @Override
   public final boolean hasPendingAnimations() {
      // True while any of the eleven list fields holds something, so one leftover entry keeps the
      // animator reporting work.
      return !this.pendingAdditions.isEmpty() || !this.pendingChanges.isEmpty() || !this.pendingMoves.isEmpty() || !this.pendingRemovals.isEmpty() || !this.moveAnimations.isEmpty() || !this.removeAnimations.isEmpty() || !this.addAnimations.isEmpty() || !this.changeAnimations.isEmpty() || !this.movesList.isEmpty() || !this.additionsList.isEmpty() || !this.changesList.isEmpty();
   }

   /**
    * The start adds the view's current translation, read before prepareForAnimation may reset it:
    * base 100, translationX 20 and toX 150 give fromX 120, deltaX 30 and translationX -30, so the
    * view stays drawn at 120. With no change on either axis the holder is finished at once and
    * false returned; otherwise a MoveInfo is queued and true returned.
    */
   public final boolean animateMove(ItemHolder holder, int fromXBase, int fromYBase, int toX, int toY) {
      View view = holder.itemView;
      int fromX = fromXBase + (int)view.getTranslationX();
      int fromY = fromYBase + (int)holder.itemView.getTranslationY();
      this.prepareForAnimation(holder);
      int deltaX = toX - fromX;
      int deltaY = toY - fromY;
      if (deltaX == 0 && deltaY == 0) {
         this.dispatchAnimationFinished(holder);
         return false;
      }

      if (deltaX != 0) {
         view.setTranslationX(-deltaX);
      }

      if (deltaY != 0) {
         view.setTranslationY(-deltaY);
      }

      this.pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
      return true;
   }

   /**
    * Does nothing while any list still holds work; otherwise it empties the inherited finished
    * list.
    */
   public final void endAnimationsIfIdle() {
      if (!this.hasPendingAnimations()) {
         ArrayList finished = this.finished;
         if (finished.size() > 0) {
            CommonUtils2.throwIfNotNull(finished.get(0));
            throw null;
         }

         finished.clear();
      }
   }

   /**
    * Walks backwards and drops a record only when it matched this holder and both its slots are
    * now null, so a change ended for one side stays recorded for the other.
    */
   public final void endChangeAnimations(ArrayList changes, ItemHolder holder) {
      for (int i = changes.size() - 1; i >= 0; --i) {
         AnimationHolder change = (AnimationHolder)changes.get(i);
         if (this.endChangeAnimation(change, holder) && change.oldHolder == null && change.newHolder == null) {
            changes.remove(change);
         }
      }
   }

   /**
    * Matches the new side first and returns false, touching nothing, if the holder is on neither
    * side. A match nulls that slot, resets alpha to 1 and translation to 0, and dispatches
    * finished.
    */
   public final boolean endChangeAnimation(AnimationHolder change, ItemHolder holder) {
      if (change.newHolder == holder) {
         change.newHolder = null;
      } else {
         if (change.oldHolder != holder) {
            return false;
         }

         change.oldHolder = null;
      }

      View view = holder.itemView;
      View itemView = holder.itemView;
      view.setAlpha(1.0F);
      itemView.setTranslationX(0.0F);
      itemView.setTranslationY(0.0F);
      this.dispatchAnimationFinished(holder);
      return true;
   }

   /**
    * The interpolator is set before clearAnimations, so later animate() calls on this view use the
    * shared default.
    */
   public final void prepareForAnimation(ItemHolder holder) {
      if (sInterpolator == null) {
         sInterpolator = (new ValueAnimator()).getInterpolator();
      }

      holder.itemView.animate().setInterpolator(sInterpolator);
      this.clearAnimations(holder);
   }
}
