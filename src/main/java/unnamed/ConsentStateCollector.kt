/*
 * Derives the report form's submit-button flag from each incoming form state and forwards a copy
 * with loading cleared; a value that is not ReportFormUiState throws ClassCastException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

private class ConsentStateCollector(
    private val downstream:FlowCollector<Any?>,
    private val legalStatusProvider:LegalStatusProvider
):FlowCollector<Any?>{
    override suspend fun emit(value:Any?){
        val reportFormUiState = value as ReportFormUiState
        val ogrnField = reportFormUiState.ogrnField
        // OGRN is required only for LEGAL accounts; any other status passes with an empty field.
        val isOrgOgrnValid =  legalStatusProvider.account.legalStatus() != LegalStatus.LEGAL || !ogrnField.text.isNullOrEmpty()
        val isSubmitButtonEnabled = !reportFormUiState.nameField.text.isNullOrEmpty() &&
                reportFormUiState.selectedReason != null &&
                isOrgOgrnValid &&
                !reportFormUiState.messageField.text.isNullOrEmpty() &&
                reportFormUiState.emailField.isValid
        downstream.emit(reportFormUiState.copy(isLoading = false, isSubmitButtonEnabled = isSubmitButtonEnabled))
    }
}
