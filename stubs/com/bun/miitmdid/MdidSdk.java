/*
 * 替身（stand-in）：设备标识SDK（MSA）的替身。这里的机器上没有设备，也没有仓库提供该SDK。
 * 只有MiitHelper与OaidRequest调用的成员：收下证书，回答本设备受支持，
 * 并给出本设备的OAID——进程内随机生成一次并保持不变。
 */
package com.bun.miitmdid;

import android.content.Context;

import java.util.UUID;

public final class MdidSdk {
    public static final int RESULT_OK = 0;
    public static volatile String certificate;
    private static final String DEVICE_OAID = UUID.randomUUID().toString();

    public interface IdentifierListener {
        void onSupport(boolean supported, String oaid);
    }

    public static void initCert(Context context, String cert) {
        certificate = cert;
    }

    public static int initSdk(Context context, IdentifierListener listener) {
        // The MSA SDK answers per device, possibly after initSdk returns.
        listener.onSupport(true, DEVICE_OAID);
        return RESULT_OK;
    }
}
