/*
 * Connects the title text view of a QuotesDetailSpecialListAdapter.ViewHolder to its row layout:
 * the constructor finds the view in the source and stores it in the holder, and unbind later
 * clears that field and the target reference.
 */
package com.evnolin.dictionarycamera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

/**
 * Provide view binding of {@link QuotesDetailSpecialListAdapter.ViewHolder}.
 */
public class QuotesDetailSpecialListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuotesDetailSpecialListAdapter.ViewHolder target;

    public QuotesDetailSpecialListAdapter$ViewHolder_ViewBinding(QuotesDetailSpecialListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        QuotesDetailSpecialListAdapter.ViewHolder target = this.target;
        // Reaching here means unbind already ran once, because only unbind sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
    }
}
