/*
 * Writes DbSayPayPurchase rows to t7 through its insert adapter and exposes insert to Java as a
 * Kotlin suspend function.
 */
package pellevan.saykit.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl;
import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase;

/**
 * Room DAO for table t7.
 */
public final class SayPayPurchaseDaoImpl {
    public final RoomDatabase database;
    public final SayPayPurchaseInsertAdapter insertAdapter;

    public SayPayPurchaseDaoImpl(BillingDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new SayPayPurchaseInsertAdapter(this);
    }

    public final Object insert(final DbSayPayPurchase purchase, Continuation<? super Unit> continuation) {
        // false asks for a writable connection and true runs the block in a transaction, so a
        // failed insert leaves t7 unchanged.
        Object result = DBUtil.performSuspending(this.database, false, true, _connection -> {
            this.insertAdapter.insert(_connection, purchase);
            return Unit.INSTANCE;
        }, continuation);
        // A suspended call returns the marker so the coroutine resumes later; otherwise the insert
        // has already finished.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
