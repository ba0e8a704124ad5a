/*
 * Holds the immutable screen state for entering a one-time code: the chosen login, the list to
 * pick from, the texts, and the loading, error, input and button flags. copy builds a changed
 * state from an old one using a bit mask that chooses which fields to keep. equals, hashCode and
 * toString cover all sixteen fields so that states compare by value.
 */
package unnamed;

public final class OtpViewState {
    public final ContactInfo currentLogin;
    public final ReadOnlyList availableLogins;
    public final String title;
    public final String subtitle;
    public final boolean isLoading;
    public final boolean isError;
    public final boolean isGenericError;
    public final String errorMessage;
    public final String otpCodeInput;
    /**
     * Stored as a byte, so the constructor narrows the int it is given: 4 stays 4, but 200 would
     * become -56.
     */
    public final byte otpCodeLength;
    public final boolean otpCodeEnabled;
    public final String submitButtonText;
    public final boolean submitButtonEnabled;
    public final String changeLoginButtonText;
    public final boolean changeLoginButtonVisible;
    public final boolean changeLoginButtonEnabled;

    public OtpViewState(ContactInfo currentLogin, ReadOnlyList availableLogins, String title, String subtitle, boolean isLoading, boolean isError, boolean isGenericError, String errorMessage, String otpCodeInput, int otpCodeLength, boolean otpCodeEnabled, String submitButtonText, boolean submitButtonEnabled, String changeLoginButtonText, boolean changeLoginButtonVisible, boolean changeLoginButtonEnabled) {
        // Null checks only; errorMessage, otpCodeInput and currentLogin are not checked here.
        availableLogins.getClass();
        title.getClass();
        subtitle.getClass();
        submitButtonText.getClass();
        changeLoginButtonText.getClass();
        this.currentLogin = currentLogin;
        this.availableLogins = availableLogins;
        this.title = title;
        this.subtitle = subtitle;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isGenericError = isGenericError;
        this.errorMessage = errorMessage;
        this.otpCodeInput = otpCodeInput;
        this.otpCodeLength = (byte) otpCodeLength;
        this.otpCodeEnabled = otpCodeEnabled;
        this.submitButtonText = submitButtonText;
        this.submitButtonEnabled = submitButtonEnabled;
        this.changeLoginButtonText = changeLoginButtonText;
        this.changeLoginButtonVisible = changeLoginButtonVisible;
        this.changeLoginButtonEnabled = changeLoginButtonEnabled;
    }

    /**
     * Starting state: not loading, no error, empty message and input, code length 4, input
     * enabled, submit disabled.
     */
    public OtpViewState(ContactInfo currentLogin, ReadOnlyList availableLogins, String title, String subtitle, String submitButtonText, String changeLoginButtonText, boolean changeLoginButtonVisible, boolean changeLoginButtonEnabled) {
        this(currentLogin, availableLogins, title, subtitle, false, false, false, "", "", 4, true, submitButtonText, false, changeLoginButtonText, changeLoginButtonVisible, changeLoginButtonEnabled);
    }

    /**
     * A set bit in mask keeps the old field value, and a clear bit takes the argument; mask 16 |
     * 256 = 272 keeps isLoading and otpCodeInput and takes the other offered fields from the
     * arguments. The login, list, texts, code length, change-login text and visibility are always
     * copied.
     */
    public static OtpViewState copy(OtpViewState state, boolean isLoading, boolean isError, boolean isGenericError, String errorMessage, String otpCodeInput, boolean otpCodeEnabled, String submitButtonText, boolean submitButtonEnabled, boolean changeLoginButtonEnabled, int mask) {
        ContactInfo contactInfo = state.currentLogin;
        ReadOnlyList readOnlyList = state.availableLogins;
        String title = state.title;
        String subtitle = state.subtitle;
        boolean newIsLoading = (mask & 16) != 0 ? state.isLoading : isLoading;
        boolean newIsError = (mask & 32) != 0 ? state.isError : isError;
        boolean newIsGenericError = (mask & 64) != 0 ? state.isGenericError : isGenericError;
        String newErrorMessage = (mask & 128) != 0 ? state.errorMessage : errorMessage;
        String newOtpCodeInput = (mask & 256) != 0 ? state.otpCodeInput : otpCodeInput;
        int otpCodeLength = state.otpCodeLength;
        boolean newOtpCodeEnabled = (mask & 1024) != 0 ? state.otpCodeEnabled : otpCodeEnabled;
        String newSubmitButtonText = (mask & 2048) != 0 ? state.submitButtonText : submitButtonText;
        boolean newSubmitButtonEnabled = (mask & 4096) != 0 ? state.submitButtonEnabled : submitButtonEnabled;
        String changeLoginButtonText = state.changeLoginButtonText;
        boolean changeLoginButtonVisible = state.changeLoginButtonVisible;
        boolean newChangeLoginButtonEnabled = (mask & 32768) != 0 ? state.changeLoginButtonEnabled : changeLoginButtonEnabled;
        // These checks run after selection, so a null errorMessage, input or submit text fails
        // only when its bit is clear, and a null currentLogin always fails.
        state.getClass();
        contactInfo.getClass();
        readOnlyList.getClass();
        title.getClass();
        subtitle.getClass();
        newErrorMessage.getClass();
        newOtpCodeInput.getClass();
        newSubmitButtonText.getClass();
        changeLoginButtonText.getClass();
        return new OtpViewState(contactInfo, readOnlyList, title, subtitle, newIsLoading, newIsError, newIsGenericError, newErrorMessage, newOtpCodeInput, otpCodeLength, newOtpCodeEnabled, newSubmitButtonText, newSubmitButtonEnabled, changeLoginButtonText, changeLoginButtonVisible, newChangeLoginButtonEnabled);
    }

    public final ContactInfo getCurrentLogin() {
        return this.currentLogin;
    }

    public final String getOtpCodeInput() {
        return this.otpCodeInput;
    }

    /**
     * Widens the stored byte back to int.
     */
    public final int getOtpCodeLength() {
        return this.otpCodeLength;
    }

    public final String getSubmitButtonText() {
        return this.submitButtonText;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise every field must match.
        if (this != obj) {
            if (!(obj instanceof OtpViewState)) {
                return false;
            }
            OtpViewState otpViewState = (OtpViewState) obj;
            if (!Objects2.areEqual(this.currentLogin, otpViewState.currentLogin) || !Objects2.areEqual(this.availableLogins, otpViewState.availableLogins) || !Objects2.areEqual(this.title, otpViewState.title) || !Objects2.areEqual(this.subtitle, otpViewState.subtitle) || this.isLoading != otpViewState.isLoading || this.isError != otpViewState.isError || this.isGenericError != otpViewState.isGenericError || !Objects2.areEqual(this.errorMessage, otpViewState.errorMessage) || !Objects2.areEqual(this.otpCodeInput, otpViewState.otpCodeInput) || this.otpCodeLength != otpViewState.otpCodeLength || this.otpCodeEnabled != otpViewState.otpCodeEnabled || !Objects2.areEqual(this.submitButtonText, otpViewState.submitButtonText) || this.submitButtonEnabled != otpViewState.submitButtonEnabled || !Objects2.areEqual(this.changeLoginButtonText, otpViewState.changeLoginButtonText) || this.changeLoginButtonVisible != otpViewState.changeLoginButtonVisible || this.changeLoginButtonEnabled != otpViewState.changeLoginButtonEnabled) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines all fields with multiplier 31 in declaration order, matching equals;
        // currentLogin is hashed directly, so it must be non-null.
        return Boolean.hashCode(this.changeLoginButtonEnabled) + ((Boolean.hashCode(this.changeLoginButtonVisible) + (CommonUtils2.hashWithString(((Boolean.hashCode(this.submitButtonEnabled) + (CommonUtils2.hashWithString(((Boolean.hashCode(this.otpCodeEnabled) + (DataClassHelpers.hashCombine(this.otpCodeLength, CommonUtils2.hashWithString(CommonUtils2.hashWithString(((Boolean.hashCode(this.isGenericError) + (((Boolean.hashCode(this.isError) + (((Boolean.hashCode(this.isLoading) + (CommonUtils2.hashWithString(CommonUtils2.hashWithString(FloatHasher.hashObject(this.availableLogins, this.currentLogin.hashCode() * 31, 31), 31, this.title), 31, this.subtitle))) * 31))) * 31))) * 31), 31, this.errorMessage), 31, this.otpCodeInput), 31))) * 31), 31, this.submitButtonText))) * 31), 31, this.changeLoginButtonText))) * 31);
    }

    @Override
    public final String toString() {
        // The output lists every field in declaration order as name=value pairs.
        StringBuilder sb = new StringBuilder("OtpViewState(currentLogin=");
        sb.append(this.currentLogin);
        sb.append(", availableLogins=");
        sb.append(this.availableLogins);
        sb.append(", title=");
        StringBuilders.appendStringFields(sb, this.title, ", subtitle=", this.subtitle, ", isLoading=");
        StringBuilders.appendAll(sb, this.isLoading, ", isError=", this.isError, ", isGenericError=");
        sb.append(this.isGenericError).append(", errorMessage=").append(this.errorMessage).append(", otpCodeInput=");
        sb.append(this.otpCodeInput);
        sb.append(", otpCodeLength=");
        sb.append((int) this.otpCodeLength);
        sb.append(", otpCodeEnabled=");
        sb.append(this.otpCodeEnabled).append(", submitButtonText=").append(this.submitButtonText).append(", submitButtonEnabled=");
        sb.append(this.submitButtonEnabled).append(", changeLoginButtonText=").append(this.changeLoginButtonText).append(", changeLoginButtonVisible=");
        sb.append(this.changeLoginButtonVisible);
        sb.append(", changeLoginButtonEnabled=");
        sb.append(this.changeLoginButtonEnabled);
        sb.append(")");
        return sb.toString();
    }
}
