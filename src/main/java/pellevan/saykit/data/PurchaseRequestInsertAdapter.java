/*
 * Writes one DbPurchaseRequest into t5 by filling the eight placeholders of its query. Because of
 * INSERT OR REPLACE, a row with the same itemId, store and timeout (t5's primary key) is
 * overwritten instead of rejected.
 */
package pellevan.saykit.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import pellevan.saykit.feature.purchase.data.db.model.DbPurchaseRequest;

/**
 * Binds DbPurchaseRequest fields into the t5 insert statement.
 */
public final class PurchaseRequestInsertAdapter extends EntityInsertAdapter<DbPurchaseRequest> {
    public final PurchaseRequestDaoImpl dao;

    public PurchaseRequestInsertAdapter(PurchaseRequestDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `t5` (`c1`,`c6`,`c7`,`c2`,`c3`,`c4`,`c5`,`c8`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, DbPurchaseRequest request) {
        // Placeholders follow the query's column list, not the table's: 1 is c1 itemId, 2 is c6
        // timeout, 3 is c7 store, 4 is c2 product type, and 5 to 8 are c3, c4, c5 and c8.
        statement.bindText(1, request.getItemId());
        // The timeout is stored as whole milliseconds, as the DAO matches it.
        statement.bindLong(2, DurationsKt.inWholeMilliseconds(request.getTimeout()));
        // The store is written as its enum value, e.g. GooglePlay binds 1; store is non-null in
        // DbPurchaseRequest, so the Integer always unboxes.
        statement.bindLong(3, BillingStoreConverter.toValue(request.getStore()));
        statement.bindLong(4, request.getProductType().value);
        bindTextOrNull(statement, 5, request.getPurchaseId());
        bindTextOrNull(statement, 6, request.getSku());
        bindTextOrNull(statement, 7, request.getPackageName());
        bindTextOrNull(statement, 8, request.getToken());
    }

    private static void bindTextOrNull(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
