/*
 * 替身（stand-in）：广告服务SDK的替身，没有仓库提供该SDK，这里也不重建广告服务。
 * 只有BannerExpressAd与BaseAd调用的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static final int ERROR_EMPTY_CODE_ID = 40004;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Calls back at once on the caller's thread; the SDK loads over the network and calls back
     * later.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context, slot));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
