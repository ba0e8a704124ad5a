/*
 * Immutable state for a report form screen: a page type, a flag, four text fields, a list of
 * reasons with the selected one, a url, and loading and submit-enabled flags. copy$default
 * rebuilds it with chosen fields replaced, and equals, hashCode and toString cover all eleven
 * fields.
 */
package unnamed;
import ru.renritec.feedbackform.common.presentation.viewmodel.TextFieldState;

import ru.renritec.feedbackform.common.domain.pagetypes.PageType;

public final class ReportFormUiState {
    public final PageType pageType;
    public final boolean isSber;
    public final TextFieldState ogrnField;
    public final TextFieldState nameField;
    public final TextFieldState emailField;
    public final TextFieldState messageField;
    /**
     * Compared through Objects2.areEqual and hashed through FloatHasher.hashList.
     */
    public final ReadOnlyList reasons;
    /**
     * May be null, in which case hashCode counts it as 0.
     */
    public final ReasonOption selectedReason;
    public final String url;
    public final boolean isLoading;
    public final boolean isSubmitButtonEnabled;

    public ReportFormUiState(PageType pageType, boolean isSber, TextFieldState ogrnField, TextFieldState nameField, TextFieldState emailField, TextFieldState messageField, ReadOnlyList reasons, ReasonOption selectedReason, String url, boolean isLoading, boolean isSubmitButtonEnabled) {
        // Only pageType and reasons are null-checked here; the text fields and url are not.
        pageType.getClass();
        reasons.getClass();
        this.pageType = pageType;
        this.isSber = isSber;
        this.ogrnField = ogrnField;
        this.nameField = nameField;
        this.emailField = emailField;
        this.messageField = messageField;
        this.reasons = reasons;
        this.selectedReason = selectedReason;
        this.url = url;
        this.isLoading = isLoading;
        this.isSubmitButtonEnabled = isSubmitButtonEnabled;
    }

    /**
     * A set mask bit keeps the existing value and a clear bit takes the argument. Bits 4, 8, 16,
     * 32, 128, 512 and 1024 cover ogrn, name, email, message, selected reason, loading and
     * submit-enabled. For example, mask 12 keeps ogrn and name and takes the other five
     * replaceable fields from the arguments. pageType, the flag, reasons and url are always copied
     * from the old state.
     */
    public static ReportFormUiState copy$default(ReportFormUiState state, TextFieldState ogrnField, TextFieldState nameField, TextFieldState emailField, TextFieldState messageField, ReasonOption selectedReason, boolean isLoading, boolean isSubmitButtonEnabled, int mask) {
        PageType pageType = state.pageType;
        boolean isSber = state.isSber;
        TextFieldState ogrn = (mask & 4) != 0 ? state.ogrnField : ogrnField;
        TextFieldState name = (mask & 8) != 0 ? state.nameField : nameField;
        TextFieldState email = (mask & 16) != 0 ? state.emailField : emailField;
        TextFieldState message = (mask & 32) != 0 ? state.messageField : messageField;
        ReadOnlyList reasons = state.reasons;
        ReasonOption reason = (mask & 128) != 0 ? state.selectedReason : selectedReason;
        String url = state.url;
        boolean loading = (mask & 512) != 0 ? state.isLoading : isLoading;
        boolean submitEnabled = (mask & 1024) != 0 ? state.isSubmitButtonEnabled : isSubmitButtonEnabled;
        state.getClass();
        pageType.getClass();
        reasons.getClass();
        return new ReportFormUiState(pageType, isSber, ogrn, name, email, message, reasons, reason, url, loading, submitEnabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportFormUiState)) {
            return false;
        }
        ReportFormUiState other = (ReportFormUiState) obj;
        // pageType and selectedReason are compared by identity, the text fields and url by equals,
        // and reasons through Objects2.areEqual.
        return this.pageType == other.pageType && this.isSber == other.isSber && this.ogrnField.equals(other.ogrnField) && this.nameField.equals(other.nameField) && this.emailField.equals(other.emailField) && this.messageField.equals(other.messageField) && Objects2.areEqual(this.reasons, other.reasons) && this.selectedReason == other.selectedReason && this.url.equals(other.url) && this.isLoading == other.isLoading && this.isSubmitButtonEnabled == other.isSubmitButtonEnabled;
    }

    @Override
    public final int hashCode() {
        // Each field is folded into a running hash multiplied by 31, using
        // HashUtils.hashWithBoolean for the booleans and CommonUtils2.hashWithString for url.
        // isSubmitButtonEnabled is added last, without a further multiply.
        int hashWithBoolean = HashUtils.hashWithBoolean(this.pageType.hashCode() * 31, 31, this.isSber);
        int hashCode = (this.ogrnField.hashCode() + hashWithBoolean) * 31;
        int hashCode2 = (this.nameField.hashCode() + hashCode) * 31;
        int hashCode3 = (this.emailField.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.messageField.hashCode() + hashCode3) * 31;
        ReadOnlyList collection = this.reasons;
        int hashList = FloatHasher.hashList(collection, hashCode4, 31);
        ReasonOption reasonOption = this.selectedReason;
        return Boolean.hashCode(this.isSubmitButtonEnabled) + HashUtils.hashWithBoolean(CommonUtils2.hashWithString((hashList + (reasonOption == null ? 0 : reasonOption.hashCode())) * 31, 31, this.url), 31, this.isLoading);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ReportFormUiState(pageType=");
        builder.append(this.pageType);
        builder.append(", isSber=");
        builder.append(this.isSber);
        builder.append(", ogrnField=");
        builder.append(this.ogrnField);
        builder.append(", nameField=");
        builder.append(this.nameField);
        builder.append(", emailField=");
        builder.append(this.emailField);
        builder.append(", messageField=");
        builder.append(this.messageField);
        builder.append(", reasons=");
        builder.append(this.reasons);
        builder.append(", selectedReason=");
        builder.append(this.selectedReason);
        builder.append(", url=");
        // The url, the isLoading label and value, the final label and flag, and the closing
        // parenthesis are written by these two helpers.
        FloatHasher.appendFields(this.url, ", isLoading=", ", isSubmitButtonEnabled=", builder, this.isLoading);
        return StringBuilderSuffix.appendAndClose(builder, this.isSubmitButtonEnabled, ")");
    }
}
