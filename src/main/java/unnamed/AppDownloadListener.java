/*
 * Keeps the BaseAd it serves; it overrides no callbacks.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 广告的下载监听
 */
public class AppDownloadListener implements TTAppDownloadListener {
    public final BaseAd ad;

    public AppDownloadListener(BaseAd ad) {
        this.ad = ad;
    }
}
