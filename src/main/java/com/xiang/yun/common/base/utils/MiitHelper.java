/*
 * fetchOaid reports to the listener given at construction: the initSdk callback turns an
 * unsupported device or an empty OAID into failure code 1008612 and any other OAID into success,
 * and the code that initSdk itself returns is then checked as well.
 */
package com.xiang.yun.common.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.MdidSdk;

/**
 * 通过设备的标识SDK（MSA）获取OAID
 */
public class MiitHelper {
    public final OaidListener listener;

    public MiitHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void fetchOaid(Context context) {
        int code = MdidSdk.initSdk(context, new MdidSdk.IdentifierListener() {
            @Override
            public void onSupport(boolean supported, String oaid) {
                if (!supported || TextUtils.isEmpty(oaid)) {
                    listener.onFailure(1008612);
                } else {
                    listener.onSuccess(oaid);
                }
            }
        });
        // Only these four returned codes reach onFailure here; any other code leaves the result to
        // the callback.
        switch (code) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                listener.onFailure(code);
                break;
            default:
                break;
        }
    }

    public interface OaidListener {
        void onFailure(int code);

        void onSuccess(@NonNull String oaid);
    }
}
