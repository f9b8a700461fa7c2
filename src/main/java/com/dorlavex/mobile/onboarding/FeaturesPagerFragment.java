/*
 * Shows a swipeable onboarding tour of four pages with a dot indicator and a skip button. When the
 * view is created, the views are bound and styled, new page fragments are built and attached
 * through the child fragment manager, and page-change tracking is hooked up. Skipping posts
 * StartNowButtonClicked on the injected bus for another component to react to. The hosting
 * activity calls onBackPressed to step back one page at a time. The bus comes from injection in
 * onCreate, so it is set before any click handler can run.
 */
package com.dorlavex.mobile.onboarding;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.onboarding.events.StartNowButtonClicked;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.viewpagerindicator.CirclePageIndicator;

import javax.inject.Inject;

public class FeaturesPagerFragment extends RxFragment {

    @Inject
    Bus bus;

    @BindView(R.id.tutorial_pager)
    ViewPager viewPager;

    @BindView(R.id.indicator)
    CirclePageIndicator pagerIndicator;

    @BindView(R.id.btn_skip)
    Button skipButton;

    /**
     * Filled on every onCreateView, so the adapter always serves the fragments built for the
     * current view. The adapter reads positions 0 to length - 1 from it.
     */
    private Fragment[] pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate, before onCreateView, so bus is non-null by the time the skip
        // button can be clicked.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_tutorial_pager, container, false);
        // Binding must come before the lines below, because they all dereference the bound fields.
        ButterKnife.bind(this, view);

        pagerIndicator.setFillColor(ContextCompat.getColor(getContext(), android.R.color.black));
        pagerIndicator.setPageColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        pagerIndicator.setStrokeColor(ContextCompat.getColor(getContext(), android.R.color.black));
        // The radius is 4 density-independent pixels converted to pixels and truncated by the
        // cast. At density 1.5 that gives 6 px, and at density 2.75 it gives 11 px.
        pagerIndicator.setRadius((int) (Resources.getSystem().getDisplayMetrics().density * 4));

        // The pager and the indicator must both be bound first. The indicator is attached only
        // after the adapter is set, so it can read the page count.
        buildPages();

        skipButton.setOnClickListener(clickedView -> startNow());

        viewPager.addOnPageChangeListener(new SkipButtonPageChangeListener());

        return view;
    }

    private void startNow() {
        bus.post(new StartNowButtonClicked());
    }

    /**
     * Returns true when it moved the pager back one page, for example from page 2 to page 1. It
     * returns false on the first page, or when no view has been created yet because viewPager is
     * still null, so the caller handles the back press itself.
     */
    public boolean onBackPressed() {
        if (viewPager != null && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            return true;
        } else {
            return false;
        }
    }

    private void buildPages() {
        // Order matters: the pager shows these pages left to right, and the last one is the page
        // on which the skip button gets disabled.
        pages = new Fragment[]{
                new AllInOnePlacePage(),
                new LearnsFromYouPage(),
                new OfflineReadingPage(),
                new StartNowFragment()
        };
        // Page fragments are managed by this fragment's child manager, so they go when the pager
        // is replaced.
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        // Setting the adapter fires no page selection for position 0, so the skip button keeps
        // whatever enabled state the layout gives it until the first page change.
        viewPager.setAdapter(pagerAdapter);
        pagerIndicator.setViewPager(viewPager);
    }

    public static class AllInOnePlacePage extends Page {

        @Override
        int getLayoutResourceId() {
            return R.layout.tutorial_page_topics;
        }
    }

    public static class LearnsFromYouPage extends Page {

        @Override
        int getLayoutResourceId() {
            return R.layout.tutorial_page_learning;
        }
    }

    public static class OfflineReadingPage extends Page {

        @Override
        int getLayoutResourceId() {
            return R.layout.tutorial_page_offline_reading;
        }
    }

    /**
     * Inner class, so it reads the enclosing fragment's current pages array on every call.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }

    private class SkipButtonPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // nothing to do here
        }

        @Override
        public void onPageSelected(int position) {
            // Disables skip only on the last page. With four pages, position 3 gives 3 + 1 == 4,
            // so the button is disabled, while positions 0 to 2 re-enable it.
            if (position + 1 == viewPager.getAdapter().getCount()) {
                skipButton.setEnabled(false);
            } else {
                skipButton.setEnabled(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // nothing to do here
        }
    }
}
