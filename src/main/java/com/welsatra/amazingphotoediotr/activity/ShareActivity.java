/*
 * Shows the picture whose file path arrives as the "image" extra, and on a tap of the share button
 * offers that file to other apps through the system chooser.
 */
package com.welsatra.amazingphotoediotr.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welsatra.amazingphotoediotr.R;

import java.io.File;

public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Final so the click listener below can read it; the same string is a path for Glide and
        // for the File behind the shared Uri.
        final String image = getIntent().getStringExtra("image");
        Glide.with(getApplicationContext()).load(image).into((ImageView) findViewById(R.id.ivShare));
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/png");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image)));
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
