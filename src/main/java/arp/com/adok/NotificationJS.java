/*
 * Job service whose start hands the job parameters to an AsyncNotificationService task, which runs
 * off the main thread.
 */
package arp.com.adok;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class NotificationJS  extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        new AsyncNotificationService(this, getApplicationContext()).execute(jobParameters);
        // True tells JobScheduler the job is still running after this returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
