// Stand-in for the promo ad SDK's load callback (an ad service that is not rebuilt here).
package pellevan.saypromo;

public interface SayPromoAdLoadCallback {
    void onSuccess(String creativeId);

    void onError(SayPromoAdLoadError error);
}
