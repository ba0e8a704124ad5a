/*
 * Packs twenty-four unrelated one-argument callbacks, plus a default, into one class. The
 * constructor stores a captured object and a kind byte. invoke switches on kind, casts captured
 * and the argument to the types that branch expects, and returns a computed value, a Boolean or
 * Unit. The branches cover mapping type arguments to qualified types, filters over declarations
 * and reflected methods, key handlers that react to confirm or arrow keys, module lookups, cleanup
 * when a job or handler completes, and small counters. Any kind outside 0 to 23 falls to the
 * default branch.
 */
package unnamed;
import kotlinx.coroutines.Job;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

import kotlin.reflect.KClass;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import ru.renritec.app.ui.view.feed.FeedInlineView;
import ru.renritec.player.tv.TvPlayerFragment;
import kotlin.collections.CollectionsKt;

// Each instance runs the branch selected by kind on the captured object.
public final class MultiCaseFunction implements OneArgFunction {
    /**
     * Selects the switch branch in invoke; any value outside 0 to 23 lands in the default branch.
     */
    public final byte kind;
    /**
     * Its expected type depends on kind, and a mismatch surfaces as a ClassCastException only when
     * invoke runs.
     */
    public final Object captured;

    public MultiCaseFunction(Object captured, byte kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        TypeDescriptor refinedAlternative = null;
        TypeSetConstructor refinedConstructor = null;
        ReflectClassifierType classifierType = null;
        Object result = null;
        // Shared scratch locals: matched is the Boolean answer most filter and key branches
        // return, unit is returned by side-effect branches, and the typed locals above are used
        // only by kinds 5 and 11.
        boolean matched = false;
        final Object captured = this.captured;
        switch (kind) {
            case 0:
                {
                    EnhancementScope scope = (EnhancementScope) captured;
                    NonRetryableError context = NonRetryableError.instance;
                    QualifiedType qualified = (QualifiedType) p1;
                    qualified.getClass();
                    KotlinTypeMarker type = qualified.type;
                    // Continues only for a non-null type that is either unmarked or not subject to
                    // skipMarked; otherwise result stays null and null is returned.
                    if ((!scope.skipMarked || type == null || !TypeMarkers.isMarked(type)) && type != null) {
                        ParameterizedConstructor constructor = context.constructorOf(type);
                        if (constructor != null) {
                            Iterable parameters = (Iterable) TypeMarkers.parametersOf(constructor);
                            Iterable arguments = (Iterable) TypeMarkers.argumentsOf(type);
                            Iterator parameterIterator = parameters.iterator();
                            Iterator argumentIterator = arguments.iterator();
                            // The capacity is the smaller of the two sizes, or 10 for a size that
                            // is not known, because the loop below stops at the shorter sequence;
                            // 3 parameters and 2 arguments give 2 entries.
                            ArrayList list = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(parameters, 10), CollectionsKt.collectionSizeOrDefault(arguments, 10)));
                            while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                Object next = parameterIterator.next();
                                TypeArgument argument = (TypeArgument) argumentIterator.next();
                                TypeParameter parameter = (TypeParameter) next;
                                TypeDescriptor argumentType = TypeMarkers.typeOf(context, argument);
                                EnumMapHolder qualifiers = qualified.qualifiers;
                                // An argument with no type keeps the outer qualifiers unchanged;
                                // otherwise its qualifiers are re-extracted from the argument
                                // type's annotations through the scope's qualifier resolver.
                                if (argumentType == null) {
                                    list.add(new QualifiedType(null, qualifiers, parameter));
                                } else {
                                    list.add(new QualifiedType(argumentType, QualifierResolver.extractQualifiers((QualifierResolver) ((AnnotationSettings) scope.context.value).qualifierResolver, qualifiers, argumentType.getAnnotations()), parameter));
                                }
                            }
                            result = list;
                        }
                    }
                    return result;
                }
            case 1:
                {
                    DeclarationScope owner = (DeclarationScope) captured;
                    TypeDescriptor type = (aif) p1;
                    type.getClass();
                    // True only for a non-error type whose constructor declaration is a RequestKey
                    // contained somewhere other than owner; error types and other kinds of
                    // declaration give false.
                    if (!HeadersUtils.isErrorType(type)) {
                        ControllerView declaration = type.getConstructor().getDeclaration();
                        if (declaration instanceof RequestKey) {
                            if (!Objects2.areEqual(((RequestKey) declaration).getContainingDeclaration(), owner)) {
                                matched = true;
                            }
                        }
                    }
                    return Boolean.valueOf(matched);
                }
            case 2:
                {
                    KeyEvent keyEvent = ((KeyInput) p1).event;
                    keyEvent.getClass();
                    // Acts only on events whose PathAttributes type is 2 and whose key code
                    // matches CONFIRM. The handler is read from the State at event time, so a
                    // missing handler answers false.
                    if (PathAttributes.getType(keyEvent) == 2 && ConstantsHolder.keyEquals(ComposeUtils3.toLongPair(keyEvent.getKeyCode()), ConstantsHolder.CONFIRM)) {
                        NoArgAction value = (NoArgAction) ((State) captured).getValue();
                        if (value == null) return Boolean.FALSE;
                        value.invoke();
                        matched = true;
                    }
                    return matched;
                }
            case 3:
                {
                    Checks checks = (Checks) captured;
                    ScopeProvider provider = (ScopeProvider) p1;
                    provider.getClass();
                    // Looks up the provider's module by the captured checks' key and returns
                    // whatever findByKey gives.
                    return provider.getModule().findByKey(checks.getKey());
                }
            case 4:
                {
                    SignatureOwner owner = (SignatureOwner) captured;
                    SettingsSource source = (SettingsSource) p1;
                    source.getClass();
                    // The argument is only null-checked; the answer depends solely on whether the
                    // captured owner's signature is a key of FilterBase.signatures.
                    return FilterBase.signatures.containsKey(FragmentUtils.signatureOf(owner));
                }
            case 5:
                {
                    MethodFilter filter = (MethodFilter) captured;
                    ReflectMethod method = (ReflectMethod) p1;
                    method.getClass();
                    // A method the predicate rejects gives false. Methods of non-interface classes
                    // pass straight through. Interface methods pass unless they match an Object
                    // method: toString or hashCode with no parameters, or equals whose one
                    // parameter is a class type named java.lang.Object.
                    if (((Boolean) filter.predicate.invoke(method)).booleanValue()) {
                        if (method.getDeclaringClass().klass.isInterface()) {
                            String name = method.getName().asString();
                            // The hash switch pre-selects at most one candidate name, and equals
                            // then confirms it, so a different name with the same hash still gives
                            // false.
                            int hashCode = name.hashCode();
                            boolean isObjectMethod;
                            if (hashCode != -1776922004) {
                                if (hashCode == -1295482945) {
                                    if (!name.equals("equals")) {
                                        isObjectMethod = false;
                                    } else {
                                        // When there is no single parameter, or its type is not a
                                        // classifier type, result stays null and this equals is
                                        // not treated as Object's.
                                        ReflectParameter parameter = (ReflectParameter) ListUtils.singleOrNull(method.getParameters());
                                        ReflectType parameterType;
                                        if (parameter != null) {
                                            parameterType = parameter.type;
                                        } else {
                                            parameterType = null;
                                        }
                                        if (parameterType instanceof ReflectClassifierType) {
                                            classifierType = (ReflectClassifierType) parameterType;
                                            result = classifierType;
                                        }
                                        if (result == null) {
                                            isObjectMethod = false;
                                        } else {
                                            ReflectClassifier classifier = classifierType.classifier;
                                            ClassMapping fqName;
                                            if (classifier instanceof ReflectClass && (fqName = ((ReflectClass) classifier).getFqName()) != null
                                                    && Objects2.areEqual(fqName.name.value, "java.lang.Object")) {
                                                isObjectMethod = true;
                                            } else {
                                                isObjectMethod = false;
                                            }
                                        }
                                    }
                                } else if (hashCode != 147696667 || !name.equals("hashCode")) {
                                    isObjectMethod = false;
                                } else {
                                    // The cast means getParameters must return an ArrayList here.
                                    isObjectMethod = ((ArrayList) method.getParameters()).isEmpty();
                                }
                            } else if (!name.equals("toString")) {
                                isObjectMethod = false;
                            } else {
                                isObjectMethod = ((ArrayList) method.getParameters()).isEmpty();
                            }
                            if (!isObjectMethod) {
                                matched = true;
                            }
                        } else {
                            matched = true;
                        }
                    }
                    return Boolean.valueOf(matched);
                }
            case 6:
                {
                    Throwable cause = (Throwable) p1;
                    Job job = (Job) captured;
                    // Runs on completion with any cause and cancels the captured job with an
                    // AbortFlowException only while it is still active; a finished or cancelled
                    // job is left alone.
                    if (job.isActive()) {
                        job.cancel(new AbortFlowException(job));
                    }
                    return unit;
                }
            case 7:
                {
                    ClassKey classKey = (ClassKey) captured;
                    ScopeProvider provider = (ScopeProvider) p1;
                    provider.getClass();
                    // Looks up the provider's module by the captured class key.
                    return provider.getModule().findClass(classKey);
                }
            case 8:
                {
                    KeyEvent keyEvent = ((KeyInput) p1).event;
                    keyEvent.getClass();
                    // Same confirm-key test as kind 2, but focus is moved through the captured
                    // controller and the answer is true whenever the key matches.
                    if (PathAttributes.getType(keyEvent) == 2 && ConstantsHolder.keyEquals(ComposeUtils3.toLongPair(keyEvent.getKeyCode()), ConstantsHolder.CONFIRM)) {
                        ((FocusControllerImpl) (FocusController) captured).moveFocus(5, true);
                        matched = true;
                    }
                    return matched;
                }
            case 9:
                {
                    SettingsSource descriptor = (SettingsSource) p1;
                    // A non-null descriptor is appended to the collector's sink. Null goes to
                    // throwIllegalArgumentMessage, and unit is cleared so that null is returned if
                    // that call returns.
                    if (descriptor != null) {
                        ((OverrideCollector) captured).sink.add(descriptor);
                    } else {
                        MultiAdapter.throwIllegalArgumentMessage("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                        unit = null;
                    }
                    return unit;
                }
            case 10:
                {
                    // The cause is ignored; the handler is completed with null.
                    Throwable cause = (Throwable) p1;
                    ((ErrorLoggingHandler) captured).complete(null);
                    return unit;
                }
            case 11:
                {
                    TypeSetConstructor constructor = (TypeSetConstructor) captured;
                    b07 refiner = (b07) p1;
                    refiner.getClass();
                    // Refines each member type with the refiner; matched becomes true as soon as
                    // the set has at least one member.
                    Iterable types = constructor.types;
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                    for (TypeDescriptor type : (Iterable<TypeDescriptor>) types) {
                        list.add(type.refine(refiner));
                        matched = true;
                    }
                    // With an empty type set, result stays null and the original constructor's
                    // type is created. Otherwise a new constructor is built from the refined types
                    // and carries the refined alternative, or null when there is none.
                    if (matched) {
                        TypeDescriptor alternative = constructor.alternative;
                        if (alternative != null) {
                            refinedAlternative = alternative.refine(refiner);
                            result = refinedAlternative;
                        }
                        list.isEmpty();
                        // The LinkedHashSet keeps first-seen order and drops repeats, so if two
                        // members refine to equal types only the first is kept.
                        LinkedHashSet set = new LinkedHashSet<>(list);
                        set.hashCode();
                        refinedConstructor = new TypeSetConstructor(set);
                        refinedConstructor.alternative = refinedAlternative;
                        result = refinedConstructor;
                    }
                    // result is non-null exactly when the loop ran at least once, since it then
                    // holds refinedConstructor.
                    return (result != null ? refinedConstructor : constructor).createType();
                }
            case 12:
                {
                    KClass request = (KClass) captured;
                    // True when the argument class equals the requested one.
                    return Objects2.areEqual((KClass) p1, request);
                }
            case 13:
                // Compares the containing declaration with the captured one by identity, not by
                // equals.
                return ((SettingsSource) p1).getContainingDeclaration() == (Context2) captured ? true : matched;
            case 14:
                {
                    ItemCollector collector = (ItemCollector) captured;
                    // A null item throws NullPointerException before it reaches the collector.
                    p1.getClass();
                    collector.add(p1);
                    return unit;
                }
            case 15:
                {
                    ReflectClass owner = (ReflectClass) captured;
                    Method method = (Method) p1;
                    // Synthetic methods give false. For an enum class, values with no parameters
                    // and valueOf taking exactly one String give false; every other method of an
                    // enum class, and every non-synthetic method of any other class, gives true.
                    if (!method.isSynthetic()) {
                        if (owner.klass.isEnum()) {
                            String name = method.getName();
                            boolean isEnumMember;
                            if (Objects2.areEqual(name, "values")) {
                                Class[] parameterTypes = method.getParameterTypes();
                                parameterTypes.getClass();
                                isEnumMember = parameterTypes.length == 0;
                            } else if (Objects2.areEqual(name, "valueOf")) {
                                Class<?>[] signature = method.getParameterTypes();
                                final Class<?>[] expected = {String.class};
                                isEnumMember = Arrays.equals(signature, expected);
                            } else {
                                isEnumMember = false;
                            }
                            if (!isEnumMember) {
                                matched = true;
                            }
                        } else {
                            matched = true;
                        }
                    }
                    return Boolean.valueOf(matched);
                }
            case 16:
                {
                    IndexedParameter parameter = (IndexedParameter) captured;
                    ParameterOwner owner = (SettingsSource) p1;
                    owner.getClass();
                    // Reads the parameter type at the captured parameter's index from the
                    // argument's value parameters; an index past the end of that list throws.
                    TypeDescriptor type = ((IndexedParameter) owner.getValueParameters().get(parameter.getIndex())).getType();
                    type.getClass();
                    return type;
                }
            case 17:
                {
                    int integer = ((Number) p1).intValue();
                    qad state = (qad) (IntValueHolder) captured;
                    // Keeps a running maximum: with 4 stored, the values 3 and then 7 leave it at
                    // 7.
                    if (integer > state.getValue3()) state.setValue3(integer);
                    return unit;
                }
            case 18:
                {
                    float[] values = ((Matrix4) p1).values;
                    AttachableNode node = (AttachableNode) captured;
                    // The matrix is applied only while the node is attached; a detached node
                    // ignores it.
                    if (node.isAttached()) {
                        DelayHelper.ownerOf(node).transform(node, values);
                    }
                    return unit;
                }
            case 19:
                {
                    // Clears the runner's job reference on completion whatever the cause.
                    Throwable cause = (Throwable) p1;
                    ((SuspendableRunner) captured).job = null;
                    return unit;
                }
            case 20:
                {
                    KeyEvent keyEvent = ((KeyInput) p1).event;
                    keyEvent.getClass();
                    if (PathAttributes.getType(keyEvent) == 2 && ConstantsHolder.keyEquals(ComposeUtils3.toLongPair(keyEvent.getKeyCode()), ConstantsHolder.CONFIRM)) {
                        // On confirm, hides the overlay of the view model held by the fragment. If
                        // the holder has no value, throwUninitialized is called with the field
                        // name, and throw null ensures the branch never goes on with a null view
                        // model.
                        PlayerControlsViewModel viewModel = (PlayerControlsViewModel) ((TvPlayerFragment) captured).shutterViewModelHolder.value;
                        if (viewModel == null) {
                            Objects2.throwUninitialized("shutterViewModel");
                            throw null;
                        }
                        viewModel.hideOverlay();
                        matched = true;
                    }
                    return matched;
                }
            case 21:
                {
                    KeyEvent keyEvent = ((KeyInput) p1).event;
                    keyEvent.getClass();
                    FeedInlineView feedInlineView = (FeedInlineView) captured;
                    long d = ComposeUtils3.toLongPair(keyEvent.getKeyCode());
                    long h = ConstantsHolder.DIRECTION_RIGHT;
                    boolean isRight = ConstantsHolder.keyEquals(d, h);
                    boolean isLeft = ConstantsHolder.keyEquals(ComposeUtils3.toLongPair(keyEvent.getKeyCode()), ConstantsHolder.DIRECTION_LEFT);
                    // Only the right and left keys are handled. An event of type 1 is consumed at
                    // once. For type 2, left is handled only while the list can still scroll left.
                    if (isRight || isLeft) {
                        if (PathAttributes.getType(keyEvent) != 1) {
                            if (PathAttributes.getType(keyEvent) == 2 && (!isLeft || feedInlineView.canScrollHorizontally(-1))) {
                                View view1 = feedInlineView.findFocus();
                                // The event is consumed only when both the focused view and the
                                // view found next lie inside an item of this list; otherwise it
                                // passes on.
                                if (view1 != null && feedInlineView.findContainingItemView(view1) != null) {
                                    // Tests the key again to choose one focus-search direction for
                                    // right and the other for left.
                                    View view2 = view1.focusSearch(ConstantsHolder.keyEquals(ComposeUtils3.toLongPair(keyEvent.getKeyCode()), h) ? 66 : 17);
                                    if (view2 != null && feedInlineView.findContainingItemView(view2) != null) {
                                        view2.requestFocus();
                                        matched = true;
                                    }
                                }
                            }
                        } else {
                            matched = true;
                        }
                    }
                    return matched;
                }
            case 22:
                {
                    final ScopedLauncher launcher = (ScopedLauncher) captured;
                    LaunchTarget target = (LaunchTarget) p1;
                    target.getClass();
                    // Builds a coroutine scope for the target from the context in the launcher's
                    // config.
                    ScopeContext res = (ScopeContext) launcher.config.context;
                    return CoroutineScopeFactory.create(target, res);
                }
            case 23:
                {
                    AnalyticsTransport transport = (AnalyticsTransport) captured;
                    ((String) p1).getClass();
                    // Returns the counter value from before the increment, so successive calls get
                    // consecutive values; the string argument is only null-checked.
                    int andIncrement = ((AtomicInteger) transport.counter).getAndIncrement();
                    return andIncrement;
                }
            default:
                {
                    // The provider is only null-checked; the captured type is returned unchanged.
                    TypeDescriptor type = (TypeDescriptor) captured;
                    ((ScopeProvider) p1).getClass();
                    return type;
                }
        }
    }
}
