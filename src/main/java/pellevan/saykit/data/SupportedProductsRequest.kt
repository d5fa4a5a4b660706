/*
 * Gson writes these fields under their own names, which is why the keys are snake_case; price is a
 * string, so 1.99 is sent as "1.99".
 */
package pellevan.saykit.data

/**
 * The body of verify_products.
 */
class SupportedProductsRequest(
    val saytoken: String,
    val country: String,
    val profile: String,
    val config_key: String,
    val game_instance: String,
    val app_version: String,
    val items: List<Item>,
) {
    class Item(
        val id: String,
        val type: ProductType,
        val name: String,
        val currency: String,
        val price: String,
    )
}
