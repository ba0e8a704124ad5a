/*
 * Holds every argument of one CommonDecorationBox call, including two change-flag words, and
 * replays that call when invoked with a Composer. The fields go through unchanged in constructor
 * order. Only the flag words are recomputed, and the composer comes from the invocation rather
 * than from stored state.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextFieldInvoker implements bg5 {
   public final CharSequence text;
   public final bg5 firstContent;
   public final ItemsProvider itemsProvider;
   public final ActivationApi activationApi;
   public final bg5 secondContent;
   public final bg5 thirdContent;
   public final bg5 fourthContent;
   public final boolean flag;
   public final SourceProvider sourceProvider;
   public final FixedPaddingValues paddingValues;
   public final ide brush;
   public final ContentLambda contentLambda;
   /**
    * First change-flag word; its low bit is forced on before the call is replayed.
    */
   public final int changed;
   /**
    * Second change-flag word, needed because the call has more parameters than one flag word can
    * describe.
    */
   public final int changedExtra;

   public TextFieldInvoker(CharSequence text, bg5 firstContent, ItemsProvider itemsProvider, ActivationApi activationApi, bg5 secondContent, bg5 thirdContent, bg5 fourthContent, boolean flag, SourceProvider sourceProvider, FixedPaddingValues paddingValues, ide brush, ContentLambda contentLambda, int changed, int changedExtra) {
      this.text = text;
      this.firstContent = firstContent;
      this.itemsProvider = itemsProvider;
      this.activationApi = activationApi;
      this.secondContent = secondContent;
      this.thirdContent = thirdContent;
      this.fourthContent = fourthContent;
      this.flag = flag;
      this.sourceProvider = sourceProvider;
      this.paddingValues = paddingValues;
      this.brush = brush;
      this.contentLambda = contentLambda;
      this.changed = changed;
      this.changedExtra = changedExtra;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changedValue = (Integer)changedArg;
      // Only the first word gets its low bit set before normalizing; the second is normalized as
      // stored. Both therefore come from the stored values, and the incoming changedArg is not
      // used.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedExtra);
      ComposeUtils.CommonDecorationBox(this.text, this.firstContent, this.itemsProvider, this.activationApi, this.secondContent, this.thirdContent, this.fourthContent, this.flag, this.sourceProvider, this.paddingValues, this.brush, this.contentLambda, composer, updatedFlags, updatedExtraFlags);
      return zff.a;
   }
}
