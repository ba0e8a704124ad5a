/*
 * Holds static helpers that fall into three groups. The first is Compose UI functions that all
 * follow one protocol: open a restart group, fold each argument's change check into a dirty bit
 * mask, run or skip the body through shouldExecute, then register a restart object that calls the
 * function again with the original changed flags. The second is Kotlin type-system helpers
 * (substituteRecursively, toTypeDescriptor, findCommonSupertype) that call one another to unwrap
 * value-class and type-parameter types through SimpleClassicTypeSystemContext. The rest stand
 * alone: filling an autofill ViewStructure from semantics, checking FLAC frame headers and MP4
 * boxes, null markers in parcels, merging group trees, converting bitmaps and looking up view
 * models. The only shared mutable state these helpers touch is the font fetcher's static cache,
 * pending-request map and executor used by requestTypeface.
 */
package unnamed;
import androidx.compose.ui.state.ToggleableState;
import kotlin.Unit;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.autofill.FillableData;
import androidx.compose.ui.autofill.ContentDataType;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;

import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.runtime.Composer;
import kotlin.collections.EmptyList;
import com.google.android.material.color.MaterialColors;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.FunctionReference;
import androidx.lifecycle.LifecycleOwner;
import androidx.collection.ObjectList;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import ru.renritec.tv.feature.paidsubscriptions.presentation.SubscriptionTab;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.recyclerview.widget.FocusFixedLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.renritec.uikit.utils.FocusModifiers;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import kotlin.collections.CollectionsKt;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.compose.KoinApplicationKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Reflection;
import androidx.compose.runtime.State;

/**
 * Being abstract with only static members, it is used through its static methods and never
 * instantiated.
 */
public abstract class UiHelpers {
    public static DefaultFactory defaultFactory;

    /**
     * Tries toSubstitutedType on the substitutor first and falls back to substitute(substitution)
     * when that returns null; typeSubstitutor reaches only the first call. Because the parameter
     * is already an AbstractTypeSubstitutor, the instanceof test fails only for a null
     * substitutor, which then throws at substitute.
     */
    public static final MemberScope resolveTypeWithContext(AbstractTypeSubstitutor substitutor, TypeSubstitution substitution, TypeSubstitutor typeSubstitutor) {
        AbstractTypeSubstitutor abstractTypeSubstitutor = substitutor instanceof AbstractTypeSubstitutor ? substitutor : null;
        if (abstractTypeSubstitutor != null) {
            MemberScope memberScopeToSubstitutedType = abstractTypeSubstitutor.toSubstitutedType(substitution, typeSubstitutor);
            if (memberScopeToSubstitutedType != null) {
                return memberScopeToSubstitutedType;
            }
        }
        MemberScope memberScopeSubstitute = substitutor.substitute(substitution);
        // getClass() only dereferences the fallback result, so a null scope from substitute throws
        // NullPointerException instead of being returned.
        memberScopeSubstitute.getClass();
        return memberScopeSubstitute;
    }

    /**
     * Same two-step lookup as resolveTypeWithContext: computeType(typeSubstitutor) first, then the
     * erased default type when that yields null.
     */
    public static final MemberScope resolveTypeWithDefault(AbstractTypeSubstitutor substitutor, TypeSubstitutor typeSubstitutor) {
        AbstractTypeSubstitutor abstractTypeSubstitutor = substitutor instanceof AbstractTypeSubstitutor ? substitutor : null;
        if (abstractTypeSubstitutor != null) {
            MemberScope memberScopeComputeType = abstractTypeSubstitutor.computeType(typeSubstitutor);
            if (memberScopeComputeType != null) {
                return memberScopeComputeType;
            }
        }
        MemberScope erasedDefaultType = substitutor.getErasedDefaultType();
        // The dereference makes a null erased default type fail at once with NullPointerException.
        erasedDefaultType.getClass();
        return erasedDefaultType;
    }

    /**
     * Returns a fresh list of the parameters whose kind is ParameterKind.VALUE, in their original
     * order; other kinds are dropped, and a callable with none yields an empty list. getClass()
     * rejects a null callable with NullPointerException before any parameter is read.
     */
    public static final ArrayList getValueParameters(CallableElement callable) {
        callable.getClass();
        Iterable parameters = (Iterable) callable.getParameters();
        ArrayList arrayList = new ArrayList<>();
        for (Object parameter : parameters) {
            if (((ParameterElement) parameter).getKind() == ParameterKind.VALUE) {
                arrayList.add(parameter);
            }
        }
        return arrayList;
    }

    /**
     * Remembers a LifecycleObserverLambda for settingsController and passes it to
     * HeadersUtils.lifecycleEffect together with the lifecycle. Bits 1-3 of dirty describe
     * settingsController (4 changed, 2 unchanged) and bits 4-6 describe lifecycle; the 0x10 marks
     * lifecycle as unchanged without asking the composer.
     */
    public static final void observeOnLifecycle(SettingsController settingsController, Lifecycle lifecycle, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-735701584);
        int dirty = (composerImpl.changed(settingsController) ? 4 : 2) | changed | 0x10;
        boolean notChanged = false;
        // dirty & 0x13 equals 18 only when bit 0 is clear and both the 2 and 16 flags are set, so
        // neither argument is reported changed. For example, changed 0 with settingsController
        // unchanged gives 2 | 16 = 18, and the body is skipped.
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            composerImpl.startDefaults();
            // When bit 0 of changed is clear, or defaults are invalid, the lifecycle argument is
            // replaced by the LocalLifecycleOwner's lifecycle. A caller passing null with changed
            // 0, as showPaidSubscriptionsScreen does, therefore always gets the ambient lifecycle.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                lifecycle = ((LifecycleOwner) composerImpl.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner())).getLifecycle();
            }
            // Clears the lifecycle slot (bits 4-6) so that only the settingsController bits remain
            // for the invalidation check below.
            int dirtyWithoutLifecycle = dirty & ~0x70;
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.observeOnLifecycle (PaidSubscriptionsScreen.kt:168)");
            }
            // The observer is rebuilt when the lifecycle instance differs from the last
            // composition or settingsController was reported changed (slot value 4). Otherwise the
            // cached observer is reused, so lifecycleEffect keeps receiving the same function
            // object.
            boolean invalid = composerImpl.changedInstance(lifecycle) | ((dirtyWithoutLifecycle & 0xe) == 4 ? true : notChanged);
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new LifecycleObserverLambda(lifecycle, settingsController, (byte) 26);
                composerImpl.updateRememberedValue(remembered);
            }
            HeadersUtils.lifecycleEffect(lifecycle, (OneArgFunction) remembered, composerImpl);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the body can trigger recomposition.
        // Otherwise the restart object replays this call with the same controller, the resolved
        // lifecycle and the original changed flags.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ObserveOnLifecycleRestart(settingsController, lifecycle, changed, (byte) 6));
        }
    }

    /**
     * Fills an autofill ViewStructure for one compose node in two passes. The node's own semantics
     * table supplies autofill-specific data, and a configuration merged with eligible descendants
     * supplies the disabled flag and the displayed text. Each recognised property either writes
     * straight into viewStructure or is held in a local that later decides the autofill type,
     * value, hints, checked state, sensitivity and class name. The structure is registered on the
     * delegate's registry under the node's semanticsId.
     */
    public static final void populateAutofillStructure(ViewStructure viewStructure, LayoutNodeRef node, AutofillId autofillId, String packageName, LayoutDispatcher composeAccessibilityDelegateCompat) {
        SemanticsPropertyKey contentDescriptionKey = SemanticsProperties.contentDescription;
        SemanticsPropertyKey textLayoutKey = SemanticsActions.textLayout;
        ComposeNode composeNode = (ComposeNode) node;
        SemanticsConfiguration configuration = composeNode.getSemanticsConfiguration();
        boolean sensitive;
        ContentDataType dataType;
        int hasSetText;
        ContentTypeHint contentType;
        Boolean selected;
        int isPassword;
        Number maxLength;
        ToggleableState toggleState;
        FormattedText editableText;
        FillableData fillable;
        SemanticsRole role;
        // All three default branches (no configuration, empty table, and the start of a scan) set
        // sensitive to true and every other collected value to null or 0. A node without semantics
        // is therefore reported as sensitive data with no autofill type.
        if (configuration != null) {
            PropertyTable table = configuration.a;
            Object[] keys = table.keys;
            Object[] values = table.values;
            long[] metadata = table.metadata;
            // The metadata array holds one more word than the groups scanned here: with length 3,
            // groups 0 and 1 are visited. A length below 2 leaves nothing to scan.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                sensitive = true;
                int group = 0;
                dataType = null;
                hasSetText = 0;
                toggleState = null;
                editableText = null;
                fillable = null;
                contentType = null;
                selected = null;
                role = null;
                isPassword = 0;
                maxLength = null;
                // Walks the occupied slots of the scatter map's metadata words.
                while (true) {
                    long word = metadata[group];
                    // A group is skipped only when every byte has its top bit set and its lowest
                    // bit clear; -9187201950435737472L is 0x8080808080808080 in signed form. Any
                    // byte below 128 marks an occupied slot, which the inner test checks.
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Gives 8 for every group before lastGroup and 7 for lastGroup itself,
                        // because ~(group - lastGroup) >>> 31 is 0 for a negative difference and 1
                        // when the difference is 0. With lastGroup 1, group 0 scans slots 0-7 and
                        // group 1 scans slots 0-6.
                        int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotsInGroup; slot++) {
                            if ((word & 0xffL) < 128L) {
                                // The slot index is group * 8 + slot, the same position in keys
                                // and values; for example, group 1, slot 3 reads index 11.
                                int index = (group << 3) + slot;
                                Object key = keys[index];
                                Object value = values[index];
                                SemanticsPropertyKey property = (SemanticsPropertyKey) key;
                                // Compares each key against the known semantics properties. Values
                                // that need context later (data type, content type, editable text,
                                // fillable data, max length, role, selected, toggle state,
                                // password, setText) are saved, while description, focus and click
                                // flags go directly into viewStructure.
                                if (Objects2.areEqual(property, SemanticsProperties.contentDataType)) {
                                    value.getClass();
                                    dataType = (ContentDataType) value;
                                } else if (Objects2.areEqual(property, SemanticsProperties.contentDescription)) {
                                    value.getClass();
                                    // Only the first description in the list is used; an empty
                                    // list leaves the content description unset.
                                    String description = (String) CollectionUtils.firstOrNull((List) value);
                                    if (description != null) {
                                        viewStructure.setContentDescription(description);
                                    }
                                } else if (Objects2.areEqual(property, SemanticsProperties.contentType)) {
                                    value.getClass();
                                    contentType = (ContentTypeHint) value;
                                } else if (Objects2.areEqual(property, SemanticsProperties.fillableData)) {
                                    value.getClass();
                                    fillable = (FillableData) value;
                                } else if (Objects2.areEqual(property, SemanticsProperties.editableText)) {
                                    value.getClass();
                                    editableText = (FormattedText) value;
                                } else if (Objects2.areEqual(property, SemanticsProperties.focused)) {
                                    value.getClass();
                                    viewStructure.setFocused((Boolean) value);
                                } else if (Objects2.areEqual(property, SemanticsProperties.maxTextLength)) {
                                    value.getClass();
                                    maxLength = (Integer) value;
                                } else if (Objects2.areEqual(property, SemanticsProperties.password)) {
                                    // The presence of the password property is enough; its value
                                    // is not read.
                                    isPassword = 1;
                                } else if (Objects2.areEqual(property, SemanticsProperties.isSensitiveData)) {
                                    value.getClass();
                                    // This is the only place sensitive can become false: an
                                    // explicit isSensitiveData value of false.
                                    sensitive = (Boolean) value;
                                } else if (Objects2.areEqual(property, SemanticsProperties.role)) {
                                    value.getClass();
                                    role = (SemanticsRole) value;
                                } else if (Objects2.areEqual(property, SemanticsProperties.selected)) {
                                    value.getClass();
                                    selected = (Boolean) value;
                                } else if (Objects2.areEqual(property, SemanticsProperties.toggleableState)) {
                                    value.getClass();
                                    toggleState = (ToggleableState) value;
                                } else if (Objects2.areEqual(property, SemanticsActions.onClick)) {
                                    viewStructure.setClickable(true);
                                } else if (Objects2.areEqual(property, SemanticsActions.onLongClick)) {
                                    viewStructure.setLongClickable(true);
                                } else if (Objects2.areEqual(property, SemanticsActions.requestFocus)) {
                                    viewStructure.setFocusable(true);
                                } else if (Objects2.areEqual(property, SemanticsActions.setText)) {
                                    hasSetText = 1;
                                }
                            }
                            // Shifts the next slot's metadata byte into the low eight bits.
                            word >>= 8;
                        }
                        // Only the final, partial group has fewer than 8 slots, so this ends the
                        // scan right after it. The group == lastGroup check covers the case where
                        // that group was skipped entirely.
                        if (slotsInGroup != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            } else {
                sensitive = true;
                dataType = null;
                hasSetText = 0;
                toggleState = null;
                editableText = null;
                fillable = null;
                contentType = null;
                selected = null;
                role = null;
                isPassword = 0;
                maxLength = null;
            }
        } else {
            sensitive = true;
            toggleState = null;
            editableText = null;
            fillable = null;
            role = null;
            dataType = null;
            hasSetText = 0;
            contentType = null;
            selected = null;
            isPassword = 0;
            maxLength = null;
        }
        // Starts again from the node's configuration; when its c flag is set and d is clear, a
        // copy from e() absorbs descendant configurations through i(). The walk is depth-first,
        // taking the last pushed child first. A child whose own c is set is skipped together with
        // its subtree, and a child whose d is set contributes its configuration without its
        // children being pushed.
        SemanticsConfiguration mergedConfiguration = composeNode.getSemanticsConfiguration();
        if (mergedConfiguration != null && mergedConfiguration.c && !mergedConfiguration.d) {
            mergedConfiguration = mergedConfiguration.e();
            NodeStack stack = new NodeStack(((NodeVector) composeNode.getChildren()).content.count);
            stack.pushAll(composeNode.getChildren());
            while (stack.isNotEmpty()) {
                ComposeNode child = (ComposeNode) (LayoutNodeRef) stack.removeAt(stack.size - 1);
                SemanticsConfiguration childConfiguration = child.getSemanticsConfiguration();
                if (childConfiguration != null && !childConfiguration.c) {
                    mergedConfiguration.i(childConfiguration);
                    if (!childConfiguration.d) {
                        stack.pushAll(child.getChildren());
                    }
                }
            }
        }
        List list;
        // Reads only disabled and text from the merged view. disabled turns viewStructure off
        // immediately, and text is kept for the TextView branch below; any path that does not
        // reach break mergedScan leaves list null.
        mergedScan: {
            if (mergedConfiguration != null) {
                PropertyTable table = mergedConfiguration.a;
                Object[] keys = table.keys;
                Object[] values = table.values;
                long[] metadata = table.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    list = null;
                    while (true) {
                        long word = metadata[group];
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotsInGroup; slot++) {
                                if ((word & 0xffL) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Object value = values[index];
                                    SemanticsPropertyKey property = (SemanticsPropertyKey) key;
                                    if (Objects2.areEqual(property, SemanticsProperties.disabled)) {
                                        viewStructure.setEnabled(false);
                                    } else if (Objects2.areEqual(property, SemanticsProperties.text)) {
                                        value.getClass();
                                        list = (List) value;
                                    }
                                }
                                word >>= 8;
                            }
                            if (slotsInGroup != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                    break mergedScan;
                }
            }
            list = null;
        }
        // A node without an owner gets id -1 instead of its semanticsId; the same viewId goes into
        // both the autofill id and the view id.
        Integer semanticsId = composeNode.semanticsId;
        if (composeNode.getOwner() == null) {
            semanticsId = null;
        }
        int viewId;
        if (semanticsId != null) {
            viewId = semanticsId;
        } else {
            viewId = -1;
        }
        viewStructure.setAutofillId(autofillId, viewId);
        viewStructure.setId(viewId, packageName, null, null);
        // Picks the autofill type by priority: an explicit content data type wins, then a setText
        // action gives 1 (View.AUTOFILL_TYPE_TEXT), then a toggle state gives 2
        // (View.AUTOFILL_TYPE_TOGGLE). With none of these the type stays unset, and a node with
        // both setText and toggleableState gets type 1.
        Number autofillType;
        if (dataType != null) {
            autofillType = (int) dataType.value;
        } else if (hasSetText != 0) {
            autofillType = 1;
        } else if (toggleState != null) {
            autofillType = 2;
        } else {
            autofillType = null;
        }
        if (autofillType != null) {
            viewStructure.setAutofillType(autofillType.intValue());
        }
        if (editableText != null) {
            viewStructure.setAutofillValue(AutofillValueFactory.forText(editableText.text));
        }
        // Runs after the editable-text value, so when both are present the fillable data value is
        // the one kept.
        if (fillable != null) {
            viewStructure.setAutofillValue(fillable.value);
        }
        if (contentType != null) {
            String[] autofillHints = AutofillHints.toAutofillHints(contentType);
            if (autofillHints != null) {
                viewStructure.setAutofillHints(autofillHints);
            }
        }
        // Registration uses the raw semanticsId, even when viewId above was set to -1 for an
        // ownerless node.
        composeAccessibilityDelegateCompat.registry.register(composeNode.semanticsId, new ViewStructureWrapper(viewStructure));
        if (selected != null) {
            viewStructure.setSelected(selected);
        }
        int invisible = 4;
        // A toggle state takes precedence and counts as checked only when On, so Indeterminate
        // reports unchecked. Without a toggle state, selected drives checked unless a role is
        // present whose value is 4.
        if (toggleState != null) {
            viewStructure.setCheckable(true);
            viewStructure.setChecked(toggleState == ToggleableState.On);
        } else if (selected != null && (role == null || role.value != 4)) {
            viewStructure.setCheckable(true);
            viewStructure.setChecked(selected);
        }
        ContentTypeHint.COMPANION.getClass();
        // Looks up the first hint of the password content type. A node is password-like if it
        // carries the password property or its own hints contain that hint.
        String passwordHint = (String) ArrayUtils.firstOrNull(AutofillHints.toAutofillHints(ContentTypes.password));
        String[] hints;
        int matchesPasswordHint;
        if (contentType != null && (hints = AutofillHints.toAutofillHints(contentType)) != null && ArrayUtils.contains(hints, passwordHint)) {
            matchesPasswordHint = 1;
        } else {
            matchesPasswordHint = 0;
        }
        int passwordLike;
        if (isPassword == 0 && matchesPasswordHint == 0) {
            passwordLike = 0;
        } else {
            passwordLike = 1;
        }
        // Because sensitive starts true, data is reported as not sensitive only when the node sets
        // isSensitiveData to false and is not password-like.
        viewStructure.setDataIsSensitive(passwordLike != 0 || sensitive);
        // Visibility is 0 (View.VISIBLE) when d1() on the outer coordinator returns false, and 4
        // (View.INVISIBLE) otherwise.
        viewStructure.setVisibility(!((NodeCoordinator) composeNode.nodeChain.outerCoordinator).d1() ? 0 : invisible);
        // Each text entry is passed to appendLine with a newline separator, building on the
        // previous result. Text content also sets the class to TextView unless a later step
        // overrides it.
        if (list != null) {
            int size = ((Collection) list).size();
            String text = "";
            for (int index = 0; index < size; index++) {
                FormattedText line = (FormattedText) list.get(index);
                text = CommonUtils2.appendLine(new StringBuilder(text), line.text, '\n');
            }
            viewStructure.setText(text);
            viewStructure.setClassName("android.widget.TextView");
        }
        // Only a childless node with a role gets a role-derived class name, which replaces
        // TextView; a null name leaves the earlier class in place.
        if (((NodeVector) composeNode.getChildren()).isEmpty() && role != null) {
            String className = DelayHelper.roleClassName(role.value);
            if (className != null) {
                viewStructure.setClassName(className);
            }
        }
        // A setText action sets EditText last, overriding both earlier class names.
        // setMaxTextLength exists only from API 28, hence the version check, and password-like
        // editable nodes are also marked through AutofillCompat.
        if (hasSetText != 0) {
            viewStructure.setClassName("android.widget.EditText");
            if (Build.VERSION.SDK_INT >= 28 && maxLength != null) {
                viewStructure.setMaxTextLength(maxLength.intValue());
            }
            if (passwordLike != 0) {
                AutofillCompat.markAsPassword(viewStructure);
            }
        }
    }

    /**
     * Maps a FLAC block-size code to the number of samples per block. Codes 6 and 7 read the size
     * minus one from the header, which advances the reader, so the call must happen at that point
     * in the header; unknown codes, including 0, return -1.
     */
    public static int getFrameSize(int blockSizeKey, Mp4BoxReader mp4BoxReader) {
        switch (blockSizeKey) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                // Codes 2 to 5 double from 576: code 2 gives 576, code 3 gives 1152 and code 5
                // gives 4608.
                return 576 << (blockSizeKey - 2);
            case 6:
                // A stored byte of 255 means 256 samples.
                return mp4BoxReader.readUnsignedByte() + 1;
            case 7:
                return mp4BoxReader.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                // Codes 8 to 15 double from 256: code 8 gives 256, code 12 gives 4096 and code 15
                // gives 32768.
                return 256 << (blockSizeKey - 8);
            default:
                return -1;
        }
    }

    /**
     * Resolves a typeface for the font list and style, returning it at once when cached and
     * otherwise delivering it to holder on handler. Blocking mode supports a single font only and
     * may wait on the calling thread. Non-blocking mode returns null on a cache miss and merges
     * concurrent requests for the same cache id, so only the first one schedules a load.
     */
    public static Typeface requestTypeface(Context context, List fonts, int style, boolean isBlockingFetch, int timeout, Handler handler, Holder holder) {
        HandlerExecutor executor;
        // componentWrapper pairs holder with a HandlerExecutor on handler; every result and
        // failure below reaches the caller through it.
        ComponentWrapper componentWrapper = new ComponentWrapper(holder, executor = new HandlerExecutor(handler, (byte) 1), false, (byte) 11);
        if (isBlockingFetch) {
            // Blocking fetches use only the first font. An empty list fails at get(0) with an
            // index exception, and more than one font ends at the IllegalArgumentException below.
            if (fonts.size() <= 1) {
                Object[] requests = new Object[1];
                FontQuery query = (FontQuery) fonts.get(0);
                requests[0] = query;
                TypefaceCache cache = FontFetcher.typefaceCache;
                ArrayList singleList = new ArrayList<>(1);
                Object first = requests[0];
                Objects.requireNonNull(first);
                singleList.add(first);
                // The cache id combines style with an unmodifiable one-element list;
                // requireNonNull rejects a null query before the list is built.
                String cacheId = FontFetcher.createCacheId(style, Collections.unmodifiableList(singleList));
                Typeface cached = (Typeface) FontFetcher.typefaceCache.get(cacheId);
                if (cached != null) {
                    // On a cache hit the callback is still posted through the handler, while the
                    // typeface is also returned directly.
                    executor.execute(new TypefaceCallbackTask(holder, cached, false, (byte) 5));
                    return cached;
                }
                // A timeout of -1 means wait without limit: the fetch runs synchronously on the
                // calling thread.
                if (timeout == -1) {
                    Object[] syncRequests = {query};
                    ArrayList syncList = new ArrayList<>(1);
                    Object element = syncRequests[0];
                    Objects.requireNonNull(element);
                    syncList.add(element);
                    TypefaceResult result = FontFetcher.fetchSync(cacheId, context, Collections.unmodifiableList(syncList), style);
                    componentWrapper.onTypefaceResult(result);
                    return result.typeface;
                }
                FontLoadTask task = new FontLoadTask(cacheId, context, query, style, (byte) 0);
                try {
                    Future future = FontFetcher.executor.submit(task);
                    long timeoutMillis = timeout;
                    Object value;
                    try {
                        // Otherwise the load runs on FontFetcher.executor and the caller waits up
                        // to timeout milliseconds. A timeout becomes an InterruptedException so it
                        // shares the failure path with a real interruption, while an
                        // ExecutionException escapes as a RuntimeException.
                        value = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                    } catch (ExecutionException e) {
                        throw new RuntimeException(e);
                    } catch (InterruptedException e) {
                        throw e;
                    } catch (TimeoutException e) {
                        throw new InterruptedException("timeout");
                    }
                    TypefaceResult result = (TypefaceResult) value;
                    componentWrapper.onTypefaceResult(result);
                    return result.typeface;
                } catch (InterruptedException e) {
                    // Both a timeout and an interruption report failure code -3 through the
                    // wrapper's executor and callback, then return null.
                    HandlerExecutor wrapperExecutor = (HandlerExecutor) componentWrapper.executor;
                    Holder wrapperCallback = (Holder) componentWrapper.callback;
                    wrapperExecutor.execute(new FailureCallbackTask(wrapperCallback, -3, (byte) 0));
                    return null;
                }
            }
            throw new IllegalArgumentException("Fallbacks with blocking fetches are not supported for performance reasons");
        }
        // On the non-blocking path the cache id covers the whole font list, so a different
        // fallback order is a different entry.
        String cacheId = FontFetcher.createCacheId(style, fonts);
        Typeface cached = (Typeface) FontFetcher.typefaceCache.get(cacheId);
        if (cached != null) {
            executor.execute(new TypefaceCallbackTask(holder, cached, false, (byte) 5));
            return cached;
        }
        FontReplyCallback reply = new FontReplyCallback(componentWrapper, (byte) 0);
        // Under FontFetcher.lock, a second request with the same cache id only appends its reply
        // to the existing list and returns null, so one load serves every waiting caller. The
        // first request creates the list and then starts the load outside the lock.
        synchronized (FontFetcher.lock) {
            PendingMap pending = FontFetcher.pendingRequests;
            ArrayList existing = (ArrayList) pending.get(cacheId);
            if (existing != null) {
                existing.add(reply);
                return null;
            }
            ArrayList callbacks = new ArrayList<>();
            callbacks.add(reply);
            pending.put(cacheId, callbacks);
        }
        String requestId;
        FontLoadTask loadTask = new FontLoadTask(requestId = cacheId, context, fonts, style, (byte) 1);
        ThreadPoolExecutor threadPoolExecutor = FontFetcher.executor;
        // The completion callback is built from the same cache id that keys the pending map.
        FontReplyCallback completion = new FontReplyCallback(requestId, (byte) 1);
        // Replies go to the calling thread's looper when it has one, and to the main looper
        // otherwise.
        Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
        MainThreadRunnable runnable = new MainThreadRunnable();
        runnable.callable = loadTask;
        runnable.consumer = completion;
        runnable.handler = replyHandler;
        threadPoolExecutor.execute(runnable);
        return null;
    }

    // Expects an 'ftyp' box with the 'heic' brand; when checkFurther is set, also looks for an 'mpvd' box.
    public static boolean findMoovBox(DataSourceWrapper dataSourceWrapper, boolean checkFurther) throws IOException {
        // Peeks box headers without consuming input; a short read at any point returns false.
        Mp4BoxReader mp4BoxReader = new Mp4BoxReader(16);
        int firstBox = 1;
        while (true) {
            mp4BoxReader.reset(8);
            if (!dataSourceWrapper.peekFully(mp4BoxReader.data, 0, 8, true)) {
                return false;
            }
            long atomSize = mp4BoxReader.readUnsignedInt();
            int atomType = mp4BoxReader.readInt();
            int headerSize;
            // A 32-bit size of 1 means a 64-bit size follows the type, making the header 16 bytes.
            // A size smaller than its header, including 0, is rejected.
            if (atomSize == 1L) {
                if (!dataSourceWrapper.peekFully(mp4BoxReader.data, 8, 8, true)) {
                    return false;
                }
                atomSize = mp4BoxReader.readUnsignedLongToLong();
                headerSize = 16;
            } else {
                headerSize = 8;
            }
            long headerLength = headerSize;
            if (atomSize < headerLength) {
                return false;
            }
            // bodySize is the box length minus its header; for example, size 24 with an 8-byte
            // header gives 16.
            int bodySize = (int) (atomSize - headerLength);
            // The first box must have the expected type and at least 8 body bytes, and its first 4
            // body bytes must match the expected value.
            if (firstBox != 0) {
                if (atomType != 1718909296 || bodySize < 8) {
                    return false;
                }
                mp4BoxReader.reset(4);
                dataSourceWrapper.peekFully(mp4BoxReader.data, 0, 4, false);
                if (mp4BoxReader.readInt() != 1751476579) {
                    return false;
                }
                // With checkFurther set, the rest of the first box is skipped (16 - 4 = 12 bytes
                // in the example above) and later boxes are examined. Without it, a matching first
                // box is enough.
                if (checkFurther) {
                    bodySize -= 4;
                    dataSourceWrapper.advancePeekPosition(bodySize, false);
                    firstBox = 0;
                    continue;
                }
            } else if (atomType != 1836086884) {
                if (bodySize != 0) {
                    dataSourceWrapper.advancePeekPosition(bodySize, false);
                }
                continue;
            }
            return true;
        }
    }

    /**
     * Starting from type, follows its single type argument until a type-parameter classifier is
     * reached, and there returns other, made nullable when that level's type is marked nullable.
     * Every other branch throws, so a normal return comes only from the type-parameter case.
     */
    public static final KotlinTypeMarker findCommonSupertype(KotlinTypeMarker type, KotlinTypeMarker other) {
        SimpleClassicTypeSystemContext context = SimpleClassicTypeSystemContext.INSTANCE;
        SimpleTypeMarker simpleType = SimpleClassicTypeSystemContext.INSTANCE.asRigidType(type);
        // Takes the rigid type, or the lower bound of a flexible type; the getClass calls raise
        // NullPointerException when neither yields a simple type.
        if (simpleType == null) {
            FlexibleTypeMarker flexibleType = SimpleClassicTypeSystemContext.INSTANCE.asFlexibleType(type);
            if (flexibleType != null) {
                simpleType = SimpleClassicTypeSystemContext.INSTANCE.lowerBound(flexibleType);
                if (simpleType == null) {
                    simpleType = SimpleClassicTypeSystemContext.INSTANCE.asRigidType(type);
                    simpleType.getClass();
                }
            } else {
                simpleType = SimpleClassicTypeSystemContext.INSTANCE.asRigidType(type);
                simpleType.getClass();
            }
        }
        if (SimpleClassicTypeSystemContext.INSTANCE.getTypeParameterClassifier(SimpleClassicTypeSystemContext.INSTANCE.typeConstructor(simpleType)) != null) {
            if (SimpleClassicTypeSystemContext.INSTANCE.isMarkedNullable(type)) {
                return context.makeNullable(other);
            }
            return other;
        }
        // single requires exactly one type argument and fails otherwise; that argument's variance
        // decides whether recursion is possible.
        TypeArgumentMarker argument = (TypeArgumentMarker) CollectionUtils.single(SimpleClassicTypeSystemContext.INSTANCE.getArguments(type));
        TypeVariance variance = SimpleClassicTypeSystemContext.INSTANCE.getVariance(argument);
        switch (VarianceSwitch.$SwitchMap$unnamed$VarianceKind[variance.ordinal()]) {
            case 1:
                {
                    // Case 1 of the variance switch calls unsupportedOperation; throw null
                    // guarantees a NullPointerException if that call returns.
                    context.unsupportedOperation();
                    throw null;
                }
            default:
                {
                    KotlinTypeMarker argumentType = SimpleClassicTypeSystemContext.INSTANCE.getType(argument);
                    argumentType.getClass();
                    // Recurses into the argument type. A KotlinType result goes to
                    // unsupportedOperation, and any other result ends in an
                    // IllegalArgumentException naming the context and its class.
                    KotlinTypeMarker supertype = findCommonSupertype(argumentType, other);
                    supertype.getClass();
                    if (supertype instanceof KotlinType) {
                        context.unsupportedOperation();
                        throw null;
                    }
                    StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(context)
                            .append(", ");
                    Class contextClass = context.getClass();
                    String message = CommonUtils2.appendClassName(ReflectionFactoryHolder.factory, contextClass, builder);
                    throw new IllegalArgumentException(message.toString());
                }
        }
    }

    /**
     * Averages the main-axis size of the visible items with integer division and adds the spacing
     * once. For example, sizes 100, 120 and 131 with spacing 8 give 351 / 3 + 8 = 125; no visible
     * items gives 0, without spacing.
     */
    public static final int computeAverageHeight(GridLayoutInfo layoutInfo) {
        List items = layoutInfo.visibleItems;
        boolean empty = items.isEmpty();
        int index = 0;
        if (empty) {
            return 0;
        }
        int size = ((Collection) items).size();
        int total = 0;
        for (; index < size; index++) {
            total += ((GridItemInfo) items.get(index)).mainAxisSize;
        }
        return total / items.size() + layoutInfo.mainAxisSpacing;
    }

    /**
     * Writes 1 then the parcelable's contents with flags 0, or only 0 for null.
     * readNullableParcelable reads the same marker, so the two must be used as a pair at the same
     * parcel position.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Wraps the DNS diagnostics content in DebugTheme. All eight arguments are compared on every
     * call and recorded as 3-bit slots (4/2 for the first, 32/16 for the second, up to
     * 8388608/4194304 for the eighth). The body is skipped only when all eight are unchanged and
     * bit 0 of changed is clear.
     */
    public static final void showDnsDiagnosticsScreen(DnsDiagnosticsState state, OneArgFunction onHostChange, NoArgAction onStopDns, NoArgAction onStartCDN, NoArgAction onStopCDN, NoArgAction onStartQUIC, OneArgFunction onUrlChange, OneArgFunction onSimSelected, Composer composer, int changed) {
        state.getClass();
        onHostChange.getClass();
        onStopDns.getClass();
        onStartCDN.getClass();
        onStopCDN.getClass();
        onStartQUIC.getClass();
        onUrlChange.getClass();
        onSimSelected.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2004664798);
        int dirty = changed | (composerImpl.changedInstance(state) ? 4 : 2) | (composerImpl.changedInstance(onHostChange) ? 32 : 16)
                | (composerImpl.changedInstance(onStopDns) ? 256 : 128) | (composerImpl.changedInstance(onStartCDN) ? 2048 : 1024)
                | (composerImpl.changedInstance(onStopCDN) ? 16384 : 8192) | (composerImpl.changedInstance(onStartQUIC) ? 131072 : 65536)
                | (composerImpl.changedInstance(onUrlChange) ? 1048576 : 524288)
                | (composerImpl.changedInstance(onSimSelected) ? 8388608 : 4194304);
        // 0x492493 selects bit 0 and the unchanged bit of every slot; the masked value equals
        // 4793490 (0x492492) exactly when each argument reported unchanged.
        if (composerImpl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.dnsdiagnostics.DnsDiagnosticsScreen (DnsDiagnosticsScreen.kt:42)");
            }
            // The content lambda takes the callbacks in a different order from this function's
            // parameters: the URL and SIM handlers come before the DNS and CDN ones. Reordering
            // either list must keep the positions matched.
            DebugTheme.apply(null, ComposeUiHelpers.composableLambda(2147438750, new DnsDiagnosticsContent(state, onHostChange, onUrlChange, onSimSelected, onStopDns, onStartCDN, onStopCDN, onStartQUIC, (byte) 0), composerImpl), composerImpl, 48, 1);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new DnsDiagnosticsRestart(state, onHostChange, onStopDns, onStartCDN, onStopCDN, onStartQUIC, onUrlChange, onSimSelected, changed));
        }
    }

    /**
     * Shows the duration text from the view model's durationText flow at 13 sp and starts a
     * LaunchedEffect for updates. Slot bits 1-3 are the modifier and bits 4-6 the view model; a
     * masked value of 18 means both are unchanged.
     */
    public static final void showDurationText(Modifier modifier, PlaybackTimeState playbackTimeViewModel, Composer composer, int changed) {
        playbackTimeViewModel.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1067820578);
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(playbackTimeViewModel) ? 32 : 16);
        int notChanged = 0;
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.progress.DurationText (DurationText.kt:13)");
            }
            State durationText = FlowStates.collectAsState(playbackTimeViewModel.durationText, composerImpl);
            // The effect block is rebuilt when the view model slot reads changed (32). Because the
            // LaunchedEffect key is Unit, a rebuilt block is stored, but the effect started on
            // first composition keeps running.
            int stateChanged = (dirty & 0x70) == 32 ? 1 : notChanged;
            Object remembered = composerImpl.rememberedValue();
            if (stateChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = new DurationUpdateEffect(playbackTimeViewModel, null);
                composerImpl.updateRememberedValue(remembered);
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) remembered, composerImpl, 0);
            String value = (String) durationText.getValue();
            long fontSize = ShapesAndUnits.sp(13);
            // dirty << 3 & 0x70 moves the modifier's slot from bits 1-3 to bits 4-6, because
            // modifier is the callee's second argument; for example, a changed modifier (4)
            // becomes 32.
            TvText.text(value, modifier, PaletteColors.primaryText, fontSize, null, null, null, 0L, null, new TextAlignValue(5), 0L, 0, false, 0, 0, null, null, composerImpl,
                    dirty << 3 & 0x70 | 0xd80, 0, 130544);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new DurationTextRestart(modifier, playbackTimeViewModel, changed, (byte) 19));
        }
    }

    /**
     * Shows a full-size scrim over which the dialog content and footer fade and scale in or out
     * with visible; a click on the scrim runs the remembered dismiss lambda. Each argument is
     * compared only when the caller has not already supplied its slot bits in changed.
     */
    public static final void showGeneralDialogContainer(Modifier modifier, boolean visible, NoArgAction onBackgroundClick, NoArgAction onDismissRequest, SuspendFunction2 dialogContent, SuspendFunction2 dialogFooter, Composer composer, int changed) {
        onBackgroundClick.getClass();
        onDismissRequest.getClass();
        dialogContent.getClass();
        dialogFooter.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-374347285);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(visible) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onBackgroundClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(onDismissRequest) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(dialogContent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(dialogFooter) ? 131072 : 65536;
        }
        // 0x12493 covers bit 0 and the unchanged bits of the six slots; 74898 (0x12492) means
        // every argument reported unchanged.
        if (composerImpl.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.universaldialog.core.ui.GeneralDialogAnimatedContainer (GeneralDialogContainer.kt:25)");
            }
            EnterAnimation enter = Transitions.fadeIn(null, 7).plus(Transitions.scaleIn(null, 3));
            ExitAnimation exit = Transitions.fadeOut(null, 7).plus(Transitions.scaleOut(null, 3));
            Modifier background = BackgroundModifiers.background(SizeKt.fillMaxSize(modifier, 1.0F), PaletteColors.scrim, ShapesAndUnits.rectangle);
            // The dismiss lambda captures both callbacks, so it is rebuilt when either slot reads
            // changed (256 for onBackgroundClick, 2048 for onDismissRequest).
            int clickChanged = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object remembered = composerImpl.rememberedValue();
            if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = new DialogDismissLambda(onBackgroundClick, onDismissRequest, (byte) 2);
                composerImpl.updateRememberedValue(remembered);
            }
            // dirty >> 3 & 0xe moves visible's slot from bits 4-6 to bits 1-3, because visible is
            // animatedVisibility's first argument.
            ComposeNodes.animatedVisibility(visible, ClickModifiers.clickable(background, (NoArgAction) remembered), enter, exit, null, ComposeUiHelpers.composableLambda(-939947501, new DialogContentLambda(dialogContent, dialogFooter, (byte) 0), composerImpl), composerImpl,
                    dirty >> 3 & 0xe | 0x30d80, 16);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new DialogContainerRestart(modifier, visible, onBackgroundClick, onDismissRequest, dialogContent, dialogFooter, changed, (byte) 5));
        }
    }

    /**
     * Lays out a column holding a row (the checkbox box plus an optional label) and an optional
     * helper text, with the whole column made toggleable. The defaults bits 0x10, 0x20 and 0x40
     * select the defaults for enabled (true), style (CheckboxStyle.DEFAULT) and helperText (null).
     * A defaulted slot is marked in dirtyFlags without asking the composer.
     */
    public static final void showKubCheckbox(CheckboxState checkboxState, CheckboxLabel label, NoArgAction noArgAction, Modifier modifier, boolean enabled, CheckboxStyle style, String helperText, Composer composer, int changed, int defaults) {
        checkboxState.getClass();
        noArgAction.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-15760689);
        int dirty;
        // The state is compared by ordinal, so a repeated enum value never counts as a change.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInt(checkboxState.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(noArgAction) ? 256 : 128;
        }
        int dirtyFlags = dirty | 0xc00;
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            dirtyFlags = dirty | 0x6c00;
        } else if ((changed & 0x6000) == 0) {
            dirtyFlags |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        int styleDefault = defaults & 0x20;
        int styleFlag = 196608;
        if (styleDefault == 0) {
            if ((0x30000 & changed) == 0) {
                // A null style is compared as -1 so the comparison stays on ints.
                styleFlag = composerImpl.changed(style == null ? -1 : style.ordinal()) ? 131072 : 65536;
                dirtyFlags |= styleFlag;
            }
        } else {
            dirtyFlags |= styleFlag;
        }
        int helperDefault = defaults & 0x40;
        String helper;
        if (helperDefault != 0) {
            dirtyFlags |= 0x180000;
            helper = helperText;
        } else if ((0x180000 & changed) == 0) {
            helper = helperText;
            dirtyFlags |= composerImpl.changed(helperText) ? 1048576 : 524288;
        } else {
            helper = helperText;
        }
        CheckboxStyle currentStyle;
        Modifier currentModifier;
        // 0x92493 selects bit 0 and the unchanged bits of seven slots; 599186 (0x92492) means none
        // changed.
        if (composerImpl.shouldExecute((0x92493 & dirtyFlags) != 599186, dirtyFlags & 1)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (styleDefault != 0) {
                currentStyle = CheckboxStyle.DEFAULT;
            } else {
                currentStyle = style;
            }
            if (helperDefault != 0) {
                helper = null;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.checkbox.KubCheckbox (KubCheckbox.kt:41)");
            }
            float boxSize = CheckboxSizes.boxSize;
            float labelPadding = CheckboxSpacing.labelPadding;
            float labelPaddingCopy = CheckboxSpacing.labelPadding;
            float itemSpacing = CheckboxSpacing.itemSpacing;
            // Maps ordinal 0 to Off, 1 to On and 2 to Indeterminate; any other ordinal throws
            // NoWhenBranchMatchedException.
            int ordinal = checkboxState.ordinal();
            ToggleableState toggleState;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    toggleState = ToggleableState.Indeterminate;
                } else {
                    toggleState = ToggleableState.On;
                }
            } else {
                toggleState = ToggleableState.Off;
            }
            SemanticsRole role = new SemanticsRole(1);
            Modifier root = Modifier.Companion;
            Modifier toggleModifier = ToggleModifiers.toggleable(root, toggleState, null, enabled, role, noArgAction);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(itemSpacing, true, new ArrangementLambda((byte) 25)), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, toggleModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Reuses the existing layout node when recomposing and creates one only while
            // inserting. The composite key hash is written only when the node is new or the hash
            // differs from the remembered one.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocals, locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, materialized);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(itemSpacing, true, new ArrangementLambda((byte) 25)), Alignment.Companion.getTop(), composerImpl, 0);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, root);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, rowPolicy);
            AnimationSpecs2.set(composerImpl, setLocals, rowLocals);
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, rowKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, setModifier, rowMaterialized);
            // Flags for checkboxBox(state, style, enabled): dirtyFlags & 0xe keeps the state slot,
            // >> 12 & 0x70 moves style (bits 16-18) into slot two, and >> 6 & 0x380 moves enabled
            // (bits 13-15) into slot three.
            CheckboxBoxes.checkboxBox(checkboxState, currentStyle, enabled, null, composerImpl, dirtyFlags & 0xe | dirtyFlags >> 12 & 0x70 | dirtyFlags >> 6 & 0x380);
            // Each branch opens a replace group with its own key, so the label can appear or
            // disappear without disturbing the rest of the slot table. The label flags move label
            // (bits 4-6) to slot one and enabled to slot two.
            if (!label.equals(CheckboxLabels.NONE)) {
                composerImpl.startReplaceGroup(1371282565);
                CheckboxLabelViews.label(label, enabled, null, composerImpl, dirtyFlags >> 3 & 0xe | dirtyFlags >> 9 & 0x70);
            } else {
                composerImpl.startReplaceGroup(1368297017);
            }
            composerImpl.endReplaceGroup();
            // The first endNode closes the row and the second closes the column; they must match
            // the two startReusableNode calls in reverse order.
            composerImpl.endNode();
            if (helper != null) {
                composerImpl.startReplaceGroup(601237075);
                // ERROR style switches the helper text to its error style; >> 18 & 0xe moves the
                // helper slot (bits 19-21) to the first slot.
                HelperTexts.helperText(helper, currentStyle == CheckboxStyle.ERROR ? HelperTextStyle.ERROR : HelperTextStyle.DEFAULT, null, composerImpl, dirtyFlags >> 18 & 0xe);
            } else {
                composerImpl.startReplaceGroup(598055421);
            }
            composerImpl.endReplaceGroup();
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // After a run, the restart object receives Modifier.Companion and the resolved style;
            // after a skip, it receives the caller's modifier and style.
            currentModifier = root;
        } else {
            composerImpl.skipToGroupEnd();
            currentModifier = modifier;
            currentStyle = style;
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new KubCheckboxRestart(checkboxState, label, noArgAction, currentModifier, enabled, currentStyle, helper, changed, defaults));
        }
    }

    /**
     * Shows the sample title above a row of filter chips built by FilterChipsContent; both share
     * one remembered selection state.
     */
    public static final void showGalleryFilterChips(FilterChipsSample sample, OneArgFunction onSelect, Modifier modifier, Composer composer, int changed) {
        onSelect.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-13970306);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(sample) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onSelect) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.filters.chips.KubGalleryFilterChips (KubGalleryFilterChips.kt:28)");
            }
            ChipsScope chipsScope = KubGallery.rememberChipTheme(false, composerImpl, 1);
            SpacingTokens spacing = KubGallery.currentTokens().spacing;
            TextStyle titleStyle = Typographies.resolve(TextStyles.body);
            Typographies.resolve(TextStyles.caption);
            // The selection is created once from sample.selected with no key, so a later sample
            // with a different selected value keeps the earlier state.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = SnapshotIntStateKt.mutableIntStateOf(sample.selected);
                composerImpl.updateRememberedValue(remembered);
            }
            SelectionState selection = (SelectionState) remembered;
            float spacingValue = spacing.medium;
            // The same spacing.medium value spaces the column and both axes of the chip row.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(spacingValue, true, new ArrangementLambda((byte) 25)), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            KubText.text(sample.title, null, chipsScope.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 0, 0, 131066);
            SpacedArrangement horizontalArrangement = new SpacedArrangement(spacingValue, true, new ArrangementLambda((byte) 25));
            KubGallery.chipRow(null, new SpacedArrangement(spacingValue, true, new ArrangementLambda((byte) 25)), horizontalArrangement, null, 0, 0,
                    ComposeUiHelpers.composableLambda(-2017303655, new FilterChipsContent(sample, onSelect, selection, (byte) 5), composerImpl), composerImpl, 1572864, 57);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new FilterChipsRestart(sample, onSelect, modifier, changed, (byte) 23));
        }
    }

    /**
     * Draws the loader image rotated by an infinite animation from 0 to 360 degrees using a 1000
     * ms linear tween, and adds semantics from LoaderSemantics. Bit 0x4 of defaults replaces the
     * modifier with Modifier.Companion.
     */
    public static final void showKubLoader(LoaderSize loaderSize, LoaderColor loaderColor, Modifier modifier, Composer composer, int changed, int defaults) {
        loaderSize.getClass();
        loaderColor.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2095146724);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedInt(loaderSize.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInt(loaderColor.ordinal()) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.loader.KubLoader (KubLoader.kt:32)");
            }
            AnimatedFloat rotation = InfiniteAnimations.animateFloat(InfiniteAnimations.rememberInfiniteTransition(null, composerImpl, 1), 0.0F, 360.0F, ComposeUtils.infiniteRepeatable(ComposeUtils.tween(1000, 0, Easings.linear, 2), null, 6), null, composerImpl, 4104,
                    8);
            Modifier semantics = SemanticsModifiers.semantics(currentModifier, true, new LoaderSemantics((byte) 11));
            // The graphics-layer lambda is recreated only when the composer sees a change in the
            // rotation object, not on every animation frame.
            boolean rotationChanged = composerImpl.changed(rotation);
            Object remembered = composerImpl.rememberedValue();
            if (rotationChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new RotationLambda(rotation, (byte) 4);
                composerImpl.updateRememberedValue(remembered);
            }
            // dirty & 0x7e passes the size and color slots through unchanged, since both keep the
            // same positions in loaderImage.
            KubVisuals.loaderImage(loaderSize, loaderColor, GraphicsLayerModifierKt.graphicsLayer(semantics, (OneArgFunction) remembered), composerImpl, dirty & 0x7e);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new KubLoaderRestart(loaderSize, loaderColor, currentModifier, changed, defaults));
        }
    }

    /**
     * Resolves SettingsController through Koin from the current ViewModelStoreOwner, collects its
     * state and lays out a tab column. The loading state shows only an indicator; otherwise a row
     * of two tab buttons sits above the list for the selected tab. Focus is shared through
     * remembered values: listFocused, the focus requester vector, and tabFocus, which resets to
     * Vector.DEFAULT whenever the selected tab changes.
     */
    public static final void showPaidSubscriptionsScreen(Modifier modifier, Vector specialBottomOffset, float startInset, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1064520690);
        // The modifier slot is set to 6 without a check, and the skip mask reads only its bit 2,
        // so the modifier never forces a run. Only specialBottomOffset (32 changed, 16 unchanged)
        // and the caller's flags decide skipping.
        int dirty = changed | 6 | (composerImpl.changed(specialBottomOffset) ? 32 : 16);
        Modifier currentModifier;
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.PaidSubscriptionsScreen (PaidSubscriptionsScreen.kt:42)");
            }
            composerImpl.startReplaceGroup(-1614864554);
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelOwners.current(composerImpl);
            // Without a ViewModelStoreOwner in composition the screen cannot resolve its
            // controller, so it throws IllegalStateException.
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            CreationExtras extras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
            Scope scope = KoinApplicationKt.currentKoinScope(composerImpl, 0);
            ViewModel instance = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SettingsController.class), viewModelStoreOwner.getViewModelStore(), null, extras, null, scope, null);
            composerImpl.endReplaceGroup();
            SettingsController settingsController = (SettingsController) instance;
            State uiState = FlowStates.collectAsState(FlowAdapters.wrap(settingsController.state), composerImpl);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composerImpl.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            // Passing null and changed 0 makes observeOnLifecycle take the lifecycle from
            // LocalLifecycleOwner.
            observeOnLifecycle(settingsController, null, composerImpl, 0);
            SubscriptionTab selectedTab = ((PaidSubscriptionsState) uiState.getValue()).selectedTab;
            SubscriptionTab subscriptionsTab = SubscriptionTab.RENRITEC_SUBSCRIPTIONS;
            // A message counts only on the RENRITEC_SUBSCRIPTIONS tab; on the payment methods tab
            // it is ignored.
            boolean showMessage = selectedTab == subscriptionsTab && ((PaidSubscriptionsState) uiState.getValue()).message != null;
            Object rememberedFocused = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedFocused == empty) {
                rememberedFocused = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedFocused);
            }
            MutableState listFocused = (MutableState) rememberedFocused;
            Object rememberedRequester = composerImpl.rememberedValue();
            Vector vector = (Vector) (rememberedRequester == empty ? KeyHashes.rememberFocusRequester(composerImpl) : rememberedRequester);
            // Keying on the tab ordinal recreates tabFocus, which drops the focus data from the
            // previous tab.
            boolean tabChanged = composerImpl.changed(((PaidSubscriptionsState) uiState.getValue()).selectedTab.ordinal());
            Object rememberedTabFocus = composerImpl.rememberedValue();
            if (tabChanged || rememberedTabFocus == empty) {
                rememberedTabFocus = SnapshotStateKt.mutableStateOf(Vector.DEFAULT, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedTabFocus);
            }
            MutableState tabFocus = (MutableState) rememberedTabFocus;
            boolean loading = ((PaidSubscriptionsState) uiState.getValue()).loading;
            Modifier root = Modifier.Companion;
            if (loading) {
                composerImpl.startReplaceGroup(903511053);
                TvLayouts.loadingIndicator(null, true, TvColors.accent, composerImpl, 48, 1);
                composerImpl.endReplaceGroup();
                currentModifier = root;
            } else {
                composerImpl.startReplaceGroup(903782055);
                Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillElement);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, columnPolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                AnimationSpecs2.set(composerImpl, setLocals, locals);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                AnimationSpecs2.set(composerImpl, setModifier, materialized);
                // startInset + 32 is reused as the lists' start padding, so the tab row and the
                // list content line up; for example, startInset 24 gives 56.
                float startPadding = startInset + 32.0F;
                Modifier padded = ModifierUtils.padding(root, startPadding, 20.0F, 32.0F, 20.0F);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composerImpl, 0);
                int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, rowPolicy);
                AnimationSpecs2.set(composerImpl, setLocals, rowLocals);
                if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, rowKeyHash, setKeyHash);
                }
                AnimationSpecs2.set(composerImpl, setModifier, rowMaterialized);
                // Each focus handler is a FocusStateLambda over tabFocus, told apart by its tag,
                // and is rebuilt only when tabFocus changes. restoreFocus receives whether its tab
                // is the selected one.
                boolean subscriptionsFocusChanged = composerImpl.changed(tabFocus);
                Object subscriptionsFocusHandler = composerImpl.rememberedValue();
                if (subscriptionsFocusChanged || subscriptionsFocusHandler == empty) {
                    subscriptionsFocusHandler = new FocusStateLambda(tabFocus, (byte) 16);
                    composerImpl.updateRememberedValue(subscriptionsFocusHandler);
                }
                Modifier subscriptionsTabModifier = FocusModifiers.restoreFocus(FocusChangedModifierKt.onFocusChanged(root, (OneArgFunction) subscriptionsFocusHandler), ((PaidSubscriptionsState) uiState.getValue()).selectedTab == subscriptionsTab,
                        new FocusRequestLambda(vector, (byte) 3), composerImpl, 0);
                boolean subscriptionsSelected = ((PaidSubscriptionsState) uiState.getValue()).selectedTab == subscriptionsTab;
                boolean viewModelChanged = composerImpl.changedInstance(settingsController);
                Object subscriptionsClick = composerImpl.rememberedValue();
                if (viewModelChanged || subscriptionsClick == empty) {
                    subscriptionsClick = new TabClickLambda(settingsController, (byte) 0);
                    composerImpl.updateRememberedValue(subscriptionsClick);
                }
                // The second argument is the string resource for the tab label.
                TabButtons.tabButton(subscriptionsTabModifier, 2131953465, subscriptionsSelected, (NoArgAction) subscriptionsClick, composerImpl, 0);
                TvLayouts.verticalSpacer(14.0F, null, composerImpl, 6);
                boolean paymentsFocusChanged = composerImpl.changed(tabFocus);
                Object paymentsFocusHandler = composerImpl.rememberedValue();
                if (paymentsFocusChanged || paymentsFocusHandler == empty) {
                    paymentsFocusHandler = new FocusStateLambda(tabFocus, (byte) 18);
                    composerImpl.updateRememberedValue(paymentsFocusHandler);
                }
                Modifier paymentsFocusModifier = FocusChangedModifierKt.onFocusChanged(root, (OneArgFunction) paymentsFocusHandler);
                SubscriptionTab currentTab = ((PaidSubscriptionsState) uiState.getValue()).selectedTab;
                SubscriptionTab paymentMethodsTab = SubscriptionTab.PAYMENT_METHODS;
                Modifier paymentsTabModifier = FocusModifiers.restoreFocus(paymentsFocusModifier, currentTab == paymentMethodsTab, new FocusRequestLambda(vector, (byte) 4), composerImpl, 0);
                boolean paymentsSelected = ((PaidSubscriptionsState) uiState.getValue()).selectedTab == paymentMethodsTab;
                boolean viewModelChangedForPayments = composerImpl.changedInstance(settingsController);
                Object paymentsClick = composerImpl.rememberedValue();
                if (viewModelChangedForPayments || paymentsClick == empty) {
                    paymentsClick = new TabClickLambda(settingsController, (byte) 1);
                    composerImpl.updateRememberedValue(paymentsClick);
                }
                TabButtons.tabButton(paymentsTabModifier, 2131953464, paymentsSelected, (NoArgAction) paymentsClick, composerImpl, 0);
                // Closes the tab row, so the list below becomes the column's second child.
                composerImpl.endNode();
                // Ordinal 0 shows the subscriptions list and 1 the payment methods list; any other
                // ordinal throws through ComposeErrors.invalidBranch.
                int ordinal = ((PaidSubscriptionsState) uiState.getValue()).selectedTab.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw ComposeErrors.invalidBranch(1795230023, composerImpl, false);
                    }
                    composerImpl.startReplaceGroup(-181530253);
                    Modifier listModifier = FocusRequesterModifierKt.focusRequester(root, specialBottomOffset);
                    boolean focused = (Boolean) listFocused.getValue();
                    ImmutableItems paymentMethods = ((PaidSubscriptionsState) uiState.getValue()).paymentMethods;
                    boolean listFocusChanged = composerImpl.changed(tabFocus);
                    Object listFocusHandler = composerImpl.rememberedValue();
                    if (listFocusChanged || listFocusHandler == empty) {
                        listFocusHandler = new FocusStateLambda(tabFocus, (byte) 17);
                        composerImpl.updateRememberedValue(listFocusHandler);
                    }
                    OneArgFunction onListFocus = (OneArgFunction) listFocusHandler;
                    Object rememberedAddClick = composerImpl.rememberedValue();
                    // The add-card action is remembered once, without keys, as an
                    // EmptyClickLambda.
                    if (rememberedAddClick == empty) {
                        rememberedAddClick = new EmptyClickLambda((byte) 0);
                        composerImpl.updateRememberedValue(rememberedAddClick);
                    }
                    NoArgAction onAddClick = (NoArgAction) rememberedAddClick;
                    boolean methodClickChanged = composerImpl.changedInstance(settingsController);
                    Object rememberedMethodClick = composerImpl.rememberedValue();
                    if (methodClickChanged || rememberedMethodClick == empty) {
                        rememberedMethodClick = new PaymentMethodClickLambda(settingsController, (byte) 0);
                        composerImpl.updateRememberedValue(rememberedMethodClick);
                    }
                    PaymentMethodLists.paymentMethodsList(listModifier, vector, onListFocus, focused, startPadding, paymentMethods, onAddClick, (OneArgFunction) rememberedMethodClick, composerImpl, 1572912);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-182364804);
                    Modifier listModifier = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(root, 1.0F), specialBottomOffset);
                    boolean focused = (Boolean) listFocused.getValue();
                    ImmutableItems subscriptions = ((PaidSubscriptionsState) uiState.getValue()).subscriptions;
                    boolean itemClickChanged = composerImpl.changedInstance(settingsController);
                    Object rememberedItemClick = composerImpl.rememberedValue();
                    if (itemClickChanged || rememberedItemClick == empty) {
                        // The item click is a function reference to onSubscriptionItemClick on the
                        // current controller, rebuilt when the controller instance changes.
                        rememberedItemClick = new FunctionReferenceLambda(1, settingsController, SettingsController.class, "onSubscriptionItemClick",
                                "onSubscriptionItemClick$paid_subscriptions(Lru/renritec/multiplatform/shared/paidsubscriptions/domain/models/PaidSubscription;)V",
                                0, (byte) 23);
                        composerImpl.updateRememberedValue(rememberedItemClick);
                    }
                    FunctionReference onItemClick = (FunctionReference) rememberedItemClick;
                    String message = ((PaidSubscriptionsState) uiState.getValue()).message;
                    boolean listFocusChanged = composerImpl.changed(tabFocus);
                    Object listFocusHandler = composerImpl.rememberedValue();
                    if (listFocusChanged || listFocusHandler == empty) {
                        listFocusHandler = new FocusStateLambda(tabFocus, (byte) 19);
                        composerImpl.updateRememberedValue(listFocusHandler);
                    }
                    OneArgFunction onListFocus = (OneArgFunction) listFocusHandler;
                    boolean messageClickChanged = composerImpl.changedInstance(settingsController);
                    Object rememberedMessageClick = composerImpl.rememberedValue();
                    if (messageClickChanged || rememberedMessageClick == empty) {
                        rememberedMessageClick = new TabClickLambda(settingsController, (byte) 2);
                        composerImpl.updateRememberedValue(rememberedMessageClick);
                    }
                    SubscriptionLists.subscriptionsList(listModifier, vector, onListFocus, subscriptions, focused, message, (NoArgAction) rememberedMessageClick, (OneArgFunction) onItemClick, startPadding, composerImpl, 48);
                    composerImpl.endReplaceGroup();
                }
                // The effect restarts when any key changes: the lifecycle owner, the selected tab,
                // whether payment methods are empty, or showMessage.
                Object[] effectKeys = {lifecycleOwner, ((PaidSubscriptionsState) uiState.getValue()).selectedTab, ((PaidSubscriptionsState) uiState.getValue()).paymentMethods.isEmpty(), showMessage};
                // The stored effect block is rebuilt when the lifecycle owner, showMessage or
                // uiState differs, or when specialBottomOffset's slot reads changed (32).
                boolean effectChanged = composerImpl.changedInstance(lifecycleOwner) | composerImpl.changed(showMessage) | composerImpl.changed(uiState) | (dirty & 0x70) == 32;
                Object effect = composerImpl.rememberedValue();
                if (!effectChanged && effect != empty) {
                    currentModifier = root;
                } else {
                    currentModifier = root;
                    PaidSubscriptionsEffect newEffect = new PaidSubscriptionsEffect(lifecycleOwner, showMessage, specialBottomOffset, vector, listFocused, uiState, null);
                    composerImpl.updateRememberedValue(newEffect);
                    effect = newEffect;
                }
                HeadersUtils.launchedEffectKeys(effectKeys, (SuspendFunction2) effect, composerImpl);
                // Closes the column, then the non-loading replace group opened before it.
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            currentModifier = modifier;
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new PaidSubscriptionsRestart(currentModifier, specialBottomOffset, startInset, changed));
        }
    }

    /**
     * Shows a payment confirmation column: a centered title, the card details and a price line,
     * then either a progress text and hint while inProgress, or a spacer and a pay button. A
     * remembered focus requester is attached to the column and, when not in progress, to the pay
     * button.
     */
    public static final void showPaymentSubmenuContent(Modifier modifier, String title, String providerTitle, int paymentIcon, String last4, String currency, boolean inProgress, NoArgAction onPay, Composer composer,
            int changed) {
        title.getClass();
        providerTitle.getClass();
        last4.getClass();
        currency.getClass();
        onPay.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1198034901);
        // Eight slots, one per argument from modifier to onPay. Skipping requires all eight
        // unchanged and bit 0 clear (mask 0x492493, value 4793490).
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(title) ? 32 : 16) | (composerImpl.changed(providerTitle) ? 256 : 128) | (composerImpl.changed(paymentIcon) ? 2048 : 1024)
                | (composerImpl.changed(last4) ? 16384 : 8192) | (composerImpl.changed(currency) ? 131072 : 65536) | (composerImpl.changed(inProgress) ? 1048576 : 524288)
                | (composerImpl.changedInstance(onPay) ? 8388608 : 4194304);
        if (composerImpl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tvsubmenu.submenu.tvsubmenuitems.payment.PaymentSubmenuContent (PaymentSubmenuContent.kt:44)");
            }
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            Vector vector = (Vector) (remembered == empty ? KeyHashes.rememberFocusRequester(composerImpl) : remembered);
            Modifier focusGroup = FocusableKt.focusGroup(SizeKt.fillMaxSize(modifier, 1.0F));
            Object rememberedFocusHandler = composerImpl.rememberedValue();
            // The focus handler is remembered once without keys and captures the first requester
            // vector.
            if (rememberedFocusHandler == empty) {
                rememberedFocusHandler = new FocusChangedLambda(vector, (byte) 2);
                composerImpl.updateRememberedValue(rememberedFocusHandler);
            }
            Modifier focusModifier = FocusTargets.requester(FocusChangedModifierKt.onFocusChanged(focusGroup, (OneArgFunction) rememberedFocusHandler), vector);
            TvDimens.current(composerImpl).getClass();
            TvDimens.current(composerImpl).getClass();
            TvDimens.current(composerImpl).getClass();
            TvDimens.current(composerImpl).getClass();
            Modifier padded = ModifierUtils.padding(focusModifier, 16.0F, 24.0F, 16.0F, 40.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composerImpl, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier root = Modifier.Companion;
            Modifier titleModifier = SizeKt.fillMaxWidth(root, 1.0F);
            TextStyle titleStyle = TvTypography.current(composerImpl).titleLarge;
            long textColor = TvColors.textPrimary;
            TextAlignValue centerAlign = new TextAlignValue(3);
            int shifted = dirty >> 3;
            // shifted & 0xe moves title's slot (originally bits 4-6) into the first slot, and 0x30
            // marks the modifier slot.
            TvLabel.text(title, titleModifier, textColor, 0L, null, null, 0L, centerAlign, 0L, 0, false, 0, 0, titleStyle, composerImpl, shifted & 0xe | 0x30, 0, 65016);
            TvDimens.current(composerImpl).getClass();
            VerticalSpacersKt.verticalSpacer(20.0F, null, composerImpl, 0);
            // shifted & 0xfff0 keeps the slots of providerTitle, paymentIcon, last4 and currency,
            // now at bits 4-15, which matches their positions after the leading null in cardInfo.
            // The title slot is dropped.
            KubVisuals.cardInfo(null, providerTitle, paymentIcon, last4, currency, composerImpl, shifted & 0xfff0);
            TvDimens.current(composerImpl).getClass();
            VerticalSpacersKt.verticalSpacer(16.0F, null, composerImpl, 0);
            // The price line formats a resource string with the currency as its argument.
            String priceText = StringResources.format(2131951809, new Object[]{currency}, composerImpl);
            Modifier priceModifier = SizeKt.fillMaxWidth(root, 1.0F);
            TextStyle priceStyle = TvTypography.current(composerImpl).bodyMedium;
            TvLabel.text(priceText, priceModifier, textColor, 0L, null, null, 0L, new TextAlignValue(5), 0L, 0, false, 0, 0, priceStyle, composerImpl, 48, 0, 65016);
            TvDimens.current(composerImpl).getClass();
            VerticalSpacersKt.verticalSpacer(6.0F, null, composerImpl, 0);
            // In progress the column shows a progress text followed by a 70 spacer; otherwise it
            // shows a 102 spacer alone.
            if (inProgress) {
                composerImpl.startReplaceGroup(1493425571);
                Modifier progressModifier = SizeKt.fillMaxWidth(root, 1.0F);
                String progressText = StringResources_androidKt.stringResource(2131952643, composerImpl, 0);
                TextStyle progressStyle = TvTypography.current(composerImpl).bodySmall;
                TvLabel.text(progressText, progressModifier, TvColors.textSecondary, 0L, null, null, 0L, new TextAlignValue(5), 0L, 0, false, 0, 0, progressStyle, composerImpl, 48, 0, 65016);
                VerticalSpacersKt.verticalSpacer(70.0F, null, composerImpl, 6);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1493780831);
                VerticalSpacersKt.verticalSpacer(102.0F, null, composerImpl, 6);
                composerImpl.endReplaceGroup();
            }
            if (inProgress) {
                composerImpl.startReplaceGroup(1493875629);
                String hintText = StringResources_androidKt.stringResource(2131952644, composerImpl, 0);
                long secondaryColor = TvColors.textSecondary;
                TextStyle hintStyle = TvTypography.current(composerImpl).bodySmall;
                Modifier hintModifier = SizeKt.fillMaxWidth(root, 1.0F);
                TvDimens.current(composerImpl).getClass();
                TvLabel.text(hintText, ModifierUtils.paddingDefaults(hintModifier, 0.0F, 0.0F, 0.0F, 16.0F, 7), secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle,
                        composerImpl, 0, 0, 65528);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1494254728);
                Modifier buttonModifier = SizeModifiers.width(FocusRequesterModifierKt.focusRequester(root, vector), 256.0F);
                TvDimens.current(composerImpl).getClass();
                // dirty >> 18 & 0x70 moves onPay's slot (bits 22-24) into the second slot,
                // matching onPay's position in button.
                TvButtons.button(ModifierUtils.paddingDefaults(buttonModifier, 0.0F, 0.0F, 0.0F, 16.0F, 7), onPay, new ButtonText(StringResources_androidKt.stringResource(2131952031, composerImpl, 0)), null, null, null,
                        null, null, composerImpl, dirty >> 18 & 0x70, 248);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new PaymentSubmenuRestart(modifier, title, providerTitle, paymentIcon, last4, currency, inProgress, onPay, changed));
        }
    }

    /**
     * Shows a 50-size icon tinted with the primary text color; a PlayingState picks one drawable
     * and any other state picks the other. Only bits 0-1 of dirty decide skipping.
     */
    public static final void showPlayPauseIndicator(PlayPauseState playPausePlayerState, Composer composer, int changed) {
        playPausePlayerState.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1603114674);
        int dirty = (composerImpl.changed(playPausePlayerState) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.PlayPauseIndicator (PlayPauseIndicator.kt:13)");
            }
            Modifier sizeModifier = SizeModifiers.size(Modifier.Companion, 50.0F);
            ImageKt.Image(PainterResources_androidKt.painterResource(playPausePlayerState instanceof PlayingState ? 2131231680 : 2131231681, composerImpl, 0), null, sizeModifier, PaletteColors.primaryText, composerImpl, 3512, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new PlayPauseRestart(playPausePlayerState, changed, (byte) 29));
        }
    }

    /**
     * Shows a switch followed by the label, colored onSurface from the MaterialTheme colors. Only
     * checked and onCheckedChange are compared; the label's slot comes solely from the caller's
     * changed bits.
     */
    public static final void showSimToggle(String label, boolean checked, OneArgFunction onCheckedChange, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(291395171);
        int dirty = changed | (composerImpl.changed(checked) ? 32 : 16) | (composerImpl.changedInstance(onCheckedChange) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.dnsdiagnostics.SimToggle (DnsDiagnosticsScreen.kt:146)");
            }
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // dirty >> 3 & 0x7e moves the checked and onCheckedChange slots from positions two and
            // three into positions one and two of switchControl.
            Switches.switchControl(checked, onCheckedChange, null, false, null, composerImpl, dirty >> 3 & 0x7e);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
            }
            MaterialColors colors = (MaterialColors) composerImpl.consume(ColorLocals.localColors);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            KubText.text(label, null, colors.onSurface(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 6, 0, 262138);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new SimToggleRestart(label, checked, onCheckedChange, changed, (byte) 1));
        }
    }

    /**
     * Counterpart of writeNullableParcelable: a 0 marker yields null without reading further, and
     * any other value makes creator read the object.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Returns a new BinderProxy holding iBinder as its remote on every call; iBinder is stored
     * without any check.
     */
    public static BinderProxy wrapBinder(IBinder iBinder) {
        BinderProxy binderProxy = new BinderProxy();
        binderProxy.remote = iBinder;
        return binderProxy;
    }

    /**
     * Finds the type parameter that type ultimately stands for: it returns the type's own
     * type-parameter classifier, or, for a value-class type, recurses into the single type
     * argument. It returns null for other classes, for a star-projected argument, and after
     * reporting an argument or type the classic context cannot handle.
     */
    public static final TypeParameterMarker toTypeDescriptor(KotlinTypeMarker type) {
        SimpleTypeMarker simpleType = SimpleClassicTypeSystemContext.INSTANCE.asRigidType(type);
        if (simpleType == null) {
            FlexibleTypeMarker flexibleType = SimpleClassicTypeSystemContext.INSTANCE.asFlexibleType(type);
            if (flexibleType != null) {
                simpleType = SimpleClassicTypeSystemContext.INSTANCE.lowerBound(flexibleType);
                if (simpleType == null) {
                    simpleType = SimpleClassicTypeSystemContext.INSTANCE.asRigidType(type);
                    simpleType.getClass();
                }
            } else {
                simpleType = SimpleClassicTypeSystemContext.INSTANCE.asRigidType(type);
                simpleType.getClass();
            }
        }
        TypeParameterMarker typeParameter = SimpleClassicTypeSystemContext.INSTANCE.getTypeParameterClassifier(SimpleClassicTypeSystemContext.INSTANCE.typeConstructor(simpleType));
        if (typeParameter == null) {
            boolean inlineClass;
            // A type that is not a KotlinType is reported through ExceptionThrower and then
            // treated as not a value class, so the method returns null if reportError returns.
            if (type instanceof KotlinType) {
                inlineClass = InlineClassChecks.isInlineClassType((KotlinType) type);
            } else {
                StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(type)
                        .append(", ");
                Class typeClass = type.getClass();
                ExceptionThrower.reportError(CommonUtils2.appendClassName(ReflectionFactoryHolder.factory, typeClass, builder));
                inlineClass = false;
            }
            if (inlineClass) {
                // single demands exactly one argument, so a value class with zero or several
                // arguments fails here.
                TypeArgumentMarker argument = (TypeArgumentMarker) CollectionUtils.single(SimpleClassicTypeSystemContext.INSTANCE.getArguments(type));
                argument.getClass();
                UnwrappedType argumentType;
                if (SimpleClassicTypeSystemContext.INSTANCE.isStarProjection(argument)) {
                    argumentType = null;
                } else {
                    if (!(argument instanceof TypeProjection)) {
                        StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(argument).append(", ");
                        Class argumentClass = argument.getClass();
                        ExceptionThrower.reportError(CommonUtils2.appendClassName(ReflectionFactoryHolder.factory, argumentClass, builder));
                        return null;
                    }
                    argumentType = ((TypeProjection) argument).getType().unwrap();
                }
                if (argumentType != null) {
                    return toTypeDescriptor(argumentType);
                }
            }
            return null;
        }
        return typeParameter;
    }

    /**
     * Binary search over items sorted ascending by index. It returns the position of an exact
     * match, or otherwise the position of the last item whose index is below target, clamped into
     * the list. With indices 10, 20 and 30, target 25 returns 1, target 35 returns 2 and target 5
     * returns 0; an empty list returns 0, which is not a valid position.
     */
    public static final int binarySearchIndex(int target, ObjectList list) {
        int high = list.size - 1;
        int low = 0;
        // low < high stops with one candidate left, which is returned without a comparison; this
        // produces the clamping at both ends.
        while (low < high) {
            int mid = ((high - low) / 2) + low;
            Object[] content = list.content;
            int midValue = ((IndexedItem) content[mid]).index;
            if (midValue == target) {
                return mid;
            }
            if (midValue >= target) {
                high = mid - 1;
                continue;
            }
            low = mid + 1;
            // Once low has moved past mid, mid is the last item not above target if the next item
            // already exceeds it. For example, with target 25, mid at 20 and the next item at 30,
            // mid is returned.
            if (target < ((IndexedItem) content[low]).index) {
                return mid;
            }
        }
        return low;
    }

    /**
     * Checks a FLAC frame header at data's position against streamInfo and returns true only if
     * every field matches and the header CRC-8 agrees. The sample number is written to
     * sampleNumberHolder before the block-size, sample-rate and CRC checks, so it can be updated
     * even when false is returned.
     */
    public static boolean readSampleHeader(Mp4BoxReader data, FlacStreamInfo streamInfo, int frameStartMarker, SampleNumberHolder sampleNumberHolder) {
        int frameStartPosition = data.position;
        long frameHeader = data.readUnsignedInt();
        // The upper 16 bits hold the sync code and the blocking-strategy bit; their low bit, 1 for
        // a variable block size, is read from the same value.
        long syncBits = frameHeader >>> 16;
        if (syncBits == frameStartMarker) {
            int variableBlockSize = (syncBits & 1L) == 1L ? 1 : 0;
            // The remaining 16 bits are the block-size code (4 bits), sample-rate code (4),
            // channel assignment (4), sample-size code (3) and a reserved bit (1).
            int blockSizeKey = (int) (frameHeader >> 12 & 0xfL);
            int sampleRateKey = (int) (frameHeader >> 8 & 0xfL);
            int channelAssignment = (int) (frameHeader >> 4 & 0xfL);
            int bitsPerSampleKey = (int) (frameHeader >> 1 & 7L);
            int reservedBit = (frameHeader & 1L) == 1L ? 1 : 0;
            // Channel codes 0-7 give the channel count minus one and must match the stream; codes
            // 8-10 are stereo decorrelation modes that need 2 channels; higher codes are rejected.
            // Sample-size code 0 defers to the stream, and the reserved bit must be 0.
            if ((channelAssignment <= 7 ? channelAssignment == streamInfo.channels - 1 : channelAssignment <= 10 && streamInfo.channels == 2)
                    && (bitsPerSampleKey == 0 || bitsPerSampleKey == streamInfo.bitsPerSampleLookupKey) && reservedBit == 0) {
                long sampleNumber;
                try {
                    // A malformed coded number ends the check with false.
                    sampleNumber = data.readUtf8EncodedLong();
                } catch (NumberFormatException e) {
                    return false;
                }
                if (variableBlockSize == 0) {
                    // With a fixed block size the coded value is a frame number, so it is scaled
                    // by the maximum block size; for example, frame 10 with 4096-sample blocks
                    // starts at sample 40960.
                    sampleNumber *= (long) streamInfo.maxBlockSizeSamples;
                }
                long totalSamples = streamInfo.totalSamples;
                // A totalSamples of 0 means unknown and disables this bound.
                if (totalSamples == 0L || sampleNumber <= totalSamples) {
                    sampleNumberHolder.sampleNumber = sampleNumber;
                    int blockSize = getFrameSize(blockSizeKey, data);
                    long total = streamInfo.totalSamples;
                    // The block size must be known and at most the maximum. The minimum applies
                    // only when the total is known and the frame ends before it, so a short final
                    // block is allowed. For example, with total 10000, sample 8192 and block 1808,
                    // 8192 + 1808 is not below 10000, so the minimum is waived.
                    if (blockSize != -1 && ((total != 0L && sampleNumber + blockSize < total ? 0 : 1) != 0 || blockSize >= streamInfo.minBlockSizeSamples) && blockSize <= streamInfo.maxBlockSizeSamples) {
                        int sampleRate = streamInfo.sampleRate;
                        // Rate code 0 defers to streamInfo, and codes 1-11 must equal its lookup
                        // key. Code 12 reads kHz from one byte (48 gives 48000); code 13 reads Hz
                        // and code 14 tens of Hz from two bytes (4410 gives 44100); code 15 is
                        // rejected.
                        if (sampleRateKey != 0) {
                            if (sampleRateKey <= 11) {
                                if (sampleRateKey != streamInfo.sampleRateLookupKey) {
                                    return false;
                                }
                            } else if (sampleRateKey == 12) {
                                if (data.readUnsignedByte() * 1000 != sampleRate) {
                                    return false;
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false;
                                }
                                int rateValue = data.readUnsignedShort();
                                if ((sampleRateKey == 14 ? rateValue * 10 : rateValue) != sampleRate) {
                                    return false;
                                }
                            }
                        }
                        int expectedCrc = data.readUnsignedByte();
                        int endPosition = data.position;
                        byte[] bytes = data.data;
                        // The CRC covers every header byte from the frame start up to, but not
                        // including, the CRC byte just read.
                        int crcEnd = endPosition - 1;
                        int crc = 0;
                        for (; frameStartPosition < crcEnd; frameStartPosition++) {
                            crc = MediaUtils.crc8Table[crc ^ bytes[frameStartPosition] & 0xff];
                        }
                        String defaultTag = MediaUtils.defaultTag;
                        if (expectedCrc == crc) {
                            // The first subframe header is peeked, not consumed. Its top bit must
                            // be 0, and type codes 2-7 and 13-31 are rejected; with no bytes left,
                            // the header alone is accepted.
                            if (data.bytesLeft() != 0) {
                                int subframeHeader = data.peekUnsignedByte();
                                if ((subframeHeader & 0x80) != 0) {
                                    return false;
                                }
                                int subframeType = (subframeHeader & 0x7e) >> 1;
                                if (subframeType >= 2 && subframeType <= 7 || subframeType >= 13 && subframeType <= 31) {
                                    RuntimeHelpers.logWarning("Ignoring frame where first subframe has a reserved type: " + subframeType);
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Expands type into what it stands for while tracking visited type constructors; a constructor
     * seen before gives null, which ends cycles. Type parameters are replaced by their
     * representative upper bound and value classes by their substituted underlying type, both
     * expanded recursively with nullability carried over; any other type is returned as given.
     * visited is never cleared, so a constructor reached on two separate branches of one expansion
     * also yields null the second time.
     */
    public static final KotlinTypeMarker substituteRecursively(KotlinTypeMarker type, HashSet visited) {
        SimpleClassicTypeSystemContext context = SimpleClassicTypeSystemContext.INSTANCE;
        TypeConstructorMarker constructor = context.typeConstructor(type);
        if (visited.add(constructor)) {
            TypeParameterMarker typeParameter = SimpleClassicTypeSystemContext.INSTANCE.getTypeParameterClassifier(constructor);
            int nullableFlag = 1;
            int index = 0;
            if (typeParameter == null) {
                if (SimpleClassicTypeSystemContext.INSTANCE.isInlineClass(constructor)) {
                    // Builds the argument types in parameter order; an argument without a type
                    // (getType returns null) falls back to the matching parameter's representative
                    // upper bound.
                    List parameters = SimpleClassicTypeSystemContext.INSTANCE.getParameters(context.typeConstructor(type));
                    Iterable arguments = (Iterable) SimpleClassicTypeSystemContext.INSTANCE.getArguments(type);
                    ArrayList argumentTypes = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(arguments, 10));
                    for (Object argument : arguments) {
                        int nextIndex = index + 1;
                        // index counts up from 0 and can become negative only on overflow, which
                        // is reported before the value is used.
                        if (index < 0) {
                            DelayHelper2.throwIndexOverflow();
                            throw null;
                        }
                        KotlinTypeMarker argumentType = SimpleClassicTypeSystemContext.INSTANCE.getType((TypeArgumentMarker) argument);
                        if (argumentType == null) {
                            argumentType = SimpleClassicTypeSystemContext.INSTANCE.getRepresentativeUpperBound((TypeParameterMarker) parameters.get(index));
                        }
                        argumentTypes.add(argumentType);
                        index = nextIndex;
                    }
                    Iterable parameterIterable = (Iterable) parameters;
                    ArrayList parameterConstructors = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(parameterIterable, 10));
                    // Each parameter must be a TypeParameterDescriptor to supply its constructor;
                    // any other parameter is reported and contributes null.
                    for (TypeParameterMarker parameter : (Iterable<TypeParameterMarker>) parameterIterable) {
                        parameter.getClass();
                        TypeConstructor parameterConstructor;
                        if (parameter instanceof TypeParameterDescriptor) {
                            parameterConstructor = ((TypeParameterDescriptor) parameter).getTypeConstructor();
                            parameterConstructor.getClass();
                        } else {
                            StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(parameter).append(", ");
                            Class parameterClass = parameter.getClass();
                            ExceptionThrower.reportError(CommonUtils2.appendClassName(ReflectionFactoryHolder.factory, parameterClass, builder));
                            parameterConstructor = null;
                        }
                        parameterConstructors.add(parameterConstructor);
                    }
                    // Zips the parameter constructors with the argument types into a map and wraps
                    // each type in a TypeProjectionWrapper, giving the substitution applied to the
                    // underlying type below. The zip stops at the shorter list.
                    Map substitutions = MapUtils2.toMap(CollectionUtils.zip(parameterConstructors, argumentTypes));
                    ArrayList projections = new ArrayList<>(substitutions.size());
                    for (Map.Entry entry : (Set<Map.Entry>) substitutions.entrySet()) {
                        TypeConstructorMarker key = (TypeConstructorMarker) entry.getKey();
                        KotlinTypeMarker value = (KotlinTypeMarker) entry.getValue();
                        key.getClass();
                        TypeConstructor keyConstructor = (TypeConstructor) key;
                        value.getClass();
                        KotlinType valueType = (KotlinType) value;
                        TypeProjectionWrapper projection = new TypeProjectionWrapper(valueType);
                        projections.add(new KeyValuePair(keyConstructor, projection));
                    }
                    Map projectionMap = MapUtils2.toMap(projections);
                    SubstitutionMap substitutionMap = new SubstitutionMap(projectionMap, (byte) 1);
                    kotlin.reflect.jvm.internal.impl.types.a substitutor = new kotlin.reflect.jvm.internal.impl.types.a(substitutionMap);
                    type.getClass();
                    SimpleTypeMarker underlyingType;
                    // The underlying type is found only for a KotlinType whose declaration
                    // descriptor is an AbstractTypeSubstitutor with a SingleValueRepresentation;
                    // otherwise it stays null and the method returns null.
                    if (type instanceof KotlinType) {
                        KotlinType concreteType = (KotlinType) type;
                        int typeUtilsMarker = TypeUtilsInit.marker;
                        ClassifierDescriptor classifier = concreteType.getConstructor().getDeclarationDescriptor();
                        AbstractTypeSubstitutor classDescriptor;
                        if (classifier instanceof AbstractTypeSubstitutor) {
                            classDescriptor = (AbstractTypeSubstitutor) classifier;
                        } else {
                            classDescriptor = null;
                        }
                        if (classDescriptor != null) {
                            int descriptorMarker = DescriptorInit.marker;
                            ValueRepresentation representation = classDescriptor.getValueRepresentation();
                            SingleValueRepresentation singleValue;
                            if (representation instanceof SingleValueRepresentation) {
                                singleValue = (SingleValueRepresentation) representation;
                            } else {
                                singleValue = null;
                            }
                            if (singleValue != null) {
                                underlyingType = (SimpleTypeMarker) singleValue.underlyingType;
                            } else {
                                underlyingType = null;
                            }
                        } else {
                            underlyingType = null;
                        }
                    } else {
                        StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(type).append(", ");
                        Class typeClass = type.getClass();
                        ExceptionThrower.reportError(CommonUtils2.appendClassName(ReflectionFactoryHolder.factory, typeClass, builder));
                        underlyingType = null;
                    }
                    KotlinTypeMarker expanded;
                    if (underlyingType == null) {
                        expanded = null;
                    } else {
                        // If the underlying type is itself a type parameter, its substituted upper
                        // bound is combined through findCommonSupertype; otherwise the underlying
                        // type is substituted directly.
                        TypeParameterMarker underlyingParameter = toTypeDescriptor(underlyingType);
                        if (underlyingParameter == null) {
                            expanded = SimpleClassicTypeSystemContext.INSTANCE.safeSubstitute(substitutor, underlyingType);
                        } else {
                            expanded = findCommonSupertype(underlyingType, SimpleClassicTypeSystemContext.INSTANCE.safeSubstitute(substitutor, SimpleClassicTypeSystemContext.INSTANCE.getRepresentativeUpperBound(underlyingParameter)));
                        }
                    }
                    if (expanded == null) {
                        return null;
                    }
                    KotlinTypeMarker substituted = substituteRecursively(expanded, visited);
                    if (substituted == null) {
                        return null;
                    }
                    // For a nullable value-class type the result is the substituted type made
                    // nullable. If the substituted type is already nullable or a primitive simple
                    // type, the original type is returned unchanged.
                    if (!SimpleClassicTypeSystemContext.INSTANCE.isMarkedNullable(type)) {
                        return substituted;
                    }
                    if (!SimpleClassicTypeSystemContext.INSTANCE.isMarkedNullable(substituted) && (!(substituted instanceof SimpleTypeMarker) || !SimpleClassicTypeSystemContext.INSTANCE.isPrimitiveType((SimpleTypeMarker) substituted))) {
                        type = context.makeNullable(substituted);
                    }
                }
                return type;
            }
            // A type parameter expands through its representative upper bound; a null expansion
            // falls through to the final null.
            KotlinTypeMarker upperBound = SimpleClassicTypeSystemContext.INSTANCE.getRepresentativeUpperBound(typeParameter);
            KotlinTypeMarker substituted = substituteRecursively(upperBound, visited);
            if (substituted != null) {
                // upperBoundNullable is set when the bound is a value class or a primitive
                // type.
                int upperBoundNullable = !SimpleClassicTypeSystemContext.INSTANCE.isInlineClass(context.typeConstructor(upperBound)) && (!(upperBound instanceof SimpleTypeMarker) || !SimpleClassicTypeSystemContext.INSTANCE.isPrimitiveType((SimpleTypeMarker) upperBound)) ? 0 : nullableFlag;
                // A primitive expansion of a nullable type whose bound is a value class or
                // primitive returns the bound itself made nullable, rather than a nullable
                // primitive.
                if (substituted instanceof SimpleTypeMarker && SimpleClassicTypeSystemContext.INSTANCE.isPrimitiveType((SimpleTypeMarker) substituted) && SimpleClassicTypeSystemContext.INSTANCE.isMarkedNullable(type) && upperBoundNullable != 0) {
                    return context.makeNullable(upperBound);
                }
                // Otherwise the nullability of type is added to a non-nullable expansion.
                if (!SimpleClassicTypeSystemContext.INSTANCE.isMarkedNullable(substituted) && SimpleClassicTypeSystemContext.INSTANCE.isNullableType(type)) {
                    return context.makeNullable(substituted);
                }
                return substituted;
            }
        }
        return null;
    }

    /**
     * Folds groups from last to first, attaching everything accumulated so far beneath each
     * group's leaves, then flattens the tree with no trailing items. For example, [A(a), B(b;
     * children C(c), D(d))] becomes a node with items a and b over children C and D; an empty list
     * flattens an empty node.
     */
    public static final GroupNode combineGroups(List groups) {
        EmptyList emptyList;
        GroupNode combined = new GroupNode(emptyList = EmptyList.INSTANCE, emptyList);
        if (!groups.isEmpty()) {
            ListIterator listIterator = groups.listIterator(groups.size());
            while (listIterator.hasPrevious()) {
                combined = mergeGroup((GroupNode) listIterator.previous(), combined);
            }
        }
        return flattenGroups(combined, emptyList);
    }

    /**
     * A leaf group absorbs tail: its own items followed by tail's items, with tail's children. A
     * group with children keeps its items and merges tail into each child recursively, so tail is
     * repeated under every leaf.
     */
    public static final GroupNode mergeGroup(GroupNode group, GroupNode tail) {
        boolean empty = group.children.isEmpty();
        List items = group.items;
        if (empty) {
            return new GroupNode(CollectionUtils.plus((Collection) items, (Iterable) tail.items), tail.children);
        }
        Iterable children = (Iterable) group.children;
        ArrayList merged = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(children, 10));
        for (GroupNode child : (Iterable<GroupNode>) children) {
            merged.add(mergeGroup(child, tail));
        }
        return new GroupNode(items, merged);
    }

    /**
     * Rewrites one node. Consecutive MergedItems are joined into one pending MergedItems,
     * TrailingItem entries are pulled out and pushed down to every leaf, and other items stay in
     * place, flushing any pending merge before them. Children are flattened recursively; a child
     * with no items is replaced by its own children, and a node without children gets one leaf
     * holding the trailing items.
     */
    public static final GroupNode flattenGroups(GroupNode group, List trailing) {
        ArrayList items = new ArrayList<>();
        Collection trailingCollection = (Collection) trailing;
        ArrayList trailingItems = new ArrayList<>(trailingCollection);
        List pending = null;
        for (GroupItem item : (List<GroupItem>) group.items) {
            if (item instanceof MergedItems) {
                if (pending != null) {
                    pending.addAll((Collection) ((MergedItems) item).entries);
                    continue;
                }
                Collection entries = (Collection) ((MergedItems) item).entries;
                pending = new ArrayList<>(entries);
                continue;
            }
            if (item instanceof TrailingItem) {
                trailingItems.add(item);
                continue;
            }
            // For example, items M1, M2, X, M3 become one MergedItems with the entries of M1 and
            // M2, then X, with M3 left pending for the end.
            if (pending != null) {
                items.add(new MergedItems(pending));
                pending = null;
            }
            items.add(item);
        }
        Iterable children = (Iterable) group.children;
        ArrayList flattened = new ArrayList<>();
        List flattenedList = flattened;
        for (GroupNode child : (Iterable<GroupNode>) children) {
            GroupNode flatChild = flattenGroups(child, trailingItems);
            List contribution;
            if (flatChild.items.isEmpty()) {
                Collection grandChildren = (Collection) flatChild.children;
                if (grandChildren.isEmpty()) {
                    grandChildren = DelayHelper2.listOf(flatChild);
                }
                contribution = (List) grandChildren;
            } else {
                contribution = DelayHelper2.listOf(flatChild);
            }
            CollectionUtils.addAll(flattenedList, (Iterable) contribution);
        }
        // With no children, the trailing items inherited from above plus those collected here form
        // a single leaf child.
        List result = (List) (flattened.isEmpty() ? DelayHelper2.listOf(new GroupNode(trailingItems, EmptyList.INSTANCE)) : flattenedList);
        if (pending == null) {
            return new GroupNode(items, result);
        }
        Iterable resultIterable = (Iterable) result;
        // Pending merged entries left at the end go into the children when any child starts with
        // MergedItems: such a child has them prepended to its leading merge, and every other child
        // gets a new leading MergedItems. Otherwise they are appended to this node's own items.
        if (!(resultIterable instanceof Collection) || !((Collection) resultIterable).isEmpty()) {
            for (GroupNode node : (Iterable<GroupNode>) resultIterable) {
                GroupItem firstItem = (GroupItem) CollectionUtils.firstOrNull(node.items);
                if (firstItem != null && firstItem instanceof MergedItems) {
                    ArrayList prefixed = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(resultIterable, 10));
                    for (GroupNode entry : (Iterable<GroupNode>) resultIterable) {
                        List entryItems = entry.items;
                        List entryChildren = entry.children;
                        GroupItem head = (GroupItem) CollectionUtils.firstOrNull(entryItems);
                        prefixed.add(head instanceof MergedItems
                                ? new GroupNode(CollectionUtils.plus((Collection) DelayHelper2.listOf(new MergedItems(CollectionUtils.plus(pending, (Iterable) ((MergedItems) head).entries))),
                                (Iterable) CollectionsKt.drop((Iterable) entryItems, 1)), entryChildren)
                                : head == null ? new GroupNode(DelayHelper2.listOf(new MergedItems(pending)), entryChildren)
                                : new GroupNode(CollectionUtils.plus((Collection) DelayHelper2.listOf(new MergedItems(pending)), (Iterable) entryItems), entryChildren));
                    }
                    return new GroupNode(items, prefixed);
                }
            }
        }
        items.add(new MergedItems(pending));
        return new GroupNode(items, result);
    }

    /**
     * Returns the image's own bitmap when it is a BitmapImage whose config (null is taken as
     * ARGB_8888) is in BitmapConfigs.safeConfigs. Anything else is turned into a drawable with the
     * context's resources and rendered to a new bitmap with the requested config, size and scale,
     * allowing an inexact size only for Precision.INEXACT.
     */
    public static final Bitmap toBitmap(ImageSource image, DecodeOptions options, List transformations) {
        if (image instanceof BitmapImage) {
            Bitmap bitmap = ((BitmapImage) image).bitmap;
            Bitmap.Config config = bitmap.getConfig();
            Bitmap.Config safeConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
            if (ArrayUtils.contains(BitmapConfigs.safeConfigs, safeConfig)) {
                return bitmap;
            }
        }
        return DrawableConverters.toBitmap(ViewBridges.toDrawable(image, options.context.getResources()), (Bitmap.Config) ModifierUtils.requestOption(options, ImageOptionKeys.bitmapConfig), options.size, options.scale, options.precision == Precision.INEXACT);
    }

    /**
     * Gets the "phone" system service, registers a DisplayInfoCallback for monitor on its executor
     * and unregisters it right away. Any RuntimeException on the way, including a missing service
     * failing at getClass, makes monitor report network type 5.
     */
    public static void registerPhoneStateListener(Context context, NetworkStateMonitor monitor) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            telephonyManager.getClass();
            DisplayInfoCallback callback = new DisplayInfoCallback(monitor);
            telephonyManager.registerTelephonyCallback(monitor.executor, callback);
            telephonyManager.unregisterTelephonyCallback(callback);
            return;
        } catch (RuntimeException e) {
            monitor.reportNetworkType(5);
            return;
        }
    }

    /**
     * Returns view or null based on s(view), that item's size compared with n or o depending on p,
     * its position from LayoutManagers.getPosition, and the positions of children returned by x()
     * and e1(). A null item, or one at least n wide when p is 0 or at least o high when p is 1,
     * gives null. For p 0 only directions 66 and 17 can return view, and for p 1 only 130 and 33.
     */
    public static final View findNextFocusableView(FocusFixedLinearLayoutManager manager, View view, int direction) {
        view.getClass();
        View itemView = manager.s(view);
        if (itemView != null && (manager.p != 0 || itemView.getWidth() < manager.n)
                && (manager.p != 1 || itemView.getHeight() < manager.o)) {
            int position = LayoutManagers.getPosition(itemView) / 1;
            int orientation = manager.p;
            // Forward case: when the item's position is before I() - 1 and the child at x(y() - 1)
            // is at or before that position, view is returned.
            if ((orientation == 0 && direction == 66 || orientation == 1 && direction == 130) && position < (manager.I() - 1) / 1) {
                View lastChild = manager.x(manager.y() - 1);
                if (lastChild != null && LayoutManagers.getPosition(lastChild) / 1 <= position) {
                    return view;
                }
            }
            int currentOrientation = manager.p;
            if ((currentOrientation != 0 || direction != 17) && (currentOrientation != 1 || direction != 33)) {
                return null;
            }
            // Backward case: at position 0 the child found by e1 must lie after the item, or null
            // is returned. After that, view is returned only if the child at x(0) is at or after
            // the item's position.
            if (position < 1) {
                View firstVisible = manager.e1(0, manager.y(), true, false);
                if ((firstVisible == null ? -1 : LayoutManagers.getPosition(firstVisible)) / 1 <= position) {
                    return null;
                }
            }
            View firstChild = manager.x(0);
            if (firstChild == null || LayoutManagers.getPosition(firstChild) / 1 < position) {
                return null;
            }
            return view;
        }
        return null;
    }

    /**
     * Returns the union of the entities contributed by all scopes. As soon as one scope yields
     * null, the method returns null and the partial set is dropped; no scopes gives an empty set.
     */
    public static final HashSet unionOfMembers(Iterable scopes) {
        HashSet hashSet = new HashSet<>();
        for (MemberScope scope : (Iterable<MemberScope>) scopes) {
            Iterable entities = (Iterable) scope.getAllContributedEntities();
            if (entities == null) {
                return null;
            }
            CollectionUtils.addAll(hashSet, entities);
        }
        return hashSet;
    }

    public static WrappedHolder newHolder(MatcherWrapper matcher) {
        return new WrappedHolder(matcher, (byte) 27);
    }

    /**
     * Scales loader sizes by ordinal: 0 gives 2, 1 gives 4/3, 2 gives 1 and 3 gives 2/3; other
     * ordinals throw. Both fixed figures are converted from dp to pixels with the display density.
     * At density 2 and ordinal 1, the size is 24 * 2 * 1.333 = 64 px, the first stroke value is 48
     * px, and the stroke width is the dimension resource times 1.333.
     */
    public static LoaderDimensions getSizeDimensions(Resources resources, LoaderSize size) {
        size.getClass();
        int ordinal = size.ordinal();
        float scale;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    scale = 0.6666667F;
                } else {
                    scale = 1.0F;
                }
            } else {
                scale = 1.3333334F;
            }
        } else {
            scale = 2.0F;
        }
        float density = resources.getDisplayMetrics().density;
        float strokeWidth = resources.getDimension(2131166835) * scale;
        StrokeSpec stroke = new StrokeSpec(18.0F * density * scale, strokeWidth);
        SizeSpec sizeSpec = new SizeSpec(24.0F * density * scale);
        return new LoaderDimensions(stroke, sizeSpec);
    }

    /**
     * Gets PlaybackTimeViewModel from viewModelStore through PlaybackTimeFactories.factory with
     * empty creation extras. The key is the "androidx.lifecycle.ViewModelProvider.DefaultKey:"
     * prefix plus the qualified class name, so repeated calls on one store use the same key. Local
     * and anonymous classes have no qualified name and are rejected.
     */
    public static PlaybackTimeViewModel obtainViewModel(ViewModelStore viewModelStore) {
        ViewModelFactory viewModelFactory = PlaybackTimeFactories.factory;
        EmptyExtras extras = EmptyExtras.INSTANCE;
        viewModelFactory.getClass();
        extras.getClass();
        Factory factory = new Factory(viewModelStore, viewModelFactory, extras);
        KClassRef classRef = Reflection.getOrCreateKotlinClass(PlaybackTimeViewModel.class);
        String qualifiedName = classRef.getQualifiedName();
        if (qualifiedName != null) {
            return (PlaybackTimeViewModel) factory.get(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
