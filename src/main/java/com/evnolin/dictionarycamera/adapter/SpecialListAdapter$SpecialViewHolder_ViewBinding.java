/*
 * Fills the six view fields of a SpecialListAdapter.SpecialViewHolder from an inflated cell
 * layout, and later clears them. The constructor does all lookups at once, so the holder is fully
 * populated before the adapter uses it in getView. Unbind drops the target first and then nulls
 * each field, so a repeated call fails instead of silently doing nothing.
 */
package com.evnolin.dictionarycamera.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

/**
 * Provide view binding of {@link SpecialListAdapter.SpecialViewHolder}.
 */
public class SpecialListAdapter$SpecialViewHolder_ViewBinding implements Unbinder {
    private SpecialListAdapter.SpecialViewHolder target;

    public SpecialListAdapter$SpecialViewHolder_ViewBinding(SpecialListAdapter.SpecialViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails with an exception when the source lacks a view with this id
        // or the view is of another type, so the cell layout must contain all six ids.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.labelComingSoon = Utils.findRequiredViewAsType(source, R.id.label_coming_soon, "field 'labelComingSoon'", TextView.class);
        target.specialImageView = Utils.findRequiredViewAsType(source, R.id.special_image_view, "field 'specialImageView'", ImageView.class);
        target.subscriptionStateTextView = Utils.findRequiredViewAsType(source, R.id.subscription_state_text_view, "field 'subscriptionStateTextView'", TextView.class);
        // This lookup has no type argument because the field is a plain View; the adapter only
        // sets its background color.
        target.subscriptionStateBar = Utils.findRequiredView(source, R.id.subscription_state_bar, "field 'subscriptionStateBar'");
        target.sumCountTextView = Utils.findRequiredViewAsType(source, R.id.sum_count_text_view, "field 'sumCountTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SpecialListAdapter.SpecialViewHolder target = this.target;
        // Clearing this.target before the fields makes any second unbind land here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
        target.labelComingSoon = null;
        target.specialImageView = null;
        target.subscriptionStateTextView = null;
        target.subscriptionStateBar = null;
        target.sumCountTextView = null;
    }
}
