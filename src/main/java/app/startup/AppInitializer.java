/*
 * Runs startup initializers named in a metadata bundle. discoverComponents keeps each key whose
 * value equals the androidx_startup string and whose class implements Initializer, and then
 * initializes every discovered class. initializeComponent creates a component's dependencies
 * depth-first before the component itself, and caches each result in mInitialized so that create
 * runs once per class. A single lazily built instance owns the application context and both
 * collections.
 */
package app.startup;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.midevel.nativepos.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Guards only the creation of sInstance in getInstance.
     */
    public static final Object lock = new Object();

    /**
     * Must be volatile so that the unlocked read in getInstance sees a fully constructed instance.
     */
    public static volatile AppInitializer sInstance;
    public final Context mContext;
    public final HashSet<Class<?>> mDiscovered;
    public final HashMap<Class<?>, Object> mInitialized;

    public AppInitializer(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity.
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet<>();
        this.mInitialized = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        // This is double-checked locking: the outer check skips the lock once the instance exists,
        // and the inner check stops two racing threads from both creating it. Any context passed
        // after the first call is ignored.
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    // Collects the initializers registered in the metadata bundle and runs each of them.
    public final void discoverComponents(Bundle bundle) {
        String startupValue = this.mContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // One set is shared across every recursive call in this run, so cycle detection
                // spans the whole dependency tree.
                HashSet<Class<?>> initializing = new HashSet<>();
                Iterator<String> it = bundle.keySet().iterator();
                while (true) {
                    if (it.hasNext()) {
                        String key = it.next();
                        // Keys whose value is a different string, or is not a string at all, read
                        // as null here and are skipped.
                        if (startupValue.equals(bundle.getString(key, null))) {
                            // An unknown class name raises ClassNotFoundException, which is
                            // rethrown as StartupException and stops discovery.
                            Class<?> component = Class.forName(key);
                            if (Initializer.class.isAssignableFrom(component)) {
                                this.mDiscovered.add(component);
                            }
                        }
                    } else {
                        // Initialization starts only after the whole bundle has been scanned, so
                        // mDiscovered is complete first.
                        for (Class<?> component : this.mDiscovered) {
                            initializeComponent(component, initializing);
                        }
                        return;
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    // Creates the component after its dependencies; the set tracks components in progress to detect cycles.
    public final Object initializeComponent(Class<?> component, HashSet<Class<?>> initializing) {
        boolean isTracing = androidx.tracing.Trace.isEnabled();
        try {
            if (isTracing) {
                String simpleName = component.getSimpleName();
                if (Build.VERSION.SDK_INT >= 18) {
                    Trace.beginSection(simpleName);
                }
            }
            // Meeting a component that is still in progress means it was reached again through its
            // own dependencies, for example when A depends on B and B depends on A.
            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", component.getName()));
            }
            Object result;
            if (!this.mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // The class needs a no-argument constructor. A reflection failure, a failing
                    // create, or a cycle found deeper in the tree is wrapped in StartupException
                    // by the catch below.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List<Class<?>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> dependency : dependencies) {
                            if (!this.mInitialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.mContext);
                    // The component leaves the in-progress set only after create succeeds, and
                    // then its result is cached for later lookups.
                    initializing.remove(component);
                    this.mInitialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = this.mInitialized.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
