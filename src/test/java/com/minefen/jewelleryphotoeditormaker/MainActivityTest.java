/*
 * One end-to-end Robolectric test of the start screen. It writes a 20x20 red PNG into the save
 * folder, starts MainActivity and saves a picture of the screen, then taps the saved item and
 * checks the ResultActivity intent. Next it drives the FishBun picker by hand: the picker's
 * request to the system chooser gets a file Uri, and the picker's result goes back to
 * MainActivity. The editor built from the next started intent must show that photo.
 */
package com.minefen.jewelleryphotoeditormaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.minefen.jewelleryphotoeditormaker.util.ToastHelper;
import com.sangcomz.fishbun.PickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startListsSavedPicturesAndOpensThePickedPhotoInTheEditor() throws Exception {
        // The shown getOutputDirectory never reads its context, so null is enough here.
        File saved = TestSupport.writePng(new File(ToastHelper.getOutputDirectory(null), "image1.png"), 20, 20, Color.RED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);

        View root = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The screen image is written for people to look at; nothing asserts on it.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Each grid item's title is its file name.
        TestSupport.findByText(root, "image1.png").performClick();
        Intent result = shadow.getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), result.getStringExtra("imageUri"));

        main.findViewById(R.id.pickphoto).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // MainActivity checks Define.ALBUM_REQUEST_CODE, so this value must match it.
        assertEquals(27, pick.requestCode);
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get();
        Intent chooser = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File photo = TestSupport.writePng(new File(main.getCacheDir(), "photo.png"), 40, 30, Color.BLUE);
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's result code and intent are passed to MainActivity's onActivityResult by
        // hand.
        shadow.receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent edit = shadow.getNextStartedActivity();
        assertNotNull(edit);
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.userimage)).getDrawable()).getBitmap();
        // The 40x30 photo is shown at its own width, so no downscaling applies at this size.
        assertEquals(40, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(10, 10));
    }
}
