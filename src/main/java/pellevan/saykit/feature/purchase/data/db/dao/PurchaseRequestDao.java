/*
 * Suspend queries on t5 as Java sees them: each method takes a Continuation and returns either a
 * result or the suspension marker. Rows are selected by item, store and timeout, the values that
 * make up t5's primary key.
 */
package pellevan.saykit.feature.purchase.data.db.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest;
import pellevan.saykit.feature.purchase.model.BillingStore;

/**
 * Purchase requests in t5. timeout is the raw value of a kotlin.time.Duration.
 */
public interface PurchaseRequestDao {
    Object insert(DbPurchaseRequest dbPurchaseRequest, Continuation<? super Unit> continuation);

    /**
     * timeout must be passed in the same raw form that the insert adapter stored.
     */
    Object updatePurchaseId(String itemId, BillingStore billingStore, long timeout, String purchaseId, Continuation<? super Unit> continuation);

    Object deleteOldest(BillingStore billingStore, int keepCount, Continuation<? super Unit> continuation);

    Object query(String purchaseId, BillingStore billingStore, Continuation<? super DbPurchaseRequest> continuation);

    Object queryLast(String itemId, BillingStore billingStore, Continuation<? super DbPurchaseRequest> continuation);

    Object delete(String itemId, BillingStore billingStore, long timeout, Continuation<? super Unit> continuation);
}
