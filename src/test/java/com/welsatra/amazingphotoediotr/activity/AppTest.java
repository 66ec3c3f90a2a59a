/*
 * Robolectric tests that drive the launcher, editor and share screens against a local
 * EffectServer, so the editor's upload and effect requests get real HTTP answers. Before each test
 * the two Constant endpoints are pointed at the one server, MainActivity's static effectid is
 * reset to "0" and a fresh 60×40 PNG of a single colour is written. Async answers only land when
 * waitFor or idleFor runs the main looper, so the helpers poll: open an editor on a file, wait for
 * the upload to give a picture id and a shown image, and tap strip tiles until the progress layout
 * hides. Results are judged by pixels drawn from the views.
 */
package com.welsatra.amazingphotoediotr.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welsatra.amazingphotoediotr.R;
import com.welsatra.amazingphotoediotr.utils.Constant;

import effectserver.EffectServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static so the server and the pictures it keeps outlive each test instance, since JUnit makes
     * a new AppTest for every test.
     */
    static EffectServer server;
    /**
     * The flat-colour PNG written in setUp, handed to the editor as its "image" path.
     */
    File photo;

    // Shared with StartExample: the effect-server stand-in, started once, with Constant pointed at it
    static void pointAtServer() throws IOException {
        // Port 0 lets the system pick a free port; the null check keeps one server for all tests
        // and for StartExample.
        if (server == null) {
            server = new EffectServer(0);
        }
        // Constant's endpoint fields are static and are set before any editor opens, so its upload
        // and effect requests go to this server.
        Constant.GETIMAGEID = server.getUrl() + "/effect/uploadpic";
        Constant.APPLYEFFECT = server.getUrl() + "/effect/apply";
    }

    // Runs the paused main looper until done, as async answers arrive on it
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 20 seconds from the call; each pass sleeps 20 ms so the server and
        // background work can move on before the looper runs again.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            // Fails the test once the deadline passes with done still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs the tasks already due on the main looper, which is where posted answers
            // are delivered.
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Draws the view into a bitmap of its own size and reads the middle pixel, e.g. (30,20) for a
     * 60×40 view; the view must be laid out, as a width of 0 makes createBitmap throw.
     */
    static int centerPixel(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Before
    public void setUp() throws IOException {
        pointAtServer();
        // effectid is static, so a value left by an earlier test would otherwise carry into this
        // one.
        MainActivity.effectid = "0";
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // One flat colour makes any single pixel stand for the whole picture, so a centre pixel
        // shows whether an effect changed it.
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        // createTempFile gives a new path for each test.
        photo = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * setup() runs create, start and resume and makes the window visible, so the strip has
     * laid-out children to click.
     */
    ActivityController<MainActivity> open(File image) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("image", image.getPath())).setup();
    }

    MainActivity openAndUpload() throws InterruptedException {
        final MainActivity activity = open(photo).get();
        // Both the picture id and the drawable come from async work, so the two are polled
        // together.
        waitFor(() -> !activity.pictureId.isEmpty() && activity.ivImage.getDrawable() != null);
        return activity;
    }

    void tapEffect(MainActivity activity, int position) throws InterruptedException {
        // getChildAt counts laid-out children, which matches the adapter position only while the
        // strip is unscrolled.
        activity.gridEffect.getChildAt(position).performClick();
        // A hidden progress layout is taken as the end of the effect request, whether it succeeded
        // or was refused.
        waitFor(() -> activity.lout_progress.getVisibility() == View.GONE);
    }

    @Test
    public void launcherHandsThePickedPhotoToTheEditor() throws Exception {
        StartActivity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // receiveResult matches the pick intent to its request code and calls onActivityResult
        // with RESULT_OK and the photo's file Uri.
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(editor.getStringExtra("image")).toPath()));
    }

    @Test
    public void editorOpensWithTitleStripUploadAndBanner() throws Exception {
        MainActivity activity = openAndUpload();
        assertEquals("Photo Art", activity.toolbar.getTitle());
        assertEquals(36, activity.gridEffect.getAdapter().getItemCount());
        assertEquals("ORIGINAL", ((TextView) activity.gridEffect.getChildAt(0).findViewById(R.id.tvName)).getText());
        assertEquals(View.GONE, activity.img_save_loader.getVisibility());
        assertEquals(View.VISIBLE, activity.adBar.getVisibility());
    }

    @Test
    public void backKeyAndToolbarArrowEndWithResultOk() throws Exception {
        MainActivity activity = open(photo).get();
        // effectid is set away from "0" so that its reset on the way out can be seen.
        MainActivity.effectid = "208";
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("0", MainActivity.effectid);

        ActivityController<MainActivity> controller = open(photo);
        MainActivity.effectid = "208";
        // The toolbar's navigation arrow is an ImageButton child, so clicking each ImageButton
        // found presses it.
        for (int i = 0; i < controller.get().toolbar.getChildCount(); i++) {
            if (controller.get().toolbar.getChildAt(i) instanceof ImageButton) {
                controller.get().toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        // The check follows destroy(), so this path passes whether the reset happens on the click
        // or when the activity is destroyed.
        controller.destroy();
        assertEquals("0", MainActivity.effectid);
    }

    @Test
    public void refusedOrOfflineUploadTellsTheUserAndATapUploadsAgain() throws Exception {
        File notAnImage = File.createTempFile("note", ".txt");
        open(notAnImage);
        waitFor(() -> ShadowToast.showedToast("imgFile is missing or not an image"));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes ConnectionDetector report offline; the earlier info is kept
        // to restore it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = open(photo).get();
        // No waitFor here: the offline toast is expected by the end of setup.
        assertTrue(ShadowToast.showedToast("No internet connection available."));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.gridEffect.getChildAt(1).performClick();
        waitFor(() -> !activity.pictureId.isEmpty());
        assertEquals("0", MainActivity.effectid);
    }

    @Test
    public void effectShowsItsPictureThenRatingAndOriginalBringsThePhotoBack() throws Exception {
        MainActivity activity = openAndUpload();
        int original = centerPixel(activity.ivImage);
        activity.gridEffect.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.lout_progress.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        waitFor(() -> activity.lout_progress.getVisibility() == View.GONE);
        // The server XORs each pixel with a mask derived from the effect id, so the flat colour
        // changes unless that mask is 0.
        assertNotEquals(original, centerPixel(activity.ivImage));
        assertEquals(String.valueOf(Constant.Id[0]), MainActivity.effectid);
        assertEquals(0xFFE65100, ((ColorDrawable) activity.gridEffect.getChildAt(1).getBackground()).getColor());

        // Two more seconds of looper time bring up the rating dialog, whose Rate button must start
        // the store page for this package.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=com.welsatra.amazingphotoediotr"), shadowOf(activity).getNextStartedActivity().getData());

        activity.gridEffect.getChildAt(0).performClick();
        // ORIGINAL must bring back the photo's own colour; it is polled since the image returns
        // asynchronously.
        waitFor(() -> centerPixel(activity.ivImage) == original);
    }

    @Test
    public void refusedEffectTellsTheUserAndKeepsNoEarlierResult() throws Exception {
        MainActivity activity = openAndUpload();
        tapEffect(activity, 1);
        // A restarted server knows no picture
        Constant.APPLYEFFECT = new EffectServer(0).getUrl() + "/effect/apply";
        tapEffect(activity, 2);
        assertTrue(ShadowToast.showedToast("unknown imgpath"));
        assertEquals("", activity.url);
    }

    @Test
    public void horizontalDragFadesThePicture() throws Exception {
        MainActivity activity = openAndUpload();
        long now = SystemClock.uptimeMillis();
        activity.ivImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        activity.ivImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertTrue(activity.ivImage.getImageAlpha() < 255);
    }

    @Test
    public void saveWritesTheShownPictureAndOpensShare() throws Exception {
        MainActivity activity = openAndUpload();
        shadowOf(activity).clickMenuItem(R.id.iv_download);
        assertEquals(View.GONE, activity.lout_progress.getVisibility());

        tapEffect(activity, 2);
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoArt");
        // A plain file named PhotoArt keeps the folder from being created, which forces the
        // failure path.
        folder.createNewFile();
        shadowOf(activity).clickMenuItem(R.id.iv_download);
        waitFor(() -> activity.lout_progress.getVisibility() == View.GONE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast("Image not saved."));

        folder.delete();
        shadowOf(activity).clickMenuItem(R.id.iv_download);
        // peek leaves the intent queued so getNextStartedActivity can take it next.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String saved = share.getStringExtra("image");
        assertTrue(saved.startsWith(Environment.getExternalStorageDirectory() + "/PhotoArt/"));
        Bitmap png = BitmapFactory.decodeFile(saved);
        assertEquals(centerPixel(activity.lout_image), png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
    }

    @Test
    public void shareSendsTheSavedPicture() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("image", photo.getPath())).setup().get();
        activity.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
