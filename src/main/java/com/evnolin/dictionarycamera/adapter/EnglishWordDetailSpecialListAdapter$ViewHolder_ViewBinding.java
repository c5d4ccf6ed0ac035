/*
 * Connects the title text view of an EnglishWordDetailSpecialListAdapter.ViewHolder to its row
 * layout: the constructor finds the view in the source and stores it in the holder, and unbind
 * later clears that field and this binding's own target reference.
 */
package com.evnolin.dictionarycamera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

/**
 * Provide view binding of {@link EnglishWordDetailSpecialListAdapter.ViewHolder}.
 */
public class EnglishWordDetailSpecialListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EnglishWordDetailSpecialListAdapter.ViewHolder target;

    public EnglishWordDetailSpecialListAdapter$ViewHolder_ViewBinding(EnglishWordDetailSpecialListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        EnglishWordDetailSpecialListAdapter.ViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
    }
}
