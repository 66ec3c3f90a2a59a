// Stand-in for the ad SDK's AdView (the ad service can't be had here): loadAd shows a plain grey
// box labelled "Ad" and reports onAdLoaded on the main thread. No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setText("Ad");
                setGravity(Gravity.CENTER);
                setBackgroundColor(Color.GRAY);
                setTextColor(Color.WHITE);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
