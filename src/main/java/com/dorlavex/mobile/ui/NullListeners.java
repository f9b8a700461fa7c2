package com.dorlavex.mobile.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * One listener that does nothing, used to clear the listeners of a recycled view.
 */
public final class NullListeners implements View.OnClickListener, View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener {

    public static final NullListeners NULL = new NullListeners();

    private NullListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns false, so the long press is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
