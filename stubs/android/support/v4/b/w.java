// Stand-in for the support library's FragmentPagerAdapter (shrunk name w): pages are fragments.
package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class w {
    private final FragmentManager fm;

    public w(FragmentManager fm) { this.fm = fm; }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) { return null; }

    public Fragment attachItem(int position) {
        Fragment f = getItem(position);
        fm.attach(f);
        return f;
    }
}
