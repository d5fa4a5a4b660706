/*
 * Gives the int a BillingStore is stored as, or null for null.
 */
package pellevan.saykit.data;

import pellevan.saykit.feature.purchase.model.BillingStore;

public final class BillingStoreConverter {
    public static Integer toValue(BillingStore store) {
        return store != null ? store.value : null;
    }
}
