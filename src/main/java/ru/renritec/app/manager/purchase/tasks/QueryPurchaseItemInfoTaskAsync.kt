/*
 * Hands an info query for one item to the manager's async method, passing the callback through
 * unchanged. If that call throws before returning, the error is logged and the callback is invoked
 * here instead.
 */
package ru.renritec.app.manager.purchase.tasks

import android.util.Log
import ru.renritec.app.manager.purchase.PurchaseItem
import ru.renritec.app.manager.purchase.PurchaseManager
import ru.renritec.app.manager.purchase.tasks.base.AsyncPurchaseTask

class QueryPurchaseItemInfoTaskAsync(private val item: PurchaseItem,
                                     private val doNext: (Triple<String, String, Boolean>?) -> Unit,
                                     purchaseManager: PurchaseManager) : AsyncPurchaseTask(purchaseManager){

    private val TAG by lazy { QueryPurchaseItemInfoTaskAsync::class.java.simpleName }

    override fun execute(){
            try{
                purchaseManager.queryPurchaseItemInfoAsync(item, doNext)
            }catch (e: Exception){
                Log.e(TAG, e.toString())

                // A null argument tells the callback that the query failed.
                doNext.invoke(null)
            }


    }
}
