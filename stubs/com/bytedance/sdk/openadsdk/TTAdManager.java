/*
 * 替身（stand-in）：广告服务SDK的替身，没有仓库提供该SDK，这里也不重建广告服务。
 * 只有BannerExpressAd与BaseAd调用的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Bidding tokens are name-based UUIDs of slot code, size and flags.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * 由广告位参数算出的竞价token
     */
    public String getBiddingToken(AdSlot slot, boolean isBidding, int adType) {
        String key = slot.codeId + '/' + slot.expressWidth + 'x' + slot.expressHeight
                + '/' + isBidding + '/' + adType;
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
