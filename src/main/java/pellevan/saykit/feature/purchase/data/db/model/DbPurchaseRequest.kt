package pellevan.saykit.feature.purchase.data.db.model

import pellevan.saykit.feature.purchase.model.BillingProductType
import pellevan.saykit.feature.purchase.model.BillingStore

/**
 * A row of t5. timeout is the raw value of a kotlin.time.Duration, as Java sees it.
 */
data class DbPurchaseRequest(
    val itemId: String,
    val timeout: Long,
    val store: BillingStore,
    val productType: BillingProductType,
    val purchaseId: String?,
    val sku: String?,
    val packageName: String?,
    val token: String?,
)
