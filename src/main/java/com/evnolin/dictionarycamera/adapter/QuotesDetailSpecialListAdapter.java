/*
 * Feeds a list view with numbered quote rows whose full text opens inline as HTML. The constructor
 * splits each item's author string into a row title and a remaining author part, rewriting author
 * on the objects passed in. getView shows the title, or a dashed placeholder for positions past
 * the list up to the given count. It wires taps on real rows to toggleWebView, which adds a
 * WebView rendering DictionaryHtmlUtil's HTML for the item or removes the WebView if present.
 */
package com.evnolin.dictionarycamera.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.util.TextFormatter;
import com.evnolin.dictionarycamera.model.PushContent;
import com.evnolin.dictionarycamera.other.DictionaryHtmlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide adapter of {@link PushContent} items.
 */
public class QuotesDetailSpecialListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;

    private List<PushContent> items;
    /**
     * Titles taken from each item's author, kept in the same order as items so that one position
     * indexes both lists.
     */
    private List<String> titles;
    private int count;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public QuotesDetailSpecialListAdapter(Context context, List<PushContent> items,  int count) {
        this.context = context;
        this.count = count;
        this.inflater = LayoutInflater.from(context);
        this.items = items;

        this.titles = new ArrayList<>();
        for (PushContent pushContent : this.items) {
            // Splits once, at the first "<br>" or just before the first fullwidth parenthesis.
            // "A<br>B" gives title "A" and author "B", while "A（B）" gives "A" and "（B）" because
            // the lookahead keeps the parenthesis. With neither separator, parts has one element,
            // so title and author both stay the whole string. author must be non-null here.
            String[] parts = pushContent.author.split("(<br>|(?=\uff08))", 2);
            pushContent.author = parts[parts.length - 1];
            this.titles.add(parts[0]);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Returns a placeholder built from the index for positions at or past the list end, so
     * building the row label never indexes out of range.
     */
    public PushContent getEntry(int index) {
        if (this.items.size() <= index) {
            return new PushContent(index);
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
            LinearLayout row = (LinearLayout) convertView;
            // Drops any answer left open on a recycled row so that it does not appear under
            // another position.
            WebView webView = row.findViewById(R.id.web_view);
            if (webView != null) {
                row.removeView(webView);
            }
        }

        String title = " \u2212 \u2212 \u2212 \u2212 \u2212 \u2212 \u2212 \u2212 \u2212 \u2212";
        if (position < this.items.size()) {
            title = this.titles.get(position);
        }

        viewHolder.titleTextView.setText(
                TextFormatter.fromHtml("No." + (getEntry(position).feedId + 1) + " " + title));

        // Placeholder rows get a null listener, which removes one a recycled view may still carry.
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
            // Both overloads return false, so a tapped link loads inside this WebView instead of
            // being handed elsewhere; one overload takes a request object and the other a URL
            // string.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });

            // The id lets findViewById here and in getView locate this WebView later to remove it.
            webView.setId(R.id.web_view);
            row.addView(webView);
            webView.loadDataWithBaseURL(
                    "",
                    DictionaryHtmlUtil.toHtml(getEntry(position)),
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
