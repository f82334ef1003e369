// Stand-in for the FishBun picker screen: hands on to the platform image chooser.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import com.sangcomz.fishbun.define.Define;
import java.util.ArrayList;

public class PickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null) return;
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        } catch (Exception e) {
            onActivityResult(1, RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (res == RESULT_OK && uri != null) {
            ArrayList<Uri> list = new ArrayList<>();
            list.add(uri);
            // Only one Uri is ever returned under INTENT_PATH, whatever count the caller set.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Define.INTENT_PATH, list));
        } else {
            String msg = getIntent().getStringExtra("none");
            if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
