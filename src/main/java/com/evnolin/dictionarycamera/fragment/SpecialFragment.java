/*
 * Lists every PushType value in enum order, each tagged with a SubscriptionType looked up from
 * AdUtils.getSubscriptionPushTypes, then logs an analytics event. setupList runs after
 * super.onCreateView returns, as it needs mListView, and getLayoutId supplies the layout resource.
 */
package com.evnolin.dictionarycamera.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.adapter.SpecialListAdapter;
import com.evnolin.dictionarycamera.type.PageType;
import com.evnolin.dictionarycamera.type.PushType;
import com.evnolin.dictionarycamera.type.SubscriptionType;
import com.evnolin.dictionarycamera.util.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SpecialFragment extends BaseFragment {

    public SpecialListAdapter adapter;

    @BindView(R.id.special_list_view)
    ListView mListView;

    public static Fragment newInstance() {
        return new SpecialFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        setupList();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).onFragmentResumed(1000);
    }

    private void setupList() {
        List<PushType> types = new ArrayList<>();

        HashMap<SubscriptionType, HashSet<PushType>> map = AdUtils.getSubscriptionPushTypes(getContext());

        // Every type is added whether or not any subscription set contains it.
        for(PushType type: PushType.values()) {
            for(SubscriptionType s: map.keySet()) {
                if(map.get(s).contains(type)) {
                    // This changes the shared enum constant itself. If several sets hold the type,
                    // the key visited last wins, in HashMap iteration order, and a type found in
                    // no set keeps its earlier value.
                    type.setSubscriptionType(s);
                }
            }
            types.add(type);
        }

        adapter = new SpecialListAdapter(getContext(), types);
        mListView.setAdapter(adapter);

        // アナリティクス
        Analytics.logEvent(String.valueOf(map.size()), PageType.SPECIAL.name());

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special;
    }
}
