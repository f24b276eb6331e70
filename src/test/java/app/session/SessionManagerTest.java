/*
 * Robolectric tests for SessionManager, whose constructors each build a differently shaped helper:
 * stored preferences, card padding, gradient stops, inset bounds, Gson object construction,
 * bottom-sheet insets, cancellation and font-result delivery. Each test clears the shared
 * singleton first, then builds the variant it needs through the matching constructor and checks
 * the values it produces or the calls it makes.
 */
package app.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.callbacks.ContentCommitRequest;
import app.callbacks.SheetHolder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.RequestResult;
import types.TypeToken;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    @Before
    public void fresh() {
        // Clearing the static instance makes getInstance build a fresh session for each test
        // instead of reusing one from an earlier test.
        SessionManager.instance = null;
    }

    @Test
    public void preferences() {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // On fresh preferences the currency defaults to Ksh and the balance to the string 0.
        assertEquals("Ksh", session.getCurrency());
        assertEquals("0", session.getBalance());
        session.saveBalance("120.50");
        // The balance is stored and read back as the same string, with no number parsing in
        // between.
        assertEquals("120.50", session.getBalance());
        assertEquals("", session.getFirstName());
        // Each pair is stored user-details JSON and the first name expected back: a present name,
        // a JSON null giving an empty string, and a non-object giving an empty string too.
        String[][] details = {{"{\"first_name\":\"Amina\"}", "Amina"}, {"{\"first_name\":null}", ""}, {"[1]", ""}};
        for (String[] stored : details) {
            ((android.content.SharedPreferences.Editor) session.secondary).putString("KEY_USER_DETAILS", stored[0]).apply();
            assertEquals(stored[1], session.getFirstName());
        }
    }

    @Test
    public void cardShadowPaddingAddsTheContentPadding() {
        CardView card = new CardView(RuntimeEnvironment.getApplication(), null);
        card.i.set(4, 4, 4, 4);
        new SessionManager(card).setPadding(1, 2, 3, 4);
        assertEquals(new android.graphics.Rect(1, 2, 3, 4), card.j);
        // Each final padding is the passed value plus the 4 set on card.i: 1+4, 2+4, 3+4, 4+4.
        assertArrayEquals(new int[]{5, 6, 7, 8}, new int[]{card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom()});
    }

    @Test
    public void gradientStopsInsetsBoundsAndInterpolators() {
        // Two colors with three positions keep the colors as an int array and only the first two
        // positions, so 1 is dropped.
        SessionManager stops = new SessionManager(new ArrayList<>(Arrays.asList(1, 2)), new ArrayList<>(Arrays.asList(0f, 0.3f, 1f)));
        assertArrayEquals(new int[]{1, 2}, (int[]) stops.primary);
        assertArrayEquals(new float[]{0f, 0.3f}, (float[]) stops.secondary, 0f);
        // Fewer positions than colors is expected to fail with IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> new SessionManager(new ArrayList<>(Arrays.asList(1, 2)), new ArrayList<>(Arrays.asList(0f))));
        // Three separate colors get evenly spaced positions 0, 0.5 and 1.
        assertArrayEquals(new float[]{0f, 0.5f, 1f}, (float[]) new SessionManager(1, 2, 3).secondary, 0f);
        SessionManager bounds = new SessionManager(new WindowInsetsAnimation.Bounds(android.graphics.Insets.of(1, 2, 3, 4), android.graphics.Insets.of(5, 6, 7, 8)));
        // The bounds variant prints its lower and upper platform insets in the compat Insets text
        // form.
        assertEquals("Bounds{lower=" + Insets.of(1, 2, 3, 4) + " upper=" + Insets.of(5, 6, 7, 8) + "}", bounds.toString());
        // An interpolator paired with null is expected to be rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> new SessionManager(new android.view.animation.LinearInterpolator(), null));
    }

    /**
     * Has only the implicit no-argument constructor, so construction runs the field initializer.
     */
    public static class NoArgs {
        public String value = "made";
    }

    public static class OnlyArgs {
        public String value = "never";

        public OnlyArgs(String value) {
            this.value = value;
        }
    }

    /**
     * Its constructor always throws, to check how a failing constructor is reported.
     */
    public static class Failing {
        public Failing() {
            throw new IllegalStateException("boom");
        }
    }

    enum Telco { SAFARICOM }

    /**
     * Each call gets a creator from an empty registration map and constructs one instance, so
     * every type goes through the built-in fallbacks.
     */
    private static Object make(Type type) {
        return new SessionManager(Collections.emptyMap()).createInstanceCreator(new TypeToken(type)).construct();
    }

    private static Type typeOf(String field) throws Exception {
        // A field's generic type keeps its type arguments, so the creator sees List<String> or
        // Map<Integer, String> rather than a raw class.
        return Holder.class.getDeclaredField(field).getGenericType();
    }

    static class Holder {
        List<String> list;
        SortedSet<String> sorted;
        Set<String> set;
        Queue<String> queue;
        EnumSet<Telco> telcos;
        ConcurrentNavigableMap<String, String> navigable;
        ConcurrentMap<String, String> concurrent;
        SortedMap<String, String> sortedMap;
        Map<Integer, String> byNumber;
        Map<String, String> byName;
    }

    @Test
    public void objectConstruction() throws Exception {
        assertEquals("made", ((NoArgs) make(NoArgs.class)).value);
        // Each collection interface maps to a default implementation; a Map keyed by String gets
        // Gson's LinkedTreeMap while an Integer key gets LinkedHashMap.
        Object[][] defaults = {{"list", ArrayList.class}, {"sorted", TreeSet.class}, {"set", LinkedHashSet.class}, {"queue", ArrayDeque.class},
                {"navigable", ConcurrentSkipListMap.class}, {"concurrent", ConcurrentHashMap.class}, {"sortedMap", TreeMap.class},
                {"byNumber", LinkedHashMap.class}, {"byName", LinkedTreeMap.class}};
        for (Object[] expected : defaults) {
            assertSame((String) expected[0], expected[1], make(typeOf((String) expected[0])).getClass());
        }
        // An EnumSet comes back empty for the enum named in its type argument.
        assertEquals(EnumSet.noneOf(Telco.class), make(typeOf("telcos")));
        // OnlyArgs has no no-argument constructor, so it is allocated without one and its declared
        // initializer never runs, leaving null.
        assertEquals(null, ((OnlyArgs) make(OnlyArgs.class)).value);
        // A constructor that throws surfaces as a RuntimeException whose cause carries the
        // original message.
        RuntimeException failed = assertThrows(RuntimeException.class, () -> make(Failing.class));
        assertEquals("boom", failed.getCause().getMessage());
        Map<Type, Object> creators = Collections.singletonMap(NoArgs.class, "creator");
        // Once any creator is registered for the type, asking for one is rejected with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new SessionManager(creators).createInstanceCreator(new TypeToken(NoArgs.class)));
    }

    @Test
    public void bottomSheetInsetsGoToPaddingAndMargins() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        behavior.o = behavior.p = behavior.q = behavior.s = behavior.t = behavior.u = true;
        View sheet = new View(RuntimeEnvironment.getApplication());
        sheet.setLayoutParams(new ViewGroup.MarginLayoutParams(10, 10));
        // System bars inset 1, 2, 3, 4 on left, top, right and bottom; mandatory gestures add 9 at
        // the bottom.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4))
                .setInsets(WindowInsetsCompat.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 9)).build();
        // The RelativePadding gives the sheet's start 10, top 0, end 20 and bottom 30 before any
        // insets are applied.
        WindowInsetsCompat returned = new SessionManager(new SheetHolder(behavior, true), 0, new ViewUtils.RelativePadding(10, 0, 20, 30)).onApplyWindowInsets(sheet, insets);
        // The listener hands back the same insets object it was given rather than a consumed copy.
        assertSame(insets, returned);
        // Expected padding adds the bar insets to the relative padding: left 10+1=11, right
        // 20+3=23, bottom 30+4=34.
        assertArrayEquals(new int[]{11, 23, 34}, new int[]{sheet.getPaddingLeft(), sheet.getPaddingRight(), sheet.getPaddingBottom()});
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) sheet.getLayoutParams();
        // Margins take left 1, top 2 and right 3 directly from the system bar insets.
        assertArrayEquals(new int[]{1, 2, 3}, new int[]{margins.leftMargin, margins.topMargin, margins.rightMargin});
        assertArrayEquals(new int[]{2, 4, 9, 9}, new int[]{behavior.w, behavior.v, behavior.m, behavior.calculatedPeekHeight});
    }

    @Test
    public void cancellingAndDeliveringAFontResult() {
        CancellationSignal signal = new CancellationSignal();
        // With kind 0, onCancel cancels the wrapped CancellationSignal.
        new SessionManager(signal, 0, null).onCancel();
        assertTrue(signal.isCanceled());
        List<Object> told = new ArrayList<>();
        ResourcesCompat.FontCallback fonts = new ResourcesCompat.FontCallback() {
            public void onFontRetrieved(Typeface typeface) {
                told.add(typeface);
            }

            public void onFontRetrievalFailed(int reason) {
                told.add(reason);
            }
        };
        // The delivery variant keeps the request and a main-looper handler, so postResult posts to
        // that handler rather than calling back inline.
        SessionManager delivery = new SessionManager(new ContentCommitRequest(0, fonts), 0, new Handler(Looper.getMainLooper()));
        delivery.postResult(new RequestResult(0, Typeface.MONOSPACE));
        delivery.postResult(new RequestResult(3, null));
        // Nothing has arrived before the looper runs, which shows both results were posted rather
        // than delivered directly.
        assertTrue(told.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Status 0 delivered the typeface and status 3 reported 3 as the failure reason, in
        // posting order.
        assertEquals(Arrays.asList(Typeface.MONOSPACE, 3), told);
    }
}
