package com.fast.licheng.cloud.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fast.licheng.cloud.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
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
    /** The last screen outside the app that the app opened. */
    private Intent outside;

    /** Starts the server replacement at the app's host setting, with more data from dataFile (may be null). */
    public Steps(String dataFile) throws IOException {
        // a new process holds no preferences object of an earlier run (the app keeps one in a static)
        com.fast.licheng.cloud.db.SharedPreferencesControl.mPreference = null;
        server = new StubServer().start(app.getString(R.string.host_url), dataFile);
    }

    public void close() {
        server.stop();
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
                find(arg).performClick();
                break;
            case "click":
                clickText(arg);
                break;
            case "text": {
                String[] kv = arg.split("=", 2);
                ((EditText) find(kv[0])).setText(kv[1]);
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
            s.controller.pause().stop().destroy();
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
        }
        return moved;
    }

    private void push(Intent intent, int requestCode) {
        if (intent.getComponent() == null) {
            outside = intent;
            System.out.println("  (outside the app: " + intent.getAction() + " " + intent.getData() + ")");
            return;
        }
        Activity below = top();
        if (below != null) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), requestCode));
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
                // key:long=N and key:int=N give a number extra, for a screen that reads one
                if (p[0].endsWith(":long")) {
                    intent.putExtra(p[0].substring(0, p[0].length() - 5), Long.parseLong(p[1]));
                } else if (p[0].endsWith(":int")) {
                    intent.putExtra(p[0].substring(0, p[0].length() - 4), Integer.parseInt(p[1]));
                } else {
                    intent.putExtra(p[0], p.length > 1 ? p[1] : "");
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

    /** The user allows what the top screen last asked the system for (the phone's permission dialog). */
    private void allow() {
        // the system's overlay setting that a screen sent the user to
        if (outside != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(outside.getAction())) {
            ShadowSettings.setCanDrawOverlays(true);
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
            View row = av.getChildAt(n - av.getFirstVisiblePosition());
            av.performItemClick(row, n, av.getAdapter().getItemId(n));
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
            rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else if (list instanceof ViewPager) {
            ((ViewPager) list).setCurrentItem(n);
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

    /** The roots to search, the top window first. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (popup != null) {
            roots.add(popup.getContentView());
        }
        // what the app floats over every screen (the red-packet button)
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                roots.add(v);
            }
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
        if (id.equals(name(v))) {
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
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                    View c = v;
                    while (!c.isClickable() && c.getParent() instanceof View) {
                        c = (View) c.getParent();
                    }
                    c.performClick();
                    return;
                }
            }
        }
        throw new IllegalStateException("no visible text " + text);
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
        View root = roots().get(0);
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
