/*
 * Keeps its one configuration in a static field that is null until assigned, alongside the
 * process-wide OAID; getOaidConfig returns null when either the instance or its oaidConfig is
 * missing.
 */
package unnamed;

/**
 * SDK的开关配置，由调用方设置
 */
public class AdSwitchConfig {
    public static volatile AdSwitchConfig instance;
    public static volatile String oaid;
    public int slideIntervalSec;
    public OaidConfig oaidConfig;

    public static AdSwitchConfig getInstance() {
        return instance;
    }

    public int getSlideIntervalSec() {
        return slideIntervalSec;
    }

    public static OaidConfig getOaidConfig() {
        // Reading the volatile field once keeps a concurrent reset to null from landing between
        // the check and the use.
        AdSwitchConfig config = instance;
        return config == null ? null : config.oaidConfig;
    }

    public static void setOaid(String value) {
        oaid = value;
    }
}
