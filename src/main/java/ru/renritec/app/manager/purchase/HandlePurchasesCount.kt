package ru.renritec.app.manager.purchase

/**
 * Counts stored records whose state is in PurchaseFlowState.unfinishedStates().
 */
suspend fun PurchaseManagerBase.handlePurchasesCount() =
    historyManager.findByStates(PurchaseFlowState.unfinishedStates()).size
