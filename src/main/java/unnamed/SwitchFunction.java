/*
 * Runs one of eight composable functions, chosen by kind, from a single class. invoke casts
 * firstArg and secondArg to the types that function expects and passes them, together with flag,
 * in that function's own parameter order. It also passes the composer and updated changed flags,
 * and always returns Unit. Three constructors fill the same five fields in different argument
 * orders; one of them fixes kind to 6.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SwitchFunction implements SuspendFunction2 {
   public final boolean flag;
   public final Object firstArg;
   public final Object secondArg;
   /**
    * The changed-flags value captured at creation; invoke forwards it with bit 0 set.
    */
   public final int flags;
   public final byte kind;

   /**
    * Taking flag first lets this overload and the firstArg-first one below be told apart by their
    * parameter types.
    */
   public SwitchFunction(boolean flag, Object firstArg, Object secondArg, int flags, byte kind) {
      this.kind = kind;
      this.flag = flag;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      int flags = this.flags;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      boolean flag = this.flag;
      // Each branch passes flags | 1 to updateChangedFlags, e.g. stored 4 becomes 5. A stored
      // argument of the wrong type for the kind fails its cast with ClassCastException.
      switch (kind) {
         case 0: {
            TextThemeData theme = (TextThemeData) firstArg;
            Modifier modifier = (Modifier) secondArg;
            Composer composer2 = (Composer) composer;
            ComposeUtils.checkboxContent(theme, flag, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return unit;
         }
         case 1: {
            ListItemModel item = (ListItemModel) firstArg;
            Modifier modifier = (Modifier) secondArg;
            Composer composer2 = (Composer) composer;
            ComposeUtils.ListItemContent(item, flag, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return unit;
         }
         case 2: {
            EntryModel entry = (EntryModel) firstArg;
            Modifier modifier = (Modifier) secondArg;
            Composer composer2 = (Composer) composer;
            ComposeUtils.EntryContent(entry, flag, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return unit;
         }
         case 3: {
            // For this kind, secondArg is a NoArgAction rather than a Modifier.
            TextElementProvider provider = (TextElementProvider) firstArg;
            NoArgAction action = (NoArgAction) secondArg;
            Composer composer2 = (Composer) composer;
            AppUtils.ControlIconButton(provider, flag, action, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return unit;
         }
         case 4: {
            CardModel card = (CardModel) firstArg;
            Modifier modifier = (Modifier) secondArg;
            Composer composer2 = (Composer) composer;
            CardWidgets.CardContent(card, flag, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return unit;
         }
         case 5: {
            ToggleModel toggle = (ToggleModel) firstArg;
            Modifier modifier = (Modifier) secondArg;
            Composer composer2 = (Composer) composer;
            // This composable and the default one take the flag first, unlike kinds 0 to 4.
            ToggleWidgets.ToggleContent(flag, toggle, modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return unit;
         }
         case 6: {
            Modifier modifier = (Modifier) secondArg;
            SourceModel source = (SourceModel) firstArg;
            Composer composer2 = (Composer) composer;
            // Here the Modifier comes first and the flag third.
            SourceWidgets.SourceContent(modifier, source, flag, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return unit;
         }
         // Any kind above 6, including every negative byte, lands here and expects a RowModel and
         // a ContentSlot.
         default: {
            RowModel row = (RowModel) firstArg;
            ContentSlot slot = (ContentSlot) secondArg;
            Composer composer2 = (Composer) composer;
            RowWidgets.RowContent(flag, row, slot, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return unit;
         }
      }
   }

   public SwitchFunction(Modifier secondArg, SourceModel firstArg, boolean flag, int flags) {
      // The kind is fixed to 6 to match the SourceContent branch of invoke.
      this.kind = 6;
      this.secondArg = secondArg;
      this.firstArg = firstArg;
      this.flag = flag;
      this.flags = flags;
   }

   /**
    * Same fields as the first constructor, but firstArg precedes flag.
    */
   public SwitchFunction(Object firstArg, boolean flag, Object secondArg, int flags, byte kind) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.flag = flag;
      this.secondArg = secondArg;
      this.flags = flags;
   }
}
