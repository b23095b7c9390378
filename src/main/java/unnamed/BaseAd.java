/*
 * Base for a single ad: it keeps what the caller passed in, plus state its subclasses share, such
 * as the bid token, media extras, the ready and awaiting-show flags and the last error. Subclasses
 * do the loading, showing, bid token and ad info, and getAdNative creates a new SDK loader on
 * every call. A load that ends without an ad is meant to go through reportError and then
 * invokeUpdate, and destroy cuts the listener off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.util.Map;

import org.json.JSONObject;

/**
 * 广告基类
 */
public abstract class BaseAd {
    public Context context;
    public AdRequest adRequest;
    public PositionConfigBean.PositionConfigItem adModel;
    public AdEventListener eventListener;
    public AdContainer adContainer;
    public String codeId;
    public String bidToken;
    public Map<String, Object> mediaExtra;
    public boolean ready;
    public boolean awaitingShow;
    /**
     * This is set by reportError and read by invokeUpdate, so a failure message must be reported
     * before invokeUpdate runs, or the listener gets null or an older message.
     */
    public String errorMessage;

    public BaseAd(Context context, AdRequest adRequest,
                  PositionConfigBean.PositionConfigItem adModel,
                  AdEventListener eventListener,
                  AdContainer adContainer,
                  String adCode) {
        this.context = context;
        this.adRequest = adRequest;
        this.adModel = adModel;
        this.eventListener = eventListener;
        this.adContainer = adContainer;
        this.codeId = adCode;
    }

    public abstract void loadAd();

    public abstract void showAd(Activity activity);

    public abstract String getBidToken();

    public abstract Object getAdInfo() throws Throwable;

    /**
     * With the listener gone, a later invokeUpdate reports nothing.
     */
    public void destroy() {
        eventListener = null;
        ready = false;
        awaitingShow = false;
    }

    public TTAdNative getAdNative() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * 子类在此添加自己的广告参数，基类不加
     */
    public void configureBuilder(AdSlot.Builder builder) {
    }

    public void setMediaExtra(Map<String, Object> mediaExtra) {
        this.mediaExtra = mediaExtra;
    }

    public JSONObject toJson(TTNativeExpressAd ad) {
        // The JSON mirrors the SDK ad's media extra map, so its keys are whatever that map holds,
        // such as code_id.
        return new JSONObject(ad.getMediaExtraInfo());
    }

    public void reportError(String message) {
        errorMessage = message;
    }

    /**
     * 加载结束但没有广告
     */
    public void invokeUpdate() {
        ready = false;
        if (eventListener != null) {
            eventListener.onAdFailed(errorMessage);
        }
    }
}
