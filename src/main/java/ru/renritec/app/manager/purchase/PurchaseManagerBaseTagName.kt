/*
 * Callable object returning PurchaseManagerBase's simple class name each time it is invoked.
 */
package ru.renritec.app.manager.purchase

internal object PurchaseManagerBaseTagName : () -> String {
    override fun invoke(): String = PurchaseManagerBase::class.java.simpleName
}
