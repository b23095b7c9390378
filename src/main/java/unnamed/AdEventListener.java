/*
 * Only onAdFailed carries a message, and that message may be empty; the other four callbacks take
 * no data.
 */
package unnamed;

/**
 * 广告事件回调，由调用方传入
 */
public interface AdEventListener {
    void onAdLoaded();

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(String message);
}
