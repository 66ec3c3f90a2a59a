/*
 * Runs the app's start once on a photo named by the photo system property and prints what the
 * editor then shows: title, picture id, strip labels, loader and progress visibility and the
 * toasts, before writing the whole window to target/screen.png. It asserts nothing, so an upload
 * that never gives a picture id only prints a line and the report goes on.
 */
package com.welsatra.amazingphotoediotr.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.welsatra.amazingphotoediotr.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// The README's start: Robolectric hosts the app, this does the host's part and no more.
// mvn test -Dtest=StartExample -Dphoto=PATH
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Reuses AppTest's server and endpoints; the server is started here if no test has made it
        // yet.
        AppTest.pointAtServer();
        Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The gallery's answer
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        // The photo property has no default; without -Dphoto the File constructor gets null and
        // throws.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));
        // Robolectric does not start the editor the launcher asked for, so it is built from that
        // very intent, which carries the copied file's path.
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        try {
            AppTest.waitFor(() -> !editor.pictureId.isEmpty() && editor.ivImage.getDrawable() != null);
        } catch (AssertionError noUpload) {
            System.out.println("upload: no picture id");
        }
        System.out.println("title: " + editor.toolbar.getTitle() + "\npicture id: " + editor.pictureId);
        // Lists the children laid out in the strip's visible width, which can be fewer than the
        // adapter's items.
        for (int i = 0; i < editor.gridEffect.getChildCount(); i++) {
            System.out.println("strip item: " + ((TextView) editor.gridEffect.getChildAt(i).findViewById(R.id.tvName)).getText());
        }
        System.out.println("upload loader shown: " + (editor.img_save_loader.getVisibility() == View.VISIBLE)
                + "\nprogress shown: " + (editor.lout_progress.getVisibility() == View.VISIBLE));
        System.out.println("toasts: " + ShadowToast.shownToastCount() + ", the latest: " + ShadowToast.getTextOfLatestToast());
        // The decor view holds the whole window, so the PNG shows the screen as setup() laid it
        // out.
        View screen = editor.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
