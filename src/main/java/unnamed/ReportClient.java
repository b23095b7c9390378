/*
 * One process-wide instance whose report method appends an event and data pair to reports; tests
 * read that list to count and inspect reports.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 上报：按顺序保存每次上报的事件与数据。上报服务器地址是隐藏的字符串，不发送
 */
public class ReportClient {
    public static final ReportClient instance = new ReportClient();
    /**
     * The list is copy-on-write, so readers iterate a snapshot while other threads add reports.
     */
    public final List<Map.Entry<String, JSONObject>> reports = new CopyOnWriteArrayList<>();

    public static ReportClient getInstance() {
        return instance;
    }

    public void report(String event, JSONObject data) {
        reports.add(new AbstractMap.SimpleEntry<>(event, data));
    }
}
