/*
 * Robolectric tests of the rewarded adapter that replace the MAX listener and the response
 * parameters with dynamic proxies. The listener proxy records every call, so each test can check
 * which callback arrived and with what first argument. Loads run against the real promo SDK and
 * finish before loadRewardedAd returns, since calls is read right after.
 */
package com.applovin.mediation.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pellevan.saykit.data.RewardedAdLoadCallback;
import pellevan.saypromo.SayPromo;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdapterTest {
    private final SayGamesMediationAdapter adapter =
            new SayGamesMediationAdapter(AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()));
    /** Each call the listener got: its method name, then its arguments. */
    private final List<Object[]> calls = new ArrayList<>();
    private final MaxRewardedAdapterListener listener = (MaxRewardedAdapterListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {MaxRewardedAdapterListener.class},
            (proxy, method, args) -> calls.add(new Object[] {method.getName(), args == null ? null : args[0]}));

    private void load(String placement) {
        MaxAdapterResponseParameters parameters = (MaxAdapterResponseParameters) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {MaxAdapterResponseParameters.class},
                (proxy, method, args) -> method.getName().equals("getThirdPartyAdPlacementId") ? placement : null);
        adapter.loadRewardedAd(parameters, null, listener);
    }

    @Test
    public void loadsTheCreativeOfThePlacement() {
        load("p1");
        assertEquals(1, calls.size());
        assertEquals("onRewardedAdLoaded", calls.get(0)[0]);
        assertEquals(SayPromo.creativeFor("p1"), ((Bundle) calls.get(0)[1]).getString("creative_id"));
    }

    @Test
    public void reportsAFailedLoadWithThePromoErrorsCodeAndMessage() {
        // A blank placement gets no fill from the promo SDK, and the failure carries its code and
        // message.
        load(" ");
        assertEquals("onRewardedAdLoadFailed", calls.get(0)[0]);
        MaxAdapterError error = (MaxAdapterError) calls.get(0)[1];
        assertEquals(SayPromo.NO_FILL, error.getCode());
        assertEquals("No fill", error.getMessage());
    }

    @Test
    public void handsANullBundleForASuccessWithoutCreative() {
        // Calls the callback directly to show that a null creative gives a null bundle rather than
        // a failure.
        new RewardedAdLoadCallback(listener, adapter).onSuccess(null);
        assertEquals("onRewardedAdLoaded", calls.get(0)[0]);
        assertNull(calls.get(0)[1]);
    }
}
