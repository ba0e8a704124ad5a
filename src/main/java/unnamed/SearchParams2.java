/*
 * Groups unrelated behaviours in one class that implements many interfaces, with a kind byte
 * choosing the branch where methods differ. The kind picks MessageDigest or KeyAgreement lookup in
 * createCryptoInstance, a checkbox-group or link preview in createView and compose, and a label in
 * toString; the other methods ignore it. The design-gallery helpers build settings lists and
 * Compose or View previews from preview models. The remaining members are index mappings between a
 * compact range and a range with gaps, a start-aligned offset arrangement, a byte-range copy, a
 * type-descriptor check, and image request callbacks that report failed loads to Sentry2.
 */
package unnamed;
import kotlinx.collections.immutable.ExtensionsKt;
import coil3.request.ImageRequest;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import coil3.request.NullRequestDataException;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.KeyAgreement;

import ru.renritec.coil.extensions.CoilException;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

/**
 * Methods that switch on kind treat 11, 15 and 20 specially and send every other value to their
 * default branch.
 */
public class SearchParams2 implements LazyGridLayout, RequestCallback, ListingHandler, ViewFactory, SignatureProvider, ItemProvider, ItemLoader, ErrorSink {
    public static final SearchParams2 VARIANT_0;
    public static final SearchParams2 VARIANT_1;
    public static final SearchParams2 VARIANT_2;
    public static final SearchParams2 VARIANT_3;
    public static final SearchParams2 VARIANT_4;
    public static final SearchParams2 VARIANT_5;
    public static final SearchParams2 VARIANT_6;
    public static final SearchParams2 VARIANT_7;
    public static final SearchParams2 VARIANT_8;
    public static final SearchParams2 VARIANT_9;
    /**
     * Set once per instance. The byte constructor stores the given value; the other two
     * constructors store fixed values.
     */
    public final byte kind;

    static {
        // Ten shared instances with kinds 0 through 9. None of these values matches a switch case,
        // so these instances always take the default branches.
        SearchParams2 variant0 = new SearchParams2((byte) 0);
        VARIANT_0 = variant0;
        SearchParams2 variant1 = new SearchParams2((byte) 1);
        VARIANT_1 = variant1;
        SearchParams2 variant2 = new SearchParams2((byte) 2);
        VARIANT_2 = variant2;
        SearchParams2 variant3 = new SearchParams2((byte) 3);
        VARIANT_3 = variant3;
        SearchParams2 variant4 = new SearchParams2((byte) 4);
        VARIANT_4 = variant4;
        SearchParams2 variant5 = new SearchParams2((byte) 5);
        VARIANT_5 = variant5;
        SearchParams2 variant6 = new SearchParams2((byte) 6);
        VARIANT_6 = variant6;
        SearchParams2 variant7 = new SearchParams2((byte) 7);
        VARIANT_7 = variant7;
        SearchParams2 variant8 = new SearchParams2((byte) 8);
        VARIANT_8 = variant8;
        SearchParams2 variant9 = new SearchParams2((byte) 9);
        VARIANT_9 = variant9;
    }

    public SearchParams2(byte b) {
        this.kind = b;
    }

    /**
     * Ignores the token and fixes kind at 13.
     */
    public SearchParams2(InitToken initToken) {
        this.kind = 13;
    }

    /**
     * Ignores the int and fixes kind at 24.
     */
    public SearchParams2(int i) {
        this.kind = 24;
    }

    /**
     * Looks up the request's entries in RequestRegistry.requests. The argument must be a Request,
     * or the cast throws ClassCastException.
     */
    @Override
    public Iterable items(Object obj) {
        return (Iterable) RequestRegistry.requests.get((Request) obj);
    }

    /**
     * i2 is a length, not an end index: for a 10-byte bArr, i = 2 and i2 = 3 copy indices 2, 3 and
     * 4. Arrays.copyOfRange pads with zeros when i + i2 runs past the array end, and throws when i
     * lies beyond it.
     */
    @Override
    public byte[] copyRange(byte[] bArr, int i, int i2) {
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

    /**
     * Returns a ClassRef for the descriptor, or null when it fails the checks below. The flag z is
     * used in the check and also stored in the result.
     */
    public static ClassRef asClassOrNull(ClassDescriptor classDescriptor, boolean z) {
        // Calling getClass on a null descriptor throws here, before any check.
        classDescriptor.getClass();
        // An existing ClassRef is returned unchanged, whatever z is.
        if (classDescriptor instanceof ClassRef) {
            return (ClassRef) classDescriptor;
        }
        classDescriptor.getTypeConstructor();
        boolean z2;
        // Only descriptors whose type constructor declares a RequestKey, or TypeAliasDescriptor
        // instances, can pass; every other descriptor yields null.
        if (!(classDescriptor.getTypeConstructor().getDeclarationDescriptor() instanceof RequestKey) && !(classDescriptor instanceof TypeAliasDescriptor)) {
            z2 = false;
        } else {
            ControllerView declarationDescriptor = classDescriptor.getTypeConstructor().getDeclarationDescriptor();
            ClassTypeInfo classTypeInfo = null;
            if (declarationDescriptor instanceof ClassTypeInfo) {
                classTypeInfo = (ClassTypeInfo) declarationDescriptor;
            }
            z2 = true;
            // A non-nullable ClassTypeInfo declaration passes outright. Otherwise, with z set and
            // a RequestKey declaration, TypeChecker.isCheckable decides. In the remaining cases
            // the descriptor passes only when the default type is not assignable to its class form
            // under DispatchMode.FORWARD.
            if (classTypeInfo == null || classTypeInfo.nullable) {
                if (z && classDescriptor.getTypeConstructor().getDeclarationDescriptor() instanceof RequestKey) {
                    z2 = TypeChecker.isCheckable(classDescriptor);
                } else {
                    z2 = !PathAttributes.isAssignable(NonRetryableError.DEFAULT.getDefault(), AppUtils.toClassDescriptor(classDescriptor), DispatchMode.FORWARD);
                }
            }
        }
        if (!z2) {
            return null;
        }
        if (classDescriptor instanceof DualHolder) {
            DualHolder dualHolder = (DualHolder) classDescriptor;
            Objects2.areEqual(dualHolder.first.getTypeConstructor(), dualHolder.second.getTypeConstructor());
        }
        // The result wraps the non-nullable form of the descriptor.
        return new ClassRef(AppUtils.toClassDescriptor(classDescriptor).withNullability(false), z);
    }

    /**
     * Change bits use slot 0 (mask 6) for model and slot 2 (mask 384) for this. onChange's slot is
     * never filled here and keeps whatever the caller passed.
     */
    public void composeCheckboxGroup(CheckboxGroupPreviewModel model, OneArgFunction onChange, Composer composer, int i) {
        int i2;
        int i3;
        // A null model or onChange throws at these getClass calls before any composer work.
        model.getClass();
        boolean z = model.enabled;
        CheckboxItemKind itemKind = model.itemKind;
        onChange.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1347660584);
        if ((i & 6) == 0) {
            if (composerImpl.changed(model)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i3 = i2 | i;
        } else {
            i3 = i;
        }
        if ((i & 384) == 0) {
            if (composerImpl.changed(this)) {
                i3 |= 256;
            } else {
                i3 |= 128;
            }
        }
        // Skips when bit 0 is clear and both model and this are marked unchanged: 2 | 128 = 130,
        // masked with 131, gives 130 and skips.
        if (!composerImpl.shouldExecute((i3 & 131) != 130, 1 & i3)) {
            composerImpl.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.checkboxgroup.CheckboxGroupPreviewContent.ComposeContent (CheckboxGroupPreviewContent.kt:37)");
            }
            // The item list is rebuilt only when the item kind or the enabled flag changes.
            // Orientation and showError are read fresh below without a rebuild.
            boolean d = composerImpl.changedInt(itemKind.ordinal()) | composerImpl.changed(z);
            Object remembered = composerImpl.rememberedValue();
            Object composerEmpty = Composer.Companion.getEmpty();
            if (d || remembered == composerEmpty) {
                ArrayList arrayList = new ArrayList(2);
                int i4 = 0;
                while (i4 < 2) {
                    // Two items: index 0 starts checked and index 1 unchecked, labelled "Label
                    // 1"/"Description 1" and "Label 2"/"Description 2".
                    CheckState checkState = i4 == 0 ? CheckState.CHECKED : CheckState.DEFAULT;
                    int number = i4 + 1;
                    String concatWithInt = "Label " + number;
                    String concatWithInt2 = "Description " + number;
                    int ordinal = itemKind.ordinal();
                    CheckboxContent content;
                    // Ordinal 0 gives no content, 1 a plain label, and 2 a formatted label plus
                    // description. Any other ordinal throws through throwNoWhenBranchMatched and
                    // ends the method.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return;
                            }
                            StringBuilder sb = new StringBuilder(16);
                            new ArrayList();
                            ArrayList arrayList2 = new ArrayList();
                            new ArrayList();
                            sb.append(concatWithInt);
                            String sb2 = sb.toString();
                            // No transforms are added to arrayList2, so the formatted text carries
                            // the label with an empty range list.
                            int size = arrayList2.size();
                            ArrayList arrayList3 = new ArrayList(size);
                            int size2 = arrayList2.size();
                            for (int i5 = 0; i5 < size2; i5++) {
                                arrayList3.add(((TextTransform) arrayList2.get(i5)).toRange(sb.length()));
                            }
                            FormattedText formattedText = new FormattedText(sb2, arrayList3);
                            content = new LabelDescription2(formattedText, concatWithInt2);
                        } else {
                            content = new SimpleLabel(concatWithInt);
                        }
                    } else {
                        content = NoContent.INSTANCE;
                    }
                    arrayList.add(new CheckboxGroupItem(i4, checkState, z, content));
                    i4 = number;
                }
                // Held as a MutableState of a persistent list with structural equality, so setting
                // an equal list does not trigger recomposition. A rebuild here replaces any
                // toggled states with the initial ones.
                remembered = SnapshotStateKt.mutableStateOf(ExtensionsKt.toPersistentList(arrayList), SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(remembered);
            }
            MutableState itemsState = (MutableState) remembered;
            ReadOnlyList list = (ReadOnlyList) itemsState.getValue();
            // The change callback is re-created when the state object changes or when this changed
            // (slot 2 bits equal 256).
            boolean z2 = composerImpl.changed(itemsState) | ((i3 & 896) == 256);
            Object remembered2 = composerImpl.rememberedValue();
            if (z2 || remembered2 == composerEmpty) {
                remembered2 = new FocusHighlightLambda(this, itemsState);
                composerImpl.updateRememberedValue(remembered2);
            }
            // Error text is passed only when showError is set; null means no error is shown.
            GalleryScreenRenderer.checkboxGroup(list, (OneArgFunction) remembered2, null, model.orientation, model.showError ? "Error text" : null, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restart lambda runs this preview again with the original change bits.
            scope.updateScope(new CheckboxPreviewLambda((byte) 8, i, this, model, onChange));
        }
    }

    /**
     * Kind 20 asks for a KeyAgreement and every other kind for a MessageDigest. A null provider
     * uses the standard provider lookup; otherwise the given provider is asked directly. An
     * unsupported algorithm name surfaces as NoSuchAlgorithmException.
     */
    @Override
    public Object createCryptoInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        switch (this.kind) {
            case 20:
                if (provider == null) {
                    return KeyAgreement.getInstance(str);
                }
                return KeyAgreement.getInstance(str, provider);
            default:
                if (provider == null) {
                    return MessageDigest.getInstance(str);
                }
                return MessageDigest.getInstance(str, provider);
        }
    }

    /**
     * Uses the same change-bit scheme as the checkbox preview, with onChange also tracked in slot
     * 1 (mask 48). When all three are unchanged the bits are 2 | 16 | 128 = 146, which the 147
     * mask turns into a skip.
     */
    public void composeLinkPreview(LinkPreviewModel model, OneArgFunction onChange, Composer composer, int i) {
        // The leading and trailing icons share this one value, and each is used only when its
        // has-icon flag is set.
        Integer iconRes = 2131231351;
        int i2;
        model.getClass();
        onChange.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1668695154);
        if ((i & 6) == 0) {
            if (composerImpl.changed(model)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i2 |= i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            if (composerImpl.changedInstance(onChange)) {
                i2 |= 32;
            } else {
                i2 |= 16;
            }
        }
        if ((i & 384) == 0) {
            if (composerImpl.changed(this)) {
                i2 |= 256;
            } else {
                i2 |= 128;
            }
        }
        if (!composerImpl.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            composerImpl.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.link.LinkPreviewContent.ComposeContent (LinkPreviewContent.kt:23)");
            }
            // Variant ordinal 0 shows "Text" and 1 shows a long Lorem ipsum string; any other
            // ordinal throws.
            int ordinal = model.variant.ordinal();
            String str;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
                }
                str = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer sodales laoreet commodo.";
            } else {
                str = "Text";
            }
            IconStyle iconStyle = model.iconStyle;
            // The click lambda wrapping onChange is rebuilt only when onChange changes (slot 1
            // bits equal 32).
            boolean callbackChanged = (i2 & 112) == 32;
            Object remembered = composerImpl.rememberedValue();
            if (callbackChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new DispatchLambda2(onChange, (byte) 10);
                composerImpl.updateRememberedValue(remembered);
            }
            NoArgAction onClick = (NoArgAction) remembered;
            Integer valueOf = model.hasLeadingIcon ? iconRes : null;
            // A null value here means that icon is left out.
            IconResLocal leadingIcon = valueOf != null ? new IconResLocal(valueOf.intValue()) : null;
            Integer valueOf2 = model.hasTrailingIcon ? iconRes : null;
            GalleryScreenRenderer.link(str, iconStyle, onClick, null, null, leadingIcon, valueOf2 != null ? new IconResLocal(valueOf2.intValue()) : null, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LinkPreviewBlock((byte) 1, i, this, model, onChange));
        }
    }

    /**
     * Packs items from the start: each offset is the sum of the earlier sizes, so sizes [10, 20,
     * 5] give [0, 10, 30]. The total size, density and layout direction are not consulted, so
     * right-to-left layouts do not flip the order. iArr2 must be at least as long as iArr.
     */
    @Override
    public void computeOffsets(DensityConverter density, int i, int[] iArr, LayoutDirection layoutDirection, int[] iArr2) {
        int length = iArr.length;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        while (i3 < length) {
            iArr2[i4] = i2;
            i2 += iArr[i3];
            i3++;
            i4++;
        }
    }

    /**
     * Returns 1 for every input.
     */
    public float scaleFactor(float f) {
        return 1.0f;
    }

    /**
     * Builds two settings, "Size" and "Style". Each lists its enum's names in ENTRIES order and
     * selects the model's current ordinal. The two EnumValueMapper instances differ only in their
     * tag: 0 for size, 1 for style.
     */
    @Override
    public List load(SettingsSource settingsSource) {
        // A source that is not a LoaderPreviewModel fails this cast.
        LoaderPreviewModel loaderPreviewModel = (LoaderPreviewModel) settingsSource;
        loaderPreviewModel.getClass();
        AbstractReadOnlyList entries = LoaderSize.ENTRIES;
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(entries, 10));
        for (LoaderSize loaderSize : (Iterable<LoaderSize>) entries) {
            arrayList.add(loaderSize.name());
        }
        EnumSettingItem sizeItem = new EnumSettingItem("Size", ExtensionsKt.toPersistentList(arrayList), loaderPreviewModel.size.ordinal(), new EnumValueMapper(loaderPreviewModel, (byte) 0), new DefaultDisplay((byte) 28));
        AbstractReadOnlyList styleEntries = LoaderStyle.ENTRIES;
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(styleEntries, 10));
        for (LoaderStyle loaderStyle : (Iterable<LoaderStyle>) styleEntries) {
            arrayList2.add(loaderStyle.name());
        }
        return DelayHelper2.listOfArray(new EnumSettingItem[]{sizeItem, new EnumSettingItem("Style", ExtensionsKt.toPersistentList(arrayList2), loaderPreviewModel.style.ordinal(), new EnumValueMapper(loaderPreviewModel, (byte) 1), new DefaultDisplay((byte) 28))});
    }

    /**
     * The start, success and cancel callbacks do nothing; only failures are handled, in
     * onResponse2.
     */
    @Override
    public void onStarted(ImageRequest state) {
    }

    /**
     * Maps an index from a range with gaps at 3, 7, 11 and 14 to a compact 0..12 range: it
     * subtracts one for each threshold passed, then clamps. For example, 8 passes 3 and 7 and
     * gives 6; 15 passes all four and gives 11; 20 gives 16, which clamps to 12. A gap value such
     * as 3 gives the same result as 4.
     */
    @Override
    public int toClampedIndex(int i) {
        int i1 = i;
        if (i > 3) {
            i1--;
        }
        if (i > 7) {
            i1--;
        }
        if (i > 11) {
            i1--;
        }
        if (i > 14) {
            i1--;
        }
        return Objects2.coerceIn(i1, 0, 12);
    }

    /**
     * Adds one for each of 2, 5, 8 and 10 that i exceeds, so 0..12 map to 0, 1, 2, 4, 5, 6, 8, 9,
     * 10, 12, 13, 15, 16, skipping 3, 7, 11 and 14. For each i in 0..12,
     * toClampedIndex(toExpandedIndex(i)) returns i; for example, 6 expands to 8 and maps back to
     * 6. Inputs above 12 are not clamped.
     */
    @Override
    public int toExpandedIndex(int i) {
        int i1 = i;
        if (i > 2) {
            i1++;
        }
        if (i > 5) {
            i1++;
        }
        if (i > 8) {
            i1++;
        }
        if (i > 10) {
            return i1 + 1;
        }
        return i1;
    }

    @Override
    public void onError(ImageRequest state, SuccessResult result) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Wraps the failure in a CoilException whose message names the request data and sends it to
     * Sentry2. A NullRequestDataException is not reported.
     */
    @Override
    public void onResponse2(ImageRequest state, coil3.request.ErrorResult result) {
        String concat = "Coil request failed by link: " + state.getData();
        Throwable th = result.getThrowable();
        if (!(th instanceof NullRequestDataException)) {
            Sentry2.INSTANCE.captureException(new CoilException(concat, th));
        }
    }

    /**
     * Builds an Android View preview of the model: a checkbox group for kind 15 and a link label
     * for every other kind. The context comes from a weak reference, and a cleared reference
     * returns null, as does an unknown enum ordinal.
     */
    @Override
    public View createView(WeakReference weakReference, SettingsSource settingsSource, OneArgFunction onChange) {
        switch (this.kind) {
            case 15: {
                // The cast fixes which model each kind accepts; a mismatched source throws
                // ClassCastException.
                CheckboxGroupPreviewModel groupModel = (CheckboxGroupPreviewModel) settingsSource;
                groupModel.getClass();
                onChange.getClass();
                Context context = (Context) weakReference.get();
                if (context == null) {
                    return null;
                }
                SelectorView selectorView = new SelectorView(context);
                CheckboxItemKind itemKind = groupModel.itemKind;
                boolean z3 = groupModel.enabled;
                // Builds the same two items as the Compose checkbox preview: the first checked,
                // with labels numbered from 1.
                ArrayList arrayList = new ArrayList(2);
                int i = 0;
                while (i < 2) {
                    CheckState checkState = i == 0 ? CheckState.CHECKED : CheckState.DEFAULT;
                    int number = i + 1;
                    String concatWithInt = "Label " + number;
                    String concatWithInt2 = "Description " + number;
                    int ordinal = itemKind.ordinal();
                    CheckboxViewContent content;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ExceptionThrower.throwNoWhenBranchMatched();
                                return null;
                            }
                            LabelDescription labelDescription = new LabelDescription(new SpannableStringBuilder(concatWithInt), concatWithInt2);
                            content = labelDescription;
                        } else {
                            content = new SimpleLabel2(concatWithInt);
                        }
                    } else {
                        content = EmptyContentType.INSTANCE;
                    }
                    arrayList.add(new KubCheckboxGroupItem(i, checkState, z3, content));
                    i = number;
                }
                // The group's change handler is bound to the selector view, and setCurrentModel
                // stores the model before bindModel applies it.
                SwitchingFunction changeHandler = new SwitchingFunction(selectorView, (byte) 17);
                Orientation orientation = groupModel.orientation;
                String str = groupModel.showError ? "Error text" : null;
                KubCheckboxGroupModel kubCheckboxGroupModel = new KubCheckboxGroupModel(arrayList, changeHandler, orientation, str);
                selectorView.setCurrentModel(kubCheckboxGroupModel);
                selectorView.bindModel(kubCheckboxGroupModel);
                return selectorView;
            }
            default: {
                Integer iconRes = 2131231351;
                LinkPreviewModel linkModel = (LinkPreviewModel) settingsSource;
                linkModel.getClass();
                onChange.getClass();
                Context context2 = (Context) weakReference.get();
                if (context2 == null) {
                    return null;
                }
                String str2;
                ModelLabelLayout layout = new ModelLabelLayout(context2);
                int ordinal2 = linkModel.variant.ordinal();
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return null;
                    }
                    str2 = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer sodales laoreet commodo.";
                } else {
                    str2 = "Text";
                }
                IconStyle iconStyle = linkModel.iconStyle;
                DispatchLambda2 clickAction = new DispatchLambda2(onChange, (byte) 11);
                Integer valueOf = linkModel.hasLeadingIcon ? iconRes : null;
                Integer valueOf2 = linkModel.hasTrailingIcon ? iconRes : null;
                CompatHelpers labelModel = new CompatHelpers(str2, iconStyle, clickAction, valueOf, valueOf2, 8);
                // iconProvider must be assigned before the ripple colour and the text colour are
                // read from it.
                Context layoutContext = layout.getContext();
                layoutContext.getClass();
                layout.iconProvider = LinkStyles.createIconStyle(layoutContext, labelModel.iconStyle);
                layout.setForeground(new RippleDrawable(ColorStateList.valueOf(layout.iconProvider.rippleColor), null, null));
                // Position of the leading icon among the children, -1 when it is not attached.
                IconView leftIconView = layout.leftIconView;
                int leftIndex = 0;
                int i3 = 0;
                // A null child throws. The check for a negative counter raises an index overflow
                // instead of looping on with a wrapped value.
                while (true) {
                    if (i3 >= layout.getChildCount()) {
                        leftIndex = -1;
                        break;
                    }
                    int i4 = i3 + 1;
                    View childAt = layout.getChildAt(i3);
                    if (childAt == null) {
                        ErrorThrower.throwIndexOutOfBounds(null);
                        return null;
                    }
                    if (leftIndex < 0) {
                        DelayHelper2.throwIndexOverflow();
                        throw null;
                    }
                    if (Objects2.areEqual(leftIconView, childAt)) {
                        break;
                    }
                    leftIndex++;
                    i3 = i4;
                }
                Integer num = labelModel.leftIcon;
                // Attaches the leading icon at position 0 only when the model asks for one and it
                // is not already a child.
                if (leftIndex < 0 && num != null) {
                    layout.addView(leftIconView, 0);
                }
                // The search runs again after a possible add, so the removal below sees the
                // current children. The icon is detached when it is present but not requested.
                int leftIndex2 = 0;
                int i5 = 0;
                while (true) {
                    if (i5 >= layout.getChildCount()) {
                        leftIndex2 = -1;
                        break;
                    }
                    int i6 = i5 + 1;
                    View childAt2 = layout.getChildAt(i5);
                    if (childAt2 == null) {
                        ErrorThrower.throwIndexOutOfBounds(null);
                        return null;
                    }
                    if (leftIndex2 < 0) {
                        DelayHelper2.throwIndexOverflow();
                        throw null;
                    }
                    if (Objects2.areEqual(leftIconView, childAt2)) {
                        break;
                    }
                    leftIndex2++;
                    i5 = i6;
                }
                if (leftIndex2 >= 0 && num == null) {
                    layout.removeView(leftIconView);
                }
                // Same for the trailing icon, which is attached at the end.
                IconView rightIconView = layout.rightIconView;
                int rightIndex = 0;
                int i7 = 0;
                while (true) {
                    if (i7 >= layout.getChildCount()) {
                        rightIndex = -1;
                        break;
                    }
                    int i8 = i7 + 1;
                    View childAt3 = layout.getChildAt(i7);
                    if (childAt3 == null) {
                        ErrorThrower.throwIndexOutOfBounds(null);
                        return null;
                    }
                    if (rightIndex < 0) {
                        DelayHelper2.throwIndexOverflow();
                        throw null;
                    }
                    if (Objects2.areEqual(rightIconView, childAt3)) {
                        break;
                    }
                    rightIndex++;
                    i7 = i8;
                }
                Integer num2 = labelModel.trailingIcon;
                // Appends the trailing icon after the existing children when it is requested and
                // absent.
                if (rightIndex < 0 && num2 != null) {
                    layout.addView(rightIconView);
                }
                // A second search for the trailing icon, so it can be removed when it is present
                // but not requested.
                int rightIndex2 = -1;
                int position = 0;
                int i10;
                for (int i9 = 0; i9 < layout.getChildCount(); i9 = i10) {
                    i10 = i9 + 1;
                    View childAt4 = layout.getChildAt(i9);
                    if (childAt4 == null) {
                        ErrorThrower.throwIndexOutOfBounds(null);
                        return null;
                    }
                    if (position < 0) {
                        DelayHelper2.throwIndexOverflow();
                        throw null;
                    }
                    if (Objects2.areEqual(rightIconView, childAt4)) {
                        rightIndex2 = position;
                        break;
                    }
                    position++;
                }
                if (rightIndex2 >= 0 && num2 == null) {
                    layout.removeView(rightIconView);
                }
                // The title's appearance and text come from the model, and its colour comes from
                // the style resolved above.
                TextStyle textAppearance = labelModel.textAppearance;
                TextView titleView = layout.titleView;
                TextUtils2.applyTextAppearance(titleView, textAppearance);
                titleView.setText(labelModel.text);
                titleView.setTextColor(layout.iconProvider.textColor);
                // The model is stored first because the icon updates below read it back through
                // getCurrentModel.
                layout.setCurrentModel(labelModel);
                Integer num3 = layout.getCurrentModel().leftIcon;
                // Each icon view is updated only when the model carries that icon, using the
                // model's icon style.
                if (num3 != null) {
                    int intValue = num3.intValue();
                    IconStyle iconStyle2 = layout.getCurrentModel().iconStyle;
                    leftIconView.updateModel(new IconModel(iconStyle2, intValue));
                }
                Integer num4 = layout.getCurrentModel().trailingIcon;
                if (num4 != null) {
                    int intValue2 = num4.intValue();
                    IconStyle iconStyle3 = layout.getCurrentModel().iconStyle;
                    rightIconView.updateModel(new IconModel(iconStyle3, intValue2));
                }
                // Clicks go through ClickHandler2 bound to the layout, and invalidate requests a
                // redraw with the new state.
                layout.setOnClickListener(new ClickHandler2(layout, (byte) 9));
                layout.invalidate();
                return layout;
            }
        }
    }

    /**
     * Compose counterpart of createView with the same kind split: 15 for the checkbox group and
     * anything else for the link preview.
     */
    @Override
    public void compose(SettingsSource settingsSource, OneArgFunction onChange, Composer composer, int i) {
        switch (this.kind) {
            case 15:
                composeCheckboxGroup((CheckboxGroupPreviewModel) settingsSource, onChange, composer, i);
                return;
            default:
                composeLinkPreview((LinkPreviewModel) settingsSource, onChange, composer, i);
                return;
        }
    }

    /**
     * Kind 11 reports "AbsoluteArrangement#Left"; other kinds use Object's default text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 11:
                return "AbsoluteArrangement#Left";
            default:
                return super.toString();
        }
    }
}
