/*
 * Product kinds, read and written by Gson as "in-app" and "subscription".
 */
package pellevan.saykit.data

import com.google.gson.annotations.SerializedName

enum class ProductType {
    @SerializedName("in-app")
    InApp,

    @SerializedName("subscription")
    Subscription,
}
