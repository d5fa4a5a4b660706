/*
 * Room insert adapter that writes a DbSayPayPurchase into table t7, binding each field to the
 * placeholder at the position of its column in the INSERT list.
 */
package pellevan.saykit.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import kotlin.NoWhenBranchMatchedException;

import pellevan.saykit.feature.purchase.data.db.model.DbSayPayPurchase;
import pellevan.saykit.feature.purchase.model.BillingProductType;

public final class SayPayPurchaseInsertAdapter extends EntityInsertAdapter<DbSayPayPurchase> {
    public final SayPayPurchaseDaoImpl dao;

    public SayPayPurchaseInsertAdapter(SayPayPurchaseDaoImpl dao) {
        this.dao = dao;
    }

    /**
     * INSERT OR REPLACE means that a row colliding on a unique or primary key is deleted and the
     * new row is written in its place.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `t7` (`c1`,`c6`,`c2`,`c3`,`c4`,`c5`,`c7`,`c8`,`c9`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholders follow the column list, not the column names: position 2 is c6, 3 is c2 and 4
     * is c3, so reordering either side shifts values into the wrong columns.
     */
    @Override
    public final void bind(SQLiteStatement statement, DbSayPayPurchase purchase) {
        statement.bindText(1, purchase.getId());
        BillingProductType productType = purchase.getProductType();
        // A null product type is stored as SQL NULL; otherwise its value field is stored.
        Integer productTypeValue = productType != null ? productType.value : null;
        if (productTypeValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, productTypeValue.intValue());
        }
        Integer stateValue = PurchaseStateConverter.toValue(purchase.getState());
        if (stateValue == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, stateValue.intValue());
        }
        statement.bindText(4, purchase.getSku());
        String orderId = purchase.getOrderId();
        if (orderId == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, orderId);
        }
        statement.bindText(6, purchase.getToken());
        // The source is stored as a label chosen by its ordinal: 0 gives "Payment", 1 gives
        // "WebShop" and 2 gives "Unknown". Reordering the enum constants changes which label is
        // written, and any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = purchase.getSource().ordinal();
        String source = "Payment";
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                source = "Unknown";
            } else {
                source = "WebShop";
            }
        }
        statement.bindText(7, source);
        statement.bindText(8, purchase.getCurrency());
        statement.bindDouble(9, purchase.getPrice());
    }
}
