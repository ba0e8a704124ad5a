/*
 * Packs many unrelated deferred actions into one NoArgAction: each instance stores a kind byte
 * plus two untyped operands, and invoke switches on the kind to cast the operands and run the
 * matching action. The actions fall into a few groups: resolving Koin view models for a fragment,
 * forwarding a value to a callback or view model, and building or resolving Kotlin reflection
 * descriptors, types, signatures and annotations. Instances are never modified after construction
 * and nothing is cached, so each invoke call recomputes its result. The caller must pair each kind
 * with operands of the types its branch casts to, or invoke fails with ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Lazy;
import androidx.compose.runtime.snapshots.Snapshot;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.fragment.app.Fragment;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import ru.renritec.app.ui.fragment.alert.AlertFragment;
import ru.renritec.app.ui.fragment.exit.ExitFragment;
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment;
import ru.renritec.tv.feature.profile.presentation.ProfileFragment;
import ru.renritec.tvsubmenu.submenu.TvSubmenuDialog;
import androidx.media3.exoplayer.util.EventLogger;
import kotlin.collections.CollectionsKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class ObfuscatedInvoker implements NoArgAction {
    /**
     * Selects the branch of invoke. Values 0 through 27 have their own cases, and any other value,
     * negative bytes included, falls through to the default binding lookup.
     */
    public final byte kind;
    /**
     * First operand, whose expected type depends on kind: for example the fragment for the view
     * model cases, a value supplier for kinds 2 and 3, or the callback for kind 20.
     */
    public final Object target;
    /**
     * Second operand, cast per kind inside invoke. For the view model cases it holds the object
     * whose fragment supplies the ViewModelStore.
     */
    public final Object payload;

    /**
     * General constructor. Nothing checks that kind matches the operand types here, so a mismatch
     * only shows up as a ClassCastException when invoke runs.
     */
    public ObfuscatedInvoker(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 10 action. The substitutor goes into target and the function descriptor into
     * payload, which is the order the kind 10 branch casts them back in.
     */
    public ObfuscatedInvoker(FunctionDescriptorBase function, TypeSubstitutor substitution) {
        kind = 10;
        this.target = substitution;
        this.payload = function;
    }

    /**
     * Builds a kind 16 action with the state holder as target and the object holder as payload.
     */
    public ObfuscatedInvoker(StateHolder state, ContextHolder extra, ObjectHolder ref) {
        kind = 16;
        this.target = state;
        this.payload = ref;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Resolves AlertViewModel through Koin. The ViewModelStore comes from the fragment
            // held by the payload, while the creation extras and the Koin scope come from the
            // target fragment. The two fragments are expected to be the same one, but nothing here
            // enforces it.
            case 0: {
                Fragment fragment = (AlertFragment) target;
                ViewModelStore viewModelStore = ((AlertFragment) ((OwnerLambda) payload).target).getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AlertViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
            }
            case 1: {
                Class cls = (Class) target;
                Map map = (Map) payload;
                // Renders an annotation-like string. For example, a class with canonical name
                // "a.B" and a map with two entries gives "@a.B(" followed by both entries,
                // formatted by EntryFormatter and separated by ", ", and then ")".
                StringBuilder builder = new StringBuilder();
                builder.append('@');
                builder.append(cls.getCanonicalName());
                CollectionUtils.joinTo((Iterable) map.entrySet(), builder, ", ", "(", ")", EntryFormatter.INSTANCE, 48);
                return builder.toString();
            }
            case 2: {
                // The supplier is invoked on every call. The result is true only when it returns a
                // non-null Integer equal to the wrapped int, so a null return gives false rather
                // than an exception.
                Integer num = (Integer) ((Function0) target).invoke();
                int i3 = ((IntWrapper) payload).value;
                return num != null && num.intValue() == i3 ? true : false;
            }
            case 3:
                // Compares the supplier's current result with the wrapped value through
                // Checks.areEqual, which is presumably null-tolerant equality.
                return Checks.areEqual(((Function0) target).invoke(), ((ValueWrapper) payload).value);
            case 4: {
                ResolverContext context = (ResolverContext) target;
                AnnotationSet annotations = (AnnotationSet) payload;
                // These getClass calls act only as null checks: each one throws
                // NullPointerException before the type resolver is reached if its operand is null.
                context.getClass();
                annotations.getClass();
                // Forces the context's Lazy to get the enum map holder, then resolves the
                // annotations with the shared type resolver from the service components.
                return TypeResolver.resolve((TypeResolver) ((ServiceComponents) context.components).typeResolver, (EnumMapHolder) ((Lazy) context.lazy).getValue(), annotations);
            }
            case 5: {
                // Same Koin resolution as kind 0, but for DeeplinkPaymentViewModel and any
                // Fragment subclass.
                Fragment fragment = (Fragment) target;
                ViewModelStore viewModelStore = ((Fragment) ((OwnerLambda) payload).target).getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DeeplinkPaymentViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
            }
            case 6: {
                SignatureLookup lookup = (SignatureLookup) target;
                String s = (String) payload;
                PropertyOwner owner = lookup.owner;
                String signature = lookup.signature;
                owner.getClass();
                s.getClass();
                signature.getClass();
                // The name "<init>" selects the owner's constructors; any other name selects the
                // members declared under that identifier.
                Iterable members = (Iterable) (s.equals("<init>") ? (Collection) CollectionUtils.toList((Iterable) owner.getConstructors()) : owner.getMembers(MemberName.identifier(s)));
                ArrayList matched = new ArrayList();
                // Keeps only the members whose mapped JVM signature string exactly equals the
                // requested signature.
                for (Object member : members) {
                    CallableFunction function = (CallableFunction) member;
                    if (Checks.areEqual(SignatureMapper.mapSignature(function).asString(), signature)) {
                        matched.add(member);
                    }
                }
                // Zero matches and several matches both count as failures, so an ambiguous
                // overload never resolves silently to one of them.
                if (matched.size() != 1) {
                    String rendered = CollectionUtils.joinToString(members, "\n", null, null, Renderers.MEMBER_RENDERER, 30);
                    // The error text lists every candidate member, one per line. When the owner
                    // has no members under that name, it ends with " no members found" instead,
                    // e.g. "Function 'foo' (JVM signature: ...) not resolved in <owner>: no
                    // members found".
                    String message = MessageBuilder.of("Function '", s, "' (JVM signature: ", signature, ") not resolved in ").append(owner).append(':').append(rendered.length() == 0 ? " no members found" : "\n".concat(rendered)).toString();
                    throw new ReflectionError(message, 0);
                }
                // At this point exactly one member matched, so single cannot fail.
                return (CallableFunction) CollectionUtils.single(matched);
            }
            case 7: {
                TypeArgumentHolder typeArgumentHolder = (TypeArgumentHolder) target;
                Function0 callback = (Function0) payload;
                List arguments = typeArgumentHolder.type.getArguments();
                // A type without arguments returns the shared empty list; only a non-empty
                // argument list gets a fresh ArrayList sized to it.
                List result = CollectionsKt.emptyList();
                if (!arguments.isEmpty()) {
                    Iterable iterable = (Iterable) arguments;
                    ArrayList projections = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    result = projections;
                    int index = 0;
                    for (Object item : iterable) {
                        int nextIndex = index + 1;
                        // The index goes negative only after passing Integer.MAX_VALUE. In that
                        // case an index overflow error is raised, so no argument ever receives a
                        // wrapped index.
                        if (index < 0) {
                            IndexChecks.throwIndexOverflow();
                            throw null;
                        }
                        TypeProjection projection = (TypeProjection) item;
                        MapperCallback argumentCallback;
                        // Without a parent callback, the arguments carry no callback either.
                        // Otherwise each argument gets a callback bound to this holder and to its
                        // own index, so the first argument maps with index 0.
                        if (callback == null) {
                            argumentCallback = null;
                        } else {
                            DeferredValue deferred = new DeferredValue(typeArgumentHolder, (byte) 1);
                            argumentCallback = new MapperCallback(deferred, index, (byte) 0);
                        }
                        ProjectionResult projected;
                        // Star projections map to the shared STAR result and never build an
                        // argument holder.
                        if (projection.isStar()) {
                            projected = ProjectionResult.STAR;
                        } else {
                            Object defaults = TypeArgumentHolder.DEFAULTS;
                            TypeDescriptor argumentType = projection.getType();
                            TypeArgumentHolder argument = new TypeArgumentHolder(Objects.requireNonNull(argumentType), argumentCallback, false);
                            // Maps the projection kind by ordinal: 0 gives an invariant
                            // projection, 1 gives IN and 2 gives OUT. Any other ordinal goes to
                            // the no-match handler.
                            int ordinal = projection.getKind().ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        WhenBranches.noMatch();
                                        return null;
                                    }
                                    Object star = ProjectionResult.STAR;
                                    projected = new ProjectionResult(argument, ProjectionVariance.OUT);
                                } else {
                                    Object star = ProjectionResult.STAR;
                                    projected = new ProjectionResult(argument, ProjectionVariance.IN);
                                }
                            } else {
                                ProjectionResult star = ProjectionResult.STAR;
                                projected = Projections.invariant(argument);
                            }
                        }
                        // Results are added in argument order, so position i in the list
                        // corresponds to type argument i.
                        projections.add(projected);
                        index = nextIndex;
                    }
                }
                return result;
            }
            case 8: {
                ProviderContext context = (ProviderContext) target;
                NamedAnnotations annotations = (NamedAnnotations) payload;
                // Loads the annotations for the context key through the module's loader and copies
                // them into a list.
                return CollectionUtils.toList((Iterable) ((ModuleContext) context.holder.context).loader.loadAnnotations(context.key, annotations));
            }
            case 9: {
                Fragment fragment = (ExitFragment) target;
                // Same Koin resolution pattern as kind 0, for an ExitFragment, resolving
                // FeedViewModel.
                ViewModelStore viewModelStore = ((ExitFragment) ((OwnerLambda) payload).target).getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(FeedViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
            }
            case 10: {
                ResultList functions = new ResultList();
                // Substitutes each overridden function with the target substitutor and collects
                // the results in iteration order.
                Iterator it = ((Collection<CallableFunction>) ((FunctionDescriptorBase) payload).getOverriddenFunctions()).iterator();
                while (it.hasNext()) {
                    functions.add(((CallableFunction) it.next()).substitute((TypeSubstitutor) target));
                }
                return functions;
            }
            case 11: {
                ResolverContext context = (ResolverContext) target;
                ModuleTypeRef ref = (ModuleTypeRef) payload;
                // Resolves the referenced key through the resolver held by the service components
                // and returns the built result.
                return ((ResolverHolder) ((ServiceComponents) context.components).resolverHolder).resolver.resolve(ref.key).build();
            }
            case 12: {
                LazyClassSymbol symbol = (LazyClassSymbol) target;
                ClassSymbol outer = (ClassSymbol) payload;
                ResolverContext parts = symbol.context;
                ServiceComponents components = (ServiceComponents) parts.components;
                Storage storage = (Storage) components.storage;
                ClassLookup classDeclarationLookup = (ClassLookup) components.lookup;
                ClassLookup classLookup = (ClassLookup) components.fallbackLookup;
                ClassScope classScope = (ClassScope) components.classScope;
                BundleCodec bundleCodec = (BundleCodec) components.bundleCodec;
                ProxyHolder asyncSaverHolder = (ProxyHolder) components.proxy;
                SearchScope scope = (SearchScope) components.scope;
                ResolverHolder resolver = (ResolverHolder) components.resolverHolder;
                TypeCache cache = (TypeCache) components.typeCache;
                TypeResolver fileAnalysisFacade = (TypeResolver) components.typeResolver;
                EventLogger logger = (EventLogger) components.logger;
                TransitionSpec spec = (TransitionSpec) components.spec;
                SpecHolder specHolder = (SpecHolder) components.specHolder;
                ComponentSink sink = (ComponentSink) components.sink;
                // Builds a new ServiceComponents from the same fourteen component references, in
                // constructor order. The new symbol therefore gets its own component and context
                // objects, while the components themselves stay shared.
                ServiceComponents copy = new ServiceComponents(storage, classDeclarationLookup, classLookup, classScope, bundleCodec, asyncSaverHolder, scope, resolver, cache, fileAnalysisFacade, logger, spec, specHolder, sink);
                ParameterResolver provider = (ParameterResolver) parts.provider;
                Lazy lazy = (Lazy) parts.lazy;
                // The new resolver context keeps the original parameter provider and the same
                // Lazy, so both symbols share one lazily computed value.
                ResolverContext context = new ResolverContext(copy, provider, lazy);
                DeclarationContext createContext = symbol.createContext();
                createContext.getClass();
                ClassSource handler = symbol.handler;
                // The new symbol keeps the same class source handler and gets a fresh declaration
                // context from createContext. The payload class becomes its outer class.
                return new LazyClassSymbol(context, createContext, handler, outer);
            }
            case 13: {
                TypeDescriptor type = (TypeDescriptor) target;
                ClassRef classRef = (ClassRef) payload;
                Object result = null;
                // The supertype must be declared by a class symbol that maps to a Java class.
                // Otherwise an error is thrown that names the unsupported supertype.
                Classifier classifier = type.getConstructor().getDeclarationDescriptor();
                if (classifier instanceof ClassSymbol) {
                    Class supertypeJavaClass = JavaClassUtils.toJavaClass((ClassSymbol) classifier);
                    if (supertypeJavaClass != null) {
                        Class javaClass = classRef.javaClass;
                        // When the Java superclass is the supertype, the generic superclass is
                        // returned, which keeps type arguments such as List<String>.
                        if (Checks.areEqual(javaClass.getSuperclass(), supertypeJavaClass)) {
                            result = javaClass.getGenericSuperclass();
                            result.getClass();
                        } else {
                            Class[] interfaces = javaClass.getInterfaces();
                            interfaces.getClass();
                            // getInterfaces and getGenericInterfaces list interfaces in the same
                            // declaration order, so the index found in one picks the matching
                            // generic type in the other.
                            int indexOf = ArrayUtils.indexOf(supertypeJavaClass, interfaces);
                            if (indexOf >= 0) {
                                result = javaClass.getGenericInterfaces()[indexOf];
                                result.getClass();
                            } else {
                                // The class symbol maps to a Java class, but that class is neither
                                // the superclass nor a directly implemented interface of the class
                                // reference.
                                TaggedDispatcher.throwWithMessages("No superclass of ", classRef, " in Java reflection for ", classifier);
                            }
                        }
                    } else {
                        TaggedDispatcher.throwWithMessages("Unsupported superclass of ", classRef, ": ", classifier);
                    }
                } else {
                    TaggedDispatcher.throwWithMessage(classifier, "Supertype not a class: ");
                }
                return result;
            }
            case 14: {
                CallableDescriptorImpl descriptor = (CallableDescriptorImpl) target;
                ContainerHolder typeTable = (ContainerHolder) payload;
                TypeReference typeReference = descriptor.proto.type;
                // The descriptor's proto type must already be set. If it is not, an uninitialized
                // property access exception naming "type" is thrown.
                if (typeReference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                ClassLoader classLoader = descriptor.containingDeclaration.getModule().getContext().getClassLoader();
                classLoader.getClass();
                // Converts the proto type using the containing module's class loader and the given
                // type table, with a producer bound to this descriptor.
                return ProtoTypes.toKotlinType(typeReference, classLoader, typeTable, new ProducerLambda(descriptor, (byte) 1));
            }
            case 15: {
                KubGalleryCardComponentModel model = (KubGalleryCardComponentModel) target;
                // Wraps the card model in a click event and hands it to the callback in the
                // payload. Like the other callback cases, this returns Unit.INSTANCE instead of
                // null.
                OnCardComponentClick click = new OnCardComponentClick(model);
                ((ArgumentCallback) payload).invoke(click);
                return Unit.INSTANCE;
            }
            case 16: {
                StateHolder state = (StateHolder) target;
                ObjectHolder ref = (ObjectHolder) payload;
                Object obj = state.holder.value;
                ((Snapshot) ref.element).getClass();
                return null;
            }
            case 17: {
                StateSource source = (StateSource) target;
                SubstitutionMap substitution = (SubstitutionMap) payload;
                // Forces the Lazy list and treats a null list as empty, so the result is then an
                // empty list rather than an exception.
                Iterable values = (List) source.values.getValue();
                if (values == null) {
                    values = CollectionsKt.emptyList();
                }
                // Substitutes each element with the same substitution map and preserves the
                // element order.
                Collection substituted = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) values, 10));
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    substituted.add(((SubstitutableType) iterator.next()).substitute(substitution));
                }
                return (List) substituted;
            }
            case 18: {
                Fragment fragment = (ProfileFragment) target;
                // Same Koin resolution pattern, here taking the owning ProfileFragment from a
                // ProducerLambda and resolving ProfileViewModel.
                ViewModelStore viewModelStore = ((ProfileFragment) ((ProducerLambda) payload).target).getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
            }
            case 19: {
                Fragment fragment = (PromocodeFragment) target;
                // Here the store's fragment is read directly from the holder's fragment field
                // rather than through a lambda target.
                ViewModelStore viewModelStore = ((PromocodeHolder) payload).fragment.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PromocodeViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
            }
            case 20:
                ((ArgumentCallback) target).invoke((ViewEvent) payload);
                return Unit.INSTANCE;
            case 21: {
                Fragment fragment = (SearchFragment) target;
                // Resolves CommunicationPopupViewModel for the SearchFragment, taking the store
                // from the holder's fragment field.
                ViewModelStore viewModelStore = ((SearchHolder) payload).fragment.getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(CommunicationPopupViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
            }
            case 22: {
                SubmenuViewModel vm = (SubmenuViewModel) target;
                SelectableItem item = (SelectableItem) payload;
                // Kinds 22, 23 and 24 differ only in the argument type cast before it is passed to
                // the view model's onAction, which picks the overload for that type.
                vm.onAction(item);
                return Unit.INSTANCE;
            }
            case 23: {
                SubmenuViewModel vm = (SubmenuViewModel) target;
                ComplainOption option = (ComplainOption) payload;
                vm.onAction(option);
                return Unit.INSTANCE;
            }
            case 24: {
                SubmenuViewModel vm = (SubmenuViewModel) target;
                ActionItem action = (ActionItem) payload;
                vm.onAction(action);
                return Unit.INSTANCE;
            }
            case 25: {
                Fragment fragment = (TvPlaylistFragment) target;
                ViewModelStore viewModelStore = ((TvPlaylistFragment) ((ProducerLambda) payload).target).getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
            }
            case 26: {
                Fragment fragment = (TvSubmenuDialog) target;
                // The dialog itself is cast to Fragment for Koin scope lookup, so the dialog type
                // must be a Fragment subclass.
                ViewModelStore viewModelStore = ((TvSubmenuDialog) ((ProducerLambda) payload).target).getViewModelStore();
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SubmenuViewModel.class), viewModelStore, null, defaultViewModelCreationExtras, null, scope, null);
            }
            case 27: {
                ConstructorDescriptorImpl constructorDescriptorImpl = (ConstructorDescriptorImpl) target;
                FunctionDescriptorCore function = (FunctionDescriptorCore) payload;
                Object companion = ConstructorDescriptorImpl.COMPANION;
                Storage storage = constructorDescriptorImpl.storage;
                DeclarationScope declarationScope = constructorDescriptorImpl.aliasScope;
                AnnotationSet annotations = function.getAnnotations();
                int functionKind = function.getKind();
                // A function kind of 0 is rejected by throwing NullPointerException before any
                // descriptor is built.
                if (functionKind == 0) {
                    throw null;
                }
                DeclarationScope declarationScope2 = constructorDescriptorImpl.aliasScope;
                SourceRef source = declarationScope2.getSource();
                source.getClass();
                // Creates the alias constructor descriptor with the original constructor as its
                // counterpart and the alias scope's source.
                FunctionDescriptorBase descriptor = new ConstructorDescriptorImpl(storage, declarationScope, function, constructorDescriptorImpl, annotations, functionKind, source);
                ConstructorDescriptorImpl.COMPANION.getClass();
                // Substitution is possible only when the alias scope has a class descriptor.
                // Without one the substitutor is null and the branch returns null, leaving the
                // created descriptor uninitialized and unused.
                TypeSubstitutor substitutor = declarationScope2.getClassDescriptor() == null ? null : TypeSubstitutor.create(declarationScope2.getExpandedType());
                if (substitutor != null) {
                    TypeMapper dispatchReceiver = null;
                    // The dispatch receiver is optional; when it is absent, the descriptor is
                    // initialized without one.
                    ReceiverParameter receiver = function.dispatchReceiver;
                    if (receiver != null) {
                        dispatchReceiver = ((TypeMapper) receiver).substitute(substitutor);
                    }
                    List list = function.getContextReceivers();
                    list.getClass();
                    Iterable receivers = (Iterable) list;
                    Collection substituted = new ArrayList(CollectionsKt.collectionSizeOrDefault(receivers, 10));
                    Iterator iterator = receivers.iterator();
                    while (iterator.hasNext()) {
                        // Every context receiver is substituted in order, so the list keeps the
                        // same size and positions as the function's own receivers.
                        substituted.add(((TypeMapper) ((ReceiverParameter) iterator.next())).substitute(substitutor));
                    }
                    List typeParameters = declarationScope2.getDeclaredTypeParameters();
                    List valueParameters = constructorDescriptorImpl.getValueParameters();
                    TypeDescriptor returnType = constructorDescriptorImpl.returnType;
                    returnType.getClass();
                    // Initializes the descriptor with the alias's type parameters, this
                    // constructor's value parameters and return type, FINAL modality and the alias
                    // scope's visibility. It has no extension receiver.
                    descriptor.initialize(null, dispatchReceiver, (List) substituted, typeParameters, valueParameters, returnType, ModalityKind.FINAL, declarationScope2.visibility);
                    return descriptor;
                }
                return null;
            }
            default: {
                // Any kind outside 0 through 27 lands here and asks the module loader to serve the
                // request from the binding's token storage lookup.
                Binding binding = (Binding) target;
                Request request = (Request) payload;
                TokenStorage storage = binding.storage;
                return ((ModuleContext) storage.context).loader.provide(request, (ResourceLookup) storage.lookup);
            }
        }
    }
}
