/*
 * Robolectric tests, with native graphics so pixels are real, of the editor's category strip and
 * panel, the tint dialog for a sticker bitmap, and the text dialog. open writes a 60x40 white PNG
 * and opens the editor on it. The helpers walk the view tree, pump the main looper, tap views with
 * a DOWN/UP pair at a fraction of their width, and choose a swatch in the colour box. Checks read
 * the dialog preview or the child count of the editor frame, where each accepted sticker adds one
 * child.
 */
package com.minefen.jewelleryphotoeditormaker;

import static com.minefen.jewelleryphotoeditormaker.sticker.StickerCatalog.*;
import static org.junit.Assert.*;

import android.app.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorPanelAndDialogsTest {

    ImageEditorActivity ed;
    ViewGroup frame;

    void open() throws Exception {
        ed = TestSupport.openEditor(TestSupport.writePng(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "p.png"), 60, 40, Color.WHITE));
        frame = (ViewGroup) ed.findViewById(R.id.flEditor);
    }

    void idle() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first with parents before children, so matches come in layout order; the sticker
     * tapped in the first test is the fifth match.
     */
    List<View> all(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    /**
     * For a SeekBar or the colour picker the x position chooses the value; fx 0.5 touches the
     * middle of the width, at half height.
     */
    void touch(View v, float fx) {
        float x = v.getWidth() * fx, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /**
     * The colour box's custom view holds one row of swatches. The chosen one is clicked and
     * confirmed with the positive button, and its background colour is returned so callers can
     * compare it with what was applied.
     */
    int pickColour(Dialog d, int i) {
        tap(d, R.id.imgtextcolor);
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        View swatch = ((ViewGroup) ((ViewGroup) box.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(i);
        swatch.performClick();
        box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return ((ColorDrawable) swatch.getBackground()).getColor();
    }

    View thumb(String label) {
        return ((View) TestSupport.findByText(ed.findViewById(R.id.rv_scorecard), label).getParent()).findViewById(R.id.img_display);
    }

    int centre(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    @Config(qualifiers = "w800dp") // the whole category strip on screen
    public void categoriesToggleThePanelAndAStickerOpensTheTintDialog() throws Exception {
        open();
        Map<String, List<String>> files = Map.of("bindi", bindiFiles(), "bindiya", bindiyaFiles(), "cap", capFiles(),
                "chain", chainFiles(), "crown", crownFiles(), "earing", earringFiles(), "googles", googleFiles(),
                "necklace", necklaceFiles(), "other", otherFiles(), "tattoo", tattooFiles());
        View panel = ed.findViewById(R.id.ll_fullview), last = null;
        View title = ed.findViewById(R.id.pager_tab_strip);
        for (String c : ed.getResources().getStringArray(R.array.category)) {
            // Labels are the category names with a capital first letter, so "necklace" shows as
            // "Necklace".
            last = thumb(c.substring(0, 1).toUpperCase() + c.substring(1));
            // The text category opens a dialog instead of the panel, so it is not clicked here.
            if (c.equals("text")) continue;
            last.performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
            idle();
            assertNotNull(TestSupport.findByText(title, c.toUpperCase()));
            assertEquals(c, files.get(c).size(), ((RecyclerView) panel.findViewById(R.id.rv_fullscore)).getAdapter().getItemCount());
        }
        // Clicking the final category's thumbnail again must hide the panel, and a further click
        // must show it.
        last.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        last.performClick();
        idle();
        all(panel, R.id.stickerimage, new ArrayList<>()).get(4).performClick();
        // The dialog appears only after later work, so the check polls until it is showing.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ImageEditorActivity.BackgroundEditDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tintDialogTintsFadesClearsAndAddsOnlyOnOk() throws Exception {
        open();
        int before = frame.getChildCount();
        Bitmap src = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.WHITE);
        ed.showBackgroundDialog(src);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ImageView preview = d.findViewById(R.id.mainimage);
        // 3.5/11 of the width lies in the middle of the fourth eleventh of the picker, and the
        // white bitmap must take exactly that colour.
        touch(d.findViewById(R.id.picker), 3.5f / 11);
        assertEquals(Color.parseColor("#422B49"), centre(preview));
        assertEquals(pickColour(d, 3), centre(preview));
        touch(d.findViewById(R.id.seekbarbrightness), 0.5f);
        // The slider's midpoint gives image alpha 128.
        assertEquals(128, preview.getImageAlpha());
        tap(d, R.id.imgremove);
        // Clearing the tint brings the pixels back to white while the preview keeps alpha 128. The
        // alpha is held by the ImageView and not drawn into the bitmap.
        assertEquals("alpha applied once", Color.WHITE, centre(preview));
        assertEquals(128, preview.getImageAlpha());
        // Only OK adds the tinted sticker; the cancel round that follows leaves the count one up.
        tap(d, R.id.llokbutton);
        assertFalse(d.isShowing());
        assertEquals(before + 1, frame.getChildCount());

        ed.showBackgroundDialog(src);
        idle();
        d = ShadowDialog.getLatestDialog();
        tap(d, R.id.llcancelbutton);
        assertFalse(d.isShowing());
        assertEquals(before + 1, frame.getChildCount());
    }

    @Test
    public void textDialogRefusesEmptyTextAndStylesTheText() throws Exception {
        open();
        int before = frame.getChildCount();
        thumb("Text").performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // OK with empty text is refused with a toast, and nothing is added.
        tap(d, R.id.llokbutton);
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, frame.getChildCount());

        EditText text = d.findViewById(R.id.tatootext);
        text.setText("Wi");
        Spinner fonts = d.findViewById(R.id.buttonchange);
        // In a monospace font W and i measure the same, which proves the font changed.
        fonts.setSelection(2); // DejaVuSansMono: W and i as wide
        idle();
        assertEquals(text.getPaint().measureText("W"), text.getPaint().measureText("i"), 0.01f);
        tap(d, R.id.textstypebold);
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        tap(d, R.id.aright);
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(pickColour(d, 5), text.getCurrentTextColor());
        SeekBar size = d.findViewById(R.id.seekbarbrightness);
        touch(size, 0.8f);
        assertTrue(size.getProgress() > 50);
        // The size slider's progress is a text size in sp, converted with scaledDensity.
        assertEquals(size.getProgress() * ed.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        tap(d, R.id.llokbutton);
        assertFalse(d.isShowing());
        assertEquals(before + 1, frame.getChildCount());
    }
}
