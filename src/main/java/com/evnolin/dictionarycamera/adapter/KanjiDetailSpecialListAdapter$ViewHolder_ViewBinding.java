/*
 * Connects the title text view of a KanjiDetailSpecialListAdapter.ViewHolder to its row layout:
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
 * Provide view binding of {@link KanjiDetailSpecialListAdapter.ViewHolder}.
 */
public class KanjiDetailSpecialListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private KanjiDetailSpecialListAdapter.ViewHolder target;

    public KanjiDetailSpecialListAdapter$ViewHolder_ViewBinding(KanjiDetailSpecialListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        KanjiDetailSpecialListAdapter.ViewHolder target = this.target;
        // Reaching here means unbind already ran once, because only unbind sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
    }
}
