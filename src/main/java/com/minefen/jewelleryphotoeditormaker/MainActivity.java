/*
 * Builds the start screen in two steps. onCreate finds the grid and gives it three columns, and
 * each onResume rebuilds the whole list from the save folder and hands the grid a new adapter. The
 * pick button starts a one-photo FishBun album. Its answer comes back through onActivityResult,
 * which passes the picked Uri as the string extra "imageUri" to ImageEditorActivity. A grid tap
 * sends the same extra key to ResultActivity, but with the file's absolute path instead of a Uri.
 */
package com.minefen.jewelleryphotoeditormaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minefen.jewelleryphotoeditormaker.util.ToastHelper;
import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.define.Define;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Start screen: picks a photo and opens it in the editor, and lists the pictures saved so far,
 * newest first; tapping one opens it in ResultActivity.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView savedGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        savedGrid = (RecyclerView) findViewById(R.id.savedgrid);
        savedGrid.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.pickphoto).setOnClickListener(new PickPhotoListener());
    }

    /**
     * The list is read again on every return, so a picture saved meanwhile shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<GridItem> items = new ArrayList<>();
        // getOutputDirectory creates the folder when missing, but listFiles still returns null if
        // the path is not a readable directory, hence the check; an empty folder just gives an
        // empty grid.
        File[] files = new File(ToastHelper.getOutputDirectory(this)).listFiles();
        if (files != null) {
            // Files compare by path name, so this sorts by name, descending. For names like image
            // followed by a 13-digit number, the larger number comes first.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                GridItem item = new GridItem();
                item.setImageUrl(Uri.fromFile(file).toString());
                item.setTitle(file.getName());
                item.setSubtitle(file.getAbsolutePath());
                items.add(item);
            }
        }
        GridAdapter adapter = new GridAdapter(this, items);
        adapter.setItemClickListener(new OpenResultListener());
        savedGrid.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result: the first picked photo goes to the editor.
        if (requestCode == Define.ALBUM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The picker is limited to one photo, so index 0 is the only pick.
            Uri uri = (Uri) data.getParcelableArrayListExtra(Define.INTENT_PATH).get(0);
            Intent intent = new Intent(this, ImageEditorActivity.class);
            intent.putExtra("imageUri", uri.toString());
            startActivity(intent);
        }
    }

    class PickPhotoListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // startAlbum starts the picker for a result, which arrives in onActivityResult under
            // Define.ALBUM_REQUEST_CODE.
            FishBun.with(MainActivity.this).setPickerCount(1).textOnNothingSelected("Nothing Selected").startAlbum();
        }
    }

    class OpenResultListener implements ItemClickListener {
        @Override
        public void onItemClick(GridItem gridItem) {
            Intent intent = new Intent(MainActivity.this, ResultActivity.class);
            // The subtitle is the absolute path set in onResume, not a Uri string.
            intent.putExtra("imageUri", gridItem.getSubtitle());
            startActivity(intent);
        }
    }
}
