// Stand-in for the promo ad SDK's loader (an ad service that is not rebuilt here): it serves no
// ads, it only answers a load as the SDK would, from its input.
package pellevan.saypromo;

public final class SayPromo {
    public static final String VERSION = "stand-in";
    public static final int NO_FILL = 204;

    private SayPromo() {
    }

    /**
     * A blank placement has no fill; any other loads the creative named after it.
     */
    public static void loadRewardedAd(String placementId, SayPromoAdLoadCallback callback) {
        if (placementId == null || placementId.trim().isEmpty()) {
            callback.onError(new SayPromoAdLoadError(NO_FILL, "No fill"));
        } else {
            callback.onSuccess(creativeFor(placementId));
        }
    }

    public static String creativeFor(String placementId) {
        return "creative-" + placementId;
    }
}
