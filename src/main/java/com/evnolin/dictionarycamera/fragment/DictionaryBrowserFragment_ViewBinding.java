/*
 * Wires the dictionary browser fragment to its inflated layout. The constructor looks up each
 * required view in source, stores it in the fragment's fields, and attaches listeners that forward
 * editor actions, focus changes and clicks to the fragment's handler methods. The views that
 * received listeners are also kept in this object's own fields so that unbind can later detach
 * those listeners and then null both them and the fragment's fields. The constructor needs a
 * layout containing every listed id, and unbind may run only once per binding.
 */
package com.evnolin.dictionarycamera.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

public class DictionaryBrowserFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as cleared; a second unbind then sees null
     * and throws.
     */
    private DictionaryBrowserFragment target;

    /**
     * These views carry listeners and are kept only so that unbind can remove those listeners
     * again.
     */
    private View searchEditTextView;
    private View wordTitleView;
    private View shareView;
    private View clearView;
    /**
     * The clear-search-word-list button has no fragment field, so this is its only reference for
     * unbind.
     */
    private View clearSearchWordListView;

    public DictionaryBrowserFragment_ViewBinding(final DictionaryBrowserFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field or method when the id is
        // missing from source or the view is not of the given class.
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
        // The search box is fetched once as a plain View, so the same reference is cast for the
        // field and reused for both listeners.
        view = Utils.findRequiredView(source, R.id.search_edit_text, "field 'mSearchEditText', method 'onSearchEditTextEditorAction', and method 'onClickSearchEditText'");
        target.mSearchEditText = Utils.castView(view, R.id.search_edit_text, "field 'mSearchEditText'", EditText.class);
        searchEditTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Passes back the fragment's result, so returning true marks the editor action as
                // handled.
                return target.onSearchEditTextEditorAction(textView, actionId, event);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus is not passed on, so the handler runs both when the box gains focus and
                // when it loses it.
                target.onClickSearchEditText();
            }
        });

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.word_title_text_view, "field 'mWordTitleTextView' and method 'onClickWordTitleTextView'");
        target.mWordTitleTextView = Utils.castView(view, R.id.word_title_text_view, "field 'mWordTitleTextView'", TextView.class);
        wordTitleView = view;
        // The debouncing listener ignores taps that arrive before the previous click's re-enable
        // has run on the main thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWordTitleTextView(v);
            }
        });

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mWordListView = Utils.findRequiredViewAsType(source, R.id.word_list_view, "field 'mWordListView'", LinearLayout.class);
        target.mSearchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'mSearchEditView'", LinearLayout.class);
        target.mSearchWordListView = Utils.findRequiredViewAsType(source, R.id.search_word_list_view, "field 'mSearchWordListView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onClickShare'");
        target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", ImageButton.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_button, "field 'mClearButton' and method 'onClickClear'");
        target.mClearButton = Utils.castView(view, R.id.clear_button, "field 'mClearButton'", ImageButton.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClear(v);
            }
        });
        // These two views are bound without a class check, so a view of any type with these ids is
        // accepted.
        target.mSearchImageView = Utils.findRequiredView(source, R.id.search_image_view, "field 'mSearchImageView'");
        target.mAnswerTextView = Utils.findRequiredView(source, R.id.answer_text_view, "field 'mAnswerTextView'");
        // Only a click handler is bound here; the fragment keeps no field for this button.
        view = Utils.findRequiredView(source, R.id.clear_search_word_list_button, "method 'onClickClearSearchWordListButton'");
        clearSearchWordListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearSearchWordListButton(v);
            }
        });
    }

    @Override
    public void unbind() {
        DictionaryBrowserFragment target = this.target;
        // Guards against a double unbind, which would otherwise hit the listener fields that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the view hierarchy be released while the
        // fragment object itself stays alive.
        target.mRelativeLayout = null;
        target.mSearchEditText = null;
        target.mWebView = null;
        target.mListView = null;
        target.mWordTitleTextView = null;
        target.mProgressBar = null;
        target.mWordListView = null;
        target.mSearchEditView = null;
        target.mSearchWordListView = null;
        target.mShareButton = null;
        target.mClearButton = null;
        target.mSearchImageView = null;
        target.mAnswerTextView = null;
        ((TextView) searchEditTextView).setOnEditorActionListener(null);
        searchEditTextView.setOnFocusChangeListener(null);
        searchEditTextView = null;
        wordTitleView.setOnClickListener(null);
        wordTitleView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        clearSearchWordListView.setOnClickListener(null);
        clearSearchWordListView = null;
    }
}
