/*
 * One shared instance appends each step number as given, with no check or merging, so a step
 * reached twice appears twice; OaidManagerTest compares the whole list.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 记录到达的步骤（3：OAID已存储，4：OAID获取失败），按顺序
 */
public class StatsTracker {
    public static final StatsTracker instance = new StatsTracker();
    public final List<Integer> steps = new CopyOnWriteArrayList<>();

    public static StatsTracker getInstance() {
        return instance;
    }

    public void trackStep(int step) {
        steps.add(step);
    }
}
