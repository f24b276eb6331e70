/*
 * Gives one class several unrelated roles, chosen by the int kind: preference-backed session
 * storage (kind 0, shared through getInstance), card padding (1), gradient colour and stop arrays
 * (2), insets bounds (4), an interpolator pair (7), reflective object building (11, 12, 13),
 * window-insets handling for a bottom sheet, an OkHttp callback for wallet requests, and result
 * posting. Both primary and secondary are plain Objects, and each method casts them to what its
 * role expects, so a method called on an instance built for another role fails with
 * ClassCastException. A kind-13 instance builds kind-11 and kind-12 instances, whose construct()
 * creates the objects. The HTTP callbacks run off the main thread and post their results back to
 * it.
 */
package app.session;

import styles.ResponseTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.JsonIOException;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.midevel.nativepos.activity.login.LoginActivity;

import app.callbacks.CallbackTask;
import app.callbacks.ContentCommitRequest;
import app.callbacks.SheetHolder;

import app.wallet.ResultTask;
import app.wallet.WalletRequest;

import views.UnsafeAllocatorConstructor;

import common.DefaultImplementationConstructor;

import signal.CancelListener;

import provider.DeliverResultTask;
import provider.RequestResult;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import reflection.Reflector;

import types.InstanceCreators;
import types.TypeToken;

import logging.Logger;

import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Each interface method only works on an instance whose primary and secondary hold what that
 * method casts them to.
 */
public final class SessionManager implements CancelListener, OnApplyWindowInsetsListener, ObjectConstructor, Callback {
    // What primary and secondary hold depends on kind.
    public final int kind;
    /**
     * Holds, by role, the preferences, gradient colours, lower insets, a Constructor or Type, the
     * creator map, an OkHttpClient, a SheetHolder, a ContentCommitRequest or a CancellationSignal.
     */
    public Object primary;
    /**
     * The partner of primary for the same role, such as the preference editor, stop positions,
     * upper insets, Reflector, WalletRequest, initial padding or Handler.
     */
    public Object secondary;

    /**
     * Only getInstance sets this, so it stays null until the first getInstance call.
     */
    public static SessionManager instance = null;

    /**
     * Any kind except 10 starts with two empty Rects, while kind 10 leaves both fields null for
     * the caller to fill.
     */
    public SessionManager(int kind) {
        this.kind = kind;
        if (kind != 10) {
            this.primary = new Rect();
            this.secondary = new Rect();
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; only the first
     * caller's context is used, and later contexts are ignored.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public SessionManager(Context context) {
        this.kind = 0;
        // Reads go through the preferences in primary, and one shared editor in secondary is
        // reused for every write.
        SharedPreferences pref = context.getSharedPreferences("MideVel", Context.MODE_PRIVATE);
        this.primary = pref;
        this.secondary = pref.edit();
    }

    public String getCurrency() {
        // Returns a fixed default whenever no currency has been stored.
        return ((SharedPreferences) primary).getString("KEY_CURRENCY", "Ksh");
    }

    /**
     * apply() writes in the background, and because the editor is shared it also commits any puts
     * left pending by other callers.
     */
    public void saveBalance(String balance) {
        ((SharedPreferences.Editor) secondary).putString("balance", balance);
        ((SharedPreferences.Editor) secondary).apply();
    }

    public String getBalance() {
        return ((SharedPreferences) primary).getString("balance", "0");
    }

    public String getFirstName() {
        // The user details are stored as a JSON object string, and the value is null when nothing
        // was saved.
        String firstName = ((SharedPreferences) primary).getString("KEY_USER_DETAILS", null);

        JSONObject json = null;
        String json_firstName = "";
        // Any failure is caught and leaves the name as "", including a missing entry, a value that
        // is not an object, or a missing field.
        try {
            json = (JSONObject) new JSONTokener(firstName).nextValue();
            json_firstName = json.getString("first_name");
        } catch (Exception e) {
        }

        // getString turns a JSON null field into the text "null", which is mapped to "" here.
        json_firstName = json_firstName.equals("null") ? "" : json_firstName;
        return json_firstName;
    }

    /**
     * Only secondary is set for kind 1, and primary stays null.
     */
    public SessionManager(CardView view) {
        this.kind = 1;
        this.secondary = view;
    }

    /**
     * The given padding is stored in the card's j rect, then each side is added to the matching
     * side of i before calling CardView.a, so for example i.left 4 and left 8 give 12.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        ((CardView) this.secondary).j.set(left, top, right, bottom);
        CardView cardView = (CardView) this.secondary;
        CardView.a(cardView, cardView.i.left + left, cardView.i.top + top, cardView.i.right + right, cardView.i.bottom + bottom);
    }

    /**
     * Builds parallel arrays, so positions needs at least as many entries as colors or get throws;
     * extra positions are ignored, and a null element fails on unboxing.
     */
    public SessionManager(ArrayList<Integer> colors, ArrayList<Float> positions) {
        this.kind = 2;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = colors.get(i);
            ((float[]) this.secondary)[i] = positions.get(i);
        }
    }

    /**
     * Places the two colours at the start and end of the range.
     */
    public SessionManager(int startColor, int endColor) {
        this.kind = 2;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Puts the centre colour exactly halfway, at 0.5.
     */
    public SessionManager(int startColor, int centerColor, int endColor) {
        this.kind = 2;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The map is keyed by both full generic Types and raw Classes, and createInstanceCreator looks
     * it up both ways.
     */
    public SessionManager(Map<?, ?> fields) {
        this.kind = 13;
        this.secondary = Reflector.INSTANCE;
        this.primary = fields;
    }

    /**
     * The argument order is swapped on purpose: createInstanceCreator passes the factory first, so
     * the Constructor or Type lands in primary, where construct() reads it.
     */
    public SessionManager(Object field, Object value, int kind) {
        this.kind = kind;
        this.secondary = field;
        this.primary = value;
    }


    /**
     * Only valid when primary is a CancellationSignal.
     */
    @Override
    public final void onCancel() {
        ((CancellationSignal) this.primary).cancel();
    }

    public SessionManager(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }


    /**
     * A null argument raises NullPointerException, and otherwise both interpolators are stored in
     * order.
     */
    public SessionManager(Interpolator first, Interpolator second) {
        this.kind = 7;
        if (first == null) {
            throw null;
        } else if (second == null) {
            throw null;
        } else if (0.0f <= 0.0f) {
            this.primary = first;
            this.secondary = second;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Converts the platform Insets into androidx Insets, with the lower bound in primary and the
     * upper bound in secondary.
     */
    public SessionManager(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 4;
        this.primary = Insets.toCompatInsets(bounds.getLowerBound());
        this.secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                return "Bounds{lower=" + this.primary + " upper=" + this.secondary + '}';
            case 13:
                return ((Map) this.primary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Tries a no-arg constructor first, made accessible when needed. If none exists, it falls back
     * to collection and map defaults, and finally to an UnsafeAllocatorConstructor.
     */
    public final ObjectConstructor createInstanceCreator(TypeToken type) {
        // The registered-creator map is checked first by the full generic type and then by the raw
        // class, and both results go to InstanceCreators.requireNone before any reflection.
        Type genericType = type.type;
        InstanceCreators.requireNone(((Map) this.primary).get(genericType));
        InstanceCreators.requireNone(((Map) this.primary).get(type.rawType));
        ObjectConstructor constructor = null;
        try {
            // Finds a no-argument constructor of any visibility; when there is none,
            // NoSuchMethodException leaves constructor null and the defaults below are tried.
            AccessibleObject declaredConstructor = type.rawType.getDeclaredConstructor();
            if (declaredConstructor.isAccessible()) {
                constructor = new SessionManager(this, declaredConstructor, 11);
            } else {
                ((Reflector) this.secondary).makeAccessible(declaredConstructor);
                constructor = new SessionManager(this, declaredConstructor, 11);
            }
        } catch (NoSuchMethodException e) {
        }
        if (constructor != null) {
            return constructor;
        }
        // Checks run from most to least specific, because a SortedSet is also a Set and a
        // Collection; for example, List<String> has no constructor and falls through to case 7.
        if (Collection.class.isAssignableFrom(type.rawType)) {
            if (SortedSet.class.isAssignableFrom(type.rawType)) {
                constructor = new DefaultImplementationConstructor(4);
            } else if (EnumSet.class.isAssignableFrom(type.rawType)) {
                // EnumSet needs the full generic type to find its element class, so genericType is
                // kept rather than the raw type.
                constructor = new SessionManager(this, genericType, 12);
            } else if (Set.class.isAssignableFrom(type.rawType)) {
                constructor = new DefaultImplementationConstructor(5);
            } else if (Queue.class.isAssignableFrom(type.rawType)) {
                constructor = new DefaultImplementationConstructor(6);
            } else {
                constructor = new DefaultImplementationConstructor(7);
            }
        } else if (Map.class.isAssignableFrom(type.rawType)) {
            // ConcurrentNavigableMap must be checked before ConcurrentMap because it extends it.
            if (ConcurrentNavigableMap.class.isAssignableFrom(type.rawType)) {
                constructor = new DefaultImplementationConstructor(8);
            } else if (ConcurrentMap.class.isAssignableFrom(type.rawType)) {
                constructor = new DefaultImplementationConstructor(0);
            } else if (SortedMap.class.isAssignableFrom(type.rawType)) {
                constructor = new DefaultImplementationConstructor(1);
            } else if ((genericType instanceof ParameterizedType) && !String.class.isAssignableFrom($Gson$Types.getRawType($Gson$Types.canonicalize(((ParameterizedType) genericType).getActualTypeArguments()[0])))) {
                constructor = new DefaultImplementationConstructor(2);
            } else {
                constructor = new DefaultImplementationConstructor(3);
            }
        }
        if (constructor != null) {
            return constructor;
        }
        // Used for any type that has no no-argument constructor and is neither a Collection nor a
        // Map.
        return new UnsafeAllocatorConstructor(this, type.rawType, genericType);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        SheetHolder sheetHolder = (SheetHolder) this.primary;
        ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding) this.secondary;
        int paddingLeft = initialPadding.start;
        int paddingRight = initialPadding.end;
        int paddingBottom = initialPadding.bottom;
        Insets initialMargin = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets gestureInsets = windowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        BottomSheetBehavior behavior = sheetHolder.behavior;
        // Stores the system-bar top inset on the behavior on every dispatch, whatever its flags
        // are.
        behavior.w = initialMargin.top;
        boolean isLayoutRtl = ViewUtils.isLayoutRtl(view);
        int newPaddingBottom = view.getPaddingBottom();
        int newPaddingLeft = view.getPaddingLeft();
        int newPaddingRight = view.getPaddingRight();
        // The flags are read one at a time, and a side whose flag is off keeps the view's current
        // padding.
        if (behavior.o) {
            behavior.v = windowInsets.getSystemWindowInsetBottom();
            newPaddingBottom = behavior.v + paddingBottom;
        }
        // In RTL layouts start and end swap, so the left padding becomes the initial end padding
        // plus the left inset.
        if (behavior.p) {
            newPaddingLeft = (isLayoutRtl ? paddingRight : paddingLeft) + initialMargin.left;
        }
        if (behavior.q) {
            newPaddingRight = (isLayoutRtl ? paddingLeft : paddingRight) + initialMargin.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Margins are written only when they differ, and setLayoutParams is called only if at
        // least one changed, which avoids extra layout passes.
        boolean requestLayout = false;
        if (behavior.s && marginLayoutParams.leftMargin != initialMargin.left) {
            marginLayoutParams.leftMargin = initialMargin.left;
            requestLayout = true;
        }
        if (behavior.t && marginLayoutParams.rightMargin != initialMargin.right) {
            marginLayoutParams.rightMargin = initialMargin.right;
            requestLayout = true;
        }
        if (behavior.u && marginLayoutParams.topMargin != initialMargin.top) {
            marginLayoutParams.topMargin = initialMargin.top;
            requestLayout = true;
        }
        if (requestLayout) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is always kept as it is.
        view.setPadding(newPaddingLeft, view.getPaddingTop(), newPaddingRight, newPaddingBottom);
        if (sheetHolder.handleGestureInsets) {
            behavior.m = gestureInsets.bottom;
        }
        // J() runs only when one of the bottom inset values above was updated.
        if (behavior.o || sheetHolder.handleGestureInsets) {
            sheetHolder.behavior.J();
        }
        // The insets are returned as they are, so child views still receive them.
        return windowInsets;
    }

    @Override
    public final Object construct() {
        String str = "Invalid EnumSet type: ";
        // Kind 11 holds a Constructor, and every other kind is treated as the EnumSet case built
        // by kind 12.
        switch (this.kind) {
            case 11:
                try {
                    return ((Constructor) this.primary).newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke " + this.primary + " with no args", e);
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is unwrapped so that it becomes the cause;
                    // the IllegalAccessException branch is reached only if the accessibility set
                    // earlier did not hold.
                    throw new RuntimeException("Failed to invoke " + this.primary + " with no args", e.getTargetException());
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            default:
                Type type = (Type) this.primary;
                // The element type must be a concrete Class: EnumSet<Color> works, while a raw
                // EnumSet, a wildcard or a type variable raises JsonIOException.
                if (type instanceof ParameterizedType) {
                    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (elementType instanceof Class) {
                        return EnumSet.noneOf((Class) elementType);
                    }
                    throw new JsonIOException(str + this.primary.toString());
                }
                throw new JsonIOException(str + this.primary.toString());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        // Only 2xx responses have their body read.
        if (code >= 200 && code < 300) {
            try {
                String response_data = response.body().string();
                // string() reads the body once and closes it, and a body of only whitespace
                // becomes "".
                String nativeResponse = response_data.trim().isEmpty() ? "" : response_data;
                Activity activity = ((WalletRequest) secondary).activity;
                // The activity is tried first; the main-looper fallback runs only when a callback
                // is set, and with neither one the reply is dropped.
                if (activity != null) {
                    activity.runOnUiThread(new CallbackTask(this, 7, nativeResponse));
                } else if (((WalletRequest) secondary).callback != null) {
                    // Without an activity, the reply is handled on the main thread.
                    new Handler(Looper.getMainLooper()).post(new CallbackTask(this, 7, nativeResponse));
                }
            } catch (Exception ex) {
                // If reading or posting fails, ResultTask case 0 runs, but only on API 17 or later
                // and only with an activity that is not finishing or destroyed; isDestroyed needs
                // API 17.
                if (Build.VERSION.SDK_INT >= 17) {
                    Activity currentActivity = ((WalletRequest) this.secondary).activity;
                    if (!(currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed())) {
                        currentActivity.runOnUiThread(new ResultTask(this, response, 0));
                    }
                }
            }
        } else {
            // Only the status code and message are used, so the body is closed at once.
            response.close();
            // A 400 status is treated as the end of the session.
            if (code == 400) {
                // Cancel every queued and running call, then go back to the login screen.
                OkHttpClient client = (OkHttpClient) this.primary;
                // Holding the dispatcher lock stops calls from being added or removed while the
                // queued and running calls are walked.
                synchronized (client.dispatcher()) {
                    for (Call queuedCall : client.dispatcher().queuedCalls()) {
                        queuedCall.cancel();
                    }
                    for (Call runningCall : client.dispatcher().runningCalls()) {
                        runningCall.cancel();
                    }
                }
                WalletRequest walletRequest = (WalletRequest) secondary;
                // The requesting activity, if there is one, is finished after the login screen
                // starts.
                Intent intent = new Intent(walletRequest.context, LoginActivity.class);
                // NEW_TASK is needed because the context may not be an Activity, and CLEAR_TOP
                // removes the screens above the login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                walletRequest.context.startActivity(intent);
                if (walletRequest.context instanceof Activity) {
                    ((Activity) walletRequest.context).finish();
                }
            } else if (Build.VERSION.SDK_INT >= 17) {
                // Other error codes go to ResultTask case 1: on a live activity, or on the main
                // looper when there is no activity, while a finishing or destroyed activity gets
                // nothing; below API 17 nothing is posted.
                Activity currentActivity = ((WalletRequest) this.secondary).activity;
                if (!(currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed())) {
                    currentActivity.runOnUiThread(new ResultTask(this, response, 1));
                } else if (currentActivity == null) {
                    new Handler(Looper.getMainLooper()).post(new ResultTask(this, response, 1));
                }
            }
        }
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // The exception is logged before any delivery, so it is recorded even if delivery fails.
        Logger.log("Exception: %s", e.toString());
        try {
            Activity activity = ((WalletRequest) secondary).activity;
            if (activity != null) {
                // An activity gets the exception on its UI thread, but a bare callback is called
                // with false and null on the OkHttp thread; any exception during delivery is
                // swallowed.
                activity.runOnUiThread(new CallbackTask(this, 6, e));
            } else if (((WalletRequest) secondary).callback != null) {
                ((WalletRequest) secondary).callback.onResult(false, null);
            }
        } catch (Exception e2) {
        }
    }

    public final void postResult(RequestResult result) {

        // Status 0 counts as success and delivers the value, while any other status is passed on
        // as is; both run on the thread of the Handler held in secondary.
        if (result.status == 0) {
            ((Handler) secondary).post(new DeliverResultTask(this, (ContentCommitRequest) primary, result.value, 0));
        } else {
            ((Handler) secondary).post(new ResponseTask(result.status, 2, this, (ContentCommitRequest) primary));
        }
    }
}
