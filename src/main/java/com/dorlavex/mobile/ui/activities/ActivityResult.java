package com.dorlavex.mobile.ui.activities;

import android.content.Intent;

/**
 * The arguments of one onActivityResult call, held together so they can travel as one value.
 */
public class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
