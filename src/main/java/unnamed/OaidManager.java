/*
 * Obtains a device advertising identifier (OAID) once per process and caches it in preferences and
 * AdSwitchConfig, reporting the outcome of the first foreground attempt. loadOaid is the entry
 * point: it serves a cached value at once, or starts a foreground fetch whose callback runs only
 * on success. requestOaid picks either the MiitHelper path or, when a config key exists,
 * OaidRequest, and its `once` flag separates foreground fetches (report, store, run callback) from
 * background refreshes (store only). requestStartTime, reported and deviceUnsupported link
 * loadOaid to reportOaidResult; the last two persist across launches.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile OaidManager instance;
    public PreferenceStore prefs;
    /**
     * Per-instance and not persisted, so requestOaidOnce starts at most one background fetch per
     * process.
     */
    public boolean fallbackStarted = false;
    /**
     * Static; -1 means no foreground fetch is pending. loadOaid sets it and only reportOaidResult
     * clears it, so background fetches never touch it.
     */
    public static long requestStartTime = -1L;
    public String oaid;
    /**
     * Persisted so the result is reported once across all launches, not once per process.
     */
    public boolean reported;
    public boolean deviceUnsupported;

    /**
     * Restores the cached identifier and both persisted flags, so loadOaid can take its cached or
     * unsupported branch straight away.
     */
    public OaidManager(Context context) {
        prefs = new PreferenceStore(context, StringResolver.resolve(""));
        oaid = prefs.getString(StringResolver.resolve(""));
        reported = prefs.getBoolean(StringResolver.resolve(""), false);
        deviceUnsupported = prefs.getBoolean(StringResolver.resolve(""), false);
    }

    /**
     * The context is only used by the first call; later calls get the existing instance whatever
     * context they pass.
     */
    public static OaidManager getInstance(Context context) {
        long startMillis = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (OaidManager.class) {
                    if (instance == null) {
                        instance = new OaidManager(context);
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1732880568019L) {
                System.out.println(elapsed + StringResolver.resolve(""));
            }
        }
    }

    /**
     * Always false, so in requestOaid only the config decides which fetch path runs.
     */
    public final boolean isSkipped() {
        long startMillis = System.currentTimeMillis();
        try {
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1732880568019L) {
                System.out.println(elapsed + StringResolver.resolve(""));
            }
        }
    }

    /**
     * The callback runs only when an identifier is available: at once from cache or later on
     * foreground success. In the unsupported, in-flight and failure cases it is never run.
     */
    public void loadOaid(Context context, final Runnable callback) {
        long startMillis = System.currentTimeMillis();
        try {
            // 已缓存OAID：直接使用缓存，并在后台再获取一次
            if (!TextUtils.isEmpty(oaid)) {
                storeOaid(oaid, callback);
                requestOaidOnce(context);
                return;
            }

            if (deviceUnsupported) {
                // Step 4 is the same mark the failure paths record.
                StatsTracker.getInstance().trackStep(4);
                requestOaidOnce(context);
                return;
            }

            // 已有请求在进行中
            if (requestStartTime != -1L) {
                return;
            }

            // Taken before the fetch so reportOaidResult can measure its duration.
            requestStartTime = SystemClock.elapsedRealtime();
            requestOaid(context, false, callback);
        } finally {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1732880568019L) {
                System.out.println(elapsed + StringResolver.resolve(""));
            }
        }
    }

    /**
     * 后台OAID获取，只执行一次：结果只保存，不上报、不回调。
     */
    public final void requestOaidOnce(Context context) {
        long startMillis = System.currentTimeMillis();
        try {
            // Not synchronized; concurrent callers on different threads could both pass this
            // check.
            if (fallbackStarted) {
                return;
            }

            fallbackStarted = true;
            requestOaid(context, true, null);
        } finally {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1732880568019L) {
                System.out.println(elapsed + StringResolver.resolve(""));
            }
        }
    }

    /**
     * With once true, results are only stored, and failures are silent; with once false, every
     * outcome is reported and success goes through storeOaid so the callback runs.
     */
    public final void requestOaid(final Context context
            , final boolean once
            , final Runnable callback)
    {
        long startMillis = System.currentTimeMillis();
        try {
            OaidConfig oaidConfig = AdSwitchConfig.getOaidConfig();
            if (isSkipped() || oaidConfig == null || TextUtils.isEmpty(oaidConfig.getOaidKey())) {
                // A null manufacturer is replaced by a resolved string so equalsIgnoreCase below
                // never gets null.
                String manufacturer = Build.MANUFACTURER == null
                        ? StringResolver.resolve("")
                        : Build.MANUFACTURER.trim();
                // For either of two resolved manufacturer names no fetch is attempted; a
                // foreground call reports code 1008611 as a failure.
                if (StringResolver.resolve("").equalsIgnoreCase(manufacturer)
                        || StringResolver.resolve("").equalsIgnoreCase(manufacturer))
                {
                    if (!once) {
                        reportOaidResult(context, 1008611, "");
                        StatsTracker.getInstance().trackStep(4);
                    }
                    return;
                }
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.OaidListener() {
                    @Override
                    public void onFailure(int code) {
                        long startMillis = System.currentTimeMillis();
                        try {
                            if (!once) {
                                reportOaidResult(context, code, "");
                                StatsTracker.getInstance().trackStep(4);
                            }
                        } finally {
                            long elapsed = System.currentTimeMillis() - startMillis;
                            if (elapsed > 1732880568019L) {
                                System.out.println(elapsed + StringResolver.resolve(""));
                            }
                        }

                    }

                    @Override
                    public void onSuccess(@NonNull String oaid) {
                        long startMillis = System.currentTimeMillis();
                        try {
                            // Background success writes the config, the in-memory field and
                            // preferences directly, skipping the callback and the step-3 mark.
                            if (once) {
                                AdSwitchConfig.setOaid(oaid);
                                OaidManager.this.oaid = oaid;
                                prefs.putString(StringResolver.resolve(""), oaid);
                            } else {
                                reportOaidResult(context, 200, oaid);
                                storeOaid(oaid, callback);
                            }

                        } finally {
                            long elapsed = System.currentTimeMillis() - startMillis;
                            if (elapsed > 1732880568019L) {
                                System.out.println(elapsed + StringResolver.resolve(""));
                            }
                        }
                    }
                });
                miitHelper.fetchOaid(context);
            } else {
                // Used when the config carries a non-empty key, which is passed to fetchOaid
                // below.
                OaidRequest oaidRequest = new OaidRequest(new OaidRequest.OaidListener() {
                    @Override
                    public void onFailure(int code) {
                        long startMillis = System.currentTimeMillis();
                        try {
                            if (!once) {
                                reportOaidResult(context, code, "");
                                StatsTracker.getInstance().trackStep(4);
                            }

                        } finally {
                            long elapsed = System.currentTimeMillis() - startMillis;
                            if (elapsed > 1732880568019L) {
                                System.out.println(elapsed + StringResolver.resolve(""));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull String oaid) {
                        long startMillis = System.currentTimeMillis();
                        try {
                            if (once) {
                                AdSwitchConfig.setOaid(oaid);
                                OaidManager.this.oaid = oaid;
                                prefs.putString(StringResolver.resolve(""), oaid);
                            } else {
                                reportOaidResult(context, 200, oaid);
                                storeOaid(oaid, callback);
                            }

                        } finally {
                            long elapsed = System.currentTimeMillis() - startMillis;
                            if (elapsed > 1732880568019L) {
                                System.out.println(elapsed + StringResolver.resolve(""));
                            }
                        }

                    }
                });
                oaidRequest.fetchOaid(context, oaidConfig.getOaidKey());
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1732880568019L) {
                System.out.println(elapsed + StringResolver.resolve(""));
            }
        }


    }

    /**
     * Sets the config value before the callback, so the callback already sees it; the identifier
     * is persisted and step 3 marked only after the callback returns.
     */
    public final void storeOaid(String value, Runnable callback) {
        long startMillis = System.currentTimeMillis();
        try {
            AdSwitchConfig.setOaid(value);
            if (callback != null) {
                callback.run();
            }

            // 存储oaid
            prefs.putString(StringResolver.resolve(""), value);
            StatsTracker.getInstance().trackStep(3);
        } finally {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1732880568019L) {
                System.out.println(elapsed + StringResolver.resolve(""));
            }
        }

    }

    public final void reportOaidResult(Context context, int code, String oaid) {
        long startMillis = System.currentTimeMillis();
        try {
            // Computed before the reset below; for example, a start at 10000 ms and a result at
            // 10350 ms gives a cost of 350.
            long cost = SystemClock.elapsedRealtime() - requestStartTime;

            // Cleared even when already reported, so a later loadOaid can start a new foreground
            // fetch.
            requestStartTime = -1L;

            // 结果只上报一次
            if (reported) {
                return;
            }

            JSONObject data = new JSONObject();
            try {
                data.put(StringResolver.resolve(""), cost);
                data.put(StringResolver.resolve(""), code == 200);
                if (code != 200) {
                    String reason = StringResolver.resolve("");
                    // Codes 500, 1008615, 1008611, 1008612 and 1008613 each get their own reason;
                    // any other code keeps the default set just above.
                    switch (code) {
                        case 500:
                            reason = StringResolver.resolve("");
                            break;
                        case 1008615:
                            reason = StringResolver.resolve("");
                            break;
                        case 1008611:
                            reason = StringResolver.resolve("");
                            break;
                        case 1008612:
                            reason = StringResolver.resolve("");
                            break;
                        case 1008613:
                            reason = StringResolver.resolve("");
                            break;
                        default:
                            break;
                    }
                    data.put(StringResolver.resolve(""), reason);
                } else {
                    data.put(StringResolver.resolve(""), oaid);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            ReportClient.getInstance().report(StringResolver.resolve(""), data);
            prefs.putBoolean(StringResolver.resolve(""), true);
            reported = true;

            // 返回500且网络可用时做标记，以后不再发起获取
            if (code == 500 && NetworkUtils.isNetworkAvailable(context)) {
                deviceUnsupported = true;
                prefs.putBoolean(StringResolver.resolve(""), true);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startMillis;
            if (elapsed > 1732880568019L) {
                System.out.println(elapsed + StringResolver.resolve(""));
            }
        }

    }
}
