// Stand-in for the StatefulLayout library (com.gturedi.views), which no registry serves:
// a layout that shows its one XML child (the content) or a loading, empty or custom state.
package com.gturedi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatefulLayout extends FrameLayout {

    private View content;
    private LinearLayout stateView;
    private ProgressBar progress;
    private ImageView image;
    private TextView message;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);

        // The state view lies over the content and replaces it while a state is shown
        stateView = new LinearLayout(getContext());
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(GONE);
        progress = new ProgressBar(getContext());
        image = new ImageView(getContext());
        message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        message.setPadding(32, 32, 32, 32);
        stateView.addView(progress);
        stateView.addView(image);
        stateView.addView(message);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // States are never animated here, so there is nothing to switch off
    public void setAnimationEnabled(boolean enabled) {
    }

    public void showContent() {
        stateView.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    public void showLoading() {
        showState(true, 0, null);
    }

    public void showEmpty() {
        showEmpty(getContext().getString(R.string.stfEmptyMessage));
    }

    public void showEmpty(String text) {
        showState(false, 0, text);
    }

    public void showCustom(CustomStateOptions options) {
        showState(false, options.imageRes, options.message);
    }

    private void showState(boolean loading, int imageRes, String text) {
        progress.setVisibility(loading ? VISIBLE : GONE);
        image.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        if (imageRes != 0) image.setImageResource(imageRes);
        message.setVisibility(text != null ? VISIBLE : GONE);
        message.setText(text);
        content.setVisibility(GONE);
        stateView.setVisibility(VISIBLE);
    }
}
