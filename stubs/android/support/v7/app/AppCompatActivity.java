// Stand-in for the support library's AppCompatActivity: a plain Activity with one FragmentManager.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private FragmentManager fm;

    public FragmentManager getSupportFragmentManager() {
        if (fm == null) fm = new FragmentManager(this);
        return fm;
    }
}
