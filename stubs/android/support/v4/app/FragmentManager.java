// Stand-in for the support library's FragmentManager: only ties fragments to its activity.
package android.support.v4.app;

import android.support.v7.app.AppCompatActivity;

public class FragmentManager {
    final AppCompatActivity activity;

    public FragmentManager(AppCompatActivity activity) { this.activity = activity; }

    public void attach(Fragment f) { f.activity = activity; }
}
