package com.fast.licheng.cloud.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fast.licheng.cloud.R;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start's step runner: drives the app under Robolectric the way a phone would, one step at a time,
 * and reports what the screen shows and what the server answered.
 */
public class Steps {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    public final StubServer server;
    private final List<Screen> stack = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    /** The last screen outside the app that the app opened, and the screen that opened it. */
    private Intent outside;
    private Activity outsideFor;

    /** Starts the server replacement at the app's host setting, with more data from dataFile (may be null). */
    public Steps(String dataFile) throws IOException {
        // a new process holds no preferences object of an earlier run (the app keeps one in a static)
        com.fast.licheng.cloud.db.SharedPreferencesControl.mPreference = null;
        server = new StubServer().start(app.getString(R.string.host_url), dataFile);
        // the phone's pictures and videos (-Dmedia=DIR, else the repo's src/test/media) in its camera folder; each video has a frame
        File camera = Media.folder();
        camera.mkdirs();
        File[] given = new File(System.getProperty("media", "src/test/media")).listFiles();
        given = given == null ? new File[0] : given;
        Arrays.sort(given);
        for (int i = 0; i < given.length; i++) {
            File f = given[i];
            File on = new File(camera, f.getName());
            Files.copy(f.toPath(), on.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // taken a minute apart, in the order of their names
            on.setLastModified(System.currentTimeMillis() - i * 60000L);
            if (Media.video(on)) {
                Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.DKGRAY);
                ShadowMediaMetadataRetriever.addFrame(on.getPath(), 1, frame);
            }
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** The phone's media store: the pictures and videos of its camera folder, newest first. */
    public static class Media extends ContentProvider {
        public static File folder() {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        }

        static boolean video(File f) {
            return f.getName().endsWith(".mp4");
        }

        /** A video's length in ms, from its mp4 header (mvhd: time scale and duration). */
        static long duration(File f) throws IOException {
            byte[] d = Files.readAllBytes(f.toPath());
            ByteBuffer b = ByteBuffer.wrap(d);
            for (int i = 0; i + 36 <= d.length; i++) {
                if (d[i] == 'm' && d[i + 1] == 'v' && d[i + 2] == 'h' && d[i + 3] == 'd') {
                    boolean wide = d[i + 4] == 1;
                    long scale = Integer.toUnsignedLong(b.getInt(wide ? i + 24 : i + 16));
                    return (wide ? b.getLong(i + 28) : Integer.toUnsignedLong(b.getInt(i + 20))) * 1000 / scale;
                }
            }
            return 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean videos = uri.getPath().contains("video");
            File[] files = folder().listFiles(f -> video(f) == videos);
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            MatrixCursor c = new MatrixCursor(projection);
            for (File f : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    if (projection[i].equals(MediaStore.MediaColumns.DATA)) {
                        row[i] = f.getPath();
                    } else if (projection[i].equals(MediaStore.MediaColumns.DATE_MODIFIED)) {
                        row[i] = f.lastModified() / 1000;
                    } else if (projection[i].equals(MediaStore.Video.VideoColumns.DURATION)) {
                        try {
                            row[i] = duration(f);
                        } catch (IOException e) {
                            row[i] = 0;
                        }
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The run ends as the app's process would: the server stops and so do the app's timers, which would fire in the next run. */
    public void close() {
        server.stop();
        try {
            stopTimers();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void stopTimers() throws ReflectiveOperationException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("java.util.TimerThread") && t.getName().matches("Timer-\\d+")) {
                // what Timer.cancel() does, from the timer's thread
                Field queue = t.getClass().getDeclaredField("queue");
                Field open = t.getClass().getDeclaredField("newTasksMayBeScheduled");
                queue.setAccessible(true);
                open.setAccessible(true);
                Object tasks = queue.get(t);
                synchronized (tasks) {
                    open.setBoolean(t, false);
                    Method clear = tasks.getClass().getDeclaredMethod("clear");
                    clear.setAccessible(true);
                    clear.invoke(tasks);
                    tasks.notify();
                }
            }
        }
    }

    /** Starts the manifest's launcher activity. */
    public String launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        push(intent, -1);
        settle();
        return report("launch");
    }

    /** Starts an activity as the app would, with the extras of the intent. */
    public String open(Intent intent) {
        push(intent, -1);
        settle();
        return report("open " + intent.getComponent().getShortClassName());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Performs one step and returns the report. */
    public String run(String step) throws Exception {
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(kind.length()).replaceFirst("^:", "");
        switch (kind) {
            case "tap":
                touch(find(arg));
                break;
            case "key": {
                // the action key of the keyboard (search, done ...) in the EditText
                EditText field = (EditText) find(arg);
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "file":
                give(arg);
                break;
            case "click":
                clickText(arg);
                break;
            case "text": {
                String[] kv = arg.split("=", 2);
                EditText field = (EditText) find(kv[0]);
                touch(field);
                field.setText(kv[1]);
                break;
            }
            case "item": {
                String[] kv = arg.split("=", 2);
                item(find(kv[0]), Integer.parseInt(kv[1]));
                break;
            }
            case "back":
                back();
                break;
            case "allow":
                allow();
                break;
            case "wait":
                for (long left = Long.parseLong(arg); left > 0; left -= 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
                    settle();
                }
                break;
            case "open":
                open(arg);
                break;
            case "shot":
                shot(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
        return report(step);
    }

    /** Lets the looper run until the app is idle and the server has answered. */
    public void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = follow();
            quiet = moved || server.isBusy() ? 0 : quiet + 1;
            if (calling()) {
                quiet = 0;
            }
            requests.addAll(server.takeLog());
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** True while the app's HTTP client has a request under way that the server may not have seen yet. */
    private static boolean calling() {
        okhttp3.Call.Factory client = com.fast.licheng.cloud.http.RetrofitHelper.getInsdance().getRetrofit().callFactory();
        return client instanceof okhttp3.OkHttpClient && ((okhttp3.OkHttpClient) client).dispatcher().runningCallsCount() > 0;
    }

    /** Starts what the app started and closes what it finished; true if anything changed. */
    private boolean follow() {
        boolean moved = false;
        Activity top = top();
        if (top != null) {
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                push(next.intent, next.requestCode);
                moved = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            if (!s.controller.get().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            Activity done = s.controller.get();
            // as a phone does: the screen below resumes before the finished one stops
            s.controller.pause();
            stack.remove(i);
            moved = true;
            if (wasTop && !stack.isEmpty()) {
                Screen below = stack.get(stack.size() - 1);
                if (s.requestCode >= 0) {
                    shadowOf(below.controller.get()).receiveResult(done.getIntent(),
                            shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                below.controller.restart().resume();
            }
            s.controller.stop().destroy();
        }
        return moved;
    }

    private void push(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            // the permission dialog is answered by "allow", not as a screen outside the app
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                outside = intent;
                outsideFor = requestCode >= 0 ? top() : null;
            }
            System.out.println("  (outside the app: " + intent.getAction() + " " + intent.getData() + ")");
            return;
        }
        Activity below = top();
        if (below != null) {
            stack.get(stack.size() - 1).controller.pause();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode));
            // the screen below stops once the new one shows
            if (below != null) {
                stack.get(stack.size() - 2).controller.stop();
            }
        } catch (ClassNotFoundException e) {
            System.out.println("  (" + intent.getComponent().getClassName() + " is not in the build yet)");
            if (below != null) {
                stack.get(stack.size() - 1).controller.resume();
            }
        }
    }

    private void open(String arg) {
        String[] parts = arg.split("\\?", 2);
        String cls = parts[0].startsWith(".") ? app.getPackageName() + parts[0] : parts[0];
        Intent intent = new Intent().setComponent(new ComponentName(app, cls));
        if (parts.length > 1) {
            for (String kv : parts[1].split("&")) {
                String[] p = kv.split("=", 2);
                // key:long=N, key:int=N and key:double=N give a number extra, key:CLASS={json} a bean of that class
                String key = p[0].split(":", 2)[0];
                String type = p[0].substring(key.length()).replaceFirst("^:", "");
                String value = p.length > 1 ? p[1] : "";
                if (type.isEmpty()) {
                    intent.putExtra(key, value);
                } else if (type.equals("long")) {
                    intent.putExtra(key, Long.parseLong(value));
                } else if (type.equals("int")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else if (type.equals("double")) {
                    intent.putExtra(key, Double.parseDouble(value));
                } else {
                    Object bean;
                    try {
                        bean = new Gson().fromJson(value, Class.forName(type.startsWith(".") ? app.getPackageName() + type : type));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalArgumentException("no class " + type);
                    }
                    if (bean instanceof Parcelable) {
                        intent.putExtra(key, (Parcelable) bean);
                    } else {
                        intent.putExtra(key, (Serializable) bean);
                    }
                }
            }
        }
        push(intent, -1);
    }

    private void back() {
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (popup != null) {
            popup.dismiss();
        } else if (top() != null) {
            // the back key, as a phone sends it: onKeyDown, then onBackPressed on its release
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * The screen outside the app that the app opened last (the camera, the system's picker) hands back FILE, a name of
     * the phone's media or a path: the camera writes it to the output the app named, a picker returns its Uri.
     */
    private void give(String name) throws IOException {
        if (outside == null || outsideFor == null) {
            throw new IllegalStateException("no screen outside the app waits for a result");
        }
        File file = new File(Media.folder(), name).exists() ? new File(Media.folder(), name) : new File(name);
        if (!file.exists()) {
            throw new IllegalArgumentException("no file " + name);
        }
        Intent result = new Intent();
        Uri output = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        } else {
            result.setData(Uri.fromFile(file));
        }
        shadowOf(outsideFor).receiveResult(outside, Activity.RESULT_OK, result);
        outside = null;
    }

    /** The user allows what the top screen last asked the system for (the phone's permission dialog). */
    private void allow() {
        // the system's overlay setting that a screen sent the user to
        if (outside != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(outside.getAction())) {
            // the screen left for the setting stops, and resumes when the user comes back from it
            ActivityController<? extends Activity> screen = stack.get(stack.size() - 1).controller;
            screen.pause().stop();
            ShadowSettings.setCanDrawOverlays(true);
            screen.restart();
            if (outsideFor != null) {
                shadowOf(outsideFor).receiveResult(outside, Activity.RESULT_CANCELED, null);
            }
            screen.resume();
            outside = null;
            return;
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked == null) {
            throw new IllegalStateException("no permission was asked for");
        }
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    private void item(View list, int n) {
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            if (n >= av.getCount()) {
                throw new IllegalStateException(name(list) + " has no row " + n);
            }
            View row = av.getChildAt(n - av.getFirstVisiblePosition());
            if ((row == null || shown(row) == null) && av instanceof AbsListView) {
                // scrolled to the row, as a finger would
                ((AbsListView) av).setSelection(n);
                settle();
                row = av.getChildAt(n - av.getFirstVisiblePosition());
            }
            if (row == null) {
                throw new IllegalStateException(name(list) + " shows no row " + n);
            }
            touch(row);
        } else if (list instanceof RecyclerView && ((RecyclerView) list).getOnFlingListener() != null) {
            // pages that snap (a swipe pager): swipe to page N
            RecyclerView rv = (RecyclerView) list;
            rv.smoothScrollToPosition(n);
            for (int i = 0; i < 100 && rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } else if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            settle();
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(n);
            if (row == null) {
                throw new IllegalStateException(name(list) + " shows no row " + n);
            }
            touch(row.itemView);
        } else if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(n, false);
        } else {
            throw new IllegalArgumentException(name(list) + " is no list or pager");
        }
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The activity a dialog's context wraps: a dialog of a screen below the top one is not shown. */
    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private PopupWindow popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The windows to search, the top one first. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // what the app floats over every screen (the red-packet button)
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                roots.add(v);
            }
        }
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (popup != null) {
            roots.add(popup.getContentView().getRootView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** The visible view whose id name is id. */
    public View find(String id) {
        for (View root : roots()) {
            View v = find(root, id);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalStateException("no visible view " + id);
    }

    private View find(View v, String id) {
        if (!v.isShown()) {
            return null;
        }
        if (id.equals(name(v)) && shown(v) != null) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void clickText(String text) {
        for (View root : roots()) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && shown(v) != null) {
                    touch(v);
                    return;
                }
            }
        }
        throw new IllegalStateException("no visible text " + text);
    }

    /**
     * The part of v that its window shows, in the window's coordinates: none for a view of no size (never laid out) or
     * clipped away (a pager's page beside the shown one). What lies outside the window is scrolled to, as a user would.
     * A view that a list takes back in its old place without laying it out again is shown there, as on a phone.
     */
    private static Rect shown(View v) {
        Rect r = new Rect();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return null;
        }
        if (!v.getGlobalVisibleRect(r)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            if (!v.getGlobalVisibleRect(r)) {
                return null;
            }
        }
        return r;
    }

    /**
     * A finger's tap on v: down and up at the middle of its visible part, given to the windows as the phone gives them
     * (the top window, a showing dialog or popup, takes it). Refused, with nothing done, where another window or a view
     * drawn above v would take it.
     */
    private void touch(View v) {
        Rect part = shown(v);
        if (part == null) {
            throw new IllegalStateException(what(v) + " is not on the screen");
        }
        View root = v.getRootView();
        float x = part.exactCenterX();
        float y = part.exactCenterY();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        for (View w : roots()) {
            if (w == root) {
                break;
            }
            // a window above: a dialog or focusable popup takes every touch, another one what lands on it
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            boolean modal = (lp.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            int[] wa = new int[2];
            w.getLocationOnScreen(wa);
            float wx = at[0] + x - wa[0];
            float wy = at[1] + y - wa[1];
            if (modal || (wx >= 0 && wy >= 0 && wx < w.getWidth() && wy < w.getHeight())) {
                throw new IllegalStateException(what(v) + " lies under the window of " + what(w));
            }
            if ((lp.flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, wx, wy, 0));
            }
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        View taker = taker(root);
        if (taker != null && covers(taker, v)) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, x, y, 0));
            throw new IllegalStateException(what(v) + " is covered by " + what(taker));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // a list shows the row pressed a moment before it acts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 1));
    }

    /** The view that took the touch under way in the window root: the end of its chain of touch targets. */
    private static View taker(View root) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View v = root;
            Object target = v instanceof ViewGroup ? first.get(v) : null;
            while (target != null) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                v = (View) child.get(target);
                target = v instanceof ViewGroup ? first.get(v) : null;
            }
            return v == root ? null : v;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True if a, neither v nor within it nor holding it, is drawn above v. */
    private static boolean covers(View a, View v) {
        List<View> up = new ArrayList<>();
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            up.add((View) p);
        }
        if (up.contains(a)) {
            return false;
        }
        View branch = a;
        for (Object p = a.getParent(); p instanceof View; branch = (View) p, p = ((View) p).getParent()) {
            int i = up.indexOf(p);
            if (i == 0) {
                return false;
            }
            if (i > 0) {
                View mine = up.get(i - 1);
                return branch.getZ() > mine.getZ()
                        || (branch.getZ() == mine.getZ() && ((ViewGroup) p).indexOfChild(branch) > ((ViewGroup) p).indexOfChild(mine));
            }
        }
        return false;
    }

    /** The view's id name, else its class; a window's root by what it shows. */
    private String what(View v) {
        Dialog dialog = dialog();
        if (dialog != null && v == dialog.getWindow().getDecorView()) {
            return "the dialog " + dialog.getClass().getName();
        }
        if (popup() != null && v == popup().getContentView().getRootView()) {
            return "the popup " + popup().getClass().getName();
        }
        return name(v) != null ? name(v) : v.getClass().getSimpleName();
    }

    private void collect(View v, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private String name(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible texts of the top window and the screens below it, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            for (View v : all) {
                if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                    String n = name(v);
                    out.add((n == null ? "" : n + "=") + ((TextView) v).getText());
                }
            }
        }
        return out;
    }

    /** The requests the server answered since the last call. */
    public List<String> requests() {
        List<String> out = new ArrayList<>(requests);
        requests.clear();
        return out;
    }

    private String report(String step) {
        StringBuilder b = new StringBuilder("== ").append(step).append('\n');
        Activity top = top();
        b.append("activity: ").append(top == null ? "(none: the app is closed)" : top.getClass().getName()).append('\n');
        if (dialog() != null) {
            b.append("dialog: ").append(dialog().getClass().getName()).append('\n');
        }
        if (popup() != null) {
            b.append("popup: ").append(popup().getClass().getName()).append('\n');
        }
        for (String t : texts()) {
            b.append("  ").append(t.replace('\n', ' ')).append('\n');
        }
        b.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        for (String r : requests()) {
            b.append("server: ").append(r).append('\n');
        }
        return b.toString();
    }

    private void shot(String name) throws IOException {
        // the top window below what floats over every screen
        List<View> roots = roots();
        View root = roots.get(0);
        for (int i = 1; i < roots.size() && ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; i++) {
            root = roots.get(i);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
