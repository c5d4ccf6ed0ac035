/*
 * Hosts four bottom-navigation tabs in R.id.container, replacing the fragment on each selection. A
 * radio group sets the dictionary type that tabs read through getDictionaryType, and reselecting
 * the current item rebuilds it. Notification intents and EventBus events reach the dictionary tab
 * by storing a prepared fragment in nextDictionaryFragment and then selecting the dictionary item.
 * Every tab switch hides the banner, and a resumed fragment asks for it again with a delay. Events
 * are received only between onStart and onStop.
 */
package com.evnolin.dictionarycamera.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.adapter.EnglishWordDetailSpecialListAdapter;
import com.evnolin.dictionarycamera.adapter.KanjiDetailSpecialListAdapter;
import com.evnolin.dictionarycamera.adapter.QuotesDetailSpecialListAdapter;
import com.evnolin.dictionarycamera.adapter.VocabularyDetailSpecialListAdapter;
import com.evnolin.dictionarycamera.event.AdDeleteEvent;
import com.evnolin.dictionarycamera.event.CameraSurfaceUnavailableEvent;
import com.evnolin.dictionarycamera.event.SpecialEvent;
import com.evnolin.dictionarycamera.event.WordClickEvent;
import com.evnolin.dictionarycamera.fragment.DictionaryBrowserFragment;
import com.evnolin.dictionarycamera.fragment.NewCameraFragment;
import com.evnolin.dictionarycamera.fragment.SpecialFragment;
import com.evnolin.dictionarycamera.fragment.WordHistoryFragment;
import com.evnolin.dictionarycamera.model.PushContent;
import com.evnolin.dictionarycamera.model.PushContentKanji;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.type.PushType;
import com.evnolin.dictionarycamera.util.PurchaseManager;
import com.evnolin.dictionarycamera.util.PushRepository;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends Activity {

    /**
     * ButterKnife fills these in onCreate, and unbinding in onDestroy clears them, which is why
     * the ad code checks adLayout for null.
     */
    @BindView(R.id.navigation) BottomNavigationView navigation;
    @BindView(R.id.tab_radio_button_group) RadioGroup mRadioGroup;
    @BindView(R.id.japanese_radio_button) RadioButton mJapaneseRadioButton;
    @BindView(R.id.english_radio_button) RadioButton mEnglishRadioButton;
    @BindView(R.id.wiki_radio_button) RadioButton mWikiRadioButton;
    @BindView(R.id.adLayout) LinearLayout adLayout;

    private Unbinder unbinder;
    /**
     * Read by the tabs through getDictionaryType, and changed only by the radio group.
     */
    private DictionaryType dictionaryType = DictionaryType.COUNTRY_LANGUAGE;
    // shown instead of a plain DictionaryBrowserFragment the next time the dictionary tab opens
    private Fragment nextDictionaryFragment;

    /**
     * On the main looper, so the delayed banner code touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks can cancel whichever show is still
     * pending.
     */
    private final Runnable showBannerRunnable = this::addBannerAd;
    /**
     * Created on the first show, then kept and reused until onDestroy.
     */
    private AdView bannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity);
        unbinder = ButterKnife.bind(this);

        navigation.setOnNavigationItemSelectedListener(item -> onNavigationItemSelected(item));
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onDictionaryTypeChanged(checkedId));

        // Runs only on a fresh start. After recreation the fragment manager restores the container
        // fragment, and selecting a tab here would replace it.
        if (savedInstanceState == null) {
            // A notification intent selects its own tab, so the default dictionary tab is selected
            // only when it did not.
            if (!handleIntent(getIntent())) {
                navigation.setSelectedItemId(R.id.navigation_dictionary);
            }
            // counted once the first screen is built: the dictionary tab shows no ad on the first launch
            handler.post(() -> AdUtils.countLaunch(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that a later getIntent returns it rather than the launch
        // intent.
        setIntent(intent);
        // The result is ignored: an intent without notification extras keeps the tab that is
        // already shown.
        handleIntent(intent);
    }

    // Back on a looked-up word returns the dictionary tab to its start page
    @Override
    public void onBackPressed() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.container);
        // When clearSearchHistory returns true, selecting the dictionary item replaces the
        // fragment with a new one, normally a fresh DictionaryBrowserFragment, and the activity
        // stays open.
        if (fragment instanceof DictionaryBrowserFragment && ((DictionaryBrowserFragment) fragment).clearSearchHistory()) {
            navigation.setSelectedItemId(R.id.navigation_dictionary);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the subscriber methods below run only while the
        // activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending show so that addBannerAd cannot run after the activity is gone, then
        // releases the AdView.
        handler.removeCallbacks(showBannerRunnable);
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        // After this the bound views are null.
        unbinder.unbind();
        super.onDestroy();
    }

    public DictionaryType getDictionaryType() {
        return dictionaryType;
    }

    /**
     * Shows the banner in adLayout after the delay, unless the ad is removed.
     */
    public void showBannerAd(int delayMillis) {
        // Only the latest request counts. For example, showBannerAd(3000) followed by
        // showBannerAd(500) shows the banner once, after 500 ms.
        handler.removeCallbacks(showBannerRunnable);
        // Returns only after cancelling, so a removed ad also stops a show that was already
        // scheduled.
        if (AdUtils.isAdRemoved(this)) {
            return;
        }
        handler.postDelayed(showBannerRunnable, delayMillis);
    }

    public void hideBannerAd() {
        handler.removeCallbacks(showBannerRunnable);
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The history list shows its own ads between the words: no banner.
     */
    public void onHistoryResumed() {
        hideBannerAd();
    }

    public void onFragmentResumed(int delayMillis) {
        showBannerAd(delayMillis);
    }

    private void addBannerAd() {
        // Checked again when the runnable runs, because the ad may have been removed, or the views
        // unbound, during the delay.
        if (adLayout == null || AdUtils.isAdRemoved(this)) {
            return;
        }
        // The ad is requested only once for each AdView; later shows only make the layout visible.
        if (bannerAdView == null) {
            bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adLayout.addView(bannerAdView);
            bannerAdView.loadAd(new AdRequest.Builder().build());
        }
        adLayout.setVisibility(View.VISIBLE);
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment;
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_camera) {
            fragment = NewCameraFragment.newInstance();
        } else if (itemId == R.id.navigation_dictionary) {
            // The stored fragment is used once and then cleared, so the next selection builds a
            // plain browser.
            fragment = nextDictionaryFragment != null ? nextDictionaryFragment : DictionaryBrowserFragment.newInstance();
            nextDictionaryFragment = null;
        } else if (itemId == R.id.navigation_history) {
            fragment = WordHistoryFragment.newInstance();
        } else if (itemId == R.id.navigation_special) {
            fragment = SpecialFragment.newInstance();
        } else {
            // An unknown item returns false, so the navigation view does not mark it as selected.
            return false;
        }
        // each tab asks for the banner again when it resumes
        hideBannerAd();
        // Not added to the back stack, so Back does not step through earlier tabs.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }

    private void onDictionaryTypeChanged(int checkedId) {
        if (checkedId == R.id.english_radio_button) {
            dictionaryType = DictionaryType.ENGLISH;
        } else if (checkedId == R.id.wiki_radio_button) {
            dictionaryType = DictionaryType.WIKI;
        } else {
            dictionaryType = DictionaryType.COUNTRY_LANGUAGE;
        }
        // reload the shown tab with the new dictionary type
        if (navigation.getSelectedItemId() != 0) {
            // Selects the current item again, so onNavigationItemSelected builds a new fragment
            // that reads the new type.
            navigation.setSelectedItemId(navigation.getSelectedItemId());
        }
    }

    private void showDictionary(Fragment fragment) {
        // Stored before the selection, because the selection listener runs inside
        // setSelectedItemId and picks it up there.
        nextDictionaryFragment = fragment;
        navigation.setSelectedItemId(R.id.navigation_dictionary);
    }

    /**
     * Opens the screen that a notification's extras ask for.
     * @return true when the intent came from a notification
     */
    @SuppressWarnings("unchecked")
    private boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // The checks run in a fixed order and the first match wins. An intent with setting true
        // but no push_content_type falls through to the content extras.
        if (intent.getBooleanExtra("setting", false) && intent.hasExtra("push_content_type")) {
            navigation.setSelectedItemId(R.id.navigation_special);
            return true;
        }
        if (intent.hasExtra("push_content")) {
            PushContent pushContent = (PushContent) intent.getSerializableExtra("push_content");
            showDictionary(DictionaryBrowserFragment.newInstanceWithPush(pushContent));
            return true;
        }
        if (intent.hasExtra("push_content_vocabulary_skill")) {
            List<PushContentVocabularySkill> vocabularySkills =
                    (List<PushContentVocabularySkill>) intent.getSerializableExtra("push_content_vocabulary_skill");
            showDictionary(DictionaryBrowserFragment.newInstanceWithVocabulary(vocabularySkills));
            return true;
        }
        if (intent.hasExtra("push_content_kanji")) {
            List<PushContentKanji> kanjis = (List<PushContentKanji>) intent.getSerializableExtra("push_content_kanji");
            showDictionary(DictionaryBrowserFragment.newInstanceWithKanji(kanjis));
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordClickEvent(WordClickEvent event) {
        // The clicked word goes along with every word the scan found.
        showDictionary(DictionaryBrowserFragment.newInstanceWithWord(event.word, event.words));
    }

    /**
     * Shows the contents of the push type received so far; a tap on a row shows its text or answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpecialEvent(SpecialEvent event) {
        PushType type = event.pushType;
        PushRepository repository = PushRepository.getInstance();
        BaseAdapter adapter;
        // Push types without a case here return without showing a dialog.
        switch (type) {
            case QUOTES_OF_GREAT_MEN:
                // Only quotes are looked up by type; the other types have their own repository
                // getters.
                adapter = new QuotesDetailSpecialListAdapter(this, repository.getPushContents(type), type.getPhraseCount());
                break;
            case DAILY_VOCABULARY_SKILLS:
                adapter = new VocabularyDetailSpecialListAdapter(this, repository.getVocabularySkills(), type.getPhraseCount());
                break;
            case PUZZLED_KANJI:
                adapter = new KanjiDetailSpecialListAdapter(this, repository.getKanjis(), type.getPhraseCount());
                break;
            case ENGLISH_WORDS_OF_ENTRANCE:
                adapter = new EnglishWordDetailSpecialListAdapter(this, repository.getEnglishWords(), type.getPhraseCount());
                break;
            default:
                return;
        }

        ListView listView = new ListView(this);
        listView.setId(R.id.special_detail_list_view);
        listView.setAdapter(adapter);
        // With a null listener, the OK button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(type.getTitleResId())
                .setView(listView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdDeleteEvent(AdDeleteEvent event) {
        // The banner is hidden only if isAdRemoved already reports true when purchase returns.
        PurchaseManager.getInstance().purchase(this);
        if (AdUtils.isAdRemoved(this)) {
            hideBannerAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraSurfaceUnavailableEvent(CameraSurfaceUnavailableEvent event) {
        // The toast is shown only while the activity is registered, between onStart and onStop.
        Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
    }
}
