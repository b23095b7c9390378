/*
 * Robolectric tests for OaidManager's OAID start-up: start() drops the singleton and calls
 * loadOaid again with a counting callback, so a second start sees only what outlives the instance.
 * Each test then checks the callback count, AdSwitchConfig.oaid, the ReportClient reports and the
 * StatsTracker steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.MdidSdk;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OaidManagerTest {
    private final AtomicInteger callbacks = new AtomicInteger();
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // All static state the flow touches is reset, so that no test depends on one that ran
        // before.
        OaidManager.instance = null;
        OaidManager.requestStartTime = -1L;
        AdSwitchConfig.instance = null;
        AdSwitchConfig.oaid = null;
        MdidSdk.certificate = null;
        StatsTracker.getInstance().steps.clear();
        ReportClient.getInstance().reports.clear();
    }

    private void start() {
        OaidManager.instance = null;
        OaidManager.getInstance(context).loadOaid(context, callbacks::incrementAndGet);
    }

    /**
     * A full fetch means one callback, a non-empty OAID, one report and steps exactly [3].
     */
    private void assertFetched() {
        assertEquals(1, callbacks.get());
        assertFalse(TextUtils.isEmpty(AdSwitchConfig.oaid));
        assertEquals(1, ReportClient.getInstance().reports.size());
        assertEquals(Arrays.asList(3), StatsTracker.getInstance().steps);
    }

    @Test
    public void firstStartFetchesStoresAndReports() {
        start();
        assertFetched();
    }

    @Test
    public void oaidKeyFetchesThroughOaidRequest() {
        AdSwitchConfig.instance = new AdSwitchConfig();
        AdSwitchConfig.instance.oaidConfig = new OaidConfig();
        AdSwitchConfig.instance.oaidConfig.oaidKey = "key";
        start();
        assertFetched();
        // The configured key reaching MdidSdk.certificate shows that the fetch went through
        // OaidRequest.
        assertEquals("key", MdidSdk.certificate);
    }

    @Test
    public void secondStartHandsOnCachedOaid() {
        start();
        String oaid = AdSwitchConfig.oaid;
        AdSwitchConfig.oaid = null;
        start();
        assertEquals(2, callbacks.get());
        // MdidSdk gives one OAID per process, so an equal value would also follow a refetch; the
        // report count staying at 1 is what tells the two apart.
        assertEquals(oaid, AdSwitchConfig.oaid);
        assertEquals(1, ReportClient.getInstance().reports.size());
        assertEquals(Arrays.asList(3, 3), StatsTracker.getInstance().steps);
    }

    @Test
    public void emptyManufacturerReportsFailure() {
        String manufacturer = Build.MANUFACTURER;
        // Build.MANUFACTURER is static, so finally restores it even if start throws.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "");
        try {
            start();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
        // No callback fires, and there is one report and step 4.
        assertEquals(0, callbacks.get());
        assertEquals(1, ReportClient.getInstance().reports.size());
        assertEquals(Arrays.asList(4), StatsTracker.getInstance().steps);
    }

    @Test
    public void unsupportedDeviceIsMarkedAndReportedOnce() {
        OaidManager manager = OaidManager.getInstance(context);
        manager.reportOaidResult(context, 500, "");
        // Result code 500 marks the device unsupported.
        assertTrue(manager.deviceUnsupported);

        start();
        // A new manager still sees the mark and skips the callback, so the mark outlives the
        // instance.
        assertEquals(0, callbacks.get());
        assertEquals(Arrays.asList(4), StatsTracker.getInstance().steps);
        OaidManager.instance.reportOaidResult(context, 1008611, "");
        // Across the 500 result, the restart and the later 1008611 result, only one report is made
        // in total.
        assertEquals(1, ReportClient.getInstance().reports.size());
    }
}
