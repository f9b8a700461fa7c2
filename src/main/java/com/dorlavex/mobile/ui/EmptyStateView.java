package com.dorlavex.mobile.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows when it has nothing to show: an image, a title, a description and an action
 * button, in that order from the top. The layout may declare these as children (an ImageView, two
 * TextViews for title and description, a Button), with their content; any it leaves out is made
 * here, empty and hidden. Each setter hides its part when given null.
 */
public class EmptyStateView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;
    private Button actionButton;

    public EmptyStateView(Context context) {
        super(context);
        setUp();
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public EmptyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    public void setImage(Drawable image) {
        findParts();
        imageView.setImageDrawable(image);
        imageView.setVisibility(image == null ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        findParts();
        setText(titleView, title);
    }

    public void setDescription(String description) {
        findParts();
        setText(descriptionView, description);
    }

    public void setButtonText(String buttonText) {
        findParts();
        setText(actionButton, buttonText);
    }

    public View getActionButton() {
        findParts();
        return actionButton;
    }

    private static void setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(text == null ? GONE : VISIBLE);
    }

    /**
     * Takes the parts from the children by type, then makes the missing ones in their places.
     */
    private void findParts() {
        if (actionButton != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView && imageView == null) {
                imageView = (ImageView) child;
            } else if (child instanceof Button) {
                if (actionButton == null) actionButton = (Button) child;
            } else if (child instanceof TextView) {
                if (titleView == null) {
                    titleView = (TextView) child;
                } else if (descriptionView == null) {
                    descriptionView = (TextView) child;
                }
            }
        }

        Context context = getContext();
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setVisibility(GONE);
            addView(imageView, 0, wrapContent());
        }
        if (titleView == null) {
            titleView = new TextView(context);
            titleView.setTextAppearance(context, android.R.style.TextAppearance_Large);
            titleView.setGravity(Gravity.CENTER);
            titleView.setVisibility(GONE);
            addView(titleView, indexOfChild(imageView) + 1, wrapContent());
        }
        if (descriptionView == null) {
            descriptionView = new TextView(context);
            descriptionView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            descriptionView.setGravity(Gravity.CENTER);
            descriptionView.setVisibility(GONE);
            addView(descriptionView, indexOfChild(titleView) + 1, wrapContent());
        }
        if (actionButton == null) {
            actionButton = new Button(context);
            actionButton.setVisibility(GONE);
            addView(actionButton, wrapContent());
        }
    }

    private static LayoutParams wrapContent() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
