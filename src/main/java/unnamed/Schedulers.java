/*
 * Selects eligible work from the WorkManager database and hands it to schedulers.
 * scheduleEligibleWork reads three lists inside one transaction and stamps the first two with the
 * configured clock's time. After committing, it gives the limit-capped list, plus any content-URI
 * work, to schedulers with limited slots, and the 200-capped list to all other schedulers.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.List;
import androidx.work.Clock;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;

public abstract class Schedulers {

    public static final int NONE = 0;

    static {
        WorkLogger.createTag("Schedulers");
    }

    /**
     * All specs get one shared time, read once before the loop; an empty list never touches the
     * clock.
     */
    public static void markSpecsScheduled(
            WorkSpecDao workSpecDao, Clock clock, List<WorkSpec> schedulableWorkSpecs) {
        if (schedulableWorkSpecs.size() > 0) {
            // Fails early if no clock was passed; the time is read from that clock.
            clock.getClass();
            final long currentTimeMillis = clock.currentTimeMillis();
            for (WorkSpec workSpec : schedulableWorkSpecs) {
                workSpecDao.markWorkSpecScheduled(workSpec.id, currentTimeMillis);
            }
        }
    }

    public static void scheduleEligibleWork(Configuration config, WorkDatabase workDatabase,
                                            List<Scheduler> schedulers) {
        List<WorkSpec> contentUriWorkSpecs;
        List<WorkSpec> eligibleWorkForScheduling;
        List<WorkSpec> schedulableWorkSpecs;
        // A null or empty scheduler list returns before the database is read, so nothing gets
        // marked as scheduled.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        // Reading and stamping inside one transaction keeps them consistent; if anything throws
        // before setTransactionSuccessful, endTransaction in finally rolls the transaction back.
        workDatabase.beginTransaction();
        try {
            // Content-URI work is queried only on API 24 and above; on older versions the list
            // stays null and nothing is appended.
            if (Build.VERSION.SDK_INT >= 24) {
                contentUriWorkSpecs = workSpecDao.getEligibleWorkForSchedulingWithContentUris();
                markSpecsScheduled(workSpecDao, config.getClock(), contentUriWorkSpecs);
            } else {
                contentUriWorkSpecs = null;
            }
            // Example: with a limit of 20 and 5 content-URI specs, up to 25 specs reach the
            // limited schedulers.
            eligibleWorkForScheduling = workSpecDao.getEligibleWorkForScheduling(config.getMaxSchedulerLimit());
            markSpecsScheduled(workSpecDao, config.getClock(), eligibleWorkForScheduling);
            if (contentUriWorkSpecs != null) {
                eligibleWorkForScheduling.addAll(contentUriWorkSpecs);
            }
            // This second list is read but not stamped here.
            schedulableWorkSpecs = workSpecDao.getAllEligibleWorkSpecsForScheduling(200);
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Limited work goes to schedulers with the flag set, the full list to all others.
        if (eligibleWorkForScheduling.size() > 0) {
            // The array is built once, and the same instance goes to every matching scheduler.
            WorkSpec[] workSpecArr = (WorkSpec[]) eligibleWorkForScheduling.toArray(
                    new WorkSpec[eligibleWorkForScheduling.size()]);
            for (Scheduler scheduler : schedulers) {
                if (scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(workSpecArr);
                }
            }
        }
        if (schedulableWorkSpecs.size() > 0) {
            WorkSpec[] workSpecArr2 = (WorkSpec[]) schedulableWorkSpecs.toArray(
                    new WorkSpec[schedulableWorkSpecs.size()]);
            for (Scheduler scheduler : schedulers) {
                if (!scheduler.hasLimitedSchedulingSlots()) {
                    scheduler.schedule(workSpecArr2);
                }
            }
        }
    }
}
