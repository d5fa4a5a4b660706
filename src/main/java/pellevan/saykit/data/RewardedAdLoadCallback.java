/*
 * Passes SayPromo rewarded-ad load results on to an AppLovin MAX rewarded adapter listener,
 * reporting them in MAX terms.
 */
package pellevan.saykit.data;

import android.os.Bundle;

import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapters.SayGamesMediationAdapter;

import pellevan.saypromo.SayPromoAdLoadCallback;
import pellevan.saypromo.SayPromoAdLoadError;

public final class RewardedAdLoadCallback implements SayPromoAdLoadCallback {
    public final MaxRewardedAdapterListener listener;
    public final SayGamesMediationAdapter adapter;

    public RewardedAdLoadCallback(MaxRewardedAdapterListener listener, SayGamesMediationAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    /**
     * The mediation adapter's toMaxAdapterError converts the error before the listener is told
     * that the load failed.
     */
    @Override
    public final void onError(SayPromoAdLoadError error) {
        this.listener.onRewardedAdLoadFailed(SayGamesMediationAdapter.toMaxAdapterError(this.adapter, error));
    }

    /**
     * A non-null creative id is passed in a one-entry Bundle under "creative_id"; a null id sends
     * a null Bundle rather than an empty one.
     */
    @Override
    public final void onSuccess(String creativeId) {
        Bundle bundle;
        if (creativeId == null) {
            bundle = null;
        } else {
            bundle = new Bundle(1);
            bundle.putString("creative_id", creativeId);
        }
        this.listener.onRewardedAdLoaded(bundle);
    }
}
