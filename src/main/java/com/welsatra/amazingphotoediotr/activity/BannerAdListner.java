/*
 * Turns a loaded ad into message 121 on the given handler; the context argument is not kept.
 */
package com.welsatra.amazingphotoediotr.activity;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

public class BannerAdListner extends AdListener {
    private Handler handler;

    public BannerAdListner(Context context, Handler handler) {
        this.handler = handler;
    }

    // MainActivity shows its banner bar on message 121
    @Override
    public void onAdLoaded() {
        handler.sendEmptyMessage(121);
    }
}
