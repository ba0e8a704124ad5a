/*
 * Deferred hit test: it captures a NodeCoordinator and the pointer arguments, so that invoking it
 * later replays one j1 call on that coordinator.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

public final class HitTestLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   final NodeCoordinator this$0;
   final qi8 $this_speculativeHit;
   final k09 $hitTestSource;
   final long $pointerPosition;
   final au5 $hitTestResult;
   final int $pointerType;
   final boolean $isInLayer;
   final float $distanceFromEdge;

   public HitTestLambda(NodeCoordinator coordinator, qi8 speculativeHit, k09 hitTestSource, long pointerPosition, au5 hitTestResult, int pointerType, boolean isInLayer, float distanceFromEdge) {
      super(0);
      this.this$0 = coordinator;
      this.$this_speculativeHit = speculativeHit;
      this.$hitTestSource = hitTestSource;
      this.$pointerPosition = pointerPosition;
      this.$hitTestResult = hitTestResult;
      this.$pointerType = pointerType;
      this.$isInLayer = isInLayer;
      this.$distanceFromEdge = distanceFromEdge;
   }

   @Override
   public final Object invoke() {
      // The first argument is the result of mh1.T on the speculative-hit value and
      // hitTestSource.d(), and the last flag is fixed to false. Every other argument is passed as
      // captured, and Unit is returned.
      this.this$0.j1(mh1.T(this.$this_speculativeHit, this.$hitTestSource.d()), this.$hitTestSource, this.$pointerPosition, this.$hitTestResult, this.$pointerType, this.$isInLayer, this.$distanceFromEdge, false);
      return kotlin.Unit.INSTANCE;
   }
}
