/*
 * Boots the app once outside a normal test run. main starts AuthBackend, hands its base URL and
 * public key to the app as system properties, and runs the start test through JUnitCore so
 * Robolectric's runner creates the application. start builds the launcher activity from the
 * manifest and gives it two seconds of looper time. It then prints each visible non-empty text on
 * the screen and in any showing dialog. Both are drawn into target/screen.png, with the dialog
 * over a half-transparent dark layer.
 */
package com.lemon.author;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.AuthBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): the backend replacement on 127.0.0.1, then the app from its launcher under
 * Robolectric, through the real APP and the launcher activity of the manifest. Prints the texts on the screen
 * it reaches and saves a screenshot to target/screen.png. Not a test: Robolectric's runner is what boots it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    public static void main(String[] args) throws Exception {
        // The properties are set before runClasses because the application is created during that
        // run. The backend stops only after the run.
        AuthBackend backend = AuthBackend.start();
        System.setProperty("author.api.baseUrl", backend.baseUrl());
        System.setProperty("author.api.publicKey", backend.publicKey());
        Result result = JUnitCore.runClasses(AppStart.class);
        backend.stop();
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exit status 0 when the run passed and 1 otherwise; the failure traces are printed before
        // it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent's component names the manifest's launcher activity, whose class is
        // loaded by name.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
        // Lets posted work due within two seconds run before the screen is read.
        shadowOf(context.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        // createBitmap rejects a zero width or height, so an unlaid-out decor view still gets a
        // 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + dialog.getClass().getSimpleName());
            printTexts(window);
            // The dialog's window is laid out and placed on the screen as its window attributes ask.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog window is measured and laid out against the screen's size, which the
            // default WRAP_CONTENT sizes would otherwise leave unset.
            window.measure(measureSpec(params.width, screen.getWidth()), measureSpec(params.height, screen.getHeight()));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            Rect at = new Rect();
            // Places the dialog inside the screen rectangle by its gravity. With CENTER and a
            // 300×200 dialog on the 720×1440 screen these qualifiers give, at is left 210, top
            // 620.
            Gravity.apply(params.gravity, window.getMeasuredWidth(), window.getMeasuredHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), at);
            // Alpha 0x80 dims the screen to about half before the dialog is drawn over it.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate(at.left, at.top);
            window.draw(canvas);
        }
        // The path is relative to the working directory; a missing target folder makes
        // FileOutputStream throw.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * MATCH_PARENT gives exactly the screen size and a positive size gives exactly that size.
     * WRAP_CONTENT or 0 gives at most the screen size, e.g. 600 becomes EXACTLY 600.
     */
    private static int measureSpec(int size, int screen) {
        return size == WindowManager.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                : size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    /**
     * A view that is not VISIBLE is skipped with all its children. The rest are printed
     * depth-first, each non-empty text indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
