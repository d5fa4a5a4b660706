/*
 * Holds popup settings whose fields Gson maps from the JSON keys in SerializedName. Kotlin
 * construction falls back to a null group, default flag, default popup type and default skip
 * timers.
 */
package pellevan.saykit.data

import com.google.gson.annotations.SerializedName

data class PopupConfig(
    @SerializedName("group") val group: String? = null,
    @SerializedName("smart") val smartEnabled: Flag = Flag.Default,
    @SerializedName("show_popup") val popupType: PopupType = DefaultPopupType(),
    @SerializedName("skip_after_first_app_start") val skipAfterFirstAppStart: SkipTimer = SkipTimer.Default,
    @SerializedName("skip_after_interstitial") val skipAfterInterstitial: SkipTimer = SkipTimer.Default,
    @SerializedName("skip_after_rewarded") val skipAfterRewarded: SkipTimer = SkipTimer.Default,
    @SerializedName("skip_after_start") val skipAfterStart: SkipTimer = SkipTimer.Default,
) {
    /**
     * Builds a new list on each access, always in this order: first app start, interstitial,
     * rewarded, start.
     */
    val timers: List<SkipTimer>
        get() = listOf(
            skipAfterFirstAppStart,
            skipAfterInterstitial,
            skipAfterRewarded,
            skipAfterStart,
        )
}
