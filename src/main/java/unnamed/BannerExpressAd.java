/*
 * Loads one banner express ad through TTAdNative, renders it, and adds its view to the host
 * container when shown. buildAdSlot sizes the request from the container's inner width and
 * expressHeight, and both loadAd and getBidToken use it. loadAd keeps only the first non-empty
 * batch and builds the interaction listener that showAd registers again before attaching the view.
 * onAdLoaded is reported only after rendering succeeds. destroy releases the ad and clears the
 * reference, so a later showAd does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Banner模板广告（TTNativeExpressAd）
 */
public class BannerExpressAd extends BaseAd {
    public TTNativeExpressAd expressAd;
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    public int expressHeight = 0;
    /**
     * Counts only non-empty load results and is never reset, so each instance uses just its first
     * batch and later callbacks cannot replace expressAd.
     */
    public final AtomicInteger loadCount = new AtomicInteger(0);
    /**
     * Makes repeated onAdShow calls report a single impression per instance.
     */
    public final AtomicInteger showCount = new AtomicInteger(0);

    public BannerExpressAd(Context context, AdRequest adRequest,
                           PositionConfigBean.PositionConfigItem adModel,
                           AdEventListener eventListener,
                           AdContainer adContainer,
                           String adCode) {
        super(context, adRequest, adModel, eventListener, adContainer, adCode);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Nulling the reference after destroy keeps showAd from attaching a released view.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * 构建Banner广告参数
     */
    public final AdSlot buildAdSlot() {
        // 广告宽度：容器可用宽度px转dp，高度为expressHeight
        int expressWidth = 320; // 默认宽度
        // Before layout getWidth() is 0, so availableWidth is not positive and the 320 dp default
        // stays; e.g. 1080 px wide with 24 px padding on each side gives 1032 px, passed to
        // pxToDp.
        if (adContainer != null && adContainer.getContainerView() != null) {
            ViewGroup containerView = adContainer.getContainerView();
            // 扣除容器的左右padding，避免超出容器边界
            int availableWidth = containerView.getWidth()
                    - containerView.getPaddingStart()
                    - containerView.getPaddingEnd();
            if (availableWidth > 0) {
                expressWidth = DisplayUtil.pxToDp(availableWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320);

        // The bid token is attached only when one is present, so non-bidding requests build a
        // plain slot.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }
        // Runs after the banner-specific fields so the shared configuration can add to or override
        // them.
        configureBuilder(builder);
        return builder.build();
    }

    @Override
    public void loadAd() {
        getAdNative().loadBannerExpressAd(buildAdSlot(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Errors and empty results both report and call invokeUpdate so the caller is not
                // left waiting on this ad.
                reportError(code + StringDecoder.decode("") + message);
                invokeUpdate();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    reportError(StringDecoder.decode(""));
                    invokeUpdate();
                    return;
                }
                // Counted only after the empty check, so a failed batch does not use up the single
                // accepted load.
                int curLoadCount = loadCount.incrementAndGet();

                if (curLoadCount > 1) {
                    return;
                }

                expressAd = ads.get(0);
                setMediaExtra(expressAd.getMediaExtraInfo());

                // 设置广告轮播时间（秒转毫秒）
                if (AdSwitchConfig.getInstance() != null
                        && AdSwitchConfig.getInstance().getSlideIntervalSec() > 0) {
                    int slideInterval = AdSwitchConfig.getInstance().getSlideIntervalSec();
                    if (slideInterval > 0) {
                        expressAd.setSlideIntervalTime(slideInterval * 1000);
                    }
                }

                // 设置下载监听
                expressAd.setDownloadListener(new AppDownloadListener(BannerExpressAd.this));

                // Stored in a field because showAd registers this same listener again before
                // adding the view.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (eventListener != null) {
                            eventListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        int curShowCount = showCount.incrementAndGet();

                        if (curShowCount > 1) {
                            return;
                        }

                        // The first impression marks the ad as consumed, clearing the ready and
                        // awaitingShow flags.
                        ready = false;
                        awaitingShow = false;

                        if (eventListener != null) {
                            eventListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure never reaches onAdLoaded; it only calls invokeUpdate.
                        invokeUpdate();
                    }

                    // Loaded is reported here rather than in onNativeExpressAdLoad, so listeners
                    // hear of it only once the view has rendered.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (eventListener != null) {
                            eventListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
            }
        });
    }

    @Override
    public String getBidToken() {
        // Uses the same slot as loadAd, so the token matches the current container width and
        // expressHeight.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }

    @Override
    public void showAd(Activity activity) {
        // The parent check stops the view from being added twice, since Android rejects adding a
        // child that already has a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (adContainer != null && adContainer.getContainerView() != null) {
                // Listeners are set again before attaching so callbacks are tied to this instance
                // and the stored interaction listener.
                expressAd.setDownloadListener(new AppDownloadListener(this));
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelected(int index, String option, boolean enforce) {
                        // Picking a dislike option detaches the view and reports close; with no
                        // parent left, a later showAd may add it again.
                        if (expressAd != null) {
                            ViewUtil.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (eventListener != null) {
                            eventListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onShow() {
                    }
                });

                adContainer.getContainerView().addView(expressAd.getExpressAdView());
            }
        }
    }

    /**
     * Serializes the currently held ad through the shared toJson; getAdInfo returns this result.
     */
    public JSONObject buildAdJson() throws Throwable {
        return toJson(expressAd);
    }

    @Override
    public Object getAdInfo() throws Throwable {
        return buildAdJson();
    }
}
