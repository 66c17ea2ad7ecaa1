/*
 * Drives the manager's Me screen, MMeActivity, and the pages it opens, using Robolectric against a
 * local ApiServer session for mskey-demo-manager. Each test then checks both the views and what
 * the server's store recorded. setUp starts the server and waits for the first title before each
 * test, and tearDown stops it. The feedback helpers take a picture through the whole picker and
 * crop path, so the upload is done with a genuine crop result. Screens.click acts on a view, and
 * waitUntil polls until an asynchronous answer has reached the views.
 */
package rs.dhb.manager.me.activity;

import static com.rs.dhb.Screens.click;
import static com.rs.dhb.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rs.dhb.R;
import com.rs.dhb.Screens;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.print.ReceiptPrinter;
import com.rs.dhb.view.ConfirmDialog;
import com.rsung.dhbplugin.image.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;

import stub.api.ApiServer;

/** The Me pages through MMeActivity against the stand-in server (seed account "manager"). */
@RunWith(RobolectricTestRunner.class)
public class MMeActivityTest {

    /**
     * Built fresh in setUp for each test.
     */
    private MMeActivity activity;

    @Before
    public void setUp() throws Exception {
        Screens.startServer("mskey-demo-manager");
        activity = Robolectric.buildActivity(MMeActivity.class).setup().get();
        // Waiting for the loaded title makes sure the first request has finished before any test
        // clicks.
        waitUntil(() -> "示例订货".equals(activity.titleV.getText().toString()));
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /**
     * The cast works for EditText fields too, since EditText extends TextView; an id that is not a
     * TextView throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void accountPageShowsTheSeedAccountAndAnEditedNameIsSaved() throws Exception {
        click(activity.findViewById(R.id.lay_show_official));
        waitUntil(() -> "manager".equals(text(R.id.tv_account_name)));
        assertEquals("王经理", text(R.id.edt_name));
        assertEquals("销售经理", text(R.id.edt_job));
        assertEquals("13900000001", text(R.id.edt_mobile));
        assertEquals("超级管理员", text(R.id.tv_account_create));
        assertEquals("账号信息", activity.titleV.getText().toString());
        assertEquals(View.VISIBLE, activity.rightBtn.getVisibility());

        // rightBtn switches the account page into editing, and only then does name_layout open the
        // change page.
        click(activity.rightBtn);
        click(activity.findViewById(R.id.name_layout));
        assertEquals("姓名", activity.titleV.getText().toString());
        // The tag is Class.toString(), including its "class " prefix, and it must match the tag
        // the activity adds the fragment with.
        ViewGroup page = (ViewGroup) activity.getSupportFragmentManager()
                .findFragmentByTag(MChangeInfoFragment.class.toString()).getView();
        // The page is read by position: child 0 is the name field and child 1 is the control that
        // saves it.
        EditText name = (EditText) page.getChildAt(0);
        assertEquals("王经理", name.getText().toString());
        name.setText("王明");
        click(page.getChildAt(1));
        waitUntil(() -> "账号信息".equals(activity.titleV.getText().toString()));
        // This runs tasks posted with delays of up to 300 ms after the page closes, before the
        // refreshed name is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> "王明".equals(text(R.id.edt_name)));
        // The edit must also be stored on the server, in the manager_profiles row of account 1.
        assertEquals("王明", ApiServer.store().find("manager_profiles", "accounts_id", "1").get("staff_name").getAsString());
    }

    /**
     * Returns null if the click did not add the feedback fragment.
     */
    private MFadeBackFragment openFeedback() {
        click(activity.findViewById(R.id.lay_share));
        return (MFadeBackFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MFadeBackFragment.class.toString());
    }

    /** Opens the feedback page, adds a picture, writes a text and sends it. */
    private void sendFeedbackWithAPicture() throws Exception {
        MFadeBackFragment page = openFeedback();
        // Three non-zero bytes are enough: the test only needs a non-empty file, not a real image.
        File picture = new File(Environment.getExternalStorageDirectory(), "shelf.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The view tagged "F" opens the chooser dialog, and that dialog's button starts a picker
        // for result.
        click(page.inputLayout.findViewWithTag("F"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pic_choise_btn_tk));
        ShadowActivity shadow = shadowOf(activity);
        // The picker is answered as the system would, with RESULT_OK and the file's URI; the page
        // then starts the crop activity for result.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop activity is actually run, so the result code and intent passed back to the page
        // are the ones it really produces.
        ActivityController<CropImageActivity> cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup();
        ShadowActivity cropShadow = shadowOf(cropper.get());
        shadow.receiveResult(crop, cropShadow.getResultCode(), cropShadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        page.edtSuggestion.setText("包装破损需要改进");
        click(page.okBtn);
    }

    /**
     * True while a showing dialog holds a loading_msg view, meaning a loading indicator is up.
     */
    private static boolean loadingShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.loading_msg) != null);
    }

    @Test
    public void feedbackWithTextAndAPictureReachesTheServer() throws Exception {
        sendFeedbackWithAPicture();
        waitUntil(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject feedback = ApiServer.store().list("feedback").get(0).getAsJsonObject();
        assertEquals("包装破损需要改进", feedback.get("feedback_value").getAsString());
        // The attachment is tied to the feedback row by content_id and must carry non-empty Base64
        // content.
        JsonObject file = ApiServer.store().find("attachments", "content_table", "common_feedback");
        assertEquals(feedback.get("content_id").getAsString(), file.get("content_id").getAsString());
        assertTrue(Base64.getDecoder().decode(file.get("content").getAsString()).length > 0);
    }

    @Test
    public void sentFeedbackClosesItsPageAndTheTitleFollows() throws Exception {
        MFadeBackFragment page = openFeedback();
        assertEquals("意见反馈", activity.titleV.getText().toString());
        page.edtSuggestion.setText("包装破损需要改进");
        click(page.okBtn);
        waitUntil(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("示例订货", activity.titleV.getText().toString());
        // After the page closes, the titles stack is back to its single root entry.
        assertEquals(1, activity.titles.size());
    }

    @Test
    public void aPictureThatCannotBeWrittenIsOfferedAgain() throws Exception {
        // a file where the upload folder goes: the picture can't be written there
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DHBupload").createNewFile());
        sendFeedbackWithAPicture();
        // The retry offer must appear without a loading dialog left behind.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(loadingShown());
    }

    @Test
    public void aRefusedPictureIsOfferedAgainAndGivingUpClosesThePage() throws Exception {
        // Five attachments already filed for feedback 1 are what this test relies on to make the
        // server refuse the new picture.
        for (int i = 0; i < 5; i++) {
            ApiServer.store().list("attachments").add(new Gson().fromJson(
                    "{\"content_table\":\"common_feedback\",\"content_id\":\"1\"}", JsonObject.class));
        }
        sendFeedbackWithAPicture();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(loadingShown());
        // Cancelling the retry gives up on the picture only: the text was already accepted, so the
        // success toast shows and the page closes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_cancel));
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        assertEquals("示例订货", activity.titleV.getText().toString());
        assertFalse(loadingShown());
    }

    @Test
    public void tooShortFeedbackIsRefused() throws Exception {
        MFadeBackFragment page = openFeedback();
        // Two characters are under the 4-character minimum, so the refusal happens before any
        // request is made.
        page.edtSuggestion.setText("太慢");
        click(page.okBtn);
        assertEquals("请输入至少4个字", ShadowToast.getTextOfLatestToast());
        // The pause gives any stray request time to reach the store before the store is checked to
        // be empty.
        Thread.sleep(200);
        assertEquals(0, ApiServer.store().list("feedback").size());
    }

    @Test
    public void logoutEndsTheSessionAndFinishes() throws Exception {
        // Logout asks for confirmation first; confirming clears AppGlobals.skey, removes the
        // session account on the server, starts LoginActivity and sends the dhb.manager.logout
        // broadcast.
        click(activity.findViewById(R.id.logout_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok));
        waitUntil(activity::isFinishing);
        assertNull(AppGlobals.skey);
        assertNull(ApiServer.store().account("mskey-demo-manager"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("dhb.manager.logout",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void printPreviewPrintsTheServersText() throws Exception {
        // The captured printer output is cleared so printedText sees only this print.
        ReceiptPrinter.clear();
        MPrintPreviewActivity preview = Robolectric.buildActivity(MPrintPreviewActivity.class,
                new Intent().putExtra("order_id", "1").putExtra("visible", true)).setup().get();
        waitUntil(() -> preview.mContent.getText().toString().contains("合计: 31.20"));
        click(preview.mTvRight);
        // The printed bytes are read back as GBK text.
        String printed = ReceiptPrinter.printedText("GBK");
        assertTrue(printed, printed.startsWith("示例订货 销售单\n"));
        // The line total is 24 x 1.30 = 31.20, which is also the whole order's sum.
        assertTrue(printed, printed.contains("纯净水 550ml 单瓶\n  24 x 1.30 = 31.20\n"));
        assertTrue(printed, printed.endsWith("合计: 31.20\n"));
    }
}
