/*
 * A single no-argument action whose behavior is chosen by caseId, with three untyped slots
 * (receiver, state, extra) whose meaning and expected types change from case to case. Cases 0, 3
 * and 10 to 13, and the default, create Koin-backed view models for particular fragments: the
 * view-model store comes from an owner reached through state, and extra is passed along as the
 * last argument. Case 1 handles a playlist click, case 2 parses a stream, case 4 finds a generic
 * supertype by reflection, case 5 emits a TextEntry, case 6 builds a LazyState, and cases 7 to 9
 * resolve reflected properties by name. Callers must fill the slots with the types each case casts
 * to, or invoke throws ClassCastException.
 */
package unnamed;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitViewModel;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;
import java.util.Objects;

import ru.renritec.app.ui.fragment.debugpanel.DebugPanelFragment;
import ru.renritec.app.ui.fragment.search.results.ui.TvSearchResultsFragment;
import ru.renritec.app.ui.fragment.search.start.SearchFragment;
import ru.renritec.common.designsystem.gallery.presentation.fragment.GalleryComponentsFragment;
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionFragment;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitFragment;

public final class SwitchLambda implements NoArgAction {

    /**
     * Values 0 to 13 have their own branches in invoke; every other value, including negative
     * ones, runs the default branch.
     */
    public final byte caseId;
    /**
     * The slot types are fixed per case: for example, case 1 expects VideoViewData,
     * FeaturePlaylistWidget and OneArgFunction, while case 9 expects DeclarationContainer,
     * PropertyRef and String.
     */
    public final Object receiver;
    public final Object state;
    public final Object extra;

    public SwitchLambda(Object receiver, Object state, Object extra, byte caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            // Builds the TypeGroupedState view model. The store comes from the fragment held as
            // target in state, the creation extras and Koin scope come from the receiver fragment,
            // and the dispatcher in extra is passed as the last argument.
            case 0: {
                Fragment fragment = (DebugPanelFragment) receiver;
                DispatchFunction2 actionProcessor = (DispatchFunction2) state;
                ActionDispatcher2 dispatcher = (ActionDispatcher2) extra;
                return SharedUtils.createViewModel(
                        Reflection.getOrCreateKotlinClass(TypeGroupedState.class),
                        ((DebugPanelFragment) actionProcessor.target).getViewModelStore(),
                        fragment.getDefaultViewModelCreationExtras(),
                        AndroidKoinScopeExtKt.getKoinScope(fragment),
                        dispatcher
                );
            }
            case 1: {
                String videoId = ((VideoViewData) receiver).videoId;
                FeaturePlaylistWidget widget = (FeaturePlaylistWidget) state;
                // Clicking the video that is already current emits SameVideoClicked through the
                // callback in extra instead of reopening it; any other id is opened through the
                // widget's handler, and both paths return Unit.
                if (Objects2.areEqual(videoId, widget.currentVideoId)) {
                    ((OneArgFunction) extra).invoke(PlaylistEvent.SameVideoClicked);
                } else {
                    widget.handler.openVideo(videoId);
                }
                return Unit.INSTANCE;
            }
            case 2:
                // Parses the byte stream using the platformConfig of the ModuleContext held as the
                // module instance inside the ConfigHolder in extra.
                return ((StreamParser) receiver).parse((ByteArrayInputStream) state, ((ModuleContext) ((ConfigHolder) extra).module.instance).platformConfig);
            // Same pattern as case 0, but for GalleryUiState, with the store owner taken from the
            // target in state.
            case 3: {
                Fragment fragment = (GalleryComponentsFragment) receiver;
                DispatchFunction2 actionProcessor = (DispatchFunction2) state;
                ActionDispatcher2 dispatcher = (ActionDispatcher2) extra;
                return SharedUtils.createViewModel(
                        Reflection.getOrCreateKotlinClass(GalleryUiState.class),
                        ((GalleryComponentsFragment) actionProcessor.target).getViewModelStore(),
                        fragment.getDefaultViewModelCreationExtras(),
                        AndroidKoinScopeExtKt.getKoinScope(fragment),
                        dispatcher
                );
            }
            // Finds the generic form of cls among the Java supertypes of type. If cls is the
            // direct superclass, it returns the generic superclass. Otherwise it returns the
            // generic interface at the index cls has in getInterfaces, since both arrays list
            // interfaces in declaration order. For example, for a class implementing Comparable
            // and List<String>, with cls List the index is 1 and getGenericInterfaces()[1] gives
            // List<String>.
            case 4: {
                ReflectedClass type = (ReflectedClass) receiver;
                Class cls = (Class) state;
                ClassId classIdRef = (ClassId) extra;

                Class javaClass = type.jClass;
                Type parameterizedType;

                if (Objects2.areEqual(javaClass.getSuperclass(), cls)) {
                    parameterizedType = javaClass.getGenericSuperclass();
                    // The getClass() calls here and below act as null checks, throwing
                    // NullPointerException if reflection returned null.
                    parameterizedType.getClass();
                } else {
                    Class[] interfaces = javaClass.getInterfaces();
                    interfaces.getClass();
                    int idx = ArrayUtils.indexOf(cls, interfaces);
                    if (idx >= 0) {
                        parameterizedType = javaClass.getGenericInterfaces()[idx];
                        parameterizedType.getClass();
                    } else {
                        // When cls is neither the superclass nor an interface, throwWithMessages
                        // receives the message parts; the null assignment after it only matters if
                        // that call returns.
                        TaggedDispatcher.throwWithMessages("No superclass of ", type, " in Java reflection for ", classIdRef);
                        parameterizedType = null;
                    }
                }
                return parameterizedType;
            }
            case 5: {
                // A null receiver string throws NullPointerException before the callback in extra
                // is invoked.
                TextEntry result = new TextEntry(Objects.requireNonNull((String) receiver), (EntryData) state);
                ((OneArgFunction) extra).invoke(result);
                return Unit.INSTANCE;
            }
            case 6: {
                PropertyAccessorContext metadataCtx = (PropertyAccessorContext) receiver;
                PropertyInput getterProp = (PropertyInput) state;
                AccessorInput funcDesc = (AccessorInput) extra;
                // The string table is read from the holder in the receiver's context and paired
                // with an invoker built from all three slots; both go into the returned LazyState.
                StringValueTable stringTable = (StringValueTable) ((ValueHolder) metadataCtx.context.holder).value;
                ObfuscatedInvoker invoker = new ObfuscatedInvoker(metadataCtx, getterProp, funcDesc);
                return new LazyState(stringTable, invoker);
            }
            case 7: {
                String propName = (String) receiver;
                DeclarationContainer container = (DeclarationContainer) state;
                CallableRef reference = (PropertyRef0) extra;
                // A name that matches INDEXED_NAME_PATTERN is looked up by its match group 1,
                // parsed with Integer.parseInt, so that text must fit an int. Any other name
                // becomes a descriptor-backed property when the container is a TypedContainer, and
                // otherwise a StateSource built from the reference's name and bound receiver.
                MatcherWrapper groups = DeclarationContainer.INDEXED_NAME_PATTERN.matchEntire(propName);
                ReflectedProperty property;
                if (groups != null) {
                    property = container.findIndexed(Integer.parseInt((String) ((MatchGroupList) groups.groupValues()).get(1)), propName);
                } else if (container instanceof TypedContainer) {
                    DescriptorRef descriptor = container.findDescriptor(reference.getName(), propName);
                    property = new DescriptorProperty0(container, propName, reference.getBoundReceiver(), descriptor);
                } else {
                    property = new StateSource(container, reference.getName(), propName, reference.getBoundReceiver());
                }
                return property;
            }
            // Mirrors case 7 for mutable references, producing DescriptorMutableProperty or
            // MutableStateSource on the non-indexed paths.
            case 8: {
                String propName = (String) receiver;
                DeclarationContainer container = (DeclarationContainer) state;
                CallableRef reference = (MutablePropertyRef) extra;
                MatcherWrapper groups = DeclarationContainer.INDEXED_NAME_PATTERN.matchEntire(propName);
                ReflectedProperty property;
                if (groups != null) {
                    property = container.findIndexed(Integer.parseInt((String) ((MatchGroupList) groups.groupValues()).get(1)), propName);
                } else if (container instanceof TypedContainer) {
                    DescriptorRef descriptor = container.findDescriptor(reference.getName(), propName);
                    property = new DescriptorMutableProperty(container, propName, reference.getBoundReceiver(), descriptor);
                } else {
                    property = new MutableStateSource(container, reference.getName(), propName, reference.getBoundReceiver());
                }
                return property;
            }
            // Unlike cases 7 and 8, the slots are ordered container, reference, name and there is
            // no indexed-name lookup; the result is DescriptorProperty1 for a TypedContainer and
            // LazyProperty otherwise.
            case 9: {
                DeclarationContainer container = (DeclarationContainer) receiver;
                CallableRef reference = (PropertyRef) state;
                String propName = (String) extra;
                ReflectedProperty property;
                if (container instanceof TypedContainer) {
                    DescriptorRef descriptor = container.findDescriptor(reference.getName(), propName);
                    property = new DescriptorProperty1(container, propName, reference.getBoundReceiver(), descriptor);
                } else {
                    property = new LazyProperty(container, reference.getName(), propName, reference.getBoundReceiver());
                }
                return property;
            }
            // Creates ReportFormViewModel with the store of the fragment held as owner in state,
            // passing the ReportFormParameters in extra as parameters.
            case 10: {
                Fragment fragment = (ReportFormFragment) receiver;
                SubstitutingDescriptor owner = (SubstitutingDescriptor) state;
                ReportFormParameters parameters = (ReportFormParameters) extra;
                return SharedUtils.createViewModel(
                        Reflection.getOrCreateKotlinClass(ReportFormViewModel.class),
                        ((ReportFormFragment) owner.owner).getViewModelStore(),
                        fragment.getDefaultViewModelCreationExtras(),
                        AndroidKoinScopeExtKt.getKoinScope(fragment),
                        parameters
                );
            }
            // Same construction for SafeModeExitViewModel, with the store taken from the owner of
            // the SubstitutingDescriptor in state.
            case 11: {
                Fragment fragment = (SafeModeExitFragment) receiver;
                SubstitutingDescriptor owner = (SubstitutingDescriptor) state;
                SafeModeParameters parameters = (SafeModeParameters) extra;
                return SharedUtils.createViewModel(
                        Reflection.getOrCreateKotlinClass(SafeModeExitViewModel.class),
                        ((SafeModeExitFragment) owner.owner).getViewModelStore(),
                        fragment.getDefaultViewModelCreationExtras(),
                        AndroidKoinScopeExtKt.getKoinScope(fragment),
                        parameters
                );
            }
            // Cases 12 and 13 both create SpeechRecognizerViewModel and differ only in the
            // provider and parameter types their slots are cast to.
            case 12: {
                Fragment fragment = (SearchFragment) receiver;
                SearchOwnerProvider provider = (SearchOwnerProvider) state;
                SearchParameters parameters = (SearchParameters) extra;
                return SharedUtils.createViewModel(
                        Reflection.getOrCreateKotlinClass(SpeechRecognizerViewModel.class),
                        provider.owner.getViewModelStore(),
                        fragment.getDefaultViewModelCreationExtras(),
                        AndroidKoinScopeExtKt.getKoinScope(fragment),
                        parameters
                );
            }
            case 13: {
                Fragment fragment = (SpeechRecognitionFragment) receiver;
                SpeechServiceProvider provider = (SpeechServiceProvider) state;
                SpeechParameters onStateAvailable = (SpeechParameters) extra;
                return SharedUtils.createViewModel(
                        Reflection.getOrCreateKotlinClass(SpeechRecognizerViewModel.class),
                        provider.owner.getViewModelStore(),
                        fragment.getDefaultViewModelCreationExtras(),
                        AndroidKoinScopeExtKt.getKoinScope(fragment),
                        onStateAvailable
                );
            }
            // Every caseId without its own branch builds SearchViewModel2 for a
            // TvSearchResultsFragment, using the view-model store of the fragment held by the
            // factory in state.
            default: {
                Fragment fragment = (TvSearchResultsFragment) receiver;
                TvSearchResultsFactory factory = (TvSearchResultsFactory) state;
                TvSearchResultsLambda blockStarter = (TvSearchResultsLambda) extra;
                return SharedUtils.createViewModel(
                        Reflection.getOrCreateKotlinClass(SearchViewModel2.class),
                        factory.fragment.getViewModelStore(),
                        fragment.getDefaultViewModelCreationExtras(),
                        AndroidKoinScopeExtKt.getKoinScope(fragment),
                        blockStarter
                );
            }
        }
    }
}
