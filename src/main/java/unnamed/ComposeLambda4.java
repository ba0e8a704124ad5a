/*
 * One class serves many small composable and callback lambdas: the constructor used fixes kind,
 * and four untyped slots plus an int hold the captured values that the matching branch casts back.
 * Most branches restart a composable, passing the Composer from arg and the saved flags through
 * updateChangedFlags. Branch 6 emits a row node holding an icon and text, and branch 9 handles a
 * key press for a text field with a maximum length.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.PainterResources_androidKt;

// kind selects which composable call invoke() performs.
public final class ComposeLambda4 implements SuspendFunction2 {
   public final byte kind;
   /**
    * Which slot holds which argument, and its type, depends on kind, so each constructor and its
    * branch must agree on slot order.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * Usually the caller's changed bits; branch 6 reads it as a painter resource id, branch 7 as a
    * plain int argument and branch 9 as the maximum text length.
    */
   public final int flags;

   /**
    * Builds kind 2, where second is the lambda invoked with first, third and fourth.
    */
   public ComposeLambda4(ComposableLambdaImpl second, Object first, Object third, Object fourth, int flags) {
      this.kind = 2;
      this.second = second;
      this.first = first;
      this.third = third;
      this.fourth = fourth;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object arg, Object extra) {
      switch (this.kind) {
      case 0: {
         // SlotLayout takes fourth before third; the kind 0 constructor stores its arguments in
         // that same order.
         SlotLayouts.SlotLayout((SlotLayoutState)this.first, (ComposableLambdaImpl)this.second, (SlotLayoutStyle)this.fourth, (ComposableLambdaImpl)this.third, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      case 1: {
         LabeledRows.LabeledRow((Modifier)this.first, (String)this.second, (Integer)this.third, (NoArgAction)this.fourth, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      case 2: {
         ComposableLambdaImpl content = (ComposableLambdaImpl)this.second;
         Composer composer = (Composer)arg;
         // Unlike the other restart branches, the lowest bit is ORed in after updateChangedFlags
         // rather than before it.
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1;
         content.invoke(this.first, this.third, this.fourth, composer, changed);
         return Unit.INSTANCE;
      }
      case 3: {
         FormFields.ToggleField((Modifier)this.first, (ToggleState)this.second, (OneArgFunction)this.third, (OneArgFunction)this.fourth, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      case 4: {
         TitledTexts.TitledText((Modifier)this.first, (String)this.second, (String)this.third, (TextAppearance)this.fourth, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      case 5: {
         ListItems.SelectableItem((ItemSelection)this.first, (ItemContent)this.second, (OneArgFunction)this.third, (Modifier)this.fourth, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      case 6: {
         GalleryDimensions dimensions = (GalleryDimensions)this.first;
         GalleryColors colors = (GalleryColors)this.second;
         String title = (String)this.third;
         GalleryTypography typography = (GalleryTypography)this.fourth;
         // In this branch arg is the Composer and extra carries the changed bits as an Integer.
         int changed = (Integer)extra;
         // Low two bits equal to 2 allow skipping: changed 2 gives shouldRun false, so the
         // composer may skip to the group end, while changed 3 or 0 forces execution.
         boolean shouldRun = (changed & 3) != 2;
         ComposerImpl composer = (ComposerImpl)arg;
         if (composer.shouldExecute(shouldRun, changed & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.settings.KubGallerySettingsItem.<anonymous>.<anonymous>.<anonymous> (KubGallerySettingsContent.kt:85)");
            }

            // Full-width row padded vertically by dimensions.padding.vertical, with 0 passed for
            // the horizontal argument.
            Modifier rowModifier = Paddings.padding(SizeKt.fillMaxWidth(BaseModifier.INSTANCE, 1.0F), 0.0F, dimensions.padding.vertical, 1);
            Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), alignment, composer, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Emission order matters: start a reusable node, create it on first composition or
            // reuse the existing one, apply measure policy, locals, key hash and modifier, emit
            // children, then endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(factory);
            } else {
               composer.useNode();
            }

            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the remembered value,
            // so an unchanged recomposition does not rewrite it.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
               AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }

            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
            // flags is the drawable resource id here; icon and text share colors.content.
            IconViews.Icon(PainterResources_androidKt.painterResource(this.flags, composer, 6), null, null, colors.content, composer, 48, 4);
            TextViews.Text(title, null, colors.content, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.body, composer, 0, 0, 131066);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
               ComposeTracer.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 7: {
         // flags holds an argument for IconTextField, so the changed bits are built from the
         // constant 1 instead.
         int changed = RecomposeScopeImplKt.updateChangedFlags(1);
         FormFields.IconTextField((String)this.first, (IconSource)this.second, this.flags, (ContentTint)this.third, (Modifier)this.fourth, (Composer)arg, changed);
         return Unit.INSTANCE;
      }
      case 8: {
         ButtonBars.ButtonBar((NoArgAction)this.first, (Modifier)this.third, (ButtonBarStyle)this.fourth, (ComposableLambdaImpl)this.second, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      case 9: {
         NoArgAction currentText = (NoArgAction)this.first;
         OneArgFunction onTextChange = (OneArgFunction)this.second;
         State uiState = (MutableState)this.third;
         OneArgFunction onComplete = (OneArgFunction)this.fourth;
         // In this branch arg is the pressed key and extra is not read.
         KeyInput key = (KeyInput)arg;
         String text = (String)currentText.invoke();
         String newText;
         // Backspace on empty text yields an empty string; otherwise the text shortened by
         // StringOps.trimLast is used, with a null result also mapped to empty.
         if (key instanceof BackspaceKey) {
            int length = text.length();
            newText = null;
            if (length <= 0) {
               text = null;
            }

            if (text != null) {
               newText = StringOps.trimLast(text);
            }

            if (newText == null) {
               newText = "";
            }
         } else {
            // flags is the maximum length: with flags 4 and text 1234, any non-backspace key
            // returns without calling onTextChange or onComplete.
            if (text.length() >= this.flags) {
               return Unit.INSTANCE;
            }

            newText = ComposeInternals.concat(text, key.getText());
         }

         onTextChange.invoke(newText);
         // onComplete fires when the new text has exactly flags characters, or at any length when
         // the ui state has autoSubmit set, which includes after a backspace.
         if (newText.length() == this.flags || ((InputUiState)uiState.getValue()).autoSubmit) {
            onComplete.invoke(newText);
         }

         return Unit.INSTANCE;
      }
      case 10: {
         ListItems.ActionItem((ActionItemModel)this.first, (NoArgAction)this.second, (Modifier)this.third, (NoArgAction)this.fourth, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      case 11: {
         EditorLayouts.Editor((Modifier)this.first, (OneArgFunction)this.second, (OneArgFunction)this.third, (NoArgAction)this.fourth, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      case 12: {
         ScreenScaffolds.ScreenScaffold((Modifier)this.first, (NoArgAction)this.third, (NoArgAction)this.fourth, (ComposableLambdaImpl)this.second, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      // Any kind outside 0 to 12 lands here and renders Panel.
      default: {
         PanelLayouts.Panel((Modifier)this.first, (PanelState)this.third, (NoArgAction)this.fourth, (ComposableLambdaImpl)this.second, (Composer)arg, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
         return Unit.INSTANCE;
      }
      }
   }

   /**
    * Kind 0 constructor for SlotLayout, keeping the slot positions that branch 0 reads.
    */
   public ComposeLambda4(SlotLayoutState first, ComposableLambdaImpl second, SlotLayoutStyle fourth, ComposableLambdaImpl third, int flags) {
      this.kind = 0;
      this.first = first;
      this.second = second;
      this.fourth = fourth;
      this.third = third;
      this.flags = flags;
   }

   /**
    * Generic constructors for the remaining kinds; the caller supplies kind and must place each
    * value in the slot its branch reads.
    */
   public ComposeLambda4(Object first, int flags, Object second, Object third, Object fourth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.flags = flags;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   public ComposeLambda4(Object first, Object third, Object fourth, ComposableLambdaImpl second, int flags, byte kind) {
      this.kind = kind;
      this.first = first;
      this.third = third;
      this.fourth = fourth;
      this.second = second;
      this.flags = flags;
   }

   public ComposeLambda4(Object first, Object second, Object third, Object fourth, int flags, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.flags = flags;
   }

   /**
    * Kind 7 constructor: flags stores the int argument for IconTextField and changed is not kept.
    */
   public ComposeLambda4(String first, IconSource second, int flags, ContentTint third, Modifier fourth, int changed) {
      this.kind = 7;
      this.first = first;
      this.second = second;
      this.flags = flags;
      this.third = third;
      this.fourth = fourth;
   }
}
