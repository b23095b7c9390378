/*
 * 替身（stand-in）：广告服务SDK的替身，没有仓库提供该SDK，这里也不重建广告服务。
 * 只有BannerExpressAd与BaseAd调用的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 模板广告：一块接受尺寸的纯色视图。点击即点击，挂到窗口即展示，长按代表用户的不感兴趣选择
 */
public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE = 0;
    private final AdSlot slot;
    private final TextView view;
    private ExpressAdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;
    private int slideIntervalTime;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xC8));
        view.setGravity(Gravity.CENTER);
        // 高度为0时按内容自适应
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(slot.expressWidth * density),
                slot.expressHeight > 0 ? Math.round(slot.expressHeight * density)
                        : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        view.setOnLongClickListener(v -> {
            if (dislikeCallback == null) {
                return false;
            }
            dislikeCallback.onSelected(0, "not interested", false);
            return true;
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdShow(v, INTERACTION_TYPE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("code_id", slot.codeId);
        extra.put("width", slot.expressWidth);
        extra.put("height", slot.expressHeight);
        if (slot.bid != null) {
            extra.put("bid", slot.bid);
        }
        return extra;
    }

    /**
     * Stored but never used here; the SDK rotates carousel banners at this interval.
     */
    public void setSlideIntervalTime(int slideIntervalTime) {
        this.slideIntervalTime = slideIntervalTime;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * The Activity is ignored here; the SDK uses it to show its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * Succeeds at once and never fails here; the SDK renders in the background and may call
     * onRenderFail.
     */
    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        }
    }

    /**
     * Only drops the listeners here; the SDK also frees the ad's resources.
     */
    public void destroy() {
        interactionListener = null;
        dislikeCallback = null;
        downloadListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
