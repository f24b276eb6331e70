/*
 * Robolectric tests for AppInitializer: discovering initializers named in a metadata bundle,
 * creating each once after its dependencies, caching the results in mInitialized, and turning a
 * dependency cycle or an unknown class into a StartupException. Small initializers record each
 * creation in a shared list, so both order and count can be checked.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * A shared static list lets initializers, which take no arguments, still report their
     * creation; it is cleared before each test.
     */
    static final List<String> created = new ArrayList<>();

    public static class Network implements Initializer<String> {
        public String create(Context context) {
            created.add("network");
            return "network";
        }

        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Wallet implements Initializer<String> {
        public String create(Context context) {
            created.add("wallet");
            return "wallet";
        }

        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.singletonList(Network.class);
        }
    }

    public static class Loop implements Initializer<String> {
        public String create(Context context) {
            return "loop";
        }

        public List<Class<? extends Initializer<?>>> dependencies() {
            // Depending on itself makes the shortest possible cycle.
            return Collections.singletonList(Loop.class);
        }
    }

    AppInitializer initializer;

    @Before
    public void fresh() {
        created.clear();
        initializer = new AppInitializer(RuntimeEnvironment.getApplication());
    }

    private Bundle metadata(String... classes) {
        Bundle bundle = new Bundle();
        for (String name : classes) {
            // Only entries whose value is androidx.startup are meant to be taken as initializer
            // class names.
            bundle.putString(name, "androidx.startup");
        }
        // An entry with another value, under a name that is no class, checks that such entries are
        // skipped.
        bundle.putString(Network.class.getName() + "Ignored", "something else");
        return bundle;
    }

    @Test
    public void discoversAndCreatesEachOnceAfterItsDependencies() {
        // Wallet is listed first but depends on Network, so Network has to be created first.
        initializer.discoverComponents(metadata(Wallet.class.getName(), Network.class.getName()));
        assertEquals(2, created.size());
        // Index 0 shows Network came before Wallet, and the size of 2 shows Network was created
        // once although it is both listed and a dependency.
        assertEquals(0, created.indexOf("network"));
        assertEquals("wallet", initializer.mInitialized.get(Wallet.class));
        // A later request returns the cached object without calling create again, as the unchanged
        // count confirms.
        assertSame(initializer.mInitialized.get(Network.class), initializer.initializeComponent(Network.class, new java.util.HashSet<>()));
        assertEquals(2, created.size());
    }

    @Test
    public void aCycleOrAMissingClassIsAStartupException() {
        StartupException cycle = assertThrows(StartupException.class, () -> initializer.discoverComponents(metadata(Loop.class.getName())));
        // The cycle error is wrapped, so its message sits on the cause.
        assertTrue(cycle.getCause().getMessage().contains("Cycle detected"));
        // A name with no class behind it also ends in StartupException.
        assertThrows(StartupException.class, () -> initializer.discoverComponents(metadata("app.startup.NoSuchInitializer")));
    }
}
