/*
 * Feeds a list view with numbered English-word quiz rows whose answers open inline. The row count
 * comes from the constructor, not the list size, so positions past the list show a dashed
 * placeholder built by getEntry and take no clicks. Tapping a real row makes toggleWebView add or
 * remove a WebView holding that item's Japanese answer HTML. getView strips such a WebView from
 * recycled rows, so an open answer never carries over to another position.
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
import com.evnolin.dictionarycamera.model.PushContentEnglishWord;

import java.util.List;

/**
 * Provide adapter of {@link PushContentEnglishWord} items.
 */
public class EnglishWordDetailSpecialListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;

    private List<PushContentEnglishWord> items;
    /**
     * Number of rows reported to the list, which may exceed items.size(); for example, count 10
     * with 3 items gives 7 placeholder rows.
     */
    private int count;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public EnglishWordDetailSpecialListAdapter(Context context, List<PushContentEnglishWord> items, int count) {
        this.context = context;
        this.count = count;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Indexes at or beyond the list end yield a new placeholder entry built from the index instead
     * of throwing.
     */
    public PushContentEnglishWord getEntry(int index) {
        if (this.items.size() <= index) {
            return new PushContentEnglishWord(index);
        }
        return this.items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_word, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // The row root must be a LinearLayout, both for this cast and for the one in
            // toggleWebView.
            LinearLayout row = (LinearLayout) convertView;
            WebView webView = row.findViewById(R.id.web_view);
            if (webView != null) {
                row.removeView(webView);
            }
        }
        String title = " \u2212 \u2212 \u2212 \u2212 \u2212 \u2212 \u2212 \u2212 \u2212 \u2212";
        if (position < this.items.size()) {
            title = this.items.get(position).lines;
        }
        
        viewHolder.titleTextView.setText(
                TextFormatter.fromHtml("Q." + (getEntry(position).id + 1) + " " + title));
        
        // Placeholder rows clear the listener so that a recycled view does not keep toggling an
        // earlier position.
        if (position < this.items.size()) {
            convertView.setOnClickListener(v -> toggleWebView(position, v));
        } else {
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    private void toggleWebView(int position, View v) {
        LinearLayout row = (LinearLayout) v;

        WebView webView = row.findViewById(R.id.web_view);
        if (webView == null) {
            webView = new WebView(context);
            // The id lets later findViewById calls, here and in getView, find this WebView so it
            // can be removed.
            webView.setId(R.id.web_view);

            row.addView(webView);
            webView.loadDataWithBaseURL(
                    "",
                    getEntry(position).lines_jp_answer,
                    "text/html",
                    "UTF-8",
                    "");
            
        } else {
            row.removeView(webView);
        }
    }

    public class ViewHolder {
        @BindView(R.id.title_text_view)
        TextView titleTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
