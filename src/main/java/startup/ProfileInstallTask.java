package startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Writes the app's baseline profile on a background thread (kind 0, the only one used).
 */
public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Starts a new thread on each run, so writing the profile never blocks the calling thread.
        new Thread(() -> ProfileInstaller.writeProfile(this.context)).start();
    }
}
