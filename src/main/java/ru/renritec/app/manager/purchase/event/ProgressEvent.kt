package ru.renritec.app.manager.purchase.event

/** A purchase step has started. */
class ProgressEvent : PurchaseEvent()
