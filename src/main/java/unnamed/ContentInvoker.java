/*
 * Holds every argument of one SlotLayout call and replays that call when invoked with a Composer
 * and a change value. Each field is passed unchanged, in constructor order, to
 * SlotLayouts.SlotLayout.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentInvoker implements bg5 {
   public final Modifier2 modifier;
   public final bg5 firstContent;
   public final ActivationApi activationApi;
   public final bg5 secondContent;
   public final bg5 thirdContent;
   public final bg5 fourthContent;
   public final boolean flag;
   public final float amount;
   public final nf5 callback;
   public final ContentLambda contentLambda;
   public final Insets2 insets;
   /**
    * Change flags recorded for the first SlotLayout call; invoke derives from them the flags used
    * when the call is replayed.
    */
   public final int changed;

   public ContentInvoker(Modifier2 modifier, bg5 firstContent, ActivationApi activationApi, bg5 secondContent, bg5 thirdContent, bg5 fourthContent, boolean flag, float amount, nf5 callback, ContentLambda contentLambda, Insets2 insets, int changed) {
      this.modifier = modifier;
      this.firstContent = firstContent;
      this.activationApi = activationApi;
      this.secondContent = secondContent;
      this.thirdContent = thirdContent;
      this.fourthContent = fourthContent;
      this.flag = flag;
      this.amount = amount;
      this.callback = callback;
      this.contentLambda = contentLambda;
      this.insets = insets;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changedValue = (Integer)changedArg;
      // The low bit is set on the stored flags before updateChangedFlags normalizes them. The
      // replayed SlotLayout call therefore gets flags built from the original call's value rather
      // than from the incoming changedArg.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      SlotLayouts.SlotLayout(this.modifier, this.firstContent, this.activationApi, this.secondContent, this.thirdContent, this.fourthContent, this.flag, this.amount, this.callback, this.contentLambda, this.insets, composer, updatedFlags);
      return zff.a;
   }
}
