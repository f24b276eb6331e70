/*
 * Sends work to the JobScheduler under one job description, built once per enqueuer; each enqueue
 * adds the Intent as a work item of that job.
 */
package app.work;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.payment.PaymentService;

/**
 * API 26 and up: the work goes to the JobScheduler as a work item of the service's job.
 */
public final class WorkEnqueuerApi26 extends WorkEnqueuer {
    public JobInfo jobInfo;

    public WorkEnqueuerApi26(Context context, ComponentName component) {
        super(context, component);
    }

    @Override
    public void prepare() {
        // Built on the first call and then reused. enqueue reads jobInfo, so prepare must run
        // before it. The ID is PaymentService.JOB_ID, and a zero override deadline lets the job
        // run without waiting on other conditions.
        if (this.jobInfo == null) {
            this.jobInfo = new JobInfo.Builder(PaymentService.JOB_ID, this.component).setOverrideDeadline(0).build();
        }
    }

    @Override
    public void enqueue(Intent work) {
        ((JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).enqueue(this.jobInfo, new JobWorkItem(work));
    }
}
