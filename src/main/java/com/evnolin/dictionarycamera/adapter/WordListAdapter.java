/*
 * Lists words by title and turns a tap on a row into a WordRequestEvent posted on the default
 * EventBus. The mode given at construction decides how titles are shown and which request key is
 * sent. setWords replaces the shown list and refreshes the rows.
 */
package com.evnolin.dictionarycamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.event.WordRequestEvent;
import com.evnolin.dictionarycamera.util.CurrentWordManager;
import com.evnolin.dictionarycamera.model.Word;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WordListAdapter extends BaseAdapter {
    private Context context;
    private List<Word> words;

    private LayoutInflater inflater = null;
    private DictionaryType mode;


    public class ViewHolder {
        @BindView(R.id.title_text_view)
        TextView titleTextView;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

    }

    @Override
    public Object getItem(int position) {
        return getWord(position);
    }


    public WordListAdapter(Context context, DictionaryType mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Starts with an empty list so getCount returns 0 before setWords is first called.
        words = new ArrayList<>();
        this.mode = mode;
    }

    /**
     * Keeps the given list reference as it is and notifies the list to redraw with the new size.
     */
    public void setWords(List<Word> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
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
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.cell_word, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (mode == DictionaryType.WEB) {
            // In WEB mode the title holds comma-separated fields and the second one is shown, so
            // "x,y" shows "y". Such a title must contain at least one comma.
            holder.titleTextView.setText(getWord(position).title.split(",")[1]);
        } else {
            holder.titleTextView.setText(getWord(position).title);

        }
        // set browse listener
        view.setOnClickListener((View v) -> onItemClick(position, v));

        return view;
    }

    private void onItemClick (final int index, View v) {
        // Clears the current word before any new request is posted.
        CurrentWordManager.getInstance().reset();

        // WEB mode sends the full title and WIKI mode sends wordId. Other modes check the app's
        // locale resource: "en" sends the title, and any other locale sends the document id from
        // DictionaryRegistry.
        if (mode == DictionaryType.WEB) {
            EventBus.getDefault().post(new WordRequestEvent(String.valueOf(getWord(index).title)));
        } else if (mode == DictionaryType.WIKI){
            EventBus.getDefault().post(new WordRequestEvent(String.valueOf(getWord(index).wordId)));
        } else {
            if (context.getString(R.string.locale).equals("en")) {
                EventBus.getDefault().post(new WordRequestEvent(String.valueOf(getWord(index).title)));

            } else {
                // fetch info for request
                String docId = DictionaryRegistry.get(getWord(index).dictionaryType).getDocId(getWord(index).wordId);
                EventBus.getDefault().post(new WordRequestEvent(docId));
            }
        }
    }
}
