/*
 * The product kind, stored as its int value, 1 or 2; BillingProductTypeConverter reads it back.
 */
package pellevan.saykit.feature.purchase.model;

/**
 * The kind of product bought; stored by its value.
 */
public enum BillingProductType {
    InApp(1),
    Subscription(2);

    public final int value;

    BillingProductType(int value) {
        this.value = value;
    }
}
