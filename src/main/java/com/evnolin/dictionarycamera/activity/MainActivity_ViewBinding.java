/*
 * Connects a MainActivity's view fields to the views in a given layout and later releases them.
 * The constructor looks up each required id under the source view and assigns it to the matching
 * field. unbind then nulls every one of those fields, and it may run only once per binding.
 */
package com.evnolin.dictionarycamera.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnolin.dictionarycamera.R;

/**
 * Provide view binding of {@link MainActivity}.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each lookup must find a view of the stated type under source; if the view is absent or of
     * another type, the quoted field name appears in the error.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_radio_button_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mJapaneseRadioButton = Utils.findRequiredViewAsType(source, R.id.japanese_radio_button, "field 'mJapaneseRadioButton'", RadioButton.class);
        target.mEnglishRadioButton = Utils.findRequiredViewAsType(source, R.id.english_radio_button, "field 'mEnglishRadioButton'", RadioButton.class);
        target.mWikiRadioButton = Utils.findRequiredViewAsType(source, R.id.wiki_radio_button, "field 'mWikiRadioButton'", RadioButton.class);
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call reaches the exception above.
        this.target = null;

        target.navigation = null;
        target.mRadioGroup = null;
        target.mJapaneseRadioButton = null;
        target.mEnglishRadioButton = null;
        target.mWikiRadioButton = null;
        target.adLayout = null;
    }
}
