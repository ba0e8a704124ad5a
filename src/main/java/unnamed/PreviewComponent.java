/*
 * Serves several roles chosen by the byte kind. Kind 1 renders a chips preview and every other
 * kind renders a switch preview, both as Compose content through renderContent and as a classic
 * Android view through createView. The same instance also validates polymorphic serializer
 * registration, rejecting kinds that are not concrete and, when useClassDiscriminator is set,
 * kinds that cannot carry a discriminator. useClassDiscriminator is also read by createView as the
 * initial selected or checked value, and it is printed inverted by toString for kind 0.
 */
package unnamed;

import kotlin.reflect.KClass;

import androidx.compose.runtime.Composer;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kotlinx.serialization.KSerializer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

public final class PreviewComponent implements ViewFactory, ContentRenderer, SerializedSink {
    /**
     * Both static instances have kind 0 and differ only in the flag, so toString prints
     * expected=false for ENABLED and expected=true for DISABLED.
     */
    public static final PreviewComponent ENABLED = new PreviewComponent((byte) 0, true);
    public static final PreviewComponent DISABLED = new PreviewComponent((byte) 0, false);

    public final byte kind;
    /**
     * Not final, and read in three places: by the registration check, as the initial state in
     * createView, and inverted in toString.
     */
    public boolean useClassDiscriminator;

    public PreviewComponent(byte kind, boolean useClassDiscriminator) {
        this.kind = kind;
        this.useClassDiscriminator = useClassDiscriminator;
    }

    /**
     * Leaves useClassDiscriminator at its Java default of false.
     */
    public PreviewComponent(byte kind) {
        this.kind = kind;
    }

    /**
     * Kind 2 with the flag set unless the JSON configuration's discriminator mode is NONE.
     */
    public PreviewComponent(JsonConfig jsonConfig) {
        this.kind = 2;
        this.useClassDiscriminator = jsonConfig.classDiscriminatorMode != JsonTypeMode.NONE;
    }

    /**
     * Maps SwitchKind ordinals 0, 1 and 2 to variants. Ordinal 0 returns the shared
     * ToggleAlignment.NONE, while 1 and 2 allocate a new object on each call. Any other ordinal
     * goes to throwNoWhenBranchMatched, and the null return follows it.
     */
    public static ToggleVariant createState(SwitchKind type) {
        int ordinal = type.ordinal();
        if (ordinal == 0) {
            return ToggleAlignment.NONE;
        }
        if (ordinal == 1) {
            return new LabelOnlyVariant();
        }
        if (ordinal == 2) {
            return new LabelledVariant();
        }
        ExceptionThrower.throwNoWhenBranchMatched();
        return null;
    }

    @Override
    public void registerDefaultProvider(KClass baseClass, OneArgFunction provider) {
    }

    public void ChipsContent(ChipsPreviewState chipsPreviewState, OneArgFunction oneArgFunction, Composer composer2, int i) {

        String text;
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(577699656);
        int changed = i;
        // Bits under mask 6 in i describe the state argument and bits under 384 describe this
        // instance; when the caller left them zero, they are computed here. With i = 0 and nothing
        // changed, changed becomes 2 | 128 = 130, and 130 & 131 == 130, so the body is skipped.
        if ((i & 6) == 0) {
            changed |= composer.changed(chipsPreviewState) ? 4 : 2;
        }
        if ((i & 384) == 0) {
            changed |= composer.changedInstance(this) ? 256 : 128;
        }
        // Skips the body when neither the state nor this instance changed.
        if (composer.shouldExecute((changed & 131) != 130, changed & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.chips.ChipsPreviewContent.ComposeContent (ChipsPreviewContent.kt:25)");
            }
            // Remembered slots are positional: the first read returns the state slot and the
            // second returns the callback slot, so reordering these calls would swap them. On
            // first composition the slot holds the EMPTY sentinel, and a false MutableState is
            // created and stored so the selection survives recomposition.
            Object rememberedValue = composer.rememberedValue();
            EmptySlot empty = RememberedSlots.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState focusState = (MutableState) rememberedValue;
            // Variant ordinal 0 shows the short text and 1 shows the long text. Other ordinals go
            // to throwNoWhenBranchMatched.
            int ordinal = chipsPreviewState.variant.ordinal();
            if (ordinal == 0) {
                text = "Text";
            } else if (ordinal == 1) {
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer sodales laoreet commodo.";
            } else {
                ExceptionThrower.throwNoWhenBranchMatched();
                return;
            }
            // Selection comes from the remembered state, not from chipsPreviewState, so toggling
            // does not require a new preview state.
            boolean selected = ((Boolean) focusState.getValue()).booleanValue();
            ChipSize chipSize = chipsPreviewState.size;
            boolean enabled = chipsPreviewState.enabled;
            boolean hasIcon = chipsPreviewState.hasIcon;
            Integer iconRes = Integer.valueOf(2131231351);
            // The icon is supplied only when hasIcon is set, and the counter text only when
            // hasCounter is set; otherwise both are null.
            IconResLocal iconResLocal = hasIcon ? new IconResLocal(iconRes.intValue()) : null;
            String counter = chipsPreviewState.hasCounter ? "123" : null;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // The callback wraps the same remembered state and is itself remembered, so
                // recompositions pass one stable instance to KubChips.
                rememberedValue2 = new ChipsToggleCallback(focusState, (byte) 5);
                composer.updateRememberedValue(rememberedValue2);
            }
            AppUtils3.KubChips(text, selected, chipSize, (NoArgAction) rememberedValue2, null, enabled, iconResLocal, counter, composer, 3072);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when there is nothing to restart. Otherwise the block
        // captures the original i, this instance, the state and the function, so Compose can call
        // this content again on its own.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            ChipsRecomposeBlock scopeUpdateScope = new ChipsRecomposeBlock((byte) 10, i, this, chipsPreviewState, oneArgFunction);
            endRestartGroup.updateScope(scopeUpdateScope);
        }

    }

    /**
     * Uses the same change-flag masks, skip test and positional remembered slots as ChipsContent,
     * with the switch state and variant in place of the chip fields.
     */
    public void SwitchContent(SwitchPreviewState switchPreviewState, OneArgFunction oneArgFunction, Composer composer2, int i) {

        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(970230717);
        int changed = i;
        if ((i & 6) == 0) {
            changed |= composer.changed(switchPreviewState) ? 4 : 2;
        }
        if ((i & 384) == 0) {
            changed |= composer.changedInstance(this) ? 256 : 128;
        }
        // Skips the body when neither the state nor this instance changed.
        if (composer.shouldExecute((changed & 131) != 130, changed & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.switcher.SwitchPreviewContent.ComposeContent (SwitchPreviewContent.kt:26)");
            }
            Object rememberedValue = composer.rememberedValue();
            EmptySlot empty = RememberedSlots.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState focusState = (MutableState) rememberedValue;
            // The checked value is read from the remembered state, while the variant is rebuilt by
            // createState on every composition.
            boolean checked = ((Boolean) focusState.getValue()).booleanValue();
            SwitchState switchState = switchPreviewState.state;
            ToggleVariant variant = createState(switchPreviewState.kind);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // Like the chips callback, this one is remembered and bound to the same state,
                // which keeps the instance stable across recompositions.
                rememberedValue2 = new SwitchToggleCallback(focusState, (byte) 13);
                composer.updateRememberedValue(rememberedValue2);
            }
            ErrorLogger3.render(checked, switchState, variant, (OneArgFunction) rememberedValue2, null, composer, 3072);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the original flags and arguments so Compose can re-run this switch content
            // when its scope is invalidated.
            SwitchRecomposeBlock scopeUpdateScope = new SwitchRecomposeBlock((byte) 15, i, this, switchPreviewState, oneArgFunction);
            endRestartGroup.updateScope(scopeUpdateScope);
        }

    }

    /**
     * Rejects serializers whose kind is abstract or equal to NoOpState.DEFAULT, and the early
     * return stops any further checking. When a class discriminator is in use, lists, maps,
     * polymorphic and sealed kinds are also rejected, since they are not encoded as an object that
     * could carry the discriminator property.
     */
    public void checkPolymorphicRegistration(KClass baseClass, KClass concreteClass, KSerializer kSerializer) {
        EnumEntriesFactory kind = kSerializer.getDescriptor().getKind();
        if ((kind instanceof AbstractKind) || Objects2.areEqual(kind, NoOpState.DEFAULT)) {
            SerializationErrors.fail("Serializer for ", concreteClass.getClassName(), " can't be registered as a subclass for polymorphic serialization because its kind ", kind, " is not concrete. To work with multiple hierarchies, register it as a base class.");
            return;
        }
        if (this.useClassDiscriminator && (Objects2.areEqual(kind, StructureKinds.LIST) || Objects2.areEqual(kind, StructureKinds.MAP) || (kind instanceof PolymorphicKind) || (kind instanceof SealedKind))) {
            SerializationErrors.fail("Serializer for ", concreteClass.getClassName(), " of kind ", kind, " cannot be serialized polymorphically with class discriminator.");
        }
    }

    @Override
    public View createView(WeakReference weakReference, SettingsSource settingsSource, OneArgFunction oneArgFunction) {
        // Kind 1 builds a chips view, and every other kind, including 0 and 2, builds a switch
        // view.
        int ordinal = this.kind;
        switch (ordinal) {
            case 1:
                ChipsPreviewState previewState = (ChipsPreviewState) settingsSource;
                // getClass() on each argument throws NullPointerException for a null value before
                // any view work starts.
                previewState.getClass();
                oneArgFunction.getClass();
                Context context = (Context) weakReference.get();
                // The context is held weakly; once it has been collected, no view is created and
                // null is returned.
                if (context == null) {
                    return null;
                }
                TintedIconView view = new TintedIconView(context);
                String text;
                int variantOrdinal = previewState.variant.ordinal();
                if (variantOrdinal == 0) {
                    text = "Text";
                } else if (variantOrdinal == 1) {
                    text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer sodales laoreet commodo.";
                } else {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
                }
                // The initial selection comes from the flag, not from the preview state.
                boolean selected = this.useClassDiscriminator;
                ChipSize chipSize = previewState.size;
                boolean enabled = previewState.enabled;
                boolean hasIcon = previewState.hasIcon;
                // The model bundles the text, selection, size, a click action bound to the view
                // and this instance, the enabled flag, an icon id present only with hasIcon, and a
                // counter present only with hasCounter.
                KubChipsModel model = new KubChipsModel(text, selected, chipSize, new MultiActionLambda(view, this, (byte) 10), enabled, hasIcon ? Integer.valueOf(2131231351) : null, previewState.hasCounter ? "123" : null);
                view.updateModel(model, false);
                view.setCurrentModel(model);
                view.setOnClickListener(new ClickHandler2(view, (byte) 8));
                // Built from the model just stored as current, so the counter view receives that
                // model's label, counter, selection and enabled values.
                CounterModel counterModel = new CounterModel(view.getCurrentModel().label, view.getCurrentModel().counter, view.getCurrentModel().isSelected, view.getCurrentModel().isEnabled);
                CounterView counterView = view.counter;
                counterView.applyModel(counterModel, false);
                counterView.setCurrentModel(counterModel);
                return view;
            default:
                SwitchPreviewState previewState2 = (SwitchPreviewState) settingsSource;
                previewState2.getClass();
                oneArgFunction.getClass();
                Context context2 = (Context) weakReference.get();
                if (context2 == null) {
                    return null;
                }
                SegmentedButtonView segmentedButtonView = new SegmentedButtonView(context2);
                // The flag again supplies the initial checked value, and the toggle callback is
                // bound to this instance.
                boolean checked = this.useClassDiscriminator;
                SwitchState switchState = previewState2.state;
                ToggleVariant variant = createState(previewState2.kind);
                ToggleModel toggleModel = new ToggleModel(checked, switchState, variant, new TaggedInvoker2(this, (byte) 23));
                segmentedButtonView.setCurrentModel(toggleModel);
                // A labelled variant shows primaryButton with two texts and hides secondaryButton.
                // A label-only variant shows secondaryButton with one text and hides
                // primaryButton. NONE hides both.
                if (variant instanceof LabelledVariant) {
                    segmentedButtonView.primaryButton.setVisibility(0);
                    TextView textPrimary = (TextView) segmentedButtonView.primaryButton.currentState;
                    TextView textSecondary = (TextView) segmentedButtonView.primaryButton.themeToggle;
                    // Text colours are recomputed only when the stored state differs from
                    // switchState, so one resolved colour pair feeds both texts.
                    if (((SwitchState) segmentedButtonView.primaryButton.curIcon) != switchState) {
                        ColorTokens colorTokens = ThemeTokens.colors;
                        Context context3 = segmentedButtonView.primaryButton.getContext();
                        context3.getClass();
                        ColorPair resolve = ThemeTokens.resolve(context3, switchState).colorPair;
                        textPrimary.setTextColor(resolve.primaryColor);
                        textSecondary.setTextColor(resolve.secondaryColor);
                    }
                    // Both texts are rewritten when either differs, and the secondary text is made
                    // visible in the same step.
                    if (!Objects2.areEqual(textPrimary.getText(), "Label") || !Objects2.areEqual(textSecondary.getText(), "Description")) {
                        textPrimary.setText("Label");
                        textSecondary.setVisibility(0);
                        textSecondary.setText("Description");
                    }
                    segmentedButtonView.secondaryButton.setVisibility(8);
                } else if (variant instanceof LabelOnlyVariant) {
                    segmentedButtonView.secondaryButton.setVisibility(0);
                    TextView textView = (TextView) segmentedButtonView.secondaryButton.label;
                    // Same stored-state comparison as in the labelled branch, but only the primary
                    // colour is applied to the single label.
                    if (((SwitchState) segmentedButtonView.secondaryButton.currentState) != switchState) {
                        ColorTokens colorTokens2 = ThemeTokens.colors;
                        Context context4 = segmentedButtonView.secondaryButton.getContext();
                        context4.getClass();
                        textView.setTextColor(ThemeTokens.resolve(context4, switchState).colorPair.primaryColor);
                    }
                    if (!Objects2.areEqual(textView.getText(), "Label")) {
                        textView.setText("Label");
                    }
                    segmentedButtonView.primaryButton.setVisibility(8);
                } else if (variant.equals(ToggleAlignment.NONE)) {
                    segmentedButtonView.primaryButton.setVisibility(8);
                    segmentedButtonView.secondaryButton.setVisibility(8);
                } else {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
                }
                ToggleSwitchView toggleSwitchView = segmentedButtonView.iconView;
                toggleSwitchView.setChecked(checked, false);
                toggleSwitchView.setState(switchState);
                segmentedButtonView.setOnClickListener(new TaggedClickListener(segmentedButtonView, toggleModel, (byte) 4));
                boolean clickable = true;
                // The listener is attached regardless, but the view is clickable only when the
                // model's state is DEFAULT and it has a click action. With any other state, clicks
                // stay disabled.
                if (segmentedButtonView.getCurrentModel().state != SwitchState.DEFAULT || segmentedButtonView.getCurrentModel().click == null) {
                    clickable = false;
                }
                segmentedButtonView.setClickable(clickable);
                return segmentedButtonView;
        }
    }

    @Override
    public void renderContent(SettingsSource settingsSource, OneArgFunction oneArgFunction, Composer composer2, int i) {

        // The cast follows kind, so a settings source of the other preview type causes a
        // ClassCastException.
        switch (this.kind) {
            case 1:
                ChipsContent((ChipsPreviewState) settingsSource, oneArgFunction, composer2, i);
                return;
            default:
                SwitchContent((SwitchPreviewState) settingsSource, oneArgFunction, composer2, i);
                return;
        }
    }

    @Override
    public String toString() {
        // For kind 0 the text carries the negated flag, so ENABLED prints expected=false. Other
        // kinds use Object's default text.
        switch (this.kind) {
            case 0:
                return FloatHasher.appendBoolean(new StringBuilder("IncorrectFragmentation{expected="), !this.useClassDiscriminator, '}');
            default:
                return super.toString();
        }
    }
}
