/*
 * Robolectric tests of sticker touch editing at mdpi, where one dp is one pixel. Each gesture goes
 * to the editor frame, which offers it to its children, topmost first. After each step a snapshot
 * of the frame is checked at chosen pixels: the sticker colours locate bodies, and the handle
 * colours red, blue and green show edit mode. The coordinates follow from the starting geometry in
 * the class comment.
 */
package com.minefen.jewelleryphotoeditormaker;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/** Frame 600x656 px; each sticker is 200x200 px, first laid out at x 200..400, y 228..428. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h800dp-mdpi")
public class StickerEditingTest {
    static final int OLD = Color.YELLOW, NEW = Color.MAGENTA;
    ImageEditorActivity editor;
    ViewGroup frame;

    @Before
    public void open() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        editor = TestSupport.openEditor(TestSupport.writePng(photo, 10, 10, Color.GRAY));
        frame = (ViewGroup) editor.findViewById(R.id.flEditor);
    }

    void idle() {
        // A 100 ms step lets any delayed posts from a gesture run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void addSticker(int color) {
        TestSupport.addSticker(editor, color);
    }

    /** Touches down at the first point, moves through the others and lifts at the last. */
    void drag(float... p) {
        // A single point gives DOWN then UP, which is a tap.
        for (int i = 0; i < p.length; i += 2) {
            send(i == 0 ? ACTION_DOWN : ACTION_MOVE, p[i], p[i + 1]);
        }
        send(ACTION_UP, p[p.length - 2], p[p.length - 1]);
    }

    void send(int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        frame.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    Bitmap shot() {
        Bitmap b = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(b));
        return b;
    }

    int count(Bitmap b, int color) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        for (int p : px) n += p == color ? 1 : 0;
        return n;
    }

    @Test
    public void olderStickerIsSelectedMovedScaledBroughtToFrontAndDeleted() {
        addSticker(OLD);
        // From the centre (300, 328) by (+150, -170): x starts at 200 + 150 and y at 228 - 170.
        drag(300, 328, 450, 158); // old now at x 350..550, y 58..258
        addSticker(NEW);          // new at x 200..400, y 228..428, in edit
        // Children keep their add order, so index 1 is the older sticker, with one other child at
        // index 0.
        View old = frame.getChildAt(1);
        assertEquals(3, frame.getChildCount());
        // The green handle is centred on the new sticker's bottom-right corner (400, 428). This
        // pixel is 8 px off, inside the 16 px circle.
        assertEquals(Color.GREEN, shot().getPixel(408, 436));

        // (500, 100) is outside the new sticker, so it declines the touch and the older one
        // beneath takes it.
        drag(500, 100); // tap where only the old one shows
        Bitmap b = shot();
        assertNotEquals("new one left edit", Color.GREEN, b.getPixel(408, 436));
        assertEquals("old one in edit", Color.GREEN, b.getPixel(558, 266));

        drag(500, 100, 510, 150, 520, 200); // old now at x 370..570, y 158..358
        b = shot();
        assertNotEquals(OLD, b.getPixel(450, 100));
        assertEquals(OLD, b.getPixel(560, 330));
        assertNotEquals(OLD, b.getPixel(585, 258));

        // Dragging the bottom-right handle from (570, 358) to (590, 378) about the centre (470,
        // 258) scales by 169.7 / 141.4 = 1.2, so the half-sides grow from 100 to 120.
        drag(570, 358, 580, 368, 590, 378); // scale 1.2: x 350..590, y 138..378
        b = shot();
        assertEquals(OLD, b.getPixel(585, 258));
        assertEquals(OLD, b.getPixel(470, 145));
        // The new sticker was added later, so it draws over the old one where they overlap.
        assertEquals("new one over old", NEW, b.getPixel(375, 300));

        // The top-right corner is the bring-to-front handle, and the old sticker becomes the last
        // child.
        drag(590, 138); // top-right handle
        assertSame(old, frame.getChildAt(frame.getChildCount() - 1));
        assertEquals("old one over new", OLD, shot().getPixel(375, 300));

        // The top-left corner is the delete handle.
        drag(350, 138); // top-left handle
        b = shot();
        assertEquals(2, frame.getChildCount());
        assertNull(old.getParent());
        assertEquals(0, count(b, OLD));
        assertEquals(NEW, b.getPixel(375, 300));
    }

    @Test
    public void tapOnEmptyFrameClearsSelection() {
        // A new sticker comes up in edit mode, so all three handle colours show.
        addSticker(NEW);
        Bitmap b = shot();
        assertTrue(count(b, Color.RED) > 0 && count(b, Color.BLUE) > 0 && count(b, Color.GREEN) > 0);
        drag(50, 50);
        b = shot();
        assertEquals(0, count(b, Color.RED) + count(b, Color.BLUE) + count(b, Color.GREEN));
        assertEquals(NEW, b.getPixel(300, 328));
    }
}
