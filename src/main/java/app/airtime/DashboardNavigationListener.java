/*
 * Opens a destination from the dashboard on tap. Kind 0 starts the airtime screen and any other
 * kind starts the scratch card screen, each launched as a new activity on top of the dashboard.
 */
package app.airtime;

import android.content.Intent;
import android.view.View;

import com.midevel.nativepos.activity.dashboard.AirtimeActivity;
import com.midevel.nativepos.activity.dashboard.DashboardActivity;
import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;

public final class DashboardNavigationListener implements View.OnClickListener {
    // 0 opens the airtime screen, any other value the scratch cards screen.
    public final int kind;
    public final DashboardActivity activity;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        DashboardActivity activity = this.activity;
        switch (kind) {

            case 0:
                // A plain explicit Intent with no extras is used, so the started screen receives
                // no data from the dashboard.
                activity.startActivity(new Intent(activity, AirtimeActivity.class));

                return;
            default:
                activity.startActivity(new Intent(activity, DigitalScratchCards.class));

        }
    }

    public DashboardNavigationListener(DashboardActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
