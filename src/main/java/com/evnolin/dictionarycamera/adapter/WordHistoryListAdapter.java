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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.DictionaryCameraApplication;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.event.WordRequestEvent;
import com.evnolin.dictionarycamera.util.Logger;
import com.evnolin.dictionarycamera.util.PurchaseManager;
import com.evnolin.dictionarycamera.util.PushRepository;
import com.evnolin.dictionarycamera.util.TtsPlayer;
import com.evnolin.dictionarycamera.model.Word;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WordHistoryListAdapter extends BaseAdapter {
    /**
     * These static, mutable values are shared by every instance. With these defaults the first ad
     * sits at list position 5 and another follows every 13 positions: 18, 31 and so on.
     */
    public static int adInterval = 13;
    public static int adFirstPosition = 5;

    Context context;
    List<Word> words;

    LayoutInflater inflater = null;

    public class AdViewHolder {
        @BindView(R.id.adView)
        AdView adView;

        public AdViewHolder(View root) {
            ButterKnife.bind(this, root);

            // The listener is only attached when the app is not purchased. Without it an ad view
            // stays hidden even after its ad loads.
            if (!PurchaseManager.getInstance().isPurchased()) {
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

    }
    public class WordHistoryViewHolder {
        @BindView(R.id.title_text_view)
        TextView titleTextView;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.delete_button)
        ImageButton deleteButton;

        public WordHistoryViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

    }

    /**
     * Built once in the constructor and reused for every ad row.
     */
    private final AdRequest adRequest;
    DictionaryType mode;

    @Override
    public Object getItem(int position) {
        return getWord(position);
    }


    public WordHistoryListAdapter(Context context, List<Word> words, DictionaryType mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.words = words;
        AdRequest.Builder builder = new AdRequest.Builder();
        adRequest = builder.build();

        this.mode = mode;
    }

    @Override
    public int getCount() {
        // Adds one row for each ad slot that falls inside the list. For example, 5 words give 6
        // rows with the ad last, 17 words give 18 rows, and 18 words give 20 rows with ads at
        // positions 5 and 18.
        if (words.size() >= adFirstPosition) {
            return words.size() + ((words.size() - adFirstPosition) / adInterval + 1);
        } else {
            return words.size();
        }
    }

    public Word getWord(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // AD view
        if ((position - adFirstPosition) % adInterval == 0) {
            // Ad rows always inflate a new cell and never set a tag, so a recycled cell can be
            // told apart from a word cell.
            view = inflater.inflate(R.layout.cell_ad, parent, false);
            AdViewHolder holder = new AdViewHolder(view);
            if (!AdUtils.isAdRemoved(DictionaryCameraApplication.getInstance())) {
                holder.adView.loadAd(adRequest);
            }
            // The ad starts hidden. It becomes visible only through the onAdLoaded listener.
            holder.adView.setVisibility(View.GONE);
            return view;
        } else {
            int realPosition = position;
            // Subtracts the number of ads at or before this position. For example, position 6 maps
            // to word 5, and position 19 maps to word 17.
            if (position >= adFirstPosition) {
                realPosition -= ((position - adFirstPosition) / adInterval + 1);
            }

            WordHistoryViewHolder holder;
            // A recycled cell with no tag came from an ad row, so a fresh word cell is inflated
            // instead of reusing it.
            if (view == null || view.getTag() == null) {
                view = inflater.inflate(R.layout.cell_word_history, parent, false);
                holder = new WordHistoryViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (WordHistoryViewHolder) view.getTag();
                LinearLayout linearLayout = (LinearLayout)view;
                WebView webView = linearLayout.findViewById(R.id.web_view);
                // Closes any detail WebView left open by the row this cell showed before.
                if (webView != null) linearLayout.removeView(webView);
            }
            holder.titleTextView.setText(getWord(realPosition).title);

            // These are reset on every bind because a recycled cell keeps whatever state it last
            // had.
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The handlers capture the word index, not the list position, so the ad offset is
            // already applied.
            final int index = realPosition;
            holder.deleteButton.setOnClickListener((View v) -> deleteWord(index, v));
            // set browse listener
            view.setOnClickListener((View v) -> showDetail(holder, index, v));
        }

        return view;
    }

    private void deleteWord(int index, View v) {
        // Deletes from the repository first while the word at index can still be read, then
        // removes it from the list. notifyDataSetChanged makes getCount and the ad offsets
        // recompute.
        PushRepository.getInstance().delete(getWord(index));
        words.remove(index);
        notifyDataSetChanged();
    }

    private void showDetail(final WordHistoryViewHolder holder, final int position, View v) {
        LinearLayout linearLayout = (LinearLayout)v;
        WebView webView = linearLayout.findViewById(R.id.web_view);
        // The presence of a WebView with id web_view is the open or closed state. Without one, a
        // WebView is created and the request posted. With one, the WebView is removed.
        if (webView == null) {
            webView = new WebView(context);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Both results are true, so the WebView never loads any link itself. A tts
                    // link is spoken first, and every other link is simply consumed.
                    if (handleTtsUrl(url)) {
                        return true;
                    } else {
                        return true;
                    }
                }

                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // This overload is the one called on Lollipop and later, and it applies the
                    // same tts handling as the string form.
                    String url = request.getUrl().toString();
                    if (handleTtsUrl(url)) {
                        return true;
                    } else {
                        return true;
                    }
                }
            });
            webView.setId(R.id.web_view);
            linearLayout.addView(webView);

            // fetch info
            if (this.mode == DictionaryType.WIKI) {
                EventBus.getDefault().post(new WordRequestEvent(webView, holder.titleTextView, holder.progressBar, holder.deleteButton, String.valueOf(getWord(position).wordId),String.valueOf(getWord(position).locale)));
            } else if (getWord(position).locale.equals("en") || getWord(position).locale.equals("zh")) {
                EventBus.getDefault().post(new WordRequestEvent(webView, holder.titleTextView, holder.progressBar, holder.deleteButton,String.valueOf(getWord(position).title),String.valueOf(getWord(position).locale)));
            } else {
                String docId = DictionaryRegistry.get(getWord(position).dictionaryType).getDocId(getWord(position).wordId);
                EventBus.getDefault().post(new WordRequestEvent(webView, holder.titleTextView, holder.progressBar, holder.deleteButton, docId,String.valueOf(getWord(position).locale)));
            }
        } else {
            linearLayout.removeView(webView);
        }
    }

    // return false in case URL is not type of TTS
    private boolean handleTtsUrl(String url) {
        if (!url.startsWith("tts://")) return false;

        String urlString = url.replace("tts://", "");
        try {
            TtsPlayer.getInstance(context).speak(URLDecoder.decode(urlString, "UTF-8"), context.getString(R.string.locale));
        } catch (UnsupportedEncodingException e) {
            Logger.debug("isTtsUrl", e.toString());
        }

        return true;
    }
}
