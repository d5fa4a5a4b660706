/*
 * The store, stored by its int value; entries is an unmodifiable list of all values in declaration
 * order.
 */
package pellevan.saykit.feature.purchase.model;

import java.util.List;

/**
 * Where a purchase is made; stored by its value.
 */
public enum BillingStore {
    GooglePlay(1),
    SayPay(2);

    public static final List<BillingStore> entries = List.of(values());

    public final int value;

    BillingStore(int value) {
        this.value = value;
    }
}
