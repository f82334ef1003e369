/*
 * Shows a saved image whose file path arrives in the "imageUri" intent extra, together with a
 * native ad and four buttons. onCreate loads the ad, displays the image, shows a save toast and
 * attaches one listener class per button. Rate opens this app's store listing, share sends the
 * file through a FileProvider content Uri, back finishes the screen, and home returns to
 * MainActivity. The ad view is created in onCreate and destroyed in onDestroy.
 */
package com.minefen.jewelleryphotoeditormaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.minefen.jewelleryphotoeditormaker.util.ToastHelper;

import java.io.File;

public class ResultActivity extends AppCompatActivity {
    private NativeExpressAdView adView;
    ImageView backButton, homeButton;

    private String imagePath;
    /**
     * True between onResume and onPause.
     */
    private boolean resumed = false;

    /**
     * Tries the market: scheme first, which resolves only when a store app can handle it; if no
     * activity does, it falls back to the web listing for the same package id.
     */
    private void openPlayStore(String packageName) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void shareImage() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // A content Uri that the receiving app is allowed to read.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath));
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Without this flag the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The share intent is wrapped in a chooser titled "Share image using".
        Intent shareIntent = Intent.createChooser(intent, "Share image using");
        startActivity(shareIntent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.result_activity);
        adView = (NativeExpressAdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        ImageView dis = (ImageView) findViewById(R.id.iv_dis);
        ImageView iv_edit = (ImageView) findViewById(R.id.iv_edit);
        ImageView iv_shae = (ImageView) findViewById(R.id.iv_shae);
        this.backButton = (ImageView) findViewById(R.id.imageBack);
        this.homeButton = (ImageView) findViewById(R.id.imageHome);
        // The extra holds a plain file path rather than a Uri string; both the Picasso load below
        // and shareImage build on it as a path.
        this.imagePath = getIntent().getStringExtra("imageUri");
        if (!TextUtils.isEmpty(this.imagePath)) {
            dis.setImageURI(Uri.parse(this.imagePath));
        }
        Picasso.with(getApplicationContext()).load("file://" + this.imagePath).into(dis);
        // The toast appears every time onCreate runs, including when the activity is recreated.
        ToastHelper.show("Image save successfully", this);
        iv_edit.setOnClickListener(new RateClickListener());
        iv_shae.setOnClickListener(new ShareClickListener());
        this.backButton.setOnClickListener(new CloseClickListener());
        this.homeButton.setOnClickListener(new HomeClickListener());
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed before the superclass call so its resources are released while
        // the activity still exists.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        this.resumed = true;
        super.onResume();
    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ResultActivity.this.finish();
        }
    }

    class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ResultActivity.this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
            // task, and finishing this one as well leaves MainActivity on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ResultActivity.this.startActivity(intent);
            ResultActivity.this.finish();
        }
    }

    class RateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Passing this app's own package name opens its own store listing.
            ResultActivity.this.openPlayStore(ResultActivity.this.getPackageName());
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ResultActivity.this.shareImage();
        }
    }
}
