/*
 * Drives a speech recognition screen. Repository events are collected into this view model, UI
 * actions arrive through handleAction, and recognized text arrives through handleQuery. Every path
 * writes to the single state flow, which holds the current transcript, a recognizing result or the
 * idle state. callbackEnabled decides whether recognized text is passed on to onTextChanged. It
 * starts true, the Bias and NoOpHandler actions turn it off, and RetryableError turns it back on.
 * The repository is started, paused and stopped from handleAction and destroyed in onCleared.
 */
package ru.renritec.speechrecognition.tv.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import unnamed.AndroidViewHost;
import unnamed.ComposeUtils2;
import unnamed.ComponentState;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.EventQueue;
import unnamed.ExceptionThrower;
import unnamed.FlowCollector3;
import unnamed.Idle;
import kotlin.Lazy;
import unnamed.ManagedResource;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.NoOpHandler;
import unnamed.NonRetryableError;
import unnamed.OneArgFunction;
import unnamed.Objects2;
import unnamed.RecognizingResult;
import unnamed.ResourceProvider;
import unnamed.RetryableError;
import unnamed.Sentry2;
import unnamed.SpeechEventCollector;
import unnamed.StateFlowFactory;
import unnamed.StringUtils;
import unnamed.ToastMessage;
import unnamed.ToastSink;
import unnamed.ToastSinkImpl;
import unnamed.TranscriptState;
import unnamed.ValueChanged;
import unnamed.ViewHost;
import unnamed.ObjectInterface;
import unnamed.Bias;

public final class SpeechRecognizerViewModel extends ViewModel {
    public final ViewHost host;
    public final ManagedResource repository;
    public final ComponentState actions;
    public final OneArgFunction onTextChanged;
    public final MutableStateFlow state;
    public final EventQueue debouncer;
    public final Lazy toastSink;
    public final Lazy resources;
    /**
     * Set after the app settings page is launched, and cleared by the next ValueChanged action.
     */
    public boolean settingsOpened;
    /**
     * Gates whether handleQuery forwards non-blank text to onTextChanged; the state flow is
     * updated either way.
     */
    public boolean callbackEnabled;

    /**
     * Last value seen from a ValueChanged action, used to drop repeats of the same value; starts
     * null.
     */
    public Boolean lastValue;

    public SpeechRecognizerViewModel(
            ViewHost host,
            ManagedResource repository,
            ComponentState actions,
            OneArgFunction onTextChanged) {
        super();

        this.host = host;
        this.repository = repository;
        this.actions = actions;
        this.onTextChanged = onTextChanged;

        this.state = StateFlowFactory.wrapNullable(new TranscriptState());
        this.debouncer = new EventQueue(ViewModelKt.getViewModelScope(this), 2);

        // Collection is launched in viewModelScope, so it is cancelled together with that scope
        // when the view model is cleared.
        FlowKt.launchIn(
                new FlowCollector3(repository.getFlow(), new SpeechEventCollector(this, null), (byte) 2),
                ViewModelKt.getViewModelScope(this));

        // Both dependencies are injected lazily through Koin, so they resolve on the first
        // getValue call in handleQuery rather than here.
        this.toastSink = org.koin.java.KoinJavaComponent.inject(ToastSink.class);
        this.resources = org.koin.java.KoinJavaComponent.inject(ResourceProvider.class);
        this.callbackEnabled = true;
    }

    /**
     * Branches are tried in order: three singleton actions matched with equals, then two action
     * types matched with instanceof; any other action reaches throwNoWhenBranchMatched.
     */
    public final void handleAction(ObjectInterface action) {
        if (action.equals(NonRetryableError.INSTANCE)) {
            try {
                // Open this app's details page in the system settings
                AndroidViewHost viewHost = (AndroidViewHost) host;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "ru.renritec.app", null));
                Context context = viewHost.context;
                if (context != null) {
                    context.startActivity(intent, null);
                }
                // This flag is set even when the context is null and nothing was launched; only an
                // exception skips it.
                this.settingsOpened = true;
            } catch (Exception e) {
                // A failed cast of host or a failed startActivity ends up here and is sent to
                // Sentry wrapped in NoAppSettingsException; settingsOpened is left unchanged.
                Sentry2.instance.captureException(new SpeechRecognizerViewModel$NoAppSettingsException(e.getCause()));
            }
            return;
        }
        if (action.equals(RetryableError.INSTANCE)) {
            // Turns text forwarding back on, shows an empty recognizing result and pauses the
            // repository.
            this.callbackEnabled = true;
            RecognizingResult rr = new RecognizingResult("");
            this.state.setValue(rr);
            this.repository.onPause();
            return;
        }
        if (action.equals(Bias.INSTANCE)) {
            // Forwarding is off while the repository runs, so handleQuery updates the state but
            // skips onTextChanged until RetryableError turns forwarding back on.
            this.callbackEnabled = false;
            this.repository.onStart();
            return;
        }
        if (action instanceof ValueChanged) {
            this.settingsOpened = false;
            Boolean last = this.lastValue;
            Boolean newValue = ((ValueChanged) action).getValue();
            // Example: two ValueChanged(true) actions in a row reset the state only once. The
            // second returns here, but it has already cleared settingsOpened.
            if (Objects2.areEqual(last, newValue)) {
                return;
            }
            this.lastValue = newValue;
            TranscriptState ts = new TranscriptState();
            this.state.setValue(ts);
            return;
        }
        if (action instanceof NoOpHandler) {
            // Stops recognition: the state becomes Idle, forwarding is turned off and the
            // repository is stopped.
            this.state.setValue(Idle.INSTANCE);
            this.callbackEnabled = false;
            this.repository.onStop();
            return;
        }
        ExceptionThrower.throwNoWhenBranchMatched();
    }

    /**
     * Example: "news" with forwarding on becomes the transcript and is passed to onTextChanged. "
     * " is blank, so it only clears the transcript and posts a toast message.
     */
    public final void handleQuery(String query) {
        if (!StringUtils.isBlank(query)) {
            TranscriptState ts = new TranscriptState(query);
            this.state.setValue(ts);
            if (this.callbackEnabled) {
                this.onTextChanged.invoke(query);
            }
            return;
        }

        TranscriptState ts = new TranscriptState();
        this.state.setValue(ts);

        // Nothing was recognized: show a toast message
        ToastSink toast = (ToastSink) this.toastSink.getValue();
        String message = ((ResourceProvider) this.resources.getValue()).getString(2131952867);
        // The cast assumes the injected ToastSink is a ToastSinkImpl, whose messages queue
        // receives the message directly.
        ToastSinkImpl sinkImpl = (ToastSinkImpl) toast;
        sinkImpl.messages.post(new ToastMessage(message));
    }

    @Override
    public final void onCleared() {
        // Releases the repository once the view model is cleared; no other method here destroys
        // it.
        super.onCleared();
        this.repository.destroy();
    }

}
