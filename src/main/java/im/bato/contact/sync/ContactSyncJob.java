package im.bato.contact.sync;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/**
 * Scheduled job that starts a contact sync after the phone's contacts changed. Scheduling again
 * before it ran replaces the pending job, so a burst of changes leads to one sync.
 */
public class ContactSyncJob extends JobService {

    private static final int JOB_ID = 5400;

    /**
     * The job waits at least this long, so edits made together are uploaded together.
     */
    private static final long MIN_DELAY_MILLIS = 10000L;

    private static final long MAX_DELAY_MILLIS = 60000L;

    public static void schedule() {
        Context context = ContactSync.getContext();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, ContactSyncJob.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(MIN_DELAY_MILLIS)
                .setOverrideDeadline(MAX_DELAY_MILLIS)
                .build();
        scheduler.schedule(job);
    }

    /**
     * Hands the work to the sync framework, which runs ContactSyncAdapter on its own thread, so
     * the job itself is done at once.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        ContactSync.init(this);
        ContactSync.requestSync();
        return false;
    }

    /**
     * Nothing runs here after onStartJob, so there is nothing to stop; a job stopped before it
     * started is run again.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
