/*
 * Counts ad impressions and ad loads per ad type, keeping each count twice: a session field held
 * only in memory, and a total stored through a PrefsCounter delegate under a fixed preference key.
 * Construction launches a coroutine on the background scope that reads every stored total once.
 * Each increment call logs the session id, then bumps the stored total and the session field of
 * the matching type together.
 */
package pellevan.saykit.data

import kotlinx.coroutines.launch

internal class ImpressionCounter(
    appComponents: AppComponents,
) : ImpressionCounterSource,
    ImpressionListener by appComponents {
    /**
     * Session counters are plain public fields that are never persisted, and they start again at
     * zero in every new ImpressionCounter.
     */
    var sessionInterstitialImpressions = 0
    var sessionInterstitialReplaceRewardImpressions = 0
    var sessionRewardedImpressions = 0
    var sessionInterstitialLoads = 0
    var sessionRewardedLoads = 0

    // Totals backed by shared preferences
    private var interstitialImpressions: Int by
        PrefsCounter(appComponents.prefs.value, "interstitial_impression")
    private var interstitialReplaceRewardImpressions: Int by
        PrefsCounter(appComponents.prefs.value, "rewarded_interstitial_impression")
    private var rewardedImpressions: Int by
        PrefsCounter(appComponents.prefs.value, "rewarded_impression")
    private var interstitialLoads: Int by
        PrefsCounter(appComponents.prefs.value, "interstitial_load")
    private var rewardedLoads: Int by
        PrefsCounter(appComponents.prefs.value, "rewarded_load")

    init {
        appComponents.bg.value.launch {
            loadCounters(this@ImpressionCounter)
        }
    }

    /**
     * A replacement interstitial counts in both places. One call with Interstitial and
     * isReplace=true adds 1 to the interstitial totals and 1 to the replace totals, while
     * isReplace is ignored for Rewarded.
     */
    fun incrementImpressions(
        type: AdType,
        isReplace: Boolean,
    ) {
        val sessionId = session().id()
        logger().d(
            "[AdEventCounter][incrementImpressions]" +
                " type=$type, isReplace=$isReplace, session=$sessionId"
        )

        when (type) {
            AdType.Interstitial -> {
                interstitialImpressions++
                sessionInterstitialImpressions++

                if (isReplace) {
                    interstitialReplaceRewardImpressions++
                    sessionInterstitialReplaceRewardImpressions++
                }
            }

            AdType.Rewarded -> {
                rewardedImpressions++
                sessionRewardedImpressions++
            }
        }
    }

    fun incrementLoads(type: AdType) {
        val sessionId = session().id()
        logger().d("[AdEventCounter][incrementLoads] type=$type, session=$sessionId")

        // As with impressions, each call adds exactly 1 to both the stored count and the session
        // count of one type.
        when (type) {
            AdType.Interstitial -> {
                interstitialLoads++
                sessionInterstitialLoads++
            }

            AdType.Rewarded -> {
                rewardedLoads++
                sessionRewardedLoads++
            }
        }
    }

    private companion object {
        /**
         * Reads each stored total once, so the preferences are loaded off the caller's thread.
         */
        private fun loadCounters(counter: ImpressionCounter) {
            counter.interstitialImpressions
            counter.interstitialReplaceRewardImpressions
            counter.rewardedImpressions
            counter.interstitialLoads
            counter.rewardedLoads
        }
    }
}
