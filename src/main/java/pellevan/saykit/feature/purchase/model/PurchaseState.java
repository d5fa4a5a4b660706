/*
 * Pending is 1 and Purchased is 2; PurchaseStateConverter gives these ints, or null.
 */
package pellevan.saykit.feature.purchase.model;

/**
 * The state of a purchase; stored by its value.
 */
public enum PurchaseState {
    Pending(1),
    Purchased(2);

    public final int value;

    PurchaseState(int value) {
        this.value = value;
    }
}
