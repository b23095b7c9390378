/*
 * Registers oaidKey through initCert and then runs the inherited fetch, so the certificate is set
 * before initSdk is called.
 */
package unnamed;

import android.content.Context;

import com.bun.miitmdid.MdidSdk;
import com.xiang.yun.common.base.utils.MiitHelper;

/**
 * 带证书（oaidKey）的OAID获取
 */
public class OaidRequest extends MiitHelper {
    public OaidRequest(OaidListener listener) {
        super(listener);
    }

    public void fetchOaid(Context context, String oaidKey) {
        MdidSdk.initCert(context, oaidKey);
        fetchOaid(context);
    }
}
