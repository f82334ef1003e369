/*
 * Builds solid-colour PNG photos on disk, opens ImageEditorActivity on one by passing its file Uri
 * as the "imageUri" extra, and drives the open editor from the test thread. Helpers that touch the
 * UI flush the main looper through Robolectric's shadow, so shown dialogs and posted callbacks
 * have run before the test reads views.
 */
package com.minefen.jewelleryphotoeditormaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Steps the tests share: photo files, the editor opened on a photo, views found by their text,
 * and waiting for Picasso's delayed delivery on the main looper.
 */
final class TestSupport {

    static File writePng(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A path with no parent directory makes getParentFile() return null and this line throw. A
        // failed mkdirs() is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static ImageEditorActivity openEditor(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class);
        intent.putExtra("imageUri", Uri.fromFile(photo).toString());
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
    }

    /** Adds a sticker of one colour the way the app does: the tint dialog's OK. */
    static void addSticker(ImageEditorActivity editor, int color) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        editor.showBackgroundDialog(bitmap);
        // Runs the looper so the dialog is showing before the latest dialog is fetched. The OK
        // click posts work that the second idle runs.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.llokbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, children in order, exact text match; returns the first hit or null.
     */
    static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 40 rounds, each sleeping 50 ms of real time and advancing the looper clock by
        // 250 ms. That gives up after about 2 s real and 10 s looper time.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
