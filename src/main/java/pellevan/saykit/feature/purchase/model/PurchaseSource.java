/*
 * Every DbSayPayPurchase carries one of these three values, never null.
 */
package pellevan.saykit.feature.purchase.model;

/**
 * Where a SayPay purchase came from; stored by name.
 */
public enum PurchaseSource {
    Payment,
    WebShop,
    Unknown
}
