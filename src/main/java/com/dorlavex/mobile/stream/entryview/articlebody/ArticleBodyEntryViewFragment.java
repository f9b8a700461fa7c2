/*
 * Fragment that renders a stream entry's HTML article body in a scrolling text view, or an
 * empty-state view when the body is null or empty, and keeps the scroll offset across recreation.
 * The entry id arrives in the arguments Bundle set by createFragmentForNavigation. onCreateView
 * injects dependencies and binds the views, and onViewCreated looks up the entry and fills them.
 * onSaveInstanceState stores the scroll Y that onViewCreated reads back.
 */
package com.dorlavex.mobile.stream.entryview.articlebody;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

public class ArticleBodyEntryViewFragment extends RxFragment {

    private static final String STREAM_ENTRY_ID = "stream_entry_id";
    /**
     * Bundle key for the saved vertical scroll offset.
     */
    static final String SCROLL_POSITION = "scroll_position";
    @Inject Bus bus;
    @Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    private StreamEntry streamEntry;

    @BindView(R.id.scroll_view) ScrollView scrollView;

    @BindView(R.id.text_article_body) TextView articleBodyView;
    @BindView(R.id.empty_state) View emptyStateView;



    /**
     * The id goes in the arguments Bundle rather than a field because the framework hands the same
     * arguments back to a fragment it re-creates.
     */
    public static ArticleBodyEntryViewFragment createFragmentForNavigation(String streamEntryId) {
        ArticleBodyEntryViewFragment fragment = new ArticleBodyEntryViewFragment();
        Bundle args = new Bundle();
        args.putString(STREAM_ENTRY_ID, streamEntryId);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Injection has to happen before onViewCreated, which uses the repository, and
        // onCreateView always runs first.
        Injector.inject(this);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_article_body_view, container, false);
        // Fills scrollView, articleBodyView and emptyStateView through the generated view binding;
        // a missing id throws at this point.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String streamEntryId = getArguments().getString(STREAM_ENTRY_ID);
        Optional<StreamEntry> maybeStreamEntry = localStreamEntryRepository.findOneByEntryId(streamEntryId);
        if (maybeStreamEntry.isPresent()) {
            streamEntry = maybeStreamEntry.get();
        } else {
            Warns.w("Stream entry id not available");
            // On this path neither view's visibility is changed and no scroll position is
            // restored.
            return;
        }

        String articleBody = streamEntry.getFeedEntry().getArticleBody();
        if (!Strings.isNullOrEmpty(articleBody)) {
            // Html.fromHtml turns the markup into styled Spanned text instead of showing raw tags.
            articleBodyView.setText(Html.fromHtml(articleBody));

            articleBodyView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        } else {
            articleBodyView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
        }


        // Only a recreated fragment restores the offset, and getInt yields 0 if the key is absent.
        if (savedInstanceState != null) {
            scrollView.setScrollY(savedInstanceState.getInt(SCROLL_POSITION));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current offset under the key that onViewCreated reads.
        outState.putInt(SCROLL_POSITION, scrollView.getScrollY());
    }
}
