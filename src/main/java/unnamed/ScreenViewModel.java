/*
 * Holds the state of a password editor screen in a MutableStateFlow and rebuilds it from user
 * input and errors. The constructor resolves the account for the given user id, fills
 * touchedFields with FALSE for each FormField entry and publishes an initial state with empty
 * inputs. validateInput and onError derive each new state from the current one through copyState,
 * whose bit mask decides which fields keep their old value, and publish it with setState. The
 * optional callback is only touched while non-null.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;
import ru.renritec.core.ResourcesProvider;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode;
import ru.renritec.dranevik.screen.password.creator.viewmodel.PasswordEditorScreenViewState;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.renritec.common.auth.shared.exception.RuPassException;

public class ScreenViewModel extends androidx.lifecycle.ViewModel implements DefaultLifecycleObserver {
    public final LoginData account;
    public final PasswordCreationMode mode;
    public final InputValidator validator;
    public final OAuthApi router;
    public final ErrorListener2 callback;
    public final ResourcesProvider resources;
    public final ThrowableFormatter errorMapper;
    public final Context3 dataSource;
    public final Callback3 analytics;
    public final Notifier notifier;

    /**
     * Each FormField starts as FALSE; getConfirmError reads the CONFIRM entry.
     */
    public final LinkedHashMap touchedFields;
    public final MutableStateFlow stateFlow;

    public ScreenViewModel(String currentUserId, PasswordCreationMode mode, InputValidator validator, OAuthApi router, Logger4 accountStorage, ErrorListener2 callback, ResourcesProvider resources, ThrowableFormatter errorMapper, Context3 dataSource, Callback3 analytics, Notifier notifier) {
        this.mode = mode;
        this.validator = validator;
        this.router = router;
        this.callback = callback;
        this.resources = resources;
        this.errorMapper = errorMapper;
        this.dataSource = dataSource;
        this.analytics = analytics;
        this.notifier = notifier;

        // A missing account aborts construction: the helper throws, and throw null raises a
        // NullPointerException should it return.
        LoginData account = accountStorage.findAccount(currentUserId);
        if (account == null) {
            CoroutineErrors.throwIllegalArgumentMessage("Required value was null.");
            throw null;
        }
        this.account = account;

        // Initial state creation logic
        qg4 entries = FormField.getEntries();
        // Sizes the map for the entry count (10 when the count is unknown), but never below 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionUtils2.collectionSizeOrDefault(entries, 10));
        Map touchedMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
        ChildViewIterator iterator = new ChildViewIterator(entries, (byte) 0);
        while (iterator.hasNext()) {
            Object field = iterator.next();
            touchedMap.put(field, Boolean.FALSE);
        }
        this.touchedFields = new LinkedHashMap(touchedMap);

        String statusText = ScaffoldRenderer.resolveStatusText(mode, resources);
        boolean isCreate = mode == PasswordCreationMode.CREATE;
        // Initial state: resolved status text as title, both inputs empty, four flags false, empty
        // error, no confirm error, submit disabled, and the last flag true only in CREATE mode.
        this.stateFlow = StateFlowKt.MutableStateFlow(new PasswordEditorScreenViewState(statusText, "", "", false, false, false, false, "", null, false, isCreate));
    }

    /**
     * Uses fixed dependencies and a null callback, so every callback branch is skipped.
     */
    public ScreenViewModel() {
        this("user@mail.example", PasswordCreationMode.CREATE, ValidatorHolder.INSTANCE, RouterHolder.INSTANCE,
                StorageHolder.INSTANCE, null, StubResources.INSTANCE,
                ErrorMapperHolder.INSTANCE, DataSourceHolder.INSTANCE,
                new Callback3(), new NoOpStringSink());
    }

    /**
     * Returns the mismatch message only when the CONFIRM entry passes the jh6.g check against
     * FALSE, the confirmation is non-empty and jh6.g fails for the password pair; in any other
     * case it yields null, which clears the confirm error in validateInput.
     */
    public final String getConfirmError(String password, String confirmPassword) {
        Boolean isTouched = (Boolean) this.touchedFields.get(FormField.CONFIRM);
        if (jh6.g(isTouched, Boolean.FALSE) && confirmPassword.length() > 0 && !jh6.g(password, confirmPassword)) {
            return resources.getString(2131952906);
        }
        return null;
    }

    public final void setState(PasswordEditorScreenViewState newState) {
        MutableStateFlow flow = this.stateFlow;
        flow.setValue(newState);
    }

    public final PasswordEditorScreenViewState getState() {
        return (PasswordEditorScreenViewState) this.stateFlow.getValue();
    }

    /**
     * Server and I/O failures go to the notifier and leave the form intact: mask 1503 keeps every
     * field except isLoading and submitButtonEnabled, so loading turns off and submit is
     * re-enabled. Other errors use mask 1311, which replaces isLoading, isError, errorMessage and
     * submitButtonEnabled, so the message shows inline with loading off and submit disabled.
     */
    public void onError(Throwable error) {
        String errorMessage = errorMapper.format(error);
        boolean isNetworkError = error instanceof RuPassException.ServerException || error instanceof IOException;

        PasswordEditorScreenViewState newState;
        if (isNetworkError) {
            notifier.showError(errorMessage);
            newState = copyState(getState(), null, null, false, false, false, false, null, null, true, 1503);
        } else {
            newState = copyState(getState(), null, null, false, false, false, true, errorMessage, null, false, 1311);
        }
        
        setState(newState);

        // While a callback is set its arguments are only null-checked
        if (callback != null) {
            account.getClass();
            mode.getClass();
            errorMessage.getClass();
        }
    }

    /**
     * Builds a fresh list from the account's rules on each call; validateInput calls it twice.
     */
    public final RuleList collectRules() {
        RuleListBuilder builder = ArrayUtils.createBuilder();
        builder.add(account.getRules());
        return builder.build();
    }

    /**
     * An empty password takes precedence over rule failures, and only input that passes both
     * checks enables submit, using the hasConfirmError value. Mask 1057 has bits 1, 32 and 1024
     * set, so copyState keeps isLoading from the current state (the false passed in is ignored)
     * and takes every other argument. The first two InputChecks results fill the letter and
     * minimum-chars fields, in that order.
     */
    public final void validateInput(String password, String confirmPassword) {
        boolean hasShortPassword = InputChecks.isShort(password);
        boolean hasLongPassword = InputChecks.isLong(password);
        boolean isEmpty = InputChecks.isEmpty(password);
        boolean hasInvalidRules = InputChecks.hasInvalidRules(password, collectRules());
        boolean hasConfirmError = InputChecks.hasConfirmError(password, confirmPassword, collectRules());

        PasswordEditorScreenViewState newState;
        if (isEmpty) {
            String emptyError = resources.getString(2131952907);
            if (callback != null) {
                account.getClass();
                mode.getClass();
            }
            newState = copyState(getState(), password, confirmPassword, hasShortPassword, hasLongPassword, false, true,
                    emptyError, getConfirmError(password, confirmPassword), false, 1057);
        } else if (hasInvalidRules) {
            newState = copyState(getState(), password, confirmPassword, hasShortPassword, hasLongPassword, false, true,
                    resources.getString(2131952905), getConfirmError(password, confirmPassword), false, 1057);
        } else {
            newState = copyState(getState(), password, confirmPassword, hasShortPassword, hasLongPassword, false, false,
                    "", getConfirmError(password, confirmPassword), hasConfirmError, 1057);
        }
        
        setState(newState);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        if (callback != null) {
            account.getClass();
            mode.getClass();
        }
    }

    /**
     * The R8 copy$default of the state with its two never-passed fields (screen title, skip
     * button) dropped: bit i of mask set keeps field i of state, else the given value is taken.
     */
    private static PasswordEditorScreenViewState copyState(PasswordEditorScreenViewState state, String passwordInput,
            String confirmPasswordInput, boolean hasLetter, boolean hasMinimumChars, boolean isLoading, boolean isError,
            String errorMessage, String confirmErrorMessage, boolean submitButtonEnabled, int mask) {
        return state.copy(state.getScreenTitle(),
                (mask & 2) != 0 ? state.getPasswordInput() : passwordInput,
                (mask & 4) != 0 ? state.getConfirmPasswordInput() : confirmPasswordInput,
                (mask & 8) != 0 ? state.getPasswordInputHasLetter() : hasLetter,
                (mask & 16) != 0 ? state.getPasswordInputHasMinimumChars() : hasMinimumChars,
                (mask & 32) != 0 ? state.isLoading() : isLoading,
                (mask & 64) != 0 ? state.isError() : isError,
                (mask & 128) != 0 ? state.getErrorMessage() : errorMessage,
                (mask & 256) != 0 ? state.getConfirmErrorMessage() : confirmErrorMessage,
                (mask & 512) != 0 ? state.getSubmitButtonEnabled() : submitButtonEnabled,
                state.getSkipButtonVisible());
    }
}
