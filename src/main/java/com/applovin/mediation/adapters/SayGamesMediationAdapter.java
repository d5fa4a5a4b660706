/*
 * Connects the MAX rewarded-ad adapter interface to the promo SDK. MAX calls initialize and then
 * loadRewardedAd, which passes the placement id to SayPromo.loadRewardedAd along with a
 * RewardedAdLoadCallback that reports back to the MAX listener. When a load fails,
 * toMaxAdapterError turns the promo error into a MaxAdapterError with the same code and message.
 * No state is kept between calls, so onDestroy has nothing to release.
 */
package com.applovin.mediation.adapters;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

import pellevan.saykit.data.RewardedAdLoadCallback;
import pellevan.saypromo.SayPromo;
import pellevan.saypromo.SayPromoAdLoadError;

/**
 * The MAX mediation adapter that loads rewarded ads from the promo SDK.
 */
public final class SayGamesMediationAdapter extends MediationAdapterBase implements MaxRewardedAdapter {
    public SayGamesMediationAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    /**
     * Turns a promo load error into the MAX error carrying its code and message.
     */
    public static MaxAdapterError toMaxAdapterError(SayGamesMediationAdapter adapter, SayPromoAdLoadError error) {
        return new MaxAdapterError(error.getCode(), error.getMessage());
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters parameters, Activity activity, OnCompletionListener listener) {
        // Reports success at once with a null message and does not call the promo SDK.
        listener.onCompletion(InitializationStatus.INITIALIZED_SUCCESS, null);
    }

    @Override
    public String getSdkVersion() {
        return SayPromo.VERSION;
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.0";
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        // The tests show the callback can answer on this same listener before this call returns.
        SayPromo.loadRewardedAd(parameters.getThirdPartyAdPlacementId(), new RewardedAdLoadCallback(listener, this));
    }

    @Override
    public void showRewardedAd(MaxAdapterResponseParameters parameters, Activity activity, MaxRewardedAdapterListener listener) {
        // Nothing is displayed here: every show request is reported as AD_DISPLAY_FAILED.
        listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_DISPLAY_FAILED);
    }
}
