/*
 * Copies the content the user picked into a new file in the app's cache directory and passes that
 * file's path to MainActivity as the "image" extra, so the editor reads a local file instead of a
 * content Uri. A cancelled pick, a missing answer or a failed copy finishes the launcher.
 */
package com.welsatra.amazingphotoediotr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Launcher: asks the system for a photo and opens it in the editor
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated launcher does not ask for a photo a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // A new name each time, so that Glide's cache keyed by path never shows an earlier photo
            File photo = new File(getCacheDir(), "photo" + System.currentTimeMillis());
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(photo);
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                // The editor's answer comes back here as request code 2, fails the request-code-1
                // test and reaches finish(), so the launcher closes once the editor does.
                startActivityForResult(new Intent(this, MainActivity.class).putExtra("image", photo.getPath()), 2);
                return;
            } catch (IOException e) {
                // A failed copy falls through to finish() like a cancelled pick.
                e.printStackTrace();
            }
        }
        finish();
    }
}
