/*
 * Room data access for purchase requests in table t5, matched by item id (c1), billing store (c7)
 * and a timeout kept in milliseconds (c6). Every public method passes a lambda to
 * DBUtil.performSuspending, which runs writes read-write inside a transaction and reads read-only
 * without one. Each lambda calls a static helper that prepares the SQL, binds arguments by
 * position, steps the statement and closes it in a finally block. The store enum is written as the
 * integer from BillingStoreConverter and read back by matching that integer against
 * BillingStore.entries.
 */
package pellevan.saykit.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl;
import pellevan.saykit.feature.purchase.data.db.dao.PurchaseRequestDao;
import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest;
import pellevan.saykit.feature.purchase.model.BillingProductType;
import pellevan.saykit.feature.purchase.model.BillingStore;

public final class PurchaseRequestDaoImpl implements PurchaseRequestDao {
    /**
     * Room database from which performSuspending obtains connections and transactions.
     */
    public final RoomDatabase database;
    /**
     * Built with this DAO; insert hands row binding to it.
     */
    public final PurchaseRequestInsertAdapter insertAdapter;
    public final BillingStoreConverter storeConverter = new BillingStoreConverter();

    public PurchaseRequestDaoImpl(BillingDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new PurchaseRequestInsertAdapter(this);
    }

    /**
     * Returns COROUTINE_SUSPENDED when the work has not finished yet, so the caller suspends and
     * is resumed later; otherwise the write has completed and Unit is returned.
     */
    @Override
    public final Object insert(final DbPurchaseRequest dbPurchaseRequest, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true,
                _connection -> PurchaseRequestDaoImpl.insertRequest(this, dbPurchaseRequest, _connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Binds the row through insertAdapter on the connection it is given, and returns Unit so that
     * it fits performSuspending's block type.
     */
    public static final Unit insertRequest(PurchaseRequestDaoImpl purchaseRequestDaoImpl, DbPurchaseRequest dbPurchaseRequest, SQLiteConnection _connection) {
        purchaseRequestDaoImpl.insertAdapter.insert(_connection, dbPurchaseRequest);
        return Unit.INSTANCE;
    }

    /**
     * Sets c3 to purchaseId on every row whose c1, c7 and c6 all match; if no row matches, nothing
     * changes and no error is raised. The timeout must equal the stored one to the millisecond, or
     * the row is missed.
     */
    @Override
    public final Object updatePurchaseId(final String itemId, final BillingStore billingStore, final long timeout, final String purchaseId, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true,
                _connection -> PurchaseRequestDaoImpl.bindUpdatePurchaseId("\n        UPDATE t5\n        SET c3 = ?\n        WHERE c1 = ?\n            AND c7 = ?\n            AND c6 = ?\n    ", purchaseId, itemId, this, billingStore, timeout, _connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Bind order: 1 purchaseId (new c3), 2 itemId, 3 store code, 4 timeout. This order must follow
     * the placeholders in the SQL.
     */
    public static final Unit bindUpdatePurchaseId(String sql, String purchaseId, String itemId, PurchaseRequestDaoImpl purchaseRequestDaoImpl, BillingStore billingStore, long timeout, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindText(1, purchaseId);
            statement.bindText(2, itemId);
            Integer storeValue = BillingStoreConverter.toValue(billingStore);
            // If the converter yields null, NULL is bound, and c7 = NULL is never true in SQL, so
            // the update touches no row.
            if (storeValue == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, storeValue.intValue());
            }
            // selectRequest reads c6 back as milliseconds, so the value bound here must be in that
            // unit for the equality to hold.
            statement.bindLong(4, DurationsKt.inWholeMilliseconds(timeout));
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps the keepCount rows with the largest c6 for one store and deletes that store's other
     * rows; other stores are untouched. With c6 values 10, 20, 30 and 40 and a keepCount of 2, the
     * subquery picks 40 and 30, so 10 and 20 are deleted. A keepCount of 0 empties the subquery
     * and deletes every row of that store. A negative keepCount means no limit in SQLite, so
     * nothing is deleted. Because the match is by value, all rows sharing a kept c6 value survive.
     */
    @Override
    public final Object deleteOldest(final BillingStore billingStore, final int keepCount, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true,
                _connection -> PurchaseRequestDaoImpl.bindDeleteOldest("\n        DELETE FROM t5\n        WHERE c7 = ? AND\n                c6 NOT IN (\n                    SELECT c6\n                    FROM t5\n                    WHERE c7 = ?\n                    ORDER BY c6 DESC\n                    LIMIT ?\n                    )\n    ", this, billingStore, keepCount, _connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final Unit bindDeleteOldest(String sql, PurchaseRequestDaoImpl purchaseRequestDaoImpl, BillingStore billingStore, int keepCount, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            Integer storeValue = BillingStoreConverter.toValue(billingStore);
            if (storeValue == null) {
                statement.bindNull(1);
            } else {
                statement.bindLong(1, storeValue.intValue());
            }
            // The same store code is bound a second time for the subquery, since each placeholder
            // needs its own binding.
            Integer innerStoreValue = BillingStoreConverter.toValue(billingStore);
            if (innerStoreValue == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, innerStoreValue.intValue());
            }
            statement.bindLong(3, keepCount);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Looks up a request by purchase id (c3) within one store, and returns null when no row
     * matches. With several matches only the first returned row is read, and that row is not fixed
     * because the SQL has no ORDER BY.
     */
    @Override
    public final Object query(final String purchaseId, final BillingStore billingStore, Continuation<? super DbPurchaseRequest> continuation) {
        return DBUtil.performSuspending(this.database, true, false,
                _connection -> PurchaseRequestDaoImpl.selectRequest("\n        SELECT * FROM t5 \n        WHERE c3 = ?\n            AND c7 = ?\n    ", purchaseId, this, billingStore, _connection), continuation);
    }

    public static final DbPurchaseRequest selectRequest(String sql, String key, PurchaseRequestDaoImpl purchaseRequestDaoImpl, BillingStore billingStore, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindText(1, key);
            Integer storeValue = BillingStoreConverter.toValue(billingStore);
            if (storeValue == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, storeValue.intValue());
            }
            // Column indexes are resolved by name before stepping, so they follow the SELECT *
            // layout; a missing column throws here rather than when a value is read.
            int itemIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c1");
            int timeoutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c6");
            int storeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c7");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c2");
            int purchaseIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c3");
            int skuIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c4");
            int packageNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c5");
            int tokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c8");
            if (!statement.step()) {
                return null;
            }
            String itemId = statement.getText(itemIdIndex);
            // c6 holds milliseconds and becomes a kotlin Duration, carried here as a Long. A NULL
            // c6 ends in IllegalStateException rather than a default value.
            Long timeoutMillis = statement.isNull(timeoutIndex) ? null : statement.getLong(timeoutIndex);
            Long timeout = timeoutMillis != null
                    ? Long.valueOf(DurationKt.toDuration(timeoutMillis.longValue(), DurationUnit.MILLISECONDS)) : null;
            if (timeout == null) {
                throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.");
            }
            // A NULL c7, or a code that no entry's value equals, leaves store null, and the read
            // then fails with IllegalStateException.
            Integer storeCode = statement.isNull(storeIndex) ? null : (int) statement.getLong(storeIndex);
            // Resolve the stored code to its BillingStore entry
            BillingStore store = null;
            for (BillingStore entry : BillingStore.entries) {
                if (storeCode != null && entry.value == storeCode.intValue()) {
                    store = entry;
                    break;
                }
            }
            if (store == null) {
                throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingStore', but it was NULL.");
            }
            // Product type is decoded by BillingProductTypeConverter and is also required; a null
            // result throws.
            BillingProductType productType = BillingProductTypeConverter.toProductType(statement.isNull(typeIndex) ? null
                    : Integer.valueOf((int) statement.getLong(typeIndex)));
            if (productType == null) {
                throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
            }
            // The last four columns are optional and stay null when the stored value is NULL.
            String purchaseId = statement.isNull(purchaseIdIndex) ? null : statement.getText(purchaseIdIndex);
            String sku = statement.isNull(skuIndex) ? null : statement.getText(skuIndex);
            String packageName = statement.isNull(packageNameIndex) ? null : statement.getText(packageNameIndex);
            String token = statement.isNull(tokenIndex) ? null : statement.getText(tokenIndex);
            return new DbPurchaseRequest(itemId, timeout.longValue(), store, productType, purchaseId, sku, packageName, token);
        } finally {
            statement.close();
        }
    }

    /**
     * Returns the latest request for an item in one store. Rows are ordered by c6 descending and
     * only the first is read, so between c6 values 1000 and 5000 the 5000 row is returned. Returns
     * null if the item has no rows for that store.
     */
    @Override
    public final Object queryLast(final String itemId, final BillingStore billingStore, Continuation<? super DbPurchaseRequest> continuation) {
        return DBUtil.performSuspending(this.database, true, false,
                _connection -> PurchaseRequestDaoImpl.selectLastRequest("\n        SELECT * FROM t5 \n        WHERE c1 = ?\n            AND c7 = ?\n        ORDER BY c6 DESC\n        LIMIT 1\n    ", itemId, this, billingStore, _connection), continuation);
    }

    /**
     * Decodes the row the same way selectRequest does, including the exceptions for a NULL c6, c7
     * or product type; only the WHERE clause and the ordering differ.
     */
    public static final DbPurchaseRequest selectLastRequest(String sql, String key, PurchaseRequestDaoImpl purchaseRequestDaoImpl, BillingStore billingStore, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindText(1, key);
            Integer storeValue = BillingStoreConverter.toValue(billingStore);
            if (storeValue == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, storeValue.intValue());
            }
            int itemIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c1");
            int timeoutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c6");
            int storeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c7");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c2");
            int purchaseIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c3");
            int skuIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c4");
            int packageNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c5");
            int tokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "c8");
            if (!statement.step()) {
                return null;
            }
            String itemId = statement.getText(itemIdIndex);
            Long timeoutMillis = statement.isNull(timeoutIndex) ? null : statement.getLong(timeoutIndex);
            Long timeout = timeoutMillis != null
                    ? Long.valueOf(DurationKt.toDuration(timeoutMillis.longValue(), DurationUnit.MILLISECONDS)) : null;
            if (timeout == null) {
                throw new IllegalStateException("Expected NON-NULL 'kotlin.time.Duration', but it was NULL.");
            }
            Integer storeCode = statement.isNull(storeIndex) ? null : (int) statement.getLong(storeIndex);
            // Resolve the stored code to its BillingStore entry
            BillingStore store = null;
            for (BillingStore entry : BillingStore.entries) {
                if (storeCode != null && entry.value == storeCode.intValue()) {
                    store = entry;
                    break;
                }
            }
            if (store == null) {
                throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingStore', but it was NULL.");
            }
            BillingProductType productType = BillingProductTypeConverter.toProductType(statement.isNull(typeIndex) ? null
                    : Integer.valueOf((int) statement.getLong(typeIndex)));
            if (productType == null) {
                throw new IllegalStateException("Expected NON-NULL 'pellevan.saykit.feature.purchase.model.BillingProductType', but it was NULL.");
            }
            String purchaseId = statement.isNull(purchaseIdIndex) ? null : statement.getText(purchaseIdIndex);
            String sku = statement.isNull(skuIndex) ? null : statement.getText(skuIndex);
            String packageName = statement.isNull(packageNameIndex) ? null : statement.getText(packageNameIndex);
            String token = statement.isNull(tokenIndex) ? null : statement.getText(tokenIndex);
            return new DbPurchaseRequest(itemId, timeout.longValue(), store, productType, purchaseId, sku, packageName, token);
        } finally {
            statement.close();
        }
    }

    /**
     * Removes every row that matches the item id, store and timeout exactly; a timeout that
     * differs by even one millisecond deletes nothing.
     */
    @Override
    public final Object delete(final String itemId, final BillingStore billingStore, final long timeout, Continuation<? super Unit> continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true,
                _connection -> PurchaseRequestDaoImpl.bindDelete("\n        DELETE FROM t5\n        WHERE c1 = ? \n            AND c7 = ?\n            AND c6 = ?\n    ", itemId, this, billingStore, timeout, _connection), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final Unit bindDelete(String sql, String itemId, PurchaseRequestDaoImpl purchaseRequestDaoImpl, BillingStore billingStore, long timeout, SQLiteConnection _connection) {
        SQLiteStatement statement = _connection.prepare(sql);
        try {
            statement.bindText(1, itemId);
            Integer storeValue = BillingStoreConverter.toValue(billingStore);
            if (storeValue == null) {
                statement.bindNull(2);
            } else {
                statement.bindLong(2, storeValue.intValue());
            }
            // Uses the same millisecond unit that c6 is read back in, so the equality can match
            // the stored value.
            statement.bindLong(3, DurationsKt.inWholeMilliseconds(timeout));
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
