package com.dorlavex.mobile.stream;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TopStreamTest extends AppTestCase {

    @Test
    public void mainStreamShowsTheServersEntriesAsCards() {
        signInStoredUser("top@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.stream_cards_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("COUNT " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        assertTrue(list.getChildCount() > 0);
    }
}
