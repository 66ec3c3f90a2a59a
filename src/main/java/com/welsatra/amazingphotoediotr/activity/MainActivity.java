/*
 * Shows a picture received through the "image" intent extra and lets the user apply server-side
 * art effects to it, then saves the displayed result and hands it to ShareActivity. The flow has a
 * required order: getImageId uploads the file and its response handler stores pictureId, and only
 * after that does getArtImage run getImageAsyncTask, which requests the effect, keeps its URL in
 * url and loads it into ivImage. ivImageBack keeps the original picture, and a horizontal drag on
 * ivImage changes its alpha. The download menu runs DownloadImageFromURL, which draws lout_image
 * into a PNG under external storage and opens the share screen. Shared state between these steps
 * is pictureId, url, pos and the static effectid, while interstitial, native and banner ads are
 * loaded alongside.
 */
package com.welsatra.amazingphotoediotr.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welsatra.amazingphotoediotr.R;
import com.welsatra.amazingphotoediotr.adapter.SquareEffectGridAdapter;
import com.welsatra.amazingphotoediotr.objects.AppData;
import com.welsatra.amazingphotoediotr.utils.ConnectionDetector;
import com.welsatra.amazingphotoediotr.utils.Constant;
import com.welsatra.amazingphotoediotr.utils.HttpUtility;
import com.welsatra.amazingphotoediotr.utils.RatingDialogue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this instance; getArtImage sets it to the chosen effect and both
     * onDestroy and onBackPressed put it back to "0".
     */
    public static String effectid = "0";
    private static HttpURLConnection httpConn;
    public FrameLayout frameLayout;
    AVLoadingIndicatorView img_save_loader;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String image;
    Toolbar toolbar;
    ImageView ivImage, ivImageBack;
    RecyclerView gridEffect;
    AVLoadingIndicatorView img_download;
    /**
     * Index of the selected entry in appDatas, where 0 is the ORIGINAL entry; saving is refused
     * while it is 0.
     */
    int pos = 0;
    RelativeLayout lout_image, lout_progress;
    private InterstitialAd interstitialAds;
    private ArrayList<AppData> appDatas;
    /**
     * rawX and alpha hold the touch-down position and the image alpha at that moment; -1 means no
     * drag is in progress, and ACTION_MOVE is ignored until an ACTION_DOWN has set them.
     */
    public float rawX = -1;
    public int alpha = -1;
    /**
     * Stays empty until the upload response succeeds; getArtImage uses the empty value to decide
     * between uploading again and applying an effect.
     */
    String pictureId = "";

    /**
     * Written on the background thread of DownloadImageFromURL and read afterwards in its
     * onPostExecute to pass the saved path on.
     */
    public String downloadedImg = "";
    LinearLayoutManager mLayoutManager;
    FrameLayout adBar;
    NativeExpressAdView nativeExpressAdView;
    Handler bannerHandler;
    AdView adView;

    /**
     * URL of the last effect result; cleared at the start of each effect request, so a failed
     * request leaves it empty and the save action does nothing.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API levels above Gingerbread, the thread policy is replaced with one that permits
        // every operation on the main thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        setContentView(R.layout.activity_main);
        init();
        // nextInt(2) returns 0 or 1, so the interstitial is requested on about half of the
        // launches.
        if (new Random().nextInt(2) == 1) {
            firsttimeloadad();
        }
        adBar = (FrameLayout) findViewById(R.id.addbar);
        // The banner frame stays hidden until bannerHandler receives a message with what equal to
        // 121.
        adBar.setVisibility(View.GONE);
        LoadBannerAd(adBar);
    }

    public void init() {
        // The same string is used as a Glide load source and as a file path for the upload.
        image = getIntent().getStringExtra("image");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cd = new ConnectionDetector(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Restyles only the first toolbar TextView whose text equals the activity title, then
        // stops looking.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface titleFont = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
                if (tv.getText().equals(getTitle())) {
                    tv.setTypeface(titleFont);
                    tv.setTextSize(18);
                    break;
                }
            }
        }
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        ivImage = (ImageView) findViewById(R.id.ivImage);
        ivImageBack = (ImageView) findViewById(R.id.ivImageBack);
        img_save_loader = (AVLoadingIndicatorView) findViewById(R.id.img_save_loader);
        img_download = (AVLoadingIndicatorView) findViewById(R.id.img_download);
        lout_image = (RelativeLayout) findViewById(R.id.lout_image);
        lout_progress = (RelativeLayout) findViewById(R.id.lout_progress);


        // The native ad frame is hidden whenever an effect or a save starts, and each task shows
        // it again 500 ms after it begins.
        frameLayout = (FrameLayout) findViewById(R.id.nativeframe);
        nativeExpressAdView = new NativeExpressAdView(getApplicationContext());
        nativeExpressAdView.setAdUnitId(getResources().getString(R.string.nativead));
        nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 120));
        frameLayout.addView(nativeExpressAdView);
        final AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("0FE42E36A34F78F07C9DC16F33F7DEC4").build();
        nativeExpressAdView.loadAd(request);

        // Without a connection only a toast appears; pictureId stays empty, so the next effect tap
        // starts the upload instead.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            getImageId(image);
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            Toast.makeText(getApplicationContext(), "No internet connection available.", Toast.LENGTH_SHORT).show();
        }

        // Both views start with the original picture; only ivImage is later replaced by an effect
        // result, so ivImageBack keeps the original.
        Glide.with(getApplicationContext()).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).into(ivImage);
        Glide.with(getApplicationContext()).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).into(ivImageBack);

        gridEffect = (RecyclerView) findViewById(R.id.gridEffect);
        mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        gridEffect.setLayoutManager(mLayoutManager);

        addStaticdata();

        // Horizontal drag over the image fades the effect image in or out
        ivImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        rawX = event.getRawX();
                        alpha = ivImage.getImageAlpha();
                        break;

                    case MotionEvent.ACTION_UP:
                        rawX = -1;
                        alpha = -1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (ivImage.getVisibility() == View.VISIBLE && ivImage.getDrawable() != null && event.getActionIndex() == 0 && rawX >= 0) {
                            // The opacity change is proportional to the horizontal distance
                            // relative to 60% of the view width. Example: alpha 255 at touch-down,
                            // width 1000, finger moved 300 px left: 255 * 300 / 600 = 127.5, cast
                            // to 127, giving 128; moving right makes the difference negative and
                            // raises the alpha.
                            final int newVal = alpha - (int) (255 * ((rawX - event.getRawX()) / (ivImage.getMeasuredWidth() * 0.6)));
                            // Clamps the value to 0..255, because a long drag can push it outside
                            // the range accepted by setImageAlpha.
                            int opacity = Math.min(newVal, 255);
                            opacity = Math.max(0, opacity);
                            ivImage.setImageAlpha(opacity);
                        }
                        break;

                    default:
                        break;
                }
                // Consuming every event keeps the view receiving the MOVE and UP events of the
                // gesture.
                return true;
            }
        });
    }

    public void addStaticdata() {

        appDatas = new ArrayList<>();
        // Builds one entry per index of Constant.Image, so Constant.Id and Constant.EffectName
        // must have at least as many elements or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < Constant.Image.length; i++) {
            AppData appData = new AppData();
            appData.setImage(Constant.Image[i]);
            appData.setId(Constant.Id[i]);
            appData.setName(Constant.EffectName[i]);
            appDatas.add(appData);
        }
        // The ORIGINAL entry with id 0 is inserted at index 0, so position 0 means no effect,
        // matching the position 0 branch in getArtImage.
        AppData appData = new AppData();
        appData.setImage(0);
        appData.setId(0);
        appData.setName("ORIGINAL");
        appDatas.add(0, appData);

        gridEffect.setAdapter(new SquareEffectGridAdapter(this, appDatas, image));

    }

    //getImageId API call using Asynchronous Http Connection
    public void getImageId(String filePath) {

        img_save_loader.setVisibility(View.VISIBLE);
        img_save_loader.show();

        // If the file is missing, the FileNotFoundException from params.put is caught and printed,
        // and the post still goes out with the remaining fields.
        File newfile = new File(filePath);
        RequestParams params = new RequestParams();

        if (newfile != null) {
            try {
                params.put("imgFile", newfile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Fixed client description fields sent with the upload; only deviceName comes from the
        // device.
        params.put("osVersion", "25");
        params.put("platform", "1");
        params.put("language", "en");
        params.put("appVersion", "2.2.2");
        params.put("country", "US");
        params.put("deviceName", Build.MANUFACTURER);
        params.put("appName", "goart");
        Log.e("params", "" + params);
        AsyncHttpClient client = new AsyncHttpClient();
        // 60000 ms, one minute, before the upload times out.
        client.setTimeout(60000);
        // Asynchronous; the result arrives in getImageIdResponseHandler, which is the only place
        // pictureId is set.
        client.post(Constant.GETIMAGEID, params, new getImageIdResponseHandler());

    }

    public void getArtImage(String effectId,int position) {
        // Without an uploaded picture the tap only restarts the upload; effectId and position are
        // not stored, so the user has to tap the effect again afterwards.
        if (pictureId.equals("")) {
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                getImageId(image);
            } else {
                // Internet connection is not present
                // Ask user to connect to Internet
                Toast.makeText(getApplicationContext(), "No internet connection available.", Toast.LENGTH_SHORT).show();
            }

        } else {
            effectid = effectId;
            pos = position;
            // Resets any fade left by an earlier drag so the new result appears fully opaque.
            ivImage.setImageAlpha(255);
            frameLayout.setVisibility(View.GONE);
            img_download.show();
            // Position 0 reloads the original locally with no request; url is left as it was, but
            // pos 0 still blocks saving.
            if (position == 0) {
                Glide.with(getApplicationContext()).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).into(ivImage);
            } else {
                lout_progress.setVisibility(View.VISIBLE);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // Calling async task to get json
                    getImageAsyncTask getImageAsyncTask = new getImageAsyncTask();
                    getImageAsyncTask.setEffectId(effectid);
                    getImageAsyncTask.execute();
                } else {
                    // Internet connection is not present
                    // Ask user to connect to Internet
                    Toast.makeText(getApplicationContext(), "No internet connection available.", Toast.LENGTH_SHORT).show();
                }

            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.iv_download) {

            // Saves only when an effect is selected and its request produced a URL.
            if (pos != 0 && !url.equals("")) {
                frameLayout.setVisibility(View.GONE);
                lout_progress.setVisibility(View.VISIBLE);
                img_download.show();
                // The URL is passed in, but the task captures lout_image as it is shown rather
                // than downloading anything.
                new DownloadImageFromURL().execute(url);
            }

        }
        return true;
    }

    public class getImageIdResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
            img_save_loader.show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            img_save_loader.hide();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // Success requires status true and code 0, after which data.picid becomes
                // pictureId; any other combination shows msg. A parse or JSON error is swallowed
                // and leaves pictureId empty.
                String response = new String(responseBody);
                JSONObject json_data = new JSONObject(response);
                int status_code = json_data.getInt("code");
                boolean status = json_data.getBoolean("status");
                String msg = json_data.getString("msg");
                if (status) {
                    if (status_code == 0) {
                        JSONObject data = json_data.getJSONObject("data");
                        pictureId = data.getString("picid");
                        img_save_loader.hide();
                    } else {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only hides the loader; pictureId stays empty, so the next effect tap retries the
            // upload.
            img_save_loader.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Resetting the static value lets the next instance start with effect "0".
        effectid = "0";
        super.onDestroy();
    }

    public class getImageAsyncTask extends AsyncTask<String, String, String> {
        String effectId;

        public void setEffectId(String effectId) {
            this.effectId = effectId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Posted from onPreExecute, which runs on the main thread, so the runnable also runs
            // there after 500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        @Override
        protected String doInBackground(String... params) {

            // url is written here on the background thread and read later on the main thread by
            // onOptionsItemSelected.
            url = "";
            try {
                String response = "";
                // effectId and pictureId are concatenated into the query as they are, next to
                // fixed client fields.
                HttpUtility.sendGetRequest(Constant.APPLYEFFECT + "?id=" + effectId + "&imgpath=" + pictureId + "&location=2&type=2&osVersion=25&platform=1&language=en&appVersion=2.2.2&country=US&deviceName=Pixel&appName=goart");
                // Response lines are joined with no separator before JSON parsing.
                String[] newresponse = HttpUtility.readMultipleLinesRespone();
                for (String line : newresponse) {
                    response = response + line;
                }

                try {
                    Log.e("---response", "" + response);
                    JSONObject json_data = new JSONObject(response);
                    int status_code = json_data.getInt("code");
                    boolean status = json_data.getBoolean("status");
                    String msg = json_data.getString("msg");
                    if (status) {
                        if (status_code == 0) {
                            JSONObject data = json_data.getJSONObject("data");
                            url = data.getString("url");

                        } else {
                            // publishProgress hands msg to onProgressUpdate, which shows it as a
                            // toast on the main thread.
                            publishProgress(msg);
                        }
                    } else {
                        publishProgress(msg);
                    }
                } catch (Exception e) {

                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Runs after both a completed request and an IOException, because it sits outside the
            // try.
            HttpUtility.disconnect();
            return url;
        }

        @Override
        protected void onProgressUpdate(String... msg) {
            Toast.makeText(getApplicationContext(), msg[0], Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both callbacks hide the progress indicator and layout, so they clear whether or not
            // the bitmap arrives.
            Glide.with(getApplicationContext()).load(result).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                    ivImage.setImageBitmap(resource);
                    img_download.hide();
                    lout_progress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    img_download.hide();
                    lout_progress.setVisibility(View.GONE);
                }
            });

            // The rating dialog is shown two seconds after each effect result, unless the activity
            // is finishing by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    RatingDialogue ratingDialogue = new RatingDialogue(MainActivity.this);
                    ratingDialogue.getDialogue();
                }
            }, 2000);
        }
    }


    class DownloadImageFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }, 500);
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                RelativeLayout capturelayout = (RelativeLayout) findViewById(R.id.lout_image);

                // Uses the layout's current size; a zero width or height makes createBitmap throw,
                // which the outer catch turns into a null result.
                Bitmap bitmap = Bitmap.createBitmap(capturelayout.getWidth(), capturelayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                capturelayout.draw(canvas);

                File folder = new File(Environment.getExternalStorageDirectory() + "/" + "PhotoArt" + "/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }

                // Named by the current time in milliseconds; an existing file with that name is
                // deleted first.
                downloadedImg = Environment.getExternalStorageDirectory() + "/" + "PhotoArt" + "/" + System.currentTimeMillis() + ".png";
                File ImageFile = new File(downloadedImg);

                if (ImageFile.exists()) {
                    ImageFile.delete();
                }
                try {

                    OutputStream ops = new FileOutputStream(ImageFile);
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ops);
                    ops.flush();
                    ops.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning null makes onPostExecute show "Image not saved." instead of
                    // opening the share screen.
                    return null;
                }

                Intent mediaScanIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    String currentPhotoPath = "file://" + Environment.getExternalStorageDirectory();
                    Uri contentUri = Uri.parse(currentPhotoPath);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                // Tell the media scanner about the new file so that it is immediately available to the user.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(ImageFile)));

            } catch (final Exception e) {
                Log.e("Error: ", "" + e.getMessage());
                return null;
            }

            return downloadedImg;
        }

        @Override
        protected void onPostExecute(String result) {
            img_download.hide();
            lout_progress.setVisibility(View.GONE);
            // A null result covers a failure at any step of the capture or write.
            if (result == null) {
                Toast.makeText(getApplicationContext(), "Image not saved.", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent it = new Intent(MainActivity.this, ShareActivity.class);
            // ShareActivity receives the saved file path under the same "image" extra key this
            // activity reads.
            it.putExtra("image", downloadedImg);
            startActivity(it);
        }
    }

    @Override
    public void onBackPressed() {
        // Back clears the static effect id and reports RESULT_OK before closing.
        effectid = "0";
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK coming back for request code 1 closes this screen too and passes RESULT_OK
        // on to the caller.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void firsttimeloadad() {
        interstitialAds = new InterstitialAd(MainActivity.this);
        interstitialAds.setAdUnitId(getResources().getString(R.string.intersial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest);
        // The interstitial is shown as soon as it finishes loading; both overrides call super so
        // ToastAdListener keeps its own handling.
        interstitialAds.setAdListener(new ToastAdListener(MainActivity.this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                super.onAdFailedToLoad(errorcode);
            }
        });
    }

    private void LoadBannerAd(FrameLayout bannerFrame) {
        bannerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only a message whose what is 121 reveals the banner; other messages leave it
                // hidden.
                if (message.what == 121) {
                    adBar.setVisibility(View.VISIBLE);
                }
                // Returning false lets the Handler also run its own handleMessage after this
                // callback.
                return false;
            }
        });
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListner(getApplicationContext(), bannerHandler));
        // The banner wraps its content and is centred horizontally inside the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        bannerFrame.addView(adView, layoutParams);
        adView.loadAd(new AdRequest.Builder().build());
        System.out.println("admob called");

    }
}
