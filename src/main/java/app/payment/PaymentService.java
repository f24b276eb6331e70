package app.payment;

import android.content.ComponentName;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.work.WorkEnqueuer;

import java.util.HashMap;

import logging.Logger;

/**
 * Receives the work enqueued after login. The work carries only a "flag"; nothing else is done
 * with it here.
 */
public class PaymentService extends JobIntentService {
    /**
     * This is the job id the scheduler files this service's work under; WorkEnqueuerApi26 builds
     * its JobInfo with it.
     */
    public static final int JOB_ID = 1001;
    public static final Object lock = new Object();
    // One work enqueuer per service component, created on first use and then reused.
    public static final HashMap<ComponentName, WorkEnqueuer> enqueuers = new HashMap<>();

    @Override
    protected void onHandleWork(Intent intent) {
        // Work without a "flag" extra logs 0.
        Logger.log("PaymentService work, flag %d", intent.getIntExtra("flag", 0));
    }
}
