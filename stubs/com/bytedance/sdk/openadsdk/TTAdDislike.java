/*
 * 替身（stand-in）：广告服务SDK的替身，没有仓库提供该SDK，这里也不重建广告服务。
 * 只有BannerExpressAd与BaseAd调用的成员。
 */
package com.bytedance.sdk.openadsdk;

/**
 * Declares no dialog methods, unlike the SDK's TTAdDislike.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int index, String option, boolean enforce);

        void onShow();
    }
}
