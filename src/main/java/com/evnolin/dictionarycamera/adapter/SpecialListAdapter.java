/*
 * Shows a list of PushType entries as rows, each with an icon, a notification ON/OFF state, a
 * two-part title text, a phrase total and, from the fourth row on, a coming-soon label. getView
 * inflates or reuses a cell, finds its SpecialViewHolder in the view tag, and sets every displayed
 * value on each call so that reused cells show the right entry. A tap posts a SpecialEvent
 * carrying the row's entry to the default EventBus, where other code can react to it.
 */
package com.evnolin.dictionarycamera.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.type.PushType;
import com.evnolin.dictionarycamera.event.SpecialEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Provide adapter of {@link PushType} items.
 */
public class SpecialListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;

    /**
     * The list is kept by reference, and getCount reads its size on every call.
     */
    private List<PushType> items;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public SpecialListAdapter(Context context, List<PushType> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public PushType getEntry(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot, not the entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpecialViewHolder viewHolder;

        // A null convertView means a new row: it is inflated and its holder is attached as the
        // tag, which the else branch reads back for reused rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_special, parent, false);
            viewHolder = new SpecialViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpecialViewHolder) convertView.getTag();
        }

        viewHolder.specialImageView.setImageResource(getEntry(position).getIconResId());

        // Resetting the text before appending keeps a reused row from collecting " ON" or " OFF"
        // from an earlier entry.
        viewHolder.subscriptionStateTextView.setText(R.string.notification);
        // A non-null subscription counts as ON with the subscription_on bar color; null gives OFF
        // with a gray bar.
        if (getEntry(position).getSubscription() != null) {
            viewHolder.subscriptionStateTextView.append(" ON");
            int color = ContextCompat.getColor(context, R.color.subscription_on);
            viewHolder.subscriptionStateBar.setBackgroundColor(color);
        } else {
            viewHolder.subscriptionStateTextView.append(" OFF");
            int color = Color.GRAY;
            viewHolder.subscriptionStateBar.setBackgroundColor(color);
        }

        // items from the fourth on are marked as coming soon
        if (position >= 3) {
            // Both branches set visibility because a reused row may still show the label;
            // INVISIBLE keeps the label's space in the layout.
            viewHolder.labelComingSoon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.labelComingSoon.setVisibility(View.INVISIBLE);
        }

        // Title and description become two lines of one string; with a five-character title the
        // span covers characters 0 to 5, so only the title is drawn at 0.7 of the normal size.
        SpannableString spannableString = new SpannableString(
                context.getText(getEntry(position).getTitleResId())
                        + "\n"
                        + context.getText(getEntry(position).getDescriptionResId()));
        spannableString.setSpan(new RelativeSizeSpan(0.7f),
                0,
                context.getText(getEntry(position).getTitleResId()).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.titleTextView.setText(spannableString);

        // The result joins R.string.all, the count and R.string.phrases; with a count of 120 it is
        // the all text, then "120", then the phrases text.
        viewHolder.sumCountTextView.setText(context.getString(R.string.all)
                + String.valueOf(getEntry(position).getPhraseCount()
                + context.getString(R.string.phrases)));

        // The listener is set again on every call so that a reused row posts the entry for its
        // current position.
        convertView.setOnClickListener(v -> { postEvent(position, v);});
        return convertView;
    }

    private void postEvent(int position, View v) {
        EventBus.getDefault().post(new SpecialEvent(getEntry(position)));
    }

    /**
     * ButterKnife.bind fills these fields through
     * SpecialListAdapter$SpecialViewHolder_ViewBinding; the returned Unbinder is not kept, so the
     * views stay bound for as long as the holder exists.
     */
    class SpecialViewHolder {
        @BindView(R.id.title_text_view) TextView titleTextView;
        @BindView(R.id.label_coming_soon) TextView labelComingSoon;
        @BindView(R.id.special_image_view) ImageView specialImageView;
        @BindView(R.id.sum_count_text_view) TextView sumCountTextView;
        @BindView(R.id.subscription_state_text_view) TextView subscriptionStateTextView;
        @BindView(R.id.subscription_state_bar)
        View subscriptionStateBar;

        SpecialViewHolder(View view) {
            ButterKnife.bind(this, view); 
        }
    }
}
