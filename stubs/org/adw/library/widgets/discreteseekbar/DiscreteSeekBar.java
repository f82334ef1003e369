// Stand-in for the DiscreteSeekBar library: a plain SeekBar with its listener interface.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);
        void onStartTrackingTouch(DiscreteSeekBar seekBar);
        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    /**
     * A plain SeekBar range from zero with no value bubble, unlike the library's min/max range and
     * indicator.
     */
    public DiscreteSeekBar(Context c, AttributeSet a) { super(c, a); }

    public void setOnProgressChangeListener(OnProgressChangeListener l) {
        DiscreteSeekBar me = this;
        setOnSeekBarChangeListener(l == null ? null : new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int v, boolean u) { l.onProgressChanged(me, v, u); }
            public void onStartTrackingTouch(SeekBar s) { l.onStartTrackingTouch(me); }
            public void onStopTrackingTouch(SeekBar s) { l.onStopTrackingTouch(me); }
        });
    }
}
