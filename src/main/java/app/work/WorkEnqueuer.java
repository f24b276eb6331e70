package app.work;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Hands work to one service component; prepare() runs before every enqueue.
 */
public abstract class WorkEnqueuer {
    public final Context context;
    public final ComponentName component;

    public WorkEnqueuer(Context context, ComponentName component) {
        // The application context is kept so that an enqueuer held in a static map does not keep
        // an activity alive.
        this.context = context.getApplicationContext();
        this.component = component;
    }

    public abstract void prepare();

    public abstract void enqueue(Intent work);
}
