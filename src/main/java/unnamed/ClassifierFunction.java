/*
 * Implements many unrelated one-argument functions behind one class. The byte field kind picks the
 * branch that invoke runs, and each branch casts its argument to the type it expects. The shared
 * KIND_ constants cover kinds 0 to 16, the byte constructors allow any other kind, and the boolean
 * constructor always yields kind 24. Branches either answer a Boolean test on descriptors, set
 * anchors or builder flags and return Unit, pass their argument back, build Android view bindings,
 * or add parameters to a signature builder. Passing an argument of the wrong type for a kind
 * throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import java.util.List;

import ru.renritec.app.ui.view.feed.FeedGridView;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public final class ClassifierFunction implements OneArgFunction {
    /**
     * One reusable instance per kind from 0 to 16, so callers share them instead of allocating,
     * and each name suffix equals the stored kind.
     */
    public static final ClassifierFunction KIND_0  = new ClassifierFunction((byte) 0);
    public static final ClassifierFunction KIND_1  = new ClassifierFunction((byte) 1);
    public static final ClassifierFunction KIND_10 = new ClassifierFunction((byte) 10);
    public static final ClassifierFunction KIND_11 = new ClassifierFunction((byte) 11);
    public static final ClassifierFunction KIND_12 = new ClassifierFunction((byte) 12);
    public static final ClassifierFunction KIND_13 = new ClassifierFunction((byte) 13);
    public static final ClassifierFunction KIND_14 = new ClassifierFunction((byte) 14);
    public static final ClassifierFunction KIND_15 = new ClassifierFunction((byte) 15);
    public static final ClassifierFunction KIND_16 = new ClassifierFunction((byte) 16);
    public static final ClassifierFunction KIND_2  = new ClassifierFunction((byte) 2);
    public static final ClassifierFunction KIND_3  = new ClassifierFunction((byte) 3);
    public static final ClassifierFunction KIND_4  = new ClassifierFunction((byte) 4);
    public static final ClassifierFunction KIND_5  = new ClassifierFunction((byte) 5);
    public static final ClassifierFunction KIND_6  = new ClassifierFunction((byte) 6);
    public static final ClassifierFunction KIND_7  = new ClassifierFunction((byte) 7);
    public static final ClassifierFunction KIND_8  = new ClassifierFunction((byte) 8);
    public static final ClassifierFunction KIND_9  = new ClassifierFunction((byte) 9);
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other value,
     * negatives included, runs the default branch.
     */
    public final byte kind;

    /**
     * Both arguments are ignored and kind is fixed at 24, so invoke only null-checks the entry's
     * type and answers false.
     */
    public ClassifierFunction(boolean z, FilterContext filterContext) {
        this.kind = (byte) 24;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        // Cases 3, 4 and 6 are identical, as are cases 2 and 5, and cases 26 and 27, so changing
        // one of them does not change its twin.
        switch (this.kind) {
            case 0:
                SettingsSource parameterDescriptor = (SettingsSource) obj;
                // Calling getClass() here and in later branches acts as a null check: a null
                // argument throws NullPointerException before any other work.
                parameterDescriptor.getClass();
                SpecialSignatureKind signatureKind = null;
                boolean hasSpecialSignature = true;
                // True only when the member passes Checks.isApplicable, has a name in
                // FilterBase.methodNames, has an overridden member found by firstOverridden, and
                // that member yields a non-null signature. Any of the three kinds then counts as
                // true.
                if (Checks.isApplicable(parameterDescriptor)) {
                    // static read, keeps the class initialised before the lookups below
                    int signatureCount = SpecialSignatures.count;
                    if (FilterBase.methodNames.contains(parameterDescriptor.getName())) {
                        SettingsSource overridden = ReflectionFactory.firstOverridden(parameterDescriptor, MemberFilters.SPECIAL_GENERIC);
                        if (overridden != null) {
                            String signature = FragmentUtils.signatureOf(overridden);
                            if (signature != null) {
                                // Collection signatures are tested first. Only a mapped default of
                                // DefaultValue.NULL gives the generic kind, and any other mapped
                                // default gives the non-generic kind.
                                if (FilterBase.collectionSignatures.contains(signature)) {
                                    signatureKind = SpecialSignatureKind.ONE_COLLECTION_PARAMETER;
                                } else if ((DefaultValue) MapUtils2.getValue(FilterBase.signatureDefaults, signature) == DefaultValue.NULL) {
                                    signatureKind = SpecialSignatureKind.OBJECT_PARAMETER_GENERIC;
                                } else {
                                    signatureKind = SpecialSignatureKind.OBJECT_PARAMETER_NON_GENERIC;
                                }
                            }
                        }
                    }
                    // A null kind here means one of the nested lookups found nothing, so the
                    // answer is false even though isApplicable passed.
                    if (signatureKind == null) {
                        hasSpecialSignature = false;
                    }
                } else {
                    hasSpecialSignature = false;
                }
                return Boolean.valueOf(hasSpecialSignature);
            case 1:
                AnchorScope anchorScope = (AnchorScope) obj;
                anchorScope.getClass();
                // Ties the centre link to the centre anchor through setTextAlphaDefault, then
                // links start to start. Cases 2 and 5 do the same with the bottom link, then link
                // start and end.
                ComponentWrapper.setTextAlphaDefault(anchorScope.centerLink, anchorScope.anchors.centerAnchor, 6);
                anchorScope.startLink.linkTo(anchorScope.anchors.startAnchor);
                return Unit.INSTANCE;
            case 2:
                AnchorScope anchorScope2 = (AnchorScope) obj;
                anchorScope2.getClass();
                ComponentWrapper.setTextAlphaDefault(anchorScope2.bottomLink, anchorScope2.anchors.bottomAnchor, 6);
                anchorScope2.startLink.linkTo(anchorScope2.anchors.startAnchor);
                anchorScope2.endLink.linkTo(anchorScope2.anchors.endAnchor);
                return Unit.INSTANCE;
            case 3:
                Builder builder = (Builder) obj;
                builder.getClass();
                // Cases 3, 4 and 6 only disable the builder and return Unit.
                builder.setEnabled(false);
                return Unit.INSTANCE;
            case 4:
                Builder builder2 = (Builder) obj;
                builder2.getClass();
                builder2.setEnabled(false);
                return Unit.INSTANCE;
            case 5:
                AnchorScope anchorScope3 = (AnchorScope) obj;
                anchorScope3.getClass();
                ComponentWrapper.setTextAlphaDefault(anchorScope3.bottomLink, anchorScope3.anchors.bottomAnchor, 6);
                anchorScope3.startLink.linkTo(anchorScope3.anchors.startAnchor);
                anchorScope3.endLink.linkTo(anchorScope3.anchors.endAnchor);
                return Unit.INSTANCE;
            case 6:
                Builder builder3 = (Builder) obj;
                builder3.getClass();
                builder3.setEnabled(false);
                return Unit.INSTANCE;
            case 7:
                WrappedValue wrappedValue = (WrappedValue) obj;
                wrappedValue.getClass();
                // Returns whatever unwrap yields, so the result type depends on the wrapped value.
                return wrappedValue.unwrap();
            case 8:
                // Cases 8 to 10 return their argument unchanged after the null check. The cast
                // only makes sure it has the expected type.
                StateSnapshot stateSnapshot = (StateSnapshot) obj;
                stateSnapshot.getClass();
                return stateSnapshot;
            case 9:
                DataSnapshot dataSnapshot = (DataSnapshot) obj;
                dataSnapshot.getClass();
                return dataSnapshot;
            case 10:
                MethodDescriptor methodDescriptor = (MethodDescriptor) obj;
                methodDescriptor.getClass();
                return methodDescriptor;
            case 11:
                Context2 context2 = (Context2) obj;
                context2.getClass();
                // Case 11 is true only for a MethodDescriptor. Case 12 is true for every context
                // that is not a ScreenProvider.
                return Boolean.valueOf(context2 instanceof MethodDescriptor);
            case 12:
                Context2 context22 = (Context2) obj;
                context22.getClass();
                return Boolean.valueOf(!(context22 instanceof ScreenProvider));
            case 13:
                Context2 methodDescriptor2 = (Context2) obj;
                methodDescriptor2.getClass();
                // The cast to MethodDescriptor is unchecked, so a context of any other kind throws
                // ClassCastException. The type parameters are handed to IntProgression together
                // with byte 1.
                List typeParameters = ((MethodDescriptor) methodDescriptor2).getTypeParameters();
                typeParameters.getClass();
                Iterable iterable = (Iterable) typeParameters;
                return new IntProgression(iterable, (byte) 1);
            case 14:
                SimpleType2 simpleType2 = (ClassDescriptor) obj;
                simpleType2.getClass();
                // True only when the constructor's descriptor is a RequestKey whose container is a
                // ScopeDescriptor. A null descriptor gives false.
                ControllerView controllerViewL = simpleType2.getConstructor().getDescriptor();
                return Boolean.valueOf(controllerViewL != null && (controllerViewL instanceof RequestKey) && (((RequestKey) controllerViewL).getContainer() instanceof ScopeDescriptor));
            case 15:
                SimpleType2 simpleType22 = (ClassDescriptor) obj;
                simpleType22.getClass();
                ControllerView controllerViewL2 = simpleType22.getConstructor().getDescriptor();
                // Looser than case 14: a descriptor that is either a ScopeDescriptor or a
                // RequestKey is enough, whatever its container.
                return Boolean.valueOf(controllerViewL2 != null && ((controllerViewL2 instanceof ScopeDescriptor) || (controllerViewL2 instanceof RequestKey)));
            case 16:
                TypeReference typeReference = (TypeReference) obj;
                ClassMapping classMapping = TypeChecks.mapping;
                typeReference.getClass();
                return Boolean.valueOf(TypeChecks.isSpecial(typeReference));
            case 17:
                ((TypeSubstitutor) obj).getClass();
                return null;
            case 18:
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) obj;
                fragment.getClass();
                // Builds a binding for the fragment's view. Before each child lookup, i is set to
                // that child's ID, so if a lookup returns null, i names the missing view. All six
                // children must exist, and the root view is cast to ConstraintLayout.
                View viewR = fragment.requireView();
                int i = 2131427449;
                AppCompatImageView appCompatImageView = (AppCompatImageView) IntrinsicCalc.findChildViewById(viewR, 2131427449);
                if (appCompatImageView != null) {
                    i = 2131427450;
                    TextView textView = (TextView) IntrinsicCalc.findChildViewById(viewR, 2131427450);
                    if (textView != null) {
                        i = 2131427451;
                        TextView textView2 = (TextView) IntrinsicCalc.findChildViewById(viewR, 2131427451);
                        if (textView2 != null) {
                            i = 2131427565;
                            LinearLayout linearLayout = (LinearLayout) IntrinsicCalc.findChildViewById(viewR, 2131427565);
                            if (linearLayout != null) {
                                i = 2131428010;
                                AppCompatButton appCompatButton = (AppCompatButton) IntrinsicCalc.findChildViewById(viewR, 2131428010);
                                if (appCompatButton != null) {
                                    i = 2131428653;
                                    AppCompatButton appCompatButton2 = (AppCompatButton) IntrinsicCalc.findChildViewById(viewR, 2131428653);
                                    if (appCompatButton2 != null) {
                                        return new InfoScreenBinding((ConstraintLayout) viewR, appCompatImageView, textView, textView2, appCompatButton, appCompatButton2);
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the ID held in i into a readable name for the message.
                // This is why i is updated before each lookup and not after it.
                throw new NullPointerException("Missing required view with ID: ".concat(viewR.getResources().getResourceName(i)));
            case 19:
                androidx.fragment.app.Fragment fragment2 = (androidx.fragment.app.Fragment) obj;
                fragment2.getClass();
                // Same pattern as case 18 with two required children: the text view and the
                // NestedScrollView. The binding receives the root and the text view.
                View viewR2 = fragment2.requireView();
                int i2 = 2131427669;
                TextView textView3 = (TextView) IntrinsicCalc.findChildViewById(viewR2, 2131427669);
                if (textView3 != null) {
                    i2 = 2131428632;
                    if (((NestedScrollView) IntrinsicCalc.findChildViewById(viewR2, 2131428632)) != null) {
                        return new TextScreenBinding((ConstraintLayout) viewR2, textView3);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewR2.getResources().getResourceName(i2)));
            case 20:
                ViewGroup viewGroup = (ViewGroup) obj;
                viewGroup.getClass();
                // Cases 20 and 23 inflate a new item binding for the given parent group and need
                // no fragment.
                return ListItemBinding.inflate(viewGroup);
            case 21:
                androidx.fragment.app.Fragment fragment3 = (androidx.fragment.app.Fragment) obj;
                fragment3.getClass();
                // Binding is delegated to ScreenBinding.bind, so any check for missing views
                // happens there.
                return ScreenBinding.bind(fragment3.requireView());
            case 22:
                androidx.fragment.app.Fragment fragment4 = (androidx.fragment.app.Fragment) obj;
                fragment4.getClass();
                // Four children must be present. The binding is built from the root, both buttons
                // and the FeedGridView.
                View viewR3 = fragment4.requireView();
                int i3 = 2131427906;
                AppCompatButton appCompatButton3 = (AppCompatButton) IntrinsicCalc.findChildViewById(viewR3, 2131427906);
                if (appCompatButton3 != null) {
                    i3 = 2131427992;
                    FeedGridView feedGridView = (FeedGridView) IntrinsicCalc.findChildViewById(viewR3, 2131427992);
                    if (feedGridView != null) {
                        i3 = 2131428717;
                        AppCompatButton appCompatButton4 = (AppCompatButton) IntrinsicCalc.findChildViewById(viewR3, 2131428717);
                        if (appCompatButton4 != null) {
                            i3 = 2131428820;
                            if (((TextView) IntrinsicCalc.findChildViewById(viewR3, 2131428820)) != null) {
                                return new FeedScreenBinding((ConstraintLayout) viewR3, appCompatButton3, feedGridView, appCompatButton4);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewR3.getResources().getResourceName(i3)));
            case 23:
                ViewGroup viewGroup2 = (ViewGroup) obj;
                viewGroup2.getClass();
                return GridItemBinding.inflate(viewGroup2);
            case 24:
                TypeEntry typeEntry = (TypeEntry) obj;
                // Null-checks the entry's type field and then answers false whatever the entry
                // holds.
                typeEntry.type.getClass();
                return Boolean.FALSE;
            case 25:
                SettingsSource member = (SettingsSource) obj;
                // True only when size() is exactly 1 and the class id of the container is a key in
                // ClassMappings.classMap. For example, a size of 2 gives false before the map is
                // consulted. The container is cast to AbstractTypeSubstitutor without a check.
                boolean isMapped = true;
                if (member.size() == 1) {
                    Context2 container = member.getContainer();
                    container.getClass();
                    String mappingsPackage = ClassMappings.packageName;
                    ClassId classId = ClassIdLookup.classIdOf((AbstractTypeSubstitutor) container);
                    if (!ClassMappings.classMap.containsKey(classId)) {
                        isMapped = false;
                    }
                } else {
                    isMapped = false;
                }
                return Boolean.valueOf(isMapped);
            case 26:
                // Cases 26 and 27 cast without a null check, so a null argument comes back as
                // null.
                return (SettingsSource) obj;
            case 27:
                return (SettingsSource) obj;
            case 28:
                SignatureBuilder signatureBuilder = (SignatureBuilder) obj;
                signatureBuilder.getClass();
                // Adds a java/util/function/Consumer parameter with two DEFAULT qualifier sets.
                signatureBuilder.parameter("java/util/function/Consumer", TypeQualifierSet.DEFAULT, TypeQualifierSet.DEFAULT);
                return Unit.INSTANCE;
            default:
                // Every kind not listed above, including 29 and negatives, adds one
                // java/lang/Object parameter with a single DEFAULT qualifier set.
                SignatureBuilder signatureBuilder2 = (SignatureBuilder) obj;
                signatureBuilder2.getClass();
                signatureBuilder2.parameter("java/lang/Object", TypeQualifierSet.DEFAULT);
                return Unit.INSTANCE;
        }
    }

    public ClassifierFunction(Object obj, byte b) {
        this.kind = b;
    }

    public ClassifierFunction(byte b) {
        this.kind = b;
    }
}
