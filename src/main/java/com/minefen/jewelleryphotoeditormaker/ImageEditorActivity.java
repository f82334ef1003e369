/*
 * Lets the user edit a photo passed in the "imageUri" extra by stacking stickers on it, then saves
 * the whole composition as a PNG and opens ResultActivity on the file. The photo is decoded into
 * the bitmap field and shown in userImage. The gallery button goes through FishBun and then the
 * cropper, and the cropped image replaces the photo. Category thumbnails open or close a bottom
 * pager of TattooFragment pages. The first thumbnail opens the text dialog, which, like the
 * background dialog, draws its preview layout into a bitmap and hands it to addSticker. addSticker
 * keeps the editors list and editorFrame in step and marks a single active editor. Saving clears
 * the edit state, may show an interstitial first, then draws editorFrame to a file whose name is
 * fixed once in onCreate.
 */
package com.minefen.jewelleryphotoeditormaker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.minefen.jewelleryphotoeditormaker.sticker.StickerCatalog;
import com.minefen.jewelleryphotoeditormaker.sticker.StickerInfo;
import com.minefen.jewelleryphotoeditormaker.fragment.TattooFragment;
import com.minefen.jewelleryphotoeditormaker.util.ToastHelper;
import com.minefen.jewelleryphotoeditormaker.view.StickerImageView;
import com.minefen.jewelleryphotoeditormaker.view.StickerView;
import com.minefen.jewelleryphotoeditormaker.view.TextStickerView;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.define.Define;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class ImageEditorActivity extends AppCompatActivity {
    /**
     * Holds the current photo as a mutable ARGB_8888 copy once loaded. It is null until a load
     * succeeds, and a failed load leaves it at its previous value.
     */
    Bitmap bitmap;
    /**
     * Set from userImage's measured size on its first pre-draw pass and never refreshed
     * afterwards, so a later relayout does not change it.
     */
    int imageHeight;
    int imageWidth;
    TextView galleryText;
    RecyclerView recyclerView;
    TextView saveText;
    LinearLayout bottomView;
    RelativeLayout fullView;
    ImageView userImage;
    /**
     * Sticker views in stacking order, the last one topmost. Kept in the same order as the
     * children added to editorFrame by addSticker and onBringToFront.
     */
    private ArrayList<View> editors;
    private FrameLayout editorFrame;
    private StickerView stickerView;
    /**
     * The one sticker currently in edit state. After the first addSticker it is never null again,
     * and it can still point at a sticker that has since been deleted.
     */
    private StickerImageView activeEditor;
    /**
     * An empty string means no category panel is open. toggleCategory compares against this value
     * to decide whether a tap opens the panel or closes it.
     */
    private String currentCategory = "";
    private ViewPager pager;
    private String imageName;
    private TextStickerView lastTextSticker;
    /**
     * True between onResume and onPause, so it tracks whether the activity is in the foreground.
     */
    private boolean resumed = false;
    private NativeExpressAdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Takes edit state away from the previous active sticker and from the last text sticker before
     * granting it to the new one, so at most one of them shows as editing.
     */
    private void setActiveEditor(StickerImageView editor) {
        if (activeEditor != null) {
            activeEditor.setInEdit(false);
        }
        if (lastTextSticker != null) {
            lastTextSticker.setInEdit(false);
        }
        activeEditor = editor;
        editor.setInEdit(true);
    }

    /**
     * Works as a toggle. Tapping category A opens the panel on A, and tapping A again closes it.
     * Tapping B while A is open builds a new single-page adapter for B and keeps the panel open.
     */
    private void toggleCategory(String category) {
        if (currentCategory.equals(category)) {
            currentCategory = "";
            hideBottomPanel();
        } else {


            // A new adapter is made on every switch because CategoryPagerAdapter holds its
            // category in a field and has no way to change it later.
            currentCategory = category;
            pager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), category));
            showBottomPanel();
        }
    }

    /**
     * The screen height in pixels is passed as the size limit for decoding. When the path is null,
     * nothing is decoded and the view gets whatever bitmap is already held.
     */
    private void loadImage(String userImagePath, ImageView imageView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int maxSize = displayMetrics.heightPixels;
        if (userImagePath != null) {
            try {
                bitmap = BitmapLoader.load(this.getApplicationContext(), Uri.parse(userImagePath), maxSize);
                // Scales to the bitmap's own width and height, so this step keeps the size the
                // same.
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                // copy with true as the last argument returns a mutable ARGB_8888 bitmap. Later
                // code can draw on or change it without touching the decoded one.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs even after an IOException, in which case the view shows the bitmap held before the
        // failed load, which may be null.
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Closes the category panel first so it does not stay open under the dialog, then edits the
     * given bitmap in a BackgroundEditDialog.
     */
    public void showBackgroundDialog(Bitmap bitmap) {
        hideBottomPanel();
        BackgroundEditDialog bgEdit = new BackgroundEditDialog(this, bitmap);
        bgEdit.show();
    }

    /**
     * Each sticker gets its own EditorOperationListener that captures it. Delete, select and
     * bring-to-front events then act on that exact view. The new sticker goes on top and becomes
     * the active one.
     */
    private void addSticker(Bitmap bitmap) {
        StickerImageView sticker = new StickerImageView(this);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new EditorOperationListener(sticker));
        editorFrame.addView(sticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        editors.add(sticker);
        setActiveEditor(sticker);
    }

    /**
     * When the interstitial reports ready, the save and navigation wait in the ad listener
     * callback. Otherwise they run at once.
     */
    private void openResult() {
        // isLoaded only becomes true some time after the load started in onCreate. A save tapped
        // early therefore skips the ad and saves at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The image is saved and the result opened once the ad is done
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Runs every time the ad closes. The listener is set again on each save, and
                    // each one ends in a single save-and-open.
                    saveAndShowResult();
                }
            });
        } else {
            saveAndShowResult();
        }

    }

    /**
     * Saves the frame and opens ResultActivity on the saved file; a failed save opens nothing.
     */
    private void saveAndShowResult() {
        // saveImage has already shown the failure message, so a null result simply stops here
        // without opening ResultActivity.
        File saved = saveImage();
        if (saved == null) {
            return;
        }
        // Uri.parse on a plain path gives a URI with no scheme whose string form equals the path.
        // For example, "/dir/image123.png" is passed on unchanged as "imageUri".
        Uri uri = Uri.parse(saved.getAbsolutePath());

        Intent intent = new Intent(ImageEditorActivity.this, ResultActivity.class);
        intent.putExtra("imageUri", uri.toString());
        startActivity(intent);
    }

    /**
     * Renders everything on screen in editorFrame (photo plus stickers) at its current pixel size.
     * The frame must already be laid out, because a zero width or height makes createBitmap throw.
     * Returns null, with a message, when the file cannot be written.
     */
    private File saveImage() {
        Bitmap bitmap = Bitmap.createBitmap(editorFrame.getWidth(), editorFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editorFrame.draw(canvas);

        // imageName is set once in onCreate, so every save from this screen writes to the same
        // file and replaces the previous PNG.
        File image = new File(getSaveFolder(), getImageName());
        // try-with-resources closes the stream on both paths. A missing folder throws here and
        // lands in the catch like any other failure.
        try (FileOutputStream fout = new FileOutputStream(image)) {
            // compress returns false rather than throwing when encoding fails. Turning that into
            // an exception sends it through the same cleanup and message as an I/O error.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout)) {
                throw new IOException("PNG not written: " + image);
            }
            fout.flush();
            // Asks the media scanner to index the new file so gallery apps can list it. The
            // listener's callback does nothing.
            MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{image.getAbsolutePath()}, null, new MediaScanListener());
            ToastHelper.showMessage("Image save successfully", ImageEditorActivity.this);

        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written or empty file so a failed save leaves nothing behind under
            // this name.
            image.delete();
            ToastHelper.showMessage("Image save failed", ImageEditorActivity.this);
            return null;
        }
        return image;
    }

    /**
     * Delegates to ToastHelper.getOutputDirectory, and saveImage builds the output file inside
     * this folder.
     */
    public String getSaveFolder() {
        return ToastHelper.getOutputDirectory(this);
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * The slide-up animation starts on the panel as it becomes visible. The bottom bar is dimmed
     * to 0.8 alpha while the panel is open, and hideBottomPanel puts it back to 1.0.
     */
    private void showBottomPanel() {
        fullView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up));
        fullView.setVisibility(View.VISIBLE);
        bottomView.setAlpha(0.8f);
    }

    /**
     * Also clears currentCategory, so after the panel is closed from anywhere, the next tap on any
     * category opens it again.
     */
    public void hideBottomPanel() {
        currentCategory = "";
        fullView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down));
        fullView.setVisibility(View.GONE);
        bottomView.setAlpha(1.0f);
    }

    /**
     * Records the photo view's measured size once, just before its first draw, when measuring has
     * finished.
     */
    class MeasureImageViewListener implements ViewTreeObserver.OnPreDrawListener {

        @Override
        public boolean onPreDraw() {

            // Removing itself first makes this run a single time. Without the removal, the sizes
            // would be rewritten before every draw.
            userImage.getViewTreeObserver().removeOnPreDrawListener(this);
            imageHeight = userImage.getMeasuredHeight();
            imageWidth = userImage.getMeasuredWidth();

            // Returning true lets the current draw pass go ahead.
            return true;
        }
    }

    /**
     * Save button handler. It takes the active sticker out of edit state before openResult, so the
     * sticker is no longer editing when editorFrame is drawn into the saved bitmap.
     */
    class SaveAndOpenResultListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (activeEditor != null)
                activeEditor.setInEdit(false);
            openResult();

        }
    }

    /**
     * A tap on the editor frame outside any sticker ends edit state on the active sticker.
     * activeEditor still points to it afterwards.
     */
    class ClearEditSelectionListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (activeEditor != null) {
                activeEditor.setInEdit(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The crop activity's result. On success the cropped image replaces the photo in place.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // Read before the result code is checked, so the error branch can show result's
                // error message.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);

                // Any result other than OK or the cropper's error code, such as a cancel, leaves
                // the photo as it was.
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    loadImage(resultUri.toString(), userImage);
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case Define.ALBUM_REQUEST_CODE:
                // The picked gallery image goes on to the cropper
                if (resultCode == Activity.RESULT_OK) {
                    // FishBun is started with a picker count of 1, so the first path is the only
                    // one. An OK result is expected to carry the list.
                    Uri uri = (Uri) data.getParcelableArrayListExtra(Define.INTENT_PATH).get(0);
                    // The cropper answers in onActivityResult under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE, where the cropped image replaces the
                    // photo.
                    CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setActivityTitle("Crop Image").start(this);
                }

                break;
        }


    }

    /**
     * Sets up both ads, loads the incoming photo, and fixes the output file name. It wires the
     * category strip, pager, save, deselect and gallery handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_editor_activity);


        this.adView = (NativeExpressAdView) this.findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        AdRequest request = adRequest.build();
        this.adView.loadAd(request);


        // The interstitial is requested now so it has time to load before a save. openResult shows
        // it only if loading has finished by then.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder();
        interstitialAd.loadAd(adRequest.build());

        recyclerView = (RecyclerView) findViewById(R.id.rv_scorecard);
        bottomView = (LinearLayout) findViewById(R.id.ll_bottomview);
        fullView = (RelativeLayout) findViewById(R.id.ll_fullview);
        userImage = (ImageView) findViewById(R.id.userimage);
        galleryText = (TextView) findViewById(R.id.txtgallery);
        saveText = (TextView) findViewById(R.id.imgsvae);

        Intent intent = getIntent();
        loadImage(intent.getStringExtra("imageUri"), userImage);
        // Uses the current time in milliseconds. For example, 1500000000000 gives
        // "image1500000000000.png".
        imageName = "image" + Calendar.getInstance().getTimeInMillis() + ".png";

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The category list from StickerCatalog drives the thumbnail strip. Position 0 of this
        // list is taken over by the text editor in TattooClickListener.
        recyclerView.setAdapter(new TattooCategoryAdapter(StickerCatalog.loadCategories(getApplicationContext())));
        editorFrame = (FrameLayout) findViewById(R.id.flEditor);
        pager = (ViewPager) findViewById(R.id.pager);

        PagerTabStrip tabStrip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
        tabStrip.setTabIndicatorColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        tabStrip.setDrawFullUnderline(true);

        editors = new ArrayList<>();
        // The binder casts each view it receives to TextStickerView before setting the text.
        stickerView = new StickerView(this);
        stickerView.setTextBinder(new StickerTextBinder());

        saveText.setOnClickListener(new SaveAndOpenResultListener());
        editorFrame.setOnClickListener(new ClearEditSelectionListener());
        galleryText.setOnClickListener(new FishbunPickerLauncher());
        // Registered after the content is set, so the listener fires on the first draw of the
        // laid-out photo view.
        userImage.getViewTreeObserver().addOnPreDrawListener(new MeasureImageViewListener());


    }

    /**
     * Frees the native ad view before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }

    /**
     * Any view passed in that is not a TextStickerView makes the cast throw ClassCastException.
     */
    class StickerTextBinder implements StickerView.TextBinder {
        @Override
        public void bindText(View view, String text) {
            ((TextStickerView) view).setText(text);
        }
    }

    /**
     * Opens FishBun for a single image with the camera off. The picked image arrives in
     * onActivityResult under Define.ALBUM_REQUEST_CODE.
     */
    class FishbunPickerLauncher implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            FishBun.with(ImageEditorActivity.this)
                    .setActionBarColor(R.color.white)
                    .setAlbumThumbnailSize(150)
                    .setPickerCount(1)
                    .setCamera(false)
                    .textOnImagesSelectionLimitReached("Limit Reached!")
                    .textOnNothingSelected("Nothing Selected")
                    .setButtonInAlbumActivity(false)
                    .startAlbum();

        }
    }

    /**
     * Collects text with a font, style, alignment, color and size, then turns the preview into a
     * bitmap sticker. The font chosen in the spinner is kept in typeface, so the style buttons
     * apply on top of it.
     */
    public class TextEditDialog extends Dialog implements View.OnClickListener {
        /**
         * Null until a font is picked. Calling setTypeface(null, style) then falls back to the
         * default family in the requested style.
         */
        private Typeface typeface;
        public Activity activity;
        public TextView okButton;
        public TextView cancelButton;
        private EditText textInput;
        private ImageView colorButton;
        private ImageView boldButton;
        private ImageView italicButton;
        private ImageView boldItalicButton;
        private ImageView normalButton;
        private ImageView alignLeftButton;
        private ImageView alignCenterButton;
        private ImageView alignRightButton;
        private Spinner fontSpinner;
        DiscreteSeekBar sizeSeekBar;
        private RelativeLayout imageLayout;

        public TextEditDialog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        private void setTextColor(int color) {
            textInput.setTextColor(color);
        }

        /**
         * Builds the result from a snapshot of imageLayout at its current pixel size, so the
         * sticker holds whatever that layout shows. The layout must already be laid out, or
         * createBitmap throws on a zero size.
         */
        public Bitmap renderText(String text, float textSize, int textColor, Typeface typeface) {
            Bitmap bitmap = Bitmap.createBitmap(imageLayout.getWidth(), imageLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            imageLayout.draw(canvas);
            return bitmap;
        }

        /**
         * The color is applied only through the OK button. Live picks while the wheel turns are
         * handed to a listener that does nothing, and cancel leaves the color unchanged.
         */
        public void pickTextColor() {
            ColorPickerDialogBuilder.with(ImageEditorActivity.this).setTitle("Choose color").initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new TextColorIgnoreListener()).setPositiveButton("ok", new TextColorOkListener()).setNegativeButton("cancel", new TextColorCancelListener()).build().show();
        }

        /**
         * Sends each control to its action by view id. Ids that match no branch are ignored.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.aright) {
                textInput.setGravity(Gravity.RIGHT);
            } else if (v.getId() == R.id.alignleft) {
                textInput.setGravity(Gravity.LEFT);
            } else if (v.getId() == R.id.acenter) {
                textInput.setGravity(Gravity.CENTER);
            } else if (v.getId() == R.id.llokbutton) {
                // Empty input only shows a message and keeps the dialog open, so no blank sticker
                // is made.
                if(textInput.getText().toString().equals("")){
                    ToastHelper.showMessage("Please write text.", ImageEditorActivity.this);
                }else {
                    // Hides the caret before the snapshot is taken, and dismisses the dialog only
                    // after the sticker has been added.
                    textInput.setCursorVisible(false);
                    addSticker(renderText(textInput.getText().toString(), textInput.getTextSize(), textInput.getCurrentTextColor(), textInput.getTypeface()));
                    dismiss();
                }

            } else if (v.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (v.getId() == R.id.imgtextcolor) {
                pickTextColor();
            } else if (v.getId() == R.id.textstypebold) {
                // Passes the stored font with the style, so switching between bold, italic,
                // bold-italic and normal keeps the chosen family.
                textInput.setTypeface(typeface, Typeface.BOLD);
            } else if (v.getId() == R.id.textstypeitalik) {
                textInput.setTypeface(typeface, Typeface.ITALIC);
            } else if (v.getId() == R.id.textstypebolditalik) {
                textInput.setTypeface(typeface, Typeface.BOLD_ITALIC);
            } else if (v.getId() == R.id.textstypenormal) {
                textInput.setTypeface(typeface, Typeface.NORMAL);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Android requires requestWindowFeature to come before setContentView. Called after
            // it, the call throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.popupdialogtext);
            // Font file names from a string array. They are used both as spinner entries and as
            // paths under the assets "fonts/" folder.
            List fontName = Arrays.asList(getResources().getStringArray(R.array.fontcategory));

            imageLayout = (RelativeLayout) findViewById(R.id.imglayout);
            okButton = (TextView) findViewById(R.id.llokbutton);
            textInput = (EditText) findViewById(R.id.tatootext);
            colorButton = (ImageView) findViewById(R.id.imgtextcolor);
            cancelButton = (TextView) findViewById(R.id.llcancelbutton);
            boldButton = (ImageView) findViewById(R.id.textstypebold);
            italicButton = (ImageView) findViewById(R.id.textstypeitalik);
            boldItalicButton = (ImageView) findViewById(R.id.textstypebolditalik);
            normalButton = (ImageView) findViewById(R.id.textstypenormal);
            alignLeftButton = (ImageView) findViewById(R.id.alignleft);
            alignCenterButton = (ImageView) findViewById(R.id.acenter);
            alignRightButton = (ImageView) findViewById(R.id.aright);
            fontSpinner = (Spinner) findViewById(R.id.buttonchange);
            fontSpinner.setAdapter(new FontSpinnerAdapter(activity, fontName));
            fontSpinner.setOnItemSelectedListener(new FontSelectListener(fontName));

            alignRightButton.setOnClickListener(this);
            alignLeftButton.setOnClickListener(this);
            alignCenterButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);
            boldButton.setOnClickListener(this);
            italicButton.setOnClickListener(this);
            boldItalicButton.setOnClickListener(this);
            normalButton.setOnClickListener(this);

            sizeSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarbrightness);
            // The change listener is attached only on the next line, so this initial 25 does not
            // call setTextSize.
            sizeSeekBar.setProgress(25);
            sizeSeekBar.setOnProgressChangeListener(new TextSizeChangeListener());

        }

        /**
         * Loads the selected font file from assets each time a font is picked, and stores it so
         * the style buttons can reuse it.
         */
        class FontSelectListener implements AdapterView.OnItemSelectedListener {
            final List fontName;

            FontSelectListener(List fontName) {
                this.fontName = fontName;
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName.get(position));
                textInput.setTypeface(typeface);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }

        class TextColorOkListener implements ColorPickerClickListener {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                setTextColor(selectedColor);
            }
        }

        class TextColorIgnoreListener implements OnColorSelectedListener {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        }

        class TextColorCancelListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }

        /**
         * setTextSize with a plain number uses SP units, so a value of 25 means 25sp.
         */
        class TextSizeChangeListener implements DiscreteSeekBar.OnProgressChangeListener {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                textInput.setTextSize(value);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        }
    }

    /**
     * Lets the user tint a bitmap, change its alpha, and add the result as a sticker. The
     * untouched bitmap field is the source for every tint, while mainImage shows the latest
     * snapshot.
     */
    public class BackgroundEditDialog extends Dialog implements View.OnClickListener {
        public TextView okButton;
        public TextView cancelButton;
        DiscreteSeekBar alphaSeekBar;
        LineColorPicker colorPicker;
        ImageEditorActivity owner;
        private ImageView mainImage;
        private RelativeLayout previewLayout;
        private ImageView removeButton;
        private ImageView colorButton;
        Bitmap bitmap;

        public BackgroundEditDialog(ImageEditorActivity owner, Bitmap bitmap) {
            super(owner);
            this.owner = owner;
            this.bitmap = bitmap;
        }


        /**
         * Always tints the original bitmap again, not the last result, so changes of color do not
         * pile up. The view is then swapped to a snapshot of the preview, which is why each call
         * starts by restoring the source bitmap. The snapshot is taken opaque, so the alpha set on
         * the view applies once and does not pile up either.
         */
        private void applyColor(int color) {
            // Saves the alpha the user set and restores it at the end, since the snapshot below is
            // drawn at full opacity.
            int alpha = mainImage.getImageAlpha();
            mainImage.setImageAlpha(255);
            mainImage.setImageBitmap(null);
            mainImage.setImageBitmap(bitmap);
            // setColorFilter(int) uses SRC_ATOP, so fully transparent color 0 leaves every pixel
            // as it was. This is why the remove button passes 0 to go back to the untinted image.
            mainImage.setColorFilter(color);
            // The snapshot is the preview layout's size, not the bitmap's, and needs a laid-out
            // layout with nonzero width and height.
            Bitmap newBitmap = Bitmap.createBitmap(previewLayout.getWidth(), previewLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            previewLayout.draw(canvas);
            mainImage.setImageBitmap(newBitmap);
            mainImage.setImageAlpha(alpha);
        }

        public void pickBackgroundColor() {
            ColorPickerDialogBuilder.with(owner).setTitle("Choose color").initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new BgColorIgnoreListener()).setPositiveButton("ok", new BgColorOkListener()).setNegativeButton("cancel", new BgColorCancelListener()).build().show();
        }

        /**
         * OK adds the preview as drawn, tint and alpha included, as a new sticker. Remove clears
         * the tint, and the color button opens the wheel picker.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.llokbutton) {
                Bitmap newBitmap = Bitmap.createBitmap(previewLayout.getWidth(), previewLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                previewLayout.draw(canvas);
                addSticker(newBitmap);
                dismiss();
            } else if (v.getId() == R.id.llcancelbutton) {
                dismiss();
            } else if (v.getId() == R.id.imgremove) {
                applyColor(0);
            } else if (v.getId() == R.id.imgtextcolor) {
                pickBackgroundColor();
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Window features must be requested before setContentView, so the order here is
            // required.
            setContentView(R.layout.popupdialog);

            mainImage = (ImageView) findViewById(R.id.mainimage);
            removeButton = (ImageView) findViewById(R.id.imgremove);
            colorButton = (ImageView) findViewById(R.id.imgtextcolor);
            previewLayout = (RelativeLayout) findViewById(R.id.imglayout);

            okButton = (TextView) findViewById(R.id.llokbutton);
            cancelButton = (TextView) findViewById(R.id.llcancelbutton);
            colorPicker = (LineColorPicker) findViewById(R.id.picker);
            alphaSeekBar = (DiscreteSeekBar) findViewById(R.id.seekbarbrightness);

            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            removeButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);

            // The dialog starts on the untinted bitmap that applyColor always goes back to.
            mainImage.setImageBitmap(bitmap);

            alphaSeekBar.setOnProgressChangeListener(new AlphaChangeListener());
            colorPicker.setColors(new int[]{Color.parseColor("#284A4A"), Color.parseColor("#4C2B2B"), Color.parseColor("#4C2B40"), Color.parseColor("#422B49"), Color.parseColor("#2C2B49"), Color.parseColor("#000000"), Color.parseColor("#2A3B49"), Color.parseColor("#29454A"), Color.parseColor("#284A43"), Color.parseColor("#4B3C2C"), Color.parseColor("#4B332C")});
            colorPicker.setSelectedColor(0);
            colorPicker.setOnColorChangedListener(new BgColorPickListener());


        }

        class BgColorIgnoreListener implements OnColorSelectedListener {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        }

        /**
         * The value goes straight in as a 0 to 255 image alpha. Before JELLY_BEAN, setImageAlpha
         * does not exist, so the older setAlpha(int) is used.
         */
        class AlphaChangeListener implements DiscreteSeekBar.OnProgressChangeListener {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mainImage.setAlpha(value);
                } else {
                    mainImage.setImageAlpha(value);
                }


            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        }

        class BgColorOkListener implements ColorPickerClickListener {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // The picker is closed first, then the chosen color goes through the same path as
                // the line picker.
                dialog.dismiss();
                applyColor(selectedColor);
            }
        }

        /**
         * Each color picked in the inline line picker re-tints the original bitmap at once.
         */
        class BgColorPickListener implements OnColorChangedListener {
            @Override
            public void onColorChanged(int color) {
                applyColor(color);
            }
        }

        class BgColorCancelListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }
    }

    /**
     * One instance per sticker. The delete event acts on the captured sticker, while select and
     * bring-to-front act on the sticker passed in.
     */
    class EditorOperationListener implements StickerImageView.OperationListener {

        final StickerImageView editor;

        EditorOperationListener(StickerImageView view) {
            editor = view;
        }

        /**
         * Removes the sticker from both the list and the frame, so the two stay the same length
         * and order.
         */
        @Override
        public void onDelete() {
            editors.remove(editor);
            editorFrame.removeView(editor);
        }

        @Override
        public void onSelect(StickerImageView editor) {
            if (lastTextSticker != null) {
                lastTextSticker.setInEdit(false);
            }
            // activeEditor cannot be null here, because addSticker made a sticker active before
            // any sticker could be tapped.
            activeEditor.setInEdit(false);
            activeEditor = editor;
            activeEditor.setInEdit(true);
        }

        /**
         * Moves the sticker to the end of the editors list and to the top of editorFrame. If the
         * sticker is already last, nothing happens. A sticker not in the list gives index -1, and
         * remove would then throw.
         */
        @Override
        public void onBringToFront(StickerImageView sticker) {
            int last = editors.size() - 1;
            int index = editors.indexOf(sticker);
            if (index == last) {
                return;
            }
            editors.remove(index);
            // Adding at size() puts the sticker at the end. For [A,B,C] with A brought forward,
            // index 0 is removed to give [B,C], then [B,C,A], and A is also raised to the top of
            // the frame.
            editors.add(editors.size(), sticker);
            editorFrame.bringChildToFront(sticker);

        }
    }

    class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {

        }
    }

    /**
     * Shows each font name drawn in its own font. A new row is inflated on every call, and
     * convertView is ignored.
     */
    class FontSpinnerAdapter extends BaseAdapter {
        Activity activity;
        List<String> fontName;

        public FontSpinnerAdapter(Activity act, List<String> list) {
            activity = act;
            fontName = list;

        }

        @Override
        public int getCount() {
            return fontName.size();
        }

        @Override
        public Object getItem(int position) {
            return fontName.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = LayoutInflater.from(activity).inflate(R.layout.spinneritem, null);
            TextView text = (TextView) row.findViewById(R.id.txttype);
            // Drops the first character and the last four. For example, "Xabc.ttf" of length 8
            // gives substring(1, 4), which is "abc". A name shorter than 5 characters throws.
            String displayName = fontName.get(position).substring(1, (fontName.get(position).length() - 4));
            text.setText(displayName);
            // The typeface is loaded from assets again on every getView call.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName.get(position));
            text.setTypeface(typeface);
            return row;
        }
    }

    /**
     * Feeds the horizontal strip of sticker categories. Each row has an asset thumbnail and a
     * label with a capital first letter.
     */
    public class TattooCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<StickerInfo> items;

        public TattooCategoryAdapter(ArrayList<StickerInfo> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.displayview, parent, false);
            return new TattooViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TattooViewHolder tattooViewHolder = (TattooViewHolder) holder;
            StickerInfo stickerInfo = items.get(position);

            Picasso.with(ImageEditorActivity.this.getApplicationContext()).load("file:///android_asset/tatoos/category/" + stickerInfo.getFileName()).into(tattooViewHolder.thumbnail);

            // Makes only the first letter upper case, so "abc" becomes "Abc". An empty category
            // name would make substring(0, 1) throw.
            tattooViewHolder.label.setText(stickerInfo.getCategoryName().substring(0, 1).toUpperCase() + stickerInfo.getCategoryName().substring(1));
        }

        public class TattooViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            TextView label;

            public TattooViewHolder(View item) {
                super(item);
                thumbnail = (ImageView) item.findViewById(R.id.img_display);
                label = (TextView) item.findViewById(R.id.texttype);
                // The listener is made once per holder and reads the holder's position at click
                // time, so recycled rows still act on the row shown.
                thumbnail.setOnClickListener(new TattooClickListener(TattooCategoryAdapter.this));
            }

            class TattooClickListener implements View.OnClickListener {
                final TattooCategoryAdapter adapter;

                TattooClickListener(TattooCategoryAdapter adapter) {
                    this.adapter = adapter;
                }

                @Override
                public void onClick(View v) {
                    // The first entry opens the text editor, the others toggle a category
                    if (TattooViewHolder.this.getAdapterPosition() == 0) {
                        // Adapter position 0 opens the text editor, so item 0's category name is
                        // never passed to toggleCategory.
                        new TextEditDialog(ImageEditorActivity.this).show();
                    } else {
                        // Tapping the category that is already open closes the panel, as handled
                        // in toggleCategory.
                        toggleCategory(items.get(TattooViewHolder.this.getAdapterPosition()).getCategoryName());
                    }
                }
            }
        }
    }

    /**
     * A pager with exactly one page whose fragment is told the category. It also gives the
     * category as the page title shown in the tab strip.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        String category;

        public CategoryPagerAdapter(FragmentManager fm, String category) {
            super(fm);
            this.category = category;
        }

        /**
         * A fresh TattooFragment is made for each request, with the category stored under the
         * "category" key of its arguments.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putSerializable("category", category);
            TattooFragment fragment = new TattooFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return 1;
        }

        /**
         * The title is the category name in upper case, the same for every position because there
         * is a single page.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return category.toUpperCase();
        }
    }
}
