/*
 * Runs the manager home screen once as a program rather than a check, and prints and draws what it
 * shows. It points C.BaseUrl at a local ApiServer, opens MHomeActivity with a session key and
 * pumps the main looper so the server's answers reach the views. It then prints the title, the
 * four bottom tabs with the selected one in brackets, each showing dialog and each toast. Last, it
 * renders the window and any showing dialogs into a 360x640 PNG. The finally block stops the
 * server even when a step fails.
 */
package rs.dhb.manager.home.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rs.dhb.R;
import com.rs.dhb.Screens;
import com.rs.dhb.config.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.api.ApiServer;

/**
 * The program's start (README): starts the stand-in server, opens the manager's home screen with
 * the session key a login hands over (the seed's manager, or -Dskey=...), lets the answers
 * arrive, prints what the screen shows and writes a picture of it (-Dpng=..., default
 * target/start-screen.png). Run: mvn -o -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The URL uses the port that ApiServer.start returns, and it ends in a slash so request
        // paths can be appended directly; it must be set before the activity is built.
        C.BaseUrl = "http://127.0.0.1:" + ApiServer.start(0) + "/";
        try {
            // The key goes in the f_m_skey extra; a skey system property replaces the default
            // MHomeActivityTest.SKEY.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MHomeActivity.class)
                    .putExtra("f_m_skey", System.getProperty("skey", MHomeActivityTest.SKEY));
            // setup() takes the activity through create, start, resume and visible, so its first
            // requests are already sent when the loop below starts.
            MHomeActivity activity = Robolectric.buildActivity(MHomeActivity.class, intent).setup().get();
            // Answers arrive asynchronously, so the loop alternates 10 ms of real sleep with
            // draining the main looper, 100 times (about one second), to let posted results run.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            System.out.println("Stand-in server: " + C.BaseUrl);
            System.out.println("Title: " + ((TextView) activity.findViewById(R.id.home_title)).getText());
            // The tabs are printed in this fixed order, whichever is selected.
            int[] tabs = {R.id.home_home, R.id.home_order, R.id.home_custom, R.id.home_goods};
            StringBuilder tabTexts = new StringBuilder();
            for (int tab : tabs) {
                TextView view = activity.findViewById(tab);
                // A selected tab is wrapped in brackets; with the second tab selected the line
                // reads "A [B] C D" once trim drops the trailing space.
                tabTexts.append(view.isSelected() ? "[" + view.getText() + "] " : view.getText() + " ");
            }
            System.out.println("Tabs: " + tabTexts.toString().trim());
            // getShownDialogs also lists dialogs that were shown and later dismissed, so only
            // those still showing are printed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("Dialog: " + Screens.texts(dialog.getWindow().getDecorView()).trim());
                }
            }
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                // A toast without a custom view is printed with ShadowToast's latest toast text
                // instead of its own view's texts.
                String text = toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                        : Screens.texts(toast.getView()).trim();
                System.out.println("Toast: " + text);
            }
            // The path is made absolute so the printed location can be found whatever the working
            // directory, and so getParentFile in writePng is not null.
            File png = new File(System.getProperty("png", "target/start-screen.png")).getAbsoluteFile();
            writePng(activity, png);
            System.out.println("Screen picture: " + png);
        } finally {
            ApiServer.stop();
        }
    }

    /** Draws the screen and the dialogs showing over it (centred, on a dimmed screen). */
    private static void writePng(MHomeActivity activity, File png) throws Exception {
        // The decor view is measured and laid out again at exactly 360x640 px, which matches the
        // w360dp-h640dp-mdpi qualifiers (1 dp is 1 px at mdpi).
        View screen = activity.getWindow().getDecorView();
        int width = 360;
        int height = 640;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            // The dim is alpha 110 of 255 (about 43 %) and is drawn once per showing dialog, so
            // two dialogs darken the screen twice.
            Paint dim = new Paint();
            dim.setColor(Color.argb(110, 0, 0, 0));
            canvas.drawRect(0, 0, width, height, dim);
            View view = dialog.getWindow().getDecorView();
            // AT_MOST with width - 40 leaves at least a 20 px margin on each side once centred,
            // and the height may take up to the whole screen.
            view.measure(View.MeasureSpec.makeMeasureSpec(width - 40, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // save and restore stop one dialog's translation from shifting the next one.
            canvas.save();
            // Centring example: a dialog measured at 300x200 is drawn at (30, 220).
            canvas.translate((width - view.getMeasuredWidth()) / 2f, (height - view.getMeasuredHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
