package com.bratatec.btmfootball.bethemanager2020;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program the way its host does: the manifest's launcher activity, under Robolectric.
 * Each argument is a step; after each step the current screen's class and visible texts are printed
 * (an open dialog's too) and the last screen is saved as a PNG (target/start-screen.png).
 * Steps: tap:ID_OR_TEXT, try:[SCREEN/]ID_OR_TEXT (a tap only where it applies), long:ID_OR_TEXT, type:ID=TEXT, row:ID=N, dialog:BUTTON_TEXT, menu:ID,
 * wait:MILLIS, back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();

    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the steps travel as a property.
        System.setProperty("start.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        launch(main, -1);
        settle();
        print("start");
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\n")) {
            perform(step);
            settle();
            print(step);
        }
        save();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (!stack.isEmpty()) stack.get(stack.size() - 1).stop();
        stack.add(controller);
        requestCodes.add(requestCode);
        intents.add(intent);
    }

    /** Runs the main looper, follows started activities and returns from finished ones. */
    private void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity shadow = shadowOf(top());
            Intent next = shadow.getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
                launch(next, forResult != null ? forResult.requestCode : -1);
                continue;
            }
            if (top().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                int requestCode = requestCodes.remove(requestCodes.size() - 1);
                Intent launched = intents.remove(intents.size() - 1);
                ShadowActivity doneShadow = shadowOf(done.get());
                done.pause();
                ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                if (requestCode >= 0) {
                    shadowOf(back.get()).receiveResult(launched, doneShadow.getResultCode(), doneShadow.getResultIntent());
                }
                back.restart().resume();
                done.stop().destroy();
                continue;
            }
            if (top().isFinishing()) return;
            break;
        }
    }

    private Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = openDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void perform(String step) throws Exception {
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        switch (kind) {
            case "tap": case "dialog": {
                View view = clickable(find(arg));
                if (view != null) view.performClick(); else System.out.println("(not tappable: " + arg + ")");
                break;
            }
            case "try": {
                // Taps only when the screen (before a '/') is the current one and the view is there.
                String[] screenAndView = arg.contains("/") ? arg.split("/", 2) : new String[]{"", arg};
                View view = null;
                if (screenAndView[0].isEmpty() || top().getClass().getSimpleName().equals(screenAndView[0])) {
                    try {
                        view = clickable(find(screenAndView[1]));
                    } catch (IllegalStateException absent) {
                        // not on this screen
                    }
                }
                if (view != null) view.performClick(); else System.out.println("(skipped: " + arg + ")");
                break;
            }
            case "long": {
                View view = clickable(find(arg));
                if (view != null) view.performLongClick(); else System.out.println("(not tappable: " + arg + ")");
                break;
            }
            case "type": {
                View field = find(arg.split("=", 2)[0]);
                String text = arg.split("=", 2)[1];
                if (field instanceof SearchView) ((SearchView) field).setQuery(text, true);
                else ((EditText) field).setText(text);
                break;
            }
            case "menu": shadowOf(top()).clickMenuItem(id(arg)); break;
            case "wait": {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                // Then one frame drawn, as a screen would: a slide (the drawer opening) moves on in draw.
                root().draw(new Canvas(Bitmap.createBitmap(Math.max(1, root().getWidth()), Math.max(1, root().getHeight()), Bitmap.Config.ARGB_8888)));
                break;
            }
            case "row": {
                View list = find(arg.split("=", 2)[0]);
                int n = Integer.parseInt(arg.split("=", 2)[1]);
                if (list instanceof AdapterView) {
                    AdapterView<?> adapterView = (AdapterView<?>) list;
                    View row = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
                    adapterView.performItemClick(row, n, adapterView.getItemIdAtPosition(n));
                } else {
                    ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView.performClick();
                }
                break;
            }
            case "back": {
                Dialog dialog = openDialog();
                if (dialog != null) dialog.onBackPressed(); else top().onBackPressed();
                break;
            }
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /**
     * The view itself, or the nearest parent that takes taps (a label inside a compound button);
     * null when a finger would reach nothing shown and enabled there.
     */
    private View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if ((v.isClickable() || v.isLongClickable()) && v.isEnabled() && v.isShown()) return v;
        }
        return null;
    }

    private int id(String name) {
        return top().getResources().getIdentifier(name, "id", top().getPackageName());
    }

    /**
     * A view by its id name, else the first visible view whose text is the given text; KEY#N takes
     * the N-th (from 0) shown view with that id or text, as in the rows of a list.
     */
    private View find(String key) {
        int n = 0;
        if (key.matches(".*#\\d+")) {
            n = Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
            key = key.substring(0, key.lastIndexOf('#'));
        }
        List<View> found = new ArrayList<>();
        collectMatches(root(), id(key), key, found);
        View view = n < found.size() ? found.get(n) : null;
        if (view == null) throw new IllegalStateException("no view '" + key + "' on " + top().getClass().getSimpleName());
        return view;
    }

    /** Shown views with the id (when it is one), else with the text or description, in layout order. */
    private void collectMatches(View view, int id, String text, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean match = id != 0 ? view.getId() == id
                : view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)
                || text.equalsIgnoreCase(String.valueOf(view.getContentDescription()));
        if (match) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMatches(((ViewGroup) view).getChildAt(i), id, text, out);
            }
        }
    }

    private void print(String step) {
        System.out.println("== " + step + " -> " + top().getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collect(top().getWindow().getDecorView(), texts);
        System.out.println(texts);
        Dialog dialog = openDialog();
        if (dialog != null) {
            StringBuilder dialogTexts = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("[dialog] " + dialogTexts);
        }
    }

    private void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                String name = "";
                try {
                    if (view.getId() > 0) name = top().getResources().getResourceEntryName(view.getId()) + "=";
                } catch (RuntimeException notAResource) {
                    // an id made at run time
                }
                out.append(" | ").append(name).append(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private void save() throws Exception {
        View decor = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/start-screen.png");
    }
}
