// Stand-in for the ad SDK's NativeExpressAdView (the ad service can't be had here): an AdView.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
