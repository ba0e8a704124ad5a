/*
 * Packs several unrelated callbacks into one class. invoke reads first and second as whatever
 * objects the case needs. onSuccess and onFailure resume the continuation held in second with a
 * response or a failure. The cases create a session manager, cancel an HTTP call, move focus on
 * arrow keys, register an entry under a unique id, resolve a class by name in a member scope or a
 * package scope, and handle player key events. The types behind first and second depend on
 * byteCode, so a constructor call must pair a code with matching objects or the casts in invoke
 * throw ClassCastException.
 */
package unnamed;

import android.view.KeyEvent;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusOwner;
import androidx.compose.ui.focus.FocusManager;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.internal.connection.RealCall;

// Shared function and HTTP callback; byteCode selects what invoke does.
public final class DispatchingCallback implements OneArgFunction, HttpCallback {
    /**
     * Codes 0 to 5 have their own cases; any other value falls through to the player key-event
     * handler in default.
     */
    public final byte byteCode;
    /**
     * Case-dependent payload: a player, an HTTP call, a focus manager, a function, a member scope,
     * a static scope or a controls view model.
     */
    public final Object first;
    /**
     * Case-dependent payload; for onSuccess and onFailure it must be a CancellableContinuation.
     */
    public final Object second;

    public DispatchingCallback(Object first, Object second, byte byteCode) {
        this.byteCode = byteCode;
        this.first = first;
        this.second = second;
    }

    /**
     * Resumes the suspended caller with the response object itself as the result.
     */
    @Override
    public void onSuccess(HttpCall call, Response response) {
        ((CancellableContinuation) this.second).resumeWith(response);
    }

    @Override
    public final Object invoke(Object params) {
        byte byteCode = this.byteCode;
        // Starts true so that a fallback requester other than Default leaves the event reported as
        // handled.
        boolean flag = true;
        FocusDirection key = null;
        Object resultValue = null;
        switch (byteCode) {
            // Calling getClass on the holder's value fails early with a NullPointerException if it
            // is null; the session manager is then built from the player, a string and the
            // player's current state.
            case 0: {
                ValueHolder params1 = (ValueHolder) params;
                params1.value.getClass();
                AbstractPlayer2 player = (AbstractPlayer2) this.first;
                return new SessionManager2(player, (String) this.second, player.state);
            }
            // Cancellation handler: the throwable argument is ignored, and any exception from
            // cancel is swallowed, so this case always returns Unit.
            case 1: {
                Throwable throwable = (Throwable) params;
                try {
                    ((RealCall) this.first).cancel();
                } catch (Throwable e) {
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean resultBool;
                KeyEvent event = ((ComposeKeyEvent) params).getNativeEvent();
                event.getClass();
                // Arrow keys of events with type 2 are mapped to focus directions 3..6.
                if (UiHelpers2.isSameInt(PathAttributes.getType(event), 2)) {

                    long keyCode = PathAttributes.getKey(event);
                    int stability = ConstantsHolder.stability;
                    if (ConstantsHolder.keyEquals(keyCode, KeyConstants.directionLeft())) {
                        key = new FocusDirection(3);
                        resultValue = key;
                    } else if (ConstantsHolder.keyEquals(keyCode, KeyConstants.directionRight())) {
                        key = new FocusDirection(4);
                        resultValue = key;
                    } else if (ConstantsHolder.keyEquals(keyCode, KeyConstants.directionUp())) {
                        key = new FocusDirection(5);
                        resultValue = key;
                    } else if (ConstantsHolder.keyEquals(keyCode, KeyConstants.directionDown())) {
                        key = new FocusDirection(6);
                        resultValue = key;
                    } else {
                        resultValue = null;
                    }

                    if (resultValue != null) {
                        int direction = key.value;
                        // If moveFocus fails, the second function maps the direction to a
                        // requester. Cancel gives true, Default gives false, and any other
                        // requester gets traverseFocusNodes and true.
                        if (((FocusOwner) ((FocusManager) this.first)).moveFocus(direction, true)) {
                            resultBool = Boolean.TRUE;
                        } else {
                            FocusRequester depressedHorizontalScrollState = (FocusRequester) ((OneArgFunction) this.second).invoke(resultValue);
                            if (!Objects2.areEqual(depressedHorizontalScrollState, FocusRequester.Companion.getCancel())) {
                                if (Objects2.areEqual(depressedHorizontalScrollState, FocusRequester.Companion.getDefault())) {
                                    flag = false;
                                } else {
                                    FocusRequester.traverseFocusNodes(depressedHorizontalScrollState);
                                }
                            }
                            resultBool = flag;
                        }
                    } else {
                        // A type-2 event whose key is none of the four arrows is reported as not
                        // handled.
                        resultBool = Boolean.FALSE;
                    }
                    return resultBool;
                } else {
                    // Events of any other type are reported as not handled.
                    return Boolean.FALSE;
                }
            }
            case 3: {
                BitmaskHolder bitmaskHolder = (BitmaskHolder) params;
                long j;
                // The counter is read and advanced under the shared lock, so concurrent callers
                // never get the same id; with nextId at 7, this entry gets 7 and nextId becomes 8.
                synchronized (IdCounter.LOCK) {
                    j = IdCounter.nextId;
                    IdCounter.nextId = 1 + j;
                }
                OneArgFunction firstFunction = (OneArgFunction) this.first;
                OneArgFunction secondFunction = (OneArgFunction) this.second;
                return new RegisteredEntry(
                        j,
                        bitmaskHolder,
                        firstFunction,
                        secondFunction
                );
            }
            // Looks up the name in three places in order: nested Java classes of the owner, then
            // generated classes, then declared members. The first place whose name set contains
            // the name decides the outcome, and null means no result.
            case 4: {
                LazyClassMemberScope memberScope = (LazyClassMemberScope) this.first;
                FirebaseComponents descriptorResolverImpl = (FirebaseComponents) this.second;
                Name name = (Name) params;
                name.getClass();
                LazyComputer nestedNames = memberScope.nestedClassNames;
                AbstractTypeSubstitutor owner = memberScope.ownerDescriptor;
                if (((Set) nestedNames.invoke()).contains(name)) {
                    ClassLoaderFinder javaFinder = (ClassLoaderFinder) ((ResolverComponents) descriptorResolverImpl.components).javaClassFinder;
                    ClassId2 ownerClassId = ReflectionFactory.classIdOf(owner);
                    ownerClassId.getClass();
                    ClassId2 nestedClassId = ownerClassId.resolve(name);
                    ClassMapping packageName = nestedClassId.packageName;
                    // Builds the binary class name: dots in the relative name become '$', so
                    // Outer.Inner becomes Outer$Inner, and the package plus a dot is prefixed
                    // unless the package is the root.
                    String className = IntParser.replace(nestedClassId.relativeName.unsafe.text, '.', '$');
                    if (!packageName.unsafe.isRoot()) {
                        className = packageName.unsafe.text + "." + className;
                    }
                    ClassLoader classLoader = javaFinder.classLoader;
                    Class cls = null;
                    try {
                        // initialize=false loads the class without running its static
                        // initializers; a missing class leaves cls null instead of propagating the
                        // exception.
                        cls = Class.forName(className, false, classLoader);
                    } catch (ClassNotFoundException e) {
                    }
                    JavaClassWrapper javaClass;
                    if (cls != null) {
                        javaClass = new JavaClassWrapper(cls);
                    } else {
                        javaClass = null;
                    }
                    if (javaClass != null) {
                        resultValue = new Constructor2(descriptorResolverImpl, owner, javaClass, null);
                    }
                } else if (((Set) memberScope.generatedClassNames.invoke()).contains(name)) {
                    GeneratedClassProvider provider = DelayHelper2.provider();
                    Defaults5 defaults5 = (Defaults5) (DefaultsSource) ((ResolverComponents) descriptorResolverImpl.components).generatedClasses;
                    owner.getClass();
                    descriptorResolverImpl.getClass();
                    SizedCollection generated = provider.generatedClasses();
                    int count = generated.size();
                    // Zero generated classes gives null and exactly one gives that class; more
                    // than one is passed to Preconditions.throwIllegalStateWithSuffix together
                    // with the collection.
                    if (count != 0) {
                        if (count == 1) {
                            resultValue = (AbstractTypeSubstitutor) CollectionUtils.single(generated);
                        } else {
                            Preconditions.throwIllegalStateWithSuffix(generated, "Multiple classes with same name are generated: ");
                        }
                    }
                } else {
                    MemberElement member = (MemberElement) ((Map) memberScope.membersByName.invoke()).get(name);
                    if (member != null) {
                        Storage storage = (Storage) ((ResolverComponents) descriptorResolverImpl.components).storage;
                        // The member descriptor is built from a LazyComputer over the component
                        // storage, the owner's annotations resolved for the member, and its source
                        // element.
                        SubstitutingDescriptor substitutingDescriptor = new SubstitutingDescriptor(memberScope, (byte) 4);
                        LazyComputer lazyComputer = new LazyComputer(storage, substitutingDescriptor);
                        resultValue = DescriptorFactory.create(
                                storage,
                                memberScope.ownerDescriptor,
                                name,
                                lazyComputer,
                                CoroutineLauncher.resolveAnnotations(descriptorResolverImpl, member),
                                SourceElements.of(member)
                        );
                    }
                }
                return resultValue;
            }
            // Resolves a class request in a package. It first looks for a Kotlin class through the
            // Kotlin class finder. If that finds nothing, it falls back to loading a Java class
            // through the Java class loader.
            case 5: {
                LazyJavaStaticScope lazyJavaStaticScope = (LazyJavaStaticScope) this.first;
                FirebaseComponents lazyJavaResolverContext = lazyJavaStaticScope.context;
                FirebaseComponents descriptorResolverImpl2 = (FirebaseComponents) this.second;
                ClassRequest request = (ClassRequest) params;
                request.getClass();
                PackageFragment packageFragment = lazyJavaStaticScope.ownerPackage;
                ClassMapping packageFqName = packageFragment.fqName;
                Name name2 = request.name;
                packageFqName.getClass();
                ClassId packageUnsafe = packageFqName.unsafe;
                name2.getClass();
                ClassMapping root = ClassMapping.ROOT;
                ClassId relative = FqNames.fromName(name2).unsafe;
                relative.isRoot();
                String relativeName = relative.text;
                JavaClassWrapper javaClass2 = request.javaClass;
                ResolverComponents components = (ResolverComponents) descriptorResolverImpl2.components;
                FindResult lookupResult = null;
                // With a Java class at hand, its fully qualified name is used for the lookup.
                // Otherwise the name is built from the package and the requested name, with dots
                // turned into '$'.
                if (javaClass2 != null) {
                    ClassLoaderFinder kotlinFinder = (ClassLoaderFinder) components.kotlinClassFinder;
                    ((DeserializationHolder) ((ResolverComponents) lazyJavaResolverContext.components).deserialization).getComponents().configuration.getClass();
                    MetadataVersions.INSTANCE.getClass();
                    ClassMapping classFqName = javaClass2.getFqName();
                    if (classFqName != null) {
                        String fqName = classFqName.unsafe.text;
                        if (fqName != null) {
                            lookupResult = kotlinFinder.findClass(fqName);
                        }
                    }
                } else {
                    ClassLoaderFinder kotlinFinder = (ClassLoaderFinder) components.kotlinClassFinder;
                    ((DeserializationHolder) ((ResolverComponents) lazyJavaResolverContext.components).deserialization).getComponents().configuration.getClass();
                    MetadataVersions.INSTANCE.getClass();
                    String binaryName = kotlin.text.StringsKt.replace(relativeName, '.', '$', false);
                    lookupResult = kotlinFinder.findClass(!packageUnsafe.isRoot() ? packageFqName + "." + binaryName : binaryName);
                }
                ClassRef classRef = lookupResult != null ? (ClassRef) lookupResult.kotlinClass : null;
                ClassId2 foundClassId = classRef != null ? ArgumentFactory.classId(classRef.klass) : null;
                // Only proceeds when no class id was found, or when the id is neither nested nor
                // local; a nested or local Kotlin class leaves the result null.
                if (foundClassId == null || !foundClassId.isNested() && !foundClassId.local) {
                    // EmptySingleton means not found. It is replaced by FoundResult when a CLASS
                    // header deserializes to a descriptor, or by SyntheticResult for any other
                    // header kind.
                    AnimationSpecs2 animationSpecs2 = EmptySingleton.INSTANCE;
                    if (classRef != null) {
                        if (((HeaderKind) classRef.header.kind) == HeaderKind.CLASS) {
                            DeserializationHolder holder = (DeserializationHolder) ((ResolverComponents) lazyJavaResolverContext.components).deserialization;
                            ClassData classData = holder.readClassData(classRef);
                            AbstractTypeSubstitutor descriptor = classData == null ? null : holder.getComponents().classDeserializer.deserializeClass(ArgumentFactory.classId(classRef.klass), classData);
                            if (descriptor != null) {
                                animationSpecs2 = new FoundResult(descriptor);
                            }
                        } else {
                            animationSpecs2 = SyntheticResult.INSTANCE;
                        }
                    }
                    // FoundResult yields its descriptor and SyntheticResult yields null; only
                    // EmptySingleton goes on to the Java lookup.
                    if (animationSpecs2 instanceof FoundResult) {
                        resultValue = ((FoundResult) animationSpecs2).descriptor;
                    } else if (!(animationSpecs2 instanceof SyntheticResult)) {
                        if (animationSpecs2 instanceof EmptySingleton) {
                            // Not found as a Kotlin class: try the Java class loader.
                            if (javaClass2 == null) {
                                ClassLoaderFinder javaFinder2 = (ClassLoaderFinder) components.javaClassFinder;
                                String binaryName2 = kotlin.text.StringsKt.replace(relativeName, '.', '$', false);
                                if (!packageUnsafe.isRoot()) {
                                    binaryName2 = packageUnsafe.text + "." + binaryName2;
                                }
                                ClassLoader classLoader2 = javaFinder2.classLoader;
                                Class cls2 = null;
                                try {
                                    cls2 = Class.forName(binaryName2, false, classLoader2);
                                } catch (ClassNotFoundException e2) {
                                }
                                if (cls2 != null) {
                                    javaClass2 = new JavaClassWrapper(cls2);
                                } else {
                                    javaClass2 = null;
                                }
                            }
                            ClassMapping classFqName2 = javaClass2 != null ? javaClass2.getFqName() : null;
                            // A Java class is accepted only when its name is not the root and its
                            // parent is exactly this package, so a class found in another package
                            // yields null.
                            if (classFqName2 != null && !classFqName2.unsafe.isRoot() && classFqName2.parent().equals(packageFragment.fqName)) {
                                resultValue = new Constructor2(descriptorResolverImpl2, packageFragment, javaClass2, null);
                            }
                        } else {
                            // Any other result subtype is treated as unreachable and throws.
                            ExceptionThrower.throwNoWhenBranchMatched();
                        }
                    }
                }
                return resultValue;
            }
            // Player controls key handler. Unless the key is the reserved key, a type-2 Down event
            // shows the controls, restarts auto-hide and cancels ad playback. Any other key only
            // cancels ad playback. Every path returns false.
            default: {
                KeyEvent event2 = ((ComposeKeyEvent) params).getNativeEvent();
                AdsPlaybackController videoAdsController = (AdsPlaybackController) this.second;
                event2.getClass();

                long keyCode2 = PathAttributes.getKey(event2);
                int stability2 = ConstantsHolder.stability;
                if (!ConstantsHolder.keyEquals(keyCode2, KeyConstants.reservedKey()) && !ConstantsHolder.keyEquals(PathAttributes.getKey(event2), KeyConstants.reservedKey())) {
                    if (UiHelpers2.isSameInt(PathAttributes.getType(event2), 2) && ConstantsHolder.keyEquals(PathAttributes.getKey(event2), KeyConstants.directionDown())) {
                        PlayerControlsViewModel playerControlsViewModel = (PlayerControlsViewModel) this.first;
                        kotlinx.coroutines.flow.MutableStateFlow mutableState = playerControlsViewModel.controlsVisibleState;
                        Boolean bool = Boolean.TRUE;
                        mutableState.getClass();
                        // Visibility is set to true before restartAutoHide runs, and ad playback
                        // is cancelled afterwards.
                        mutableState.setValue(bool);
                        playerControlsViewModel.restartAutoHide();
                        videoAdsController.cancelPlayback();
                    } else {
                        videoAdsController.cancelPlayback();
                    }
                }
                return Boolean.FALSE;
            }
        }
    }

    /**
     * A failure on a call that was already cancelled does not resume the continuation. Otherwise
     * the continuation resumes with a FailureResult wrapping the IOException.
     */
    @Override
    public void onFailure(HttpCall call, IOException iOException) {
        if (!((RealCall) call).isCanceled()) {
            ((CancellableContinuation) this.second).resumeWith(new FailureResult(iOException));
        }
    }
}
