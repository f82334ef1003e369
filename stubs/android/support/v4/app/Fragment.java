// Stand-in for the support library's Fragment: arguments, the owning activity (none once it is
// destroyed) and a view factory.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    AppCompatActivity activity;
    private Bundle args;

    public AppCompatActivity getActivity() { return activity == null || activity.isDestroyed() ? null : activity; }

    public Context getContext() { return activity; }

    public Resources getResources() { return activity.getResources(); }

    public Bundle getArguments() { return args; }

    public void g(Bundle b) { args = b; }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
}
