package ru.renritec.app.manager.purchase

/**
 * Counts stored records whose state is in PurchaseFlowState.getInterimStates().
 */
suspend fun PurchaseManagerBase.handlePurchasesCount() =
    historyManager.getPurchasesByState(PurchaseFlowState.getInterimStates()).size
