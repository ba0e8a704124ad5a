package ru.renritec.app.manager.purchase.event

/** A purchase flow has ended, whatever its outcome. */
class PurchaseFinishedEvent : PurchaseEvent()
