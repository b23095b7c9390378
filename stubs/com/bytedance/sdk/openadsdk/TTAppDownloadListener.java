/*
 * 替身（stand-in）：广告服务SDK的替身，没有仓库提供该SDK，这里也不重建广告服务。
 * 只有BannerExpressAd与BaseAd调用的成员。
 */
package com.bytedance.sdk.openadsdk;

/**
 * 下载监听；替身没有下载
 */
public interface TTAppDownloadListener {
}
