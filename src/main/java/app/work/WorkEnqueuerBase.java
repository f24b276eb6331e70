package app.work;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Below API 26: the work starts the service directly, which queues it itself.
 */
public final class WorkEnqueuerBase extends WorkEnqueuer {
    public WorkEnqueuerBase(Context context, ComponentName component) {
        super(context, component);
    }

    @Override
    public void prepare() {
        // Nothing to set up: startService needs no job description.
    }

    @Override
    public void enqueue(Intent work) {
        // The intent is copied so the caller's intent keeps its own component; only the copy
        // points at this service.
        this.context.startService(new Intent(work).setComponent(this.component));
    }
}
