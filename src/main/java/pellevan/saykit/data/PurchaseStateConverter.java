/*
 * Gives the int a PurchaseState is stored as, or null for null.
 */
package pellevan.saykit.data;

import pellevan.saykit.feature.purchase.model.PurchaseState;

public final class PurchaseStateConverter {
    public static Integer toValue(PurchaseState state) {
        return state != null ? state.value : null;
    }
}
