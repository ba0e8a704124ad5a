/*
 * Single OneArgFunction whose behaviour is chosen by a byte kind, dispatched through one switch in
 * invoke. Kinds 0–4 take a Class and build reflection adapters, results or a map. Kinds 5–16
 * unwrap or convert values from the reflection and type layers, a colour flag and keyed
 * references. Kinds 17 upward build view bindings from an Activity or ViewGroup. Kinds 0–14 are
 * shared as static instances, kind 15 comes from the Context2 constructor, and every other kind
 * needs the byte constructor.
 */
package unnamed;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Reflection;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.renritec.app.ui.collapsibleNavMenu.view.tvmenu3.composable.ProxyTriggerView;
import ru.renritec.app.ui.view.RightSideMenu;
import ru.renritec.uikit.tv.views.TvGradientLoaderView;
import androidx.viewbinding.ViewBindings;

/**
 * Instances carry no state besides kind, so one instance per kind can be shared and reused from
 * any caller.
 */
public final class ClassFactory implements OneArgFunction {
    /**
     * Preallocated instances for kinds 0–14. Kinds 16 to 20, and the default branch, are reachable
     * only through new ClassFactory(byte).
     */
    public static final ClassFactory KIND_0 = new ClassFactory((byte) 0);
    public static final ClassFactory KIND_1 = new ClassFactory((byte) 1);
    public static final ClassFactory KIND_2 = new ClassFactory((byte) 2);
    public static final ClassFactory KIND_3 = new ClassFactory((byte) 3);
    public static final ClassFactory KIND_4 = new ClassFactory((byte) 4);
    public static final ClassFactory KIND_5 = new ClassFactory((byte) 5);
    public static final ClassFactory KIND_6 = new ClassFactory((byte) 6);
    public static final ClassFactory KIND_7 = new ClassFactory((byte) 7);
    public static final ClassFactory KIND_8 = new ClassFactory((byte) 8);
    public static final ClassFactory KIND_9 = new ClassFactory((byte) 9);
    public static final ClassFactory KIND_10 = new ClassFactory((byte) 10);
    public static final ClassFactory KIND_11 = new ClassFactory((byte) 11);
    public static final ClassFactory KIND_12 = new ClassFactory((byte) 12);
    public static final ClassFactory KIND_13 = new ClassFactory((byte) 13);
    public static final ClassFactory KIND_14 = new ClassFactory((byte) 14);
    /**
     * Selects the switch branch in invoke. Any value above 20, and any negative byte, falls to the
     * default branch.
     */
    public final byte kind;

    /**
     * The context argument is ignored. Kind 15 routes invoke to the ClassId2 branch, which returns
     * ClassIdDefaults.DEFAULT.
     */
    public ClassFactory(Context2 context) {
        this.kind = 15;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        // Shared immutable empty list, passed for both list arguments in kinds 2 and 3.
        kotlin.collections.EmptyList empty = kotlin.collections.EmptyList.INSTANCE;
        switch (b) {
            case 0:
                Class cls = (Class) obj;
                ReflectionCache referenceReflectionCache = ReflectionCacheHolder.cache;
                // getClass() on a null argument throws NullPointerException, so every branch that
                // calls it rejects null input before doing any work.
                cls.getClass();
                return new ClassAdapter(cls);
            case 1:
                Class cls2 = (Class) obj;
                ReflectionCache referenceReflectionCache2 = ReflectionCacheHolder.cache;
                cls2.getClass();
                return new ClassAdapterAlt(cls2);
            case 2:
                Class cls3 = (Class) obj;
                ReflectionCache referenceReflectionCache3 = ReflectionCacheHolder.cache;
                cls3.getClass();
                // Kinds 2 and 3 differ only in the third argument to ResultFactory.create: false
                // here and true in kind 3. Both pass empty lists and a null last argument.
                return ResultFactory.create(ReflectionCacheHolder.lookup(cls3), empty, false, empty, null);
            case 3:
                Class cls4 = (Class) obj;
                ReflectionCache referenceReflectionCache4 = ReflectionCacheHolder.cache;
                cls4.getClass();
                return ResultFactory.create(ReflectionCacheHolder.lookup(cls4), empty, true, empty, null);
            case 4:
                Class cls5 = (Class) obj;
                ReflectionCache referenceReflectionCache5 = ReflectionCacheHolder.cache;
                cls5.getClass();
                // The class is only null-checked; each call returns a new, empty
                // ConcurrentHashMap.
                return new ConcurrentHashMap();
            case 5:
                KClass request = (KClass) obj;
                request.getClass();
                // A non-inner class yields null without looking at any declaring class.
                if (!request.isInner()) {
                    return null;
                }

                // Inner classes map to the Kotlin class of their Java declaring class, or to null
                // when the Java class reports none.
                Class declaringClass = JavaClasses.toJavaClass(request).getDeclaringClass();
                if (declaringClass != null) {
                    return Reflection.getOrCreateKotlinClass(declaringClass);
                }
                return null;
            case 6:
                KClass typeClass = (KClass) obj;
                typeClass.getClass();
                return (Iterable) typeClass.getTypeParameters();
            case 7:
                TypeReference typeRef = (TypeReference) obj;
                typeRef.getClass();
                // Kinds 7 and 8 are plain field reads on a TypeReference: the abbreviated type and
                // the annotations, respectively.
                return typeRef.abbreviatedType;
            case 8:
                TypeReference typeRef2 = (TypeReference) obj;
                typeRef2.getClass();
                return typeRef2.annotations;
            case 9:
                SimpleType2 simpleType = (SimpleType2) obj;
                DelegatedProperty[] delegates = DelegateTable.DELEGATES;
                simpleType.getClass();
                // Identity: the SimpleType2 is returned unchanged after the null check.
                return simpleType;
            case 10:
                ElidedType elidedType = (ElidedType) obj;
                DelegatedProperty[] delegates2 = DelegateTable.DELEGATES;
                elidedType.getClass();
                // Any non-null ElidedType renders as the literal "...".
                return "...";
            case 11:
                PropertyOwner owner = (PropertyOwner) obj;
                DescriptorSource source = DescriptorHolder.SOURCE;
                owner.getClass();
                // Resolves the owner's property-keyed entry and reads its list of items through
                // DnsProbe.getValue with the first PropertyRefs entry. It then keeps only Context2
                // instances, in their original order.
                Iterable iterable = (Iterable) (List) DnsProbe.getValue(owner.resolveOwner(DescriptorHolder.KEY_PROPERTY).entries, PropertyRefs.ITEMS[0]);
                ArrayList matches = new ArrayList();
                for (Object item : iterable) {
                    if (item instanceof Context2) {
                        matches.add(item);
                    }
                }
                // Returns the first matching Context2, or null when the list has none.
                return (ContextBase) ListHelpers.firstOrNull(matches);
            case 12:
                ColorConstants color;
                // Boolean.FALSE selects the default colour. Any other argument must be an Integer
                // colour value; another type throws ClassCastException, and null throws at the
                // getClass check.
                if (Objects2.areEqual(obj, Boolean.FALSE)) {
                    long defaultColor = ColorConstants.DEFAULT_COLOR;
                    color = new ColorConstants(defaultColor);
                } else {
                    obj.getClass();
                    color = new ColorConstants(ColorKt.Color((Integer) obj));
                }
                return color;
            case 13:
                ((TypeWrapper) obj).getOwner().getClass();
                // Only checks that the owner is non-null, then answers false for every input.
                return Boolean.FALSE;
            case 14:
                ImageState imageState = (ImageState) obj;
                // The argument is cast, so a non-ImageState argument throws ClassCastException,
                // but the result is always null.
                return null;
            case 15:
                ((ClassId2) obj).getClass();
                return ClassIdDefaults.DEFAULT;
            case 16:
                KeyedRef keyedRef = (KeyedRef) obj;
                // Delegates to the keyed reference's owner function and returns whatever it
                // produces.
                return keyedRef.owner.invoke();
            case 17:
                ComponentActivity activity = (ComponentActivity)obj;
                activity.getClass();
                View requireViewById;
                // On API 28 and above, finding the root view is delegated to
                // ActivityCompatHelper.findRootView. Below that, the root is looked up by its
                // fixed ID, and a missing root raises IllegalArgumentException.
                if (Build.VERSION.SDK_INT >= 28) {
                    requireViewById = ActivityCompatHelper.findRootView(activity);
                } else {
                    requireViewById = activity.findViewById(2131428283);
                    if (requireViewById == null) {
                        throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                    }
                }
                requireViewById.getClass();
                // i always holds the ID of the child currently being looked up, so the exception
                // below names the first child that was missing. Its starting value matches the
                // first lookup.
                int i = 2131427713;
                FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(requireViewById, 2131427713);
                if (frameLayout != null) {
                    i = 2131427714;
                    FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(requireViewById, 2131427714);
                    if (frameLayout2 != null) {
                        i = 2131428092;
                        FrameLayout frameLayout3 = (FrameLayout)ViewBindings.findChildViewById(requireViewById, 2131428092);
                        if (frameLayout3 != null) {
                            i = 2131428093;
                            TvGradientLoaderView tvGradientLoaderView = (TvGradientLoaderView)ViewBindings.findChildViewById(requireViewById, 2131428093);
                            if (tvGradientLoaderView != null) {
                                // The root itself is cast to ConstraintLayout and passed twice to
                                // ScreenBinding, as the first and the fifth argument.
                                ConstraintLayout constraintLayout = (ConstraintLayout)requireViewById;
                                i = 2131428610;
                                RightSideMenu rightSideMenu = (RightSideMenu)ViewBindings.findChildViewById(requireViewById, 2131428610);
                                if (rightSideMenu != null) {
                                    i = 2131428676;
                                    ComposeView composeView = (ComposeView)ViewBindings.findChildViewById(requireViewById, 2131428676);
                                    if (composeView != null) {
                                        i = 2131428677;
                                        ProxyTriggerView proxyTriggerView = (ProxyTriggerView)ViewBindings.findChildViewById(requireViewById, 2131428677);
                                        // A binding is built only when all seven children were
                                        // found; any null child falls through to the exception.
                                        if (proxyTriggerView != null)
                                            return new ScreenBinding(constraintLayout, frameLayout, frameLayout2, tvGradientLoaderView, constraintLayout, rightSideMenu, composeView, proxyTriggerView);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any required child is missing; throws a message naming that ID's
                // resource.
                throw new NullPointerException("Missing required view with ID: ".concat(requireViewById.getResources().getResourceName(i)));
            case 18:
                ViewGroup viewGroup = (ViewGroup)obj;
                viewGroup.getClass();
                // Kinds 18–20 and the default branch each hand a non-null ViewGroup to a different
                // binding's static bind method.
                return PanelBinding.bind(viewGroup);
            case 19:
                ViewGroup viewGroup2 = (ViewGroup)obj;
                viewGroup2.getClass();
                return RowBinding.bind(viewGroup2);
            case 20:
                ViewGroup viewGroup3 = (ViewGroup)obj;
                viewGroup3.getClass();
                return SubscriptionViewBinding.bind(viewGroup3);
            // Reached for kind 21 and above and for negative kinds.
            default:
                ViewGroup viewGroup4 = (ViewGroup)obj;
                viewGroup4.getClass();
                return TvBannerItemBinding.bind(viewGroup4);
        }
    }

    /**
     * Accepts any byte. Values with no matching case behave like the default branch.
     */
    public ClassFactory(byte kind) {
        this.kind = kind;
    }
}
