/*
 * A product offered for sale, with its type, currency and price kept in ProductDetails.
 */
package pellevan.saykit.data

class Product(
    val id: String,
    val name: String,
    private val details: ProductDetails,
) {
    fun details(): ProductDetails = details
}

class ProductDetails(
    val type: ProductType,
    val currency: String,
    val price: Double,
)
