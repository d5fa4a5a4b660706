package pellevan.saykit.feature.purchase.data.db.model

import pellevan.saykit.feature.purchase.model.BillingProductType
import pellevan.saykit.feature.purchase.model.PurchaseSource
import pellevan.saykit.feature.purchase.model.PurchaseState

/**
 * A row of t7.
 */
data class DbSayPayPurchase(
    val id: String,
    val productType: BillingProductType?,
    val state: PurchaseState?,
    val sku: String,
    val orderId: String?,
    val token: String,
    val source: PurchaseSource,
    val currency: String,
    val price: Double,
)
