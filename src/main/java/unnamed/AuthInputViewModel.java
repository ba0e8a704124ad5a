/*
 * Keeps an auth input form's state in a mutable state flow and checks the typed query when it is
 * submitted. updateState builds the next state from the current one, using a bit mask to choose
 * which fields keep their current values and which take the arguments. validateAndSubmit asks the
 * validator about the query. On success it parses the query and passes the result to onValidated.
 * On failure it writes an error string into the state, calls onErrorMessage, and then calls
 * onError with a phone or email exception, depending on whether the query is numeric. Subclasses
 * supply onValidated and may override the two error hooks.
 */
package unnamed;

import androidx.annotation.NonNull;
import ru.renritec.common.auth.shared.exception.RuPassException;
import androidx.lifecycle.ViewModel;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AuthInputViewModel extends ViewModel {

    @NonNull
    public final ru.renritec.core.ResourcesProvider resources;

    @NonNull
    public final Logger4 validator;

    @NonNull
    public final StateHolder state;

    public AuthInputViewModel(@NonNull Logger4 validator, @NonNull ru.renritec.core.ResourcesProvider resources) {
        this.validator = validator;
        this.resources = resources;
        // The state flow starts from a fresh QueryState, so getState never returns null before the
        // first update.
        this.state = StateFlowKt.MutableStateFlow(new QueryState());
    }

    /**
     * Each set bit in mask keeps the current value instead of the argument: 1 query, 2 loading, 4
     * errorMessage, 8 inputEnabled, 16 buttonVisible, 32 buttonText. For example, 59 is
     * 32+16+8+2+1, so only errorMessage comes from the argument. If bit 16 is clear, buttonVisible
     * becomes true, because no argument exists for it. The query is read with length() below, so
     * it must be non-null whenever bit 1 is clear.
     */
    public static void updateState(AuthInputViewModel audioRouteManager, String query, boolean loading, String errorMessage, boolean inputEnabled, String buttonText, int mask) {
        QueryState current = audioRouteManager.getState();
        if ((mask & 1) != 0) {
            query = current.getQuery();
        }
        if ((mask & 2) != 0) {
            loading = current.isLoading();
        }
        if ((mask & 4) != 0) {
            errorMessage = current.getErrorMessage();
        }
        if ((mask & 8) != 0) {
            inputEnabled = current.isInputEnabled();
        }
        boolean buttonVisible = true;
        if ((mask & 16) != 0) {
            buttonVisible = current.isButtonVisible();
        }
        if ((mask & 32) != 0) {
            buttonText = current.getButtonText();
        }
        // The error flag is true only for a non-empty message, and a null message is stored as "".
        // The second flag is true only when the form is not loading and the query is non-empty, so
        // a blank or loading form gets false.
        QueryState newSt = QueryState.create(
                audioRouteManager.getState(),
                query,
                loading,
                (errorMessage == null || errorMessage.length() == 0) ? false : true,
                null,
                errorMessage == null ? "" : errorMessage,
                (loading || query.length() == 0) ? false : true,
                inputEnabled,
                buttonVisible,
                buttonText,
                8
        );
        // The new state is published through the view model's own coroutine scope.
        CoroutineScopeFactory.updateFlow(audioRouteManager.state, ScopeProvider.scopeOf(audioRouteManager), newSt);
    }

    public AuthAction getAuthType() {
        return AuthAction.SIGN_IN;
    }

    public void validateAndSubmit() {
        String query = getState().getQuery();
        Logger4 validator = this.validator;

        ContactInfo emailContactParseInfo;
        if (validator.isValid(query)) {
            emailContactParseInfo = validator.parse(getState().getQuery());
        } else {
            int ruMessagePhoneStringId;
            // Ordinal 0 picks one of two string resources, depending on whether the query is all
            // digits. Ordinal 1 always uses the first resource. Any other ordinal throws.
            switch (getAuthType().ordinal()) {
                case 0:
                    ruMessagePhoneStringId = 2131953233;
                    if (!RuPhoneFormatter.isNumeric(query)) {
                        ruMessagePhoneStringId = 2131953230;
                    }
                    break;
                case 1:
                    ruMessagePhoneStringId = 2131953233;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            String message = this.resources.getString(ruMessagePhoneStringId);
            // Mask 59 keeps every field except errorMessage, so only the shown message changes.
            updateState(this, null, false, message, false, null, 59);
            onErrorMessage(message);
            emailContactParseInfo = null;
        }

        // A failed check leaves the parse result null and also reaches onError. The same happens
        // when parse returns null for a query that passed isValid.
        if (emailContactParseInfo != null) {
            onValidated(emailContactParseInfo);
        } else if (RuPhoneFormatter.isNumeric(getState().getQuery())) {
            onError(new RuPassException.InvalidPhoneException());
        } else {
            onError(new RuPassException.InvalidEmailException());
        }
    }

    /**
     * No-op hook, called with the same text that was just stored in the state.
     */
    public void onErrorMessage(@NonNull String str) {
    }

    /**
     * No-op hook. It receives the phone exception for an all-digit query and the email exception
     * otherwise.
     */
    public void onError(@NonNull RuPassException ruPassException) {
    }

    public abstract void onValidated(@NonNull ContactInfo contactInfo);

    @NonNull
    public final QueryState getState() {
        return (QueryState) this.state.getValue();
    }
}
