/*
 * Packs the arguments of one of four composable calls into a single invokable object, so the call
 * can be replayed with a Composer. Each constructor fixes kind at 0 to 3 and files its arguments
 * into the shared generic slots. invoke switches on kind, casts the slots back to the types that
 * constructor stored, and calls LabeledField, tvTimelineBar, ContentItem or
 * SimpleActionButtonInternal. The same slot holds different types for different kinds, so a
 * constructor and its case must change together.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeCallWrapper implements bg5 {
   /**
    * Selects the branch in invoke. It is set once by whichever constructor ran.
    */
   public final byte kind;
   public final ri8 modifier;
   /**
    * primary through extraAction are untyped slots whose contents depend on kind. For example,
    * auxiliary holds a v75 for kind 0 but an nf5 for kind 1, and extraAction holds a
    * ComposableLambdaImpl for kind 2.
    */
   public final Object primary;
   public final Object secondary;
   public final boolean flag;
   public final Object auxiliary;
   public final Object trailing;
   public final xf5 action;
   public final xf5 extraAction;
   /**
    * This is the change mask given at construction. Every branch ORs in the lowest bit before
    * passing it through bwa.Y, so a stored 6 reaches bwa.Y as 7.
    */
   public final int changed;

   public ComposeCallWrapper(ri8 modifier, FormattedText primary, FormattedText secondary, boolean flag, v75 auxiliary, ContentRequest trailing, nf5 action, lf5 extraAction, int changed) {
      this.kind = 0;
      this.modifier = modifier;
      this.primary = primary;
      this.secondary = secondary;
      this.flag = flag;
      this.auxiliary = auxiliary;
      this.trailing = trailing;
      this.action = action;
      this.extraAction = extraAction;
      this.changed = changed;
   }

   /**
    * The first argument must be the Composer; the second is not read. Every branch returns zff.a
    * after its call.
    */
   @Override
   public final Object invoke(Object o, Object o1) {
      switch(this.kind) {
      case 0: {
         FormattedText firstText = (FormattedText)this.primary;
         FormattedText secondText = (FormattedText)this.secondary;
         v75 focus = (v75)this.auxiliary;
         ContentRequest request = (ContentRequest)this.trailing;
         nf5 onAction = (nf5)this.action;
         lf5 onExtraAction = (lf5)this.extraAction;
         Composer composer = (Composer)o;
         int updatedChanged = bwa.Y(this.changed | 1);
         FieldComposables.LabeledField(this.modifier, firstText, secondText, this.flag, focus, request, onAction, onExtraAction, composer, updatedChanged);
         return zff.a;
      }
      case 1: {
         PlayerState state = (PlayerState)this.primary;
         TokenStorage storage = (TokenStorage)this.secondary;
         nf5 onAction = (nf5)this.action;
         nf5 onAuxiliary = (nf5)this.auxiliary;
         lf5 onExtraAction = (lf5)this.extraAction;
         ComposableLambdaImpl content = (ComposableLambdaImpl)this.trailing;
         Composer composer = (Composer)o;
         int updatedChanged = bwa.Y(this.changed | 1);
         TvUiHelpers.tvTimelineBar(this.modifier, state, this.flag, storage, onAction, onAuxiliary, onExtraAction, content, composer, updatedChanged);
         return zff.a;
      }
      case 2: {
         ComposableLambdaImpl leading = (ComposableLambdaImpl)this.primary;
         nf5 onAction = (nf5)this.action;
         suc scale = (suc)this.secondary;
         ColoredRangeKey rangeKey = (ColoredRangeKey)this.auxiliary;
         j9g extra = (j9g)this.trailing;
         ComposableLambdaImpl content = (ComposableLambdaImpl)this.extraAction;
         Composer composer = (Composer)o;
         int updatedChanged = bwa.Y(this.changed | 1);
         // Kind 2 passes the modifier fourth, matching the order its constructor takes, while the
         // other kinds pass it first.
         ContentComposables.ContentItem(leading, this.flag, onAction, this.modifier, scale, rangeKey, extra, content, composer, updatedChanged);
         return zff.a;
      }
      // Only kind 3 gets here, since the four constructors set kind to 0, 1, 2 or 3. For this
      // kind, action carries the bg5 content rather than a callback.
      default: {
         String text = (String)this.primary;
         lf5 onExtraAction = (lf5)this.extraAction;
         y3d shape = (y3d)this.secondary;
         qp8 padding = (qp8)this.auxiliary;
         c87 colors = (c87)this.trailing;
         bg5 content = (bg5)this.action;
         Composer composer = (Composer)o;
         int updatedChanged = bwa.Y(this.changed | 1);
         UiHelpers3.SimpleActionButtonInternal(this.modifier, text, onExtraAction, this.flag, shape, padding, colors, content, composer, updatedChanged);
         return zff.a;
      }
      }
   }

   /**
    * Kind 1 stores its second nf5 in auxiliary and its ComposableLambdaImpl content in trailing,
    * which is where case 1 reads them back.
    */
   public ComposeCallWrapper(ri8 modifier, PlayerState primary, boolean flag, TokenStorage secondary, nf5 action, nf5 auxiliary, lf5 extraAction, ComposableLambdaImpl trailing, int changed) {
      this.kind = 1;
      this.modifier = modifier;
      this.primary = primary;
      this.flag = flag;
      this.secondary = secondary;
      this.action = action;
      this.auxiliary = auxiliary;
      this.extraAction = extraAction;
      this.trailing = trailing;
      this.changed = changed;
   }

   public ComposeCallWrapper(ComposableLambdaImpl primary, boolean flag, nf5 action, ri8 modifier, suc secondary, ColoredRangeKey auxiliary, j9g trailing, ComposableLambdaImpl extraAction, int changed) {
      this.kind = 2;
      this.primary = primary;
      this.flag = flag;
      this.action = action;
      this.modifier = modifier;
      this.secondary = secondary;
      this.auxiliary = auxiliary;
      this.trailing = trailing;
      this.extraAction = extraAction;
      this.changed = changed;
   }

   public ComposeCallWrapper(ri8 modifier, String primary, lf5 extraAction, boolean flag, y3d secondary, qp8 auxiliary, c87 trailing, bg5 action, int changed) {
      this.kind = 3;
      this.modifier = modifier;
      this.primary = primary;
      this.extraAction = extraAction;
      this.flag = flag;
      this.secondary = secondary;
      this.auxiliary = auxiliary;
      this.trailing = trailing;
      this.action = action;
      this.changed = changed;
   }
}
