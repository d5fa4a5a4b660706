/*
 * The ad kinds whose impressions and loads ImpressionCounter counts separately.
 */
package pellevan.saykit.data

enum class AdType {
    Interstitial,
    Rewarded,
}
