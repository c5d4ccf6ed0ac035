/*
 * Shows a fixed number of quiz rows, possibly more than there are loaded vocabulary items, and
 * fills the extra rows with placeholders. Each row shows a numbered question, and tapping a real
 * row adds or removes a WebView under it that shows the answer. The WebView found in a row is the
 * only record of whether its answer is open, so recycling a row clears it.
 */
package com.evnolin.dictionarycamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.util.TextFormatter;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;

import java.util.List;

public class VocabularyDetailSpecialListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Number of rows reported to the list. It can exceed the size of vocabularies, and rows past
     * the end of that list become placeholders.
     */
    private int count;
    private List<PushContentVocabularySkill> vocabularies;

    private LayoutInflater inflater = null;

    @Override
    public Object getItem(int position) {
        return getVocabulary(position);
    }


    public class ViewHolder {
        @BindView(R.id.title_text_view)
        TextView titleTextView;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

    }

    public VocabularyDetailSpecialListAdapter(Context context, List<PushContentVocabularySkill> vocabularies, int count) {
        this.context = context;
        this.count = count;
        this.inflater = LayoutInflater.from(context);
        this.vocabularies = vocabularies;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Positions inside the list return the stored item. Any other position gets a new placeholder
     * built from the position, so getItem and the title label never index past the end of the
     * list.
     */
    public PushContentVocabularySkill getVocabulary(int position) {
        if (vocabularies.size() <= position) return new PushContentVocabularySkill(position);
        return vocabularies.get(position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.cell_word, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row may still hold the answer WebView opened for the row it showed
            // before, so that WebView is removed to keep every row starting closed.
            holder = (ViewHolder) view.getTag();
            LinearLayout linearLayout = (LinearLayout)view;
            WebView webView = linearLayout.findViewById(R.id.web_view);
            if (webView != null) linearLayout.removeView(webView);
        }


        // Placeholder rows show a line of dashes instead of a question.
        final String problem = position < vocabularies.size() ?
                vocabularies.get(position).quiz : " − − − − − − − − − −";
        // The label is the item id plus one, then the question, read as HTML. For example, id 0
        // with quiz "apple" gives "Q.1 apple".
        holder.titleTextView.setText(TextFormatter.fromHtml("Q." + (getVocabulary(position).id + 1) + " " + problem));
        // set browse listener
        if (position < vocabularies.size()) {
            view.setOnClickListener((View v) -> toggleAnswer(position, v));
        } else {
            // Placeholder rows get no click handler, and this clears any handler a recycled row
            // kept from the row it last showed.
            view.setOnClickListener(null);
        }

        return view;
    }

    /**
     * The first tap adds a WebView with id web_view and loads the answer. A second tap finds that
     * id and removes the WebView again.
     */
    private void toggleAnswer(final int position, View v) {
        LinearLayout linearLayout = (LinearLayout)v;
        WebView webView = linearLayout.findViewById(R.id.web_view);
        if (webView == null) {
            webView = new WebView(context);
            webView.setId(R.id.web_view);
            linearLayout.addView(webView);
            // setup WebView
            final String htmlString = getVocabulary(position).answer;
            // When answerRuby is set it is appended in parentheses, so answer "x" with ruby "y"
            // loads "x(y)". Both the base URL and the history URL are empty.
            webView.loadDataWithBaseURL("",
                    getVocabulary(position).answerRuby != null ? htmlString + "(" + getVocabulary(position).answerRuby + ")" : htmlString,
                    "text/html", "UTF-8", "");
        } else {
            linearLayout.removeView(webView);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
