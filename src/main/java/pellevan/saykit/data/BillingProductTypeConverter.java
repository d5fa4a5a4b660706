/*
 * Maps a stored int back to its BillingProductType by scanning all values, e.g. 2 gives
 * Subscription and 3 gives null.
 */
package pellevan.saykit.data;

import pellevan.saykit.feature.purchase.model.BillingProductType;

public final class BillingProductTypeConverter {
    /**
     * Null for a null or unknown code.
     */
    public static BillingProductType toProductType(Integer value) {
        for (BillingProductType type : BillingProductType.values()) {
            if (value != null && type.value == value) {
                return type;
            }
        }
        return null;
    }
}
