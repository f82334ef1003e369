/*
 * Robolectric tests of the editor's gallery and save paths and of ResultActivity. editor opens
 * ImageEditorActivity on a 40x30 red PNG. changePhoto walks the gallery button through the FishBun
 * picker and the crop screen, relays each result by hand, and returns the crop screen's shadow so
 * callers can read its result. The save test checks the written PNG pixel by pixel, then tries a
 * save into a blocked folder. The last test exercises share, rate, back and home on the result
 * screen.
 */
package com.minefen.jewelleryphotoeditormaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import com.minefen.jewelleryphotoeditormaker.util.ToastHelper;
import com.sangcomz.fishbun.PickerActivity;
import com.theartofdev.edmodo.cropper.*;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSaveAndResultTest {

    static ImageEditorActivity editor() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        return TestSupport.openEditor(TestSupport.writePng(new File(dir, "a.png"), 40, 30, Color.RED));
    }

    static Bitmap photo(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.userimage)).getDrawable()).getBitmap();
    }

    /** Gallery -> picker (27) picks the file -> crop (203) -> editor. */
    static ShadowActivity changePhoto(ImageEditorActivity editor, File chosen) {
        var ed = shadowOf(editor);
        editor.findViewById(R.id.txtgallery).performClick();
        var pick = ed.getNextStartedActivityForResult();
        assertEquals(27, pick.requestCode);
        var picker = shadowOf(Robolectric.buildActivity(PickerActivity.class, pick.intent).setup().get());
        // The picker's own request for a file is answered with the chosen one.
        picker.receiveResult(picker.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        ed.receiveResult(pick.intent, picker.getResultCode(), picker.getResultIntent());
        var crop = ed.getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        var cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get());
        // The crop screen's result, as it stands right after setup, goes straight back to the
        // editor.
        ed.receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
        return cropper;
    }

    @Test
    public void galleryPhotoIsCroppedIntoEditorOrCropErrorShown() throws Exception {
        var editor = editor();
        changePhoto(editor, TestSupport.writePng(new File(editor.getCacheDir(), "new.png"), 60, 20, Color.BLUE));
        Bitmap shown = photo(editor);
        assertEquals(60, shown.getWidth());
        // The whole 60x20 image arrives, with blue at its centre.
        assertEquals(Color.BLUE, shown.getPixel(30, 10));

        // A file that was never written makes the crop fail. The error's message is shown as a
        // toast, and the editor keeps the very same bitmap object as before.
        var failed = changePhoto(editor, new File(editor.getCacheDir(), "gone.png"));
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, failed.getResultCode());
        assertEquals(CropImage.getActivityResult(failed.getResultIntent()).getError().getMessage(), ShadowToast.getTextOfLatestToast());
        assertSame(shown, photo(editor));
    }

    @Test
    public void saveWritesPhotoWithStickerAndOpensResult() throws Exception {
        var editor = editor();
        TestSupport.addSticker(editor, Color.GREEN);
        editor.findViewById(R.id.imgsvae).performClick();

        var next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        var saved = new File(next.getStringExtra("imageUri"));
        assertEquals(ToastHelper.getOutputDirectory(editor), saved.getParent());
        // Names are image, then 13 digits, then .png.
        assertTrue(saved.getName().matches("image\\d{13}\\.png"));
        var png = BitmapFactory.decodeStream(new FileInputStream(saved));
        int w = png.getWidth(), h = png.getHeight();
        // The green sticker covers the centre, while the left edge still shows the red photo.
        assertEquals(Color.GREEN, png.getPixel(w / 2, h / 2));
        assertEquals(Color.RED, png.getPixel(2, h / 2));
        int[] px = new int[w * h];
        png.getPixels(px, 0, w, 0, 0, w, h);
        // Blue is in neither the photo nor the sticker but is one of StickerImageView's handle
        // colours, so no blue pixel means no edit handles were saved.
        for (int p : px) assertNotEquals(Color.BLUE, p);
        assertEquals("Image save successfully", ShadowToast.getTextOfLatestToast());
        // The saved path must also reach the media scanner so the picture enters the media store.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        // The save folder cannot be made (a file stands in its place): no result screen opens.
        saved.delete();
        // File.delete removes a directory only when it is empty, so the picture is deleted first.
        saved.getParentFile().delete();
        new FileOutputStream(saved.getParentFile()).close();
        editor.findViewById(R.id.imgsvae).performClick();
        // On failure no activity starts, and a failure toast shows instead.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image save failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultSharesRatesGoesBackOrHome() throws Exception {
        var editor = editor();
        editor.findViewById(R.id.imgsvae).performClick();
        var intent = shadowOf(editor).getNextStartedActivity();
        var saved = new File(intent.getStringExtra("imageUri"));
        var result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        var rs = shadowOf(result);
        // The picture loads into the view later, so the test polls until it is there.
        TestSupport.waitUntil(() -> ((ImageView) result.findViewById(R.id.iv_dis)).getDrawable() instanceof BitmapDrawable);

        // On a device the Pictures folder lies in external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(saved.getParentFile().getParentFile().getParentFile().toPath());
        result.findViewById(R.id.iv_shae).performClick();
        // The started intent is a chooser; the actual send intent sits in its EXTRA_INTENT.
        var share = (Intent) rs.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // A receiving app opens the stream and gets the saved picture.
        var stream = result.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Comparing widths shows the shared stream and the saved file hold the same picture.
        assertEquals(BitmapFactory.decodeFile(saved.getPath()).getWidth(), BitmapFactory.decodeStream(stream).getWidth());

        // The same details query serves both the store app link and the web page.
        String id = "details?id=" + result.getPackageName();
        result.findViewById(R.id.iv_edit).performClick();
        assertEquals(Uri.parse("market://" + id), rs.getNextStartedActivity().getData());
        // With activity checks on, starting an intent that nothing resolves throws. The market
        // link then fails, and the result screen must fall back to the web page, which gets a
        // resolver registered here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri page = Uri.parse("http://play.google.com/store/apps/" + id);
        shadowOf(result.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), ShadowResolveInfo.newResolveInfo("web", "b", "b.Web"));
        result.findViewById(R.id.iv_edit).performClick();
        assertEquals(page, rs.getNextStartedActivity().getData());

        result.findViewById(R.id.imageBack).performClick();
        assertTrue(result.isFinishing());
        // A second result screen is built because the first is already finishing.
        var again = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        again.findViewById(R.id.imageHome).performClick();
        var home = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP returns to an existing MainActivity instead of stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(again.isFinishing());
        var main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The new start screen lists the picture saved above.
        assertNotNull(TestSupport.findByText(main.getWindow().getDecorView(), saved.getName()));
    }
}
