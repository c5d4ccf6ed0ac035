/*
 * Runs the app's dictionary screen: a WebView that shows a search-ranking page, an ad, a push
 * article, a quiz, or a dictionary or wiki lookup, plus a ListView for lists of candidate words.
 * Which of these appears first depends on the factory method that built the fragment and on
 * CurrentWordManager, the singleton that holds the current word, the tag words and the last
 * dictionary type. A lookup goes from search() through requestDictionary() or requestWiki() to a
 * client Observable, then to a handler on the main thread. Each handler either fills the word list
 * or renders the entry, saves it with PushRepository and logs the search. Custom link schemes in
 * the rendered pages (ranking, kanji, websearch, tts) are caught in shouldOverrideUrlLoading and
 * sent back into these same methods, and an EventBus subscription takes requests to open a chosen
 * list entry.
 */
package com.evnolin.dictionarycamera.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.api.ChineseClient;
import com.evnolin.dictionarycamera.api.CountryLanguageClient;
import com.evnolin.dictionarycamera.api.EnWikiClient;
import com.evnolin.dictionarycamera.api.GenericDictionaryClient;
import com.evnolin.dictionarycamera.api.JaWikiClient;
import com.evnolin.dictionarycamera.api.JishoClient;
import com.evnolin.dictionarycamera.api.MecabClient;
import com.evnolin.dictionarycamera.api.WordnikClient;
import com.evnolin.dictionarycamera.api.ZhWikiClient;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.adapter.WordListAdapter;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.type.PageType;
import com.evnolin.dictionarycamera.type.PushType;
import com.evnolin.dictionarycamera.event.AdDeleteEvent;
import com.evnolin.dictionarycamera.event.VocabularyDismissEvent;
import com.evnolin.dictionarycamera.event.WordRequestEvent;
import com.evnolin.dictionarycamera.util.Analytics;
import com.evnolin.dictionarycamera.util.CurrentWordManager;
import com.evnolin.dictionarycamera.util.Logger;
import com.evnolin.dictionarycamera.util.PushRepository;
import com.evnolin.dictionarycamera.util.TextFormatter;
import com.evnolin.dictionarycamera.util.TtsPlayer;
import com.evnolin.dictionarycamera.model.Jisho;
import com.evnolin.dictionarycamera.model.PushContent;
import com.evnolin.dictionarycamera.model.PushContentKanji;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;
import com.evnolin.dictionarycamera.model.RankingWords;
import com.evnolin.dictionarycamera.model.Wiki;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.model.Wordnik;
import com.evnolin.dictionarycamera.other.AffiliateTracker;
import com.evnolin.dictionarycamera.other.DictionaryHtmlUtil;
import com.evnolin.dictionarycamera.other.RankingComparator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit2.Response;

/**
 * Only one content source is used per instance, picked in onCreateView from the arguments. The
 * quiz state, the ad state and the text to share are all fields that the async response handlers
 * change on the main thread.
 */
public class DictionaryBrowserFragment extends BaseFragment {

    @BindView(R.id.web_view) WebView mWebView;
    @BindView(R.id.word_title_text_view) TextView mWordTitleTextView;
    @BindView(R.id.clear_button) ImageButton mClearButton;
    @BindView(R.id.share_button) ImageButton mShareButton;
    @BindView(R.id.list_view) ListView mListView;
    @BindView(R.id.relativeLayout) RelativeLayout mRelativeLayout;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.word_list_view) LinearLayout mWordListView;
    @BindView(R.id.search_word_list_view) LinearLayout mSearchWordListView;
    @BindView(R.id.search_edit_text) EditText mSearchEditText;
    @BindView(R.id.search_edit_view) LinearLayout mSearchEditView;
    @BindView(R.id.answer_text_view) View mAnswerTextView;
    @BindView(R.id.search_image_view) View mSearchImageView;

    /**
     * Word that recordSearch() logs once a result arrives. An empty string makes recordSearch()
     * skip logging, so repeat lookups and programmatic reloads are not counted.
     */
    private String searchWord;
    private WordListAdapter wordListAdapter;
    /**
     * Word passed through newInstanceWithWord. onCreateView searches it right away, unless a
     * kanji, vocabulary or push argument takes priority.
     */
    private String initialWord;
    /**
     * Tag words passed along with initialWord. They are put into CurrentWordManager and then shown
     * as buttons that start a search.
     */
    private String[] initialWordTags;
    /**
     * True while an ad, or a page shown in place of one, holds the screen. clearAdState() acts
     * only while it is set.
     */
    private boolean adDisplayed;
    /**
     * Plain-text title and body of the last rendered entry. onClickShare sends it, and the share
     * button becomes visible only after a handler has filled it.
     */
    private String shareText;

    /**
     * Article shown once in the WebView, with no lookup made.
     */
    private PushContent pushContent;
    private ArrayList<PushContentVocabularySkill> vocabularySkills;
    private ArrayList<PushContentKanji> kanjiSkills;
    /**
     * Position within whichever quiz list is set. Both quiz modes share this index, which only
     * moves forward after an answer.
     */
    private int questionIndex = 0;

    /**
     * Created by showAdView() and non-null while the banner is attached to mRelativeLayout.
     * clearAdState() removes it and sets it back to null.
     */
    private AdView adView;
    private Button deleteAdButton;

    /**
     * Instance with no arguments. onCreateView falls back to the current word, or else to the
     * ranking or an ad.
     */
    public static DictionaryBrowserFragment newInstance() {
        return new DictionaryBrowserFragment();
    }

    /**
     * The word goes under "param1" and the tags under "param2". onCreate reads these keys back, so
     * the key names must match.
     */
    public static DictionaryBrowserFragment newInstanceWithWord(String word, String[] initialWordTags) {
        DictionaryBrowserFragment fragment = new DictionaryBrowserFragment();
        Bundle args = new Bundle();
        args.putString("param1", word);
        args.putStringArray("param2", initialWordTags);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each factory fills only its own keys, so onCreate reads every other key as null, and the
     * chain of null checks in onCreateView selects the mode.
     */
    public static DictionaryBrowserFragment newInstanceWithPush(PushContent pushContent) {
        DictionaryBrowserFragment fragment = new DictionaryBrowserFragment();
        Bundle args = new Bundle();
        args.putSerializable("param3", pushContent);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Stored under "param4". The cast requires the caller to pass an ArrayList, because the Bundle
     * needs a Serializable value.
     */
    public static DictionaryBrowserFragment newInstanceWithVocabulary(List<PushContentVocabularySkill> vocabularySkills) {
        DictionaryBrowserFragment fragment = new DictionaryBrowserFragment();
        Bundle args = new Bundle();
        args.putSerializable("param4", (ArrayList<PushContentVocabularySkill>) vocabularySkills);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stored under "param5". As with the vocabulary list, the caller must pass an ArrayList or the
     * cast fails.
     */
    public static DictionaryBrowserFragment newInstanceWithKanji(List<PushContentKanji> kanjiSkills) {
        DictionaryBrowserFragment fragment = new DictionaryBrowserFragment();
        Bundle args = new Bundle();
        args.putSerializable("param5", (ArrayList<PushContentKanji>) kanjiSkills);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the arguments into fields before onCreateView runs. Keys that were not set come back
     * as null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initialWord = getArguments().getString("param1");
            initialWordTags = (String[]) getArguments().getSerializable("param2");
            pushContent = (PushContent) getArguments().getSerializable("param3");
            vocabularySkills = (ArrayList<PushContentVocabularySkill>) getArguments().getSerializable("param4");
            kanjiSkills = (ArrayList<PushContentKanji>) getArguments().getSerializable("param5");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Both shouldOverrideUrlLoading overloads, the String one for older platforms and the
        // WebResourceRequest one from Lollipop on, run the same checks in the same order. Each is*
        // helper both tests for its prefix and handles the link, and true is returned in every
        // case so the WebView never navigates by itself.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Wiki article links are caught only while the active dictionary is the wiki one.
                // They then reload through the API instead of opening the mobile site.
                if (((MainActivity)getActivity()).getDictionaryType() == DictionaryType.WIKI && isOverrideWikiUrl(url)) {
                    return true;
                }
                if (isRankingUrl(url)) {
                    return true;
                }
                if (isWebSearchUrl(url)) {
                    return true;
                }
                if (isTtsUrl(url)) {
                    return true;
                }
                if (isKanjiUrl(url)) {
                    return true;
                }
                // Links that start with this affiliate prefix are given to AffiliateTracker rather
                // than loaded in place.
                if (url.startsWith("https://px.a8.net/")) {
                    AffiliateTracker.open(url, getContext());
                    return true;
                }
                // Any other link loads in this WebView, with JavaScript set by loadPageUrl, and
                // the progress bar shows until onPageFinished.
                loadPageUrl(url);
                mProgressBar.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (((MainActivity)getActivity()).getDictionaryType() == DictionaryType.WIKI && isOverrideWikiUrl(url)) {
                    return true;
                }
                if (isRankingUrl(url)) {
                    return true;
                }
                if (isWebSearchUrl(url)) {
                    return true;
                }
                if (isTtsUrl(url)) {
                    return true;
                }
                if (isKanjiUrl(url)) {
                    return true;
                }
                if (url.startsWith("https://px.a8.net/")) {
                    AffiliateTracker.open(url, getContext());
                    return true;
                }
                loadPageUrl(url);
                mProgressBar.setVisibility(View.VISIBLE);
                return true;
            }

            // A new page replaces any candidate list on screen. The null checks cover callbacks
            // that arrive when the bound views are not set.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mWebView != null) {
                    mWebView.setVisibility(View.VISIBLE);
                }
                if (mListView != null) {
                    mListView.setVisibility(View.GONE);
                }
            }

            // The branch below runs only when the ad flag is set but no AdView exists. It restores
            // the "PR" title, the clear button and the search field for that page.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (adDisplayed && adView == null) {
                    adDisplayed = true;
                    if (mWordTitleTextView != null) {
                        mWordTitleTextView.setText("PR");
                        mClearButton.setVisibility(View.VISIBLE);
                    }
                    if (mSearchEditText != null) {
                        mSearchEditText.setEnabled(true);
                    }
                }
            }
        });

        // A larger default font size applies to all HTML loaded later, including the generated
        // quiz and ranking pages.
        WebSettings ws = mWebView.getSettings();
        ws.setDefaultFontSize(18);

        // The adapter is built with the dictionary type in effect at creation and is reused for
        // every candidate list this fragment shows.
        wordListAdapter = new WordListAdapter(getContext(), ((MainActivity)getActivity()).getDictionaryType());
        mListView.setAdapter(wordListAdapter);

        // The branches go from most to least specific: kanji quiz, vocabulary quiz, push article,
        // passed word, remembered current word, and then ranking or ad.
        if (kanjiSkills != null) {
            mClearButton.setVisibility(View.VISIBLE);
            // The title shows the question range as ids counted from one. For example, a first id
            // of 4 with 5 questions gives "Q.5~9".
            mWordTitleTextView.setText(getString(PushType.PUZZLED_KANJI.getTitleResId()) + " Q."+ (kanjiSkills.get(0).id + 1) + "~" + (kanjiSkills.get(0).id + kanjiSkills.size()));
            showKanjiQuestion();
        } else if (vocabularySkills != null) {
            mClearButton.setVisibility(View.VISIBLE);
            mSearchImageView.setVisibility(View.GONE);
            mAnswerTextView.setVisibility(View.VISIBLE);
            mWordTitleTextView.setText(getString(PushType.DAILY_VOCABULARY_SKILLS.getTitleResId()) + " Q."+ (vocabularySkills.get(0).id + 1) + "~" + (vocabularySkills.get(0).id + vocabularySkills.size()));
            mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            showVocabularyQuestion();
        } else if (pushContent != null) {
            mWordTitleTextView.setText(getString(PushType.fromFeedType(pushContent.feedType).getTitleResId()) + " No."+ (pushContent.feedId + 1));
            String contentAsHtml = DictionaryHtmlUtil.toHtml(pushContent);
            mWebView.loadDataWithBaseURL("", contentAsHtml, "text/html", "UTF-8", null);
            mClearButton.setVisibility(View.VISIBLE);
        } else if (initialWord != null) {
            search(initialWord, false);
            mWordTitleTextView.setText(initialWord);
            mProgressBar.setVisibility(View.VISIBLE);
            if (initialWordTags != null) {
                CurrentWordManager.getInstance().setSearchWords(initialWordTags);
            }
        } else if (!CurrentWordManager.getInstance().getCurrentWord().isEmpty()) {
            search(CurrentWordManager.getInstance().getCurrentWord(), false);
            mWordTitleTextView.setText(CurrentWordManager.getInstance().getCurrentWord());
            mProgressBar.setVisibility(View.VISIBLE);
        } else if (AdUtils.getLaunchCount(getContext()) < 1 || new Random().nextDouble() > FirebaseRemoteConfig.getInstance().getDouble("mid_ad_rate") || AdUtils.isAdRemoved(getContext())) {
            loadRanking();
        } else {
            showAdView();
        }

        // When tag words exist they replace the search field with buttons. Otherwise the button
        // row is hidden, so only one of the two rows is ever visible.
        String[] wordList = CurrentWordManager.getInstance().getSearchWords();
        if (wordList != null) {
            addSearchWordButtons(wordList);
            mSearchEditView.setVisibility(View.GONE);
        } else {
            mSearchWordListView.setVisibility(View.GONE);
        }

        // Focus goes to the WebView so the search field does not gain focus, and so does not fire
        // clearAdState, at start.
        mWebView.requestFocus();

        return view;
    }

    /**
     * The EventBus subscription lives only from start to stop, so word requests and dialog
     * dismissals are delivered only while the fragment is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).showBannerAd(500);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides any soft keyboard opened for the search field before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dictionary_browser;
    }

    /**
     * Shows a medium-rectangle AdView centered over the content, replacing the web page and the
     * bottom banner. The search field stays disabled until the ad loads or fails to load.
     */
    private void showAdView() {
        mSearchEditText.setEnabled(false);
        // Blanks the WebView so the previous page does not show behind the ad.
        mWebView.loadData("", null, null);
        ((MainActivity)getActivity()).hideBannerAd();

        adView = new AdView(getContext());
        adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Either outcome re-enables the search field. Only a successful load sets adDisplayed, so
        // a failed ad leaves clearAdState() with nothing to do.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mSearchEditText != null) {
                    mSearchEditText.setEnabled(true);
                }
            }

            @Override
            public void onAdLoaded() {
                adDisplayed = true;
                ((MainActivity) getActivity()).hideBannerAd();
                if (mWordTitleTextView != null) {
                    mWordTitleTextView.setText("PR");
                    mClearButton.setVisibility(View.VISIBLE);

                    // A new delete button is created each time an ad loads. Pressing it posts
                    // AdDeleteEvent for other subscribers and does nothing in this class directly.
                    deleteAdButton = new Button(getContext());
                    deleteAdButton.setText(getResources().getText(R.string.delete_ad));
                    mRelativeLayout.addView(deleteAdButton);
                    deleteAdButton.setOnClickListener(
                            view -> {
                                EventBus.getDefault().post(new AdDeleteEvent());
                            }
                    );

                    // Before the third launch the button still takes up space but stays invisible.
                    if (AdUtils.getLaunchCount(getContext()) < 3) {
                        deleteAdButton.setVisibility(View.INVISIBLE);
                    }
                }
                if (mSearchEditText != null) {
                    mSearchEditText.setEnabled(true);
                }
            }
        });

        // The ad is added directly to mRelativeLayout, and clearAdState() takes it out of the same
        // parent.
        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRelativeLayout.addView(adView, adLayoutParams);
    }

    /**
     * Renders the kanji question at questionIndex. Once the index passes the end of the list, the
     * ad takes the place of another question.
     */
    private void showKanjiQuestion() {
        if (questionIndex < kanjiSkills.size()) {
            String contentAsHtml = DictionaryHtmlUtil.toHtml(kanjiSkills.get(questionIndex));
            mWebView.loadDataWithBaseURL("", contentAsHtml, "text/html", "UTF-8", null);
        } else if (questionIndex >= kanjiSkills.size()){
            showAdView();
        }
    }

    /**
     * Renders the vocabulary question and puts a masked hint in the search field. Past the last
     * question, it puts the field back into normal search mode.
     */
    private void showVocabularyQuestion() {
        if (questionIndex < vocabularySkills.size()) {
            String contentAsHtml = DictionaryHtmlUtil.toHtml(vocabularySkills.get(questionIndex));
            mWebView.loadDataWithBaseURL("", contentAsHtml, "text/html", "UTF-8", null);

            // The hint shows the answer length and the reading length. For example, answer "apple"
            // becomes "○○○○○", because replaceAll(".") replaces each character except line
            // terminators.
            String hint = "<small>";
            hint += vocabularySkills.get(questionIndex).answer.replaceAll(".","○");
            if (vocabularySkills.get(questionIndex).answerRuby != null) {
                hint += " (読み:" + vocabularySkills.get(questionIndex).answerRuby.replaceAll(".", "●") + ")";
            }
            hint += "</small>";

            mSearchEditText.setHint(TextFormatter.fromHtml(hint));
        } else {
            mClearButton.setVisibility(View.GONE);
            mSearchImageView.setVisibility(View.VISIBLE);
            mAnswerTextView.setVisibility(View.GONE);
            mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            mSearchEditText.setHint(R.string.word_search);
        }
    }

    /**
     * One button per tag word. Each lambda captures its own word, so every button searches the
     * text it shows.
     */
    private void addSearchWordButtons(String[] wordList) {
        for (String word: wordList) {
            final Button button = new Button(getContext());
            button.setText(word);
            button.setOnClickListener(
                    view -> {
                        onSearchWordClicked(word, view);
                    }
            );
            mWordListView.addView(button);
        }
    }

    /**
     * Starts a fresh search, as if the user had typed this word.
     */
    private void onSearchWordClicked(String word, View view) {
        searchFromInput(word);
    }

    /**
     * Loads the ranking for the current dictionary type and locale. The title changes at once,
     * before the response arrives, and the result is rendered on the main thread.
     */
    private void loadRanking() {
        mProgressBar.setVisibility(View.VISIBLE);

        // Added to disposables, so this request shares the lifetime that the base fragment gives
        // that container.
        disposables.add(
                MecabClient.getInstance().getRanking(
                        ((MainActivity)getActivity()).getDictionaryType().ordinal(),
                        getString(R.string.locale))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                list -> {
                                    requestRankingResponse(list);
                                },
                                error -> {
                                    requestRankingError(error);
                                }
                        )
        );

        mWordTitleTextView.setText(R.string.search_ranking);
    }

    /**
     * Only the first RankingWords row is read, and its value is a JSON array parsed with Gson into
     * RankingWord entries.
     */
    private void requestRankingResponse(List<RankingWords> list) throws Exception {
        Logger.debug("requestRankingResponse", list.toString());

        Type collectionType = new TypeToken<List<RankingWords.RankingWord>>(){}.getType();
        Gson gson = new Gson();
        List<RankingWords.RankingWord> words = gson.fromJson(list.get(0).value, collectionType);
        // After sorting with RankingComparator, the top two-thirds are listed, using integer
        // division. For example, 10 words give 20/3 = 6 lines, and 2 words give 1.
        Collections.sort(words, new RankingComparator());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.size() * 2 / 3; i ++) {
            sb.append("<p>　" + (i + 1) + "位　<a href=\"ranking://" + encodeUrlParam(words.get(i).value) + "\">" + TextUtils.htmlEncode(String.valueOf(words.get(i).value)) + "</a></p>");
        }

        mWebView.loadDataWithBaseURL("", DictionaryHtmlUtil.wrapHtml(sb.toString()), "text/html", "UTF-8", null);
    }

    private boolean isRankingUrl(String url) {
        if (url.startsWith("ranking://")) {
            url = url.replace("ranking://", "");
            String decodedUrl = "";
            try {
                decodedUrl = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.debug("isRankingUrl", e.toString());
            }
            mWordTitleTextView.setText(decodedUrl);
            search(decodedUrl, false);
            // Reset after search(), and before the async handler calls recordSearch(), so a tap on
            // the ranking is not logged as a user search.
            searchWord = "";
            return true;
        }

        return false;
    }

    private boolean isKanjiUrl(String url) {
        if (url.startsWith("kanji://")) {
            url = url.replace("kanji://", "");
            String decodedUrl = "";
            try {
                decodedUrl = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger.debug("isRankingUrl", e.toString());
            }

            KanjiDialogFragment kanjiDialogFragment;
            Map<String, String> parameters =new HashMap<>();
            // The server receives the question id and whether the answer was correct.
            parameters.put("value", String.valueOf(kanjiSkills.get(questionIndex).id));

            if (decodedUrl.equals(kanjiSkills.get(questionIndex).correct_answer)) {
                kanjiDialogFragment = KanjiDialogFragment.newInstance(kanjiSkills.get(questionIndex), true);
                parameters.put("correct", "true");
            } else {
                kanjiDialogFragment = KanjiDialogFragment.newInstance(kanjiSkills.get(questionIndex), false);
                parameters.put("correct", "false");
            }

            // The post is fire-and-forget, with no observeOn, because the result is ignored and
            // only errors are logged.
            disposables.add(MecabClient.getInstance().postKanjiAnswer(parameters)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            result -> {
                            },
                            error -> {
                                Logger.error("kanjiCorrect", error.toString());
                            }
                    )
            );

            // The next question, or the ad after the last one, loads right away behind the
            // feedback dialog.
            kanjiDialogFragment.show(getFragmentManager(), "vocabulary_dialog");
            questionIndex++;
            showKanjiQuestion();

            return true;
        }

        return false;
    }

    private boolean isWebSearchUrl(String url) {
        if (url.startsWith("websearch://")) {
            url = url.replace("websearch://", "");
            // The web search page is loaded with JavaScript enabled, unlike dictionary results,
            // which search() always loads with it disabled.
            mWebView.getSettings().setJavaScriptEnabled(true);
            searchWeb(url);
            return true;
        }

        return false;
    }

    private boolean isTtsUrl(String url) {
        if (url.startsWith("tts://")) {
            url = url.replace("tts://", "");

            try {
                url = URLDecoder.decode(url, "UTF-8");
                TtsPlayer.getInstance(getContext()).speak(url, getString(R.string.locale));
            } catch (UnsupportedEncodingException e) {
                Logger.debug("isTtsUrl", e.toString());
            }
            return true;
        }

        return false;
    }

    // A ",no_javascript" suffix loads the page with JavaScript disabled
    private void loadPageUrl(String url) {
        String[] array = url.split(",");
        if (array.length > 1 && array[1].contains("no_javascript")) {
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.loadUrl(array[0]);
        } else {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(url);
        }
    }

    private boolean isOverrideWikiUrl(String url) {
        if (url.contains("https://ja.wikipedia.org/wiki/")) {
            url = url.replace("https://ja.wikipedia.org/wiki/", "");
            try {
                url = URLDecoder.decode(url, "UTF-8");
                requestWiki(url, false);
                return true;
            } catch (UnsupportedEncodingException e) {
                Logger.error("isOverrideWikiUrl", e.toString());
            }
        }

        return false;
    }

    /**
     * Copies the current title into the search field for editing. An empty title is ignored.
     */
    @OnClick(R.id.word_title_text_view)
    public void onClickWordTitleTextView(View view) {
        TextView textView = (TextView) view;
        if (textView.getText().toString().isEmpty()) {
            return;
        }

        mSearchEditText.setText(textView.getText());
    }

    /**
     * Fires when the search field gains or loses focus, so any interaction with it dismisses an
     * ad.
     */
    @OnFocusChange(R.id.search_edit_text)
    public void onClickSearchEditText() {
        clearAdState();
    }

    /**
     * Undoes showAdView(): it removes the AdView and its delete button or, when only the flag was
     * set, blanks the WebView. It then restores the banner and clears the title. Nothing happens
     * when no ad is shown.
     */
    private void clearAdState() {
        if (adDisplayed) {
            adDisplayed = false;
            if (adView != null) {
                adView.setVisibility(View.INVISIBLE);
                mRelativeLayout.removeView(adView);
                adView = null;
                mRelativeLayout.removeView(deleteAdButton);
                deleteAdButton = null;
            } else {
                // This branch covers the ad flag set with no AdView present.
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.loadDataWithBaseURL("", "", "text/html", "UTF-8", "");
            }
            mClearButton.setVisibility(View.INVISIBLE);
            ((MainActivity)getActivity()).showBannerAd(0);
            mWordTitleTextView.setText("");
        }

    }

    /**
     * Handles both IME actions. Search starts a lookup of the typed text, and Done checks a
     * vocabulary answer. Returning false still lets the framework run its default action handling.
     */
    @OnEditorAction(R.id.search_edit_text)
    boolean onSearchEditTextEditorAction(TextView v, int actionId, KeyEvent event) {
        // Hidden for every action, so leaving a quiz or ad by typing also removes the clear
        // button.
        mClearButton.setVisibility(View.GONE);

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty query shows the enter-search-word message instead of starting a request.
            if (v.getText().toString().isEmpty()) {
                mWebView.loadDataWithBaseURL("", getString(R.string.enter_search_word), "text/html", "UTF-8", null);
                return true;
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            searchFromInput(v.getText());
            v.setText("");
            return true;
        } else if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Both sides are normalized with TextFormatter before comparison. The reading,
            // answerRuby, is compared to the normalized input without being normalized itself.
            String inputText = TextFormatter.normalize(String.valueOf(v.getText()));
            String answerText = TextFormatter.normalize(vocabularySkills.get(questionIndex).answer);

            VocabularyDialogFragment vocabularyDialogFragment;
            Map<String, String> parameters =new HashMap<>();
            parameters.put("value", String.valueOf(vocabularySkills.get(questionIndex).id));

            // Correct if the input matches either the answer or, when there is one, its reading. A
            // wrong answer passes the typed text to the dialog.
            if (answerText.equals(inputText) ||
                    (vocabularySkills.get(questionIndex).answerRuby != null &&
                            vocabularySkills.get(questionIndex).answerRuby.equals(inputText))) {
                vocabularyDialogFragment = VocabularyDialogFragment.newInstance(vocabularySkills.get(questionIndex), true, null);
                parameters.put("correct", "true");
            } else {
                vocabularyDialogFragment = VocabularyDialogFragment.newInstance(vocabularySkills.get(questionIndex), false, String.valueOf(v.getText()));
                parameters.put("correct", "false");
            }

            disposables.add(MecabClient.getInstance().postVocabularyAnswer(parameters)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            result -> {
                            },
                            error -> {
                                Logger.error("vacabularyCorrect", error.toString());
                            }
                    )
            );
            // The next question is not drawn here. onSetupVocabularyEvent draws it when a
            // VocabularyDismissEvent arrives.
            vocabularyDialogFragment.show(getFragmentManager(), "vocabulary_dialog");
            v.setText("");
            questionIndex++;

            // After the last answer the ad is shown right away, and showVocabularyQuestion
            // restores search mode on the next dismissal event.
            if (questionIndex >= vocabularySkills.size()) {
                showAdView();
            }
        }

        mWebView.requestFocus();
        return false;
    }

    /**
     * Starts a new lookup in CurrentWordManager, runs the search, sets the title and scrolls back
     * to the top of the page.
     */
    private void searchFromInput(CharSequence text) {
        CurrentWordManager.getInstance().startNewSearch();
        search(text.toString(), false);
        mWordTitleTextView.setText(text);
        mWebView.requestFocus();
        mWebView.scrollTo(0, 0);
    }

    /**
     * Routes a lookup to the source for the current dictionary type. When loadFromSearchResults is
     * true, the word identifies a chosen list entry, and the current word and searchWord stay as
     * they are.
     */
    private void search(String word, boolean loadFromSearchResults) {
        mShareButton.setVisibility(View.INVISIBLE);

        if (word != null && !loadFromSearchResults) {
            // A word is logged only when it differs from the current word or the dictionary type
            // changed. Searching "cat" twice in one dictionary logs it once.
            if (!CurrentWordManager.getInstance().getCurrentWord().equals(word) ||
                    CurrentWordManager.getInstance().getDictionaryType() != ((MainActivity)getActivity()).getDictionaryType()) {
                searchWord = word;
            } else {
                searchWord = "";
            }
            CurrentWordManager.getInstance().setCurrentWord(word);
            CurrentWordManager.getInstance().setDictionaryType(((MainActivity)getActivity()).getDictionaryType());
        }
        mProgressBar.setVisibility(View.VISIBLE);

        DictionaryType dictionaryType = ((MainActivity)getActivity()).getDictionaryType();
        // Dictionary pages always load without JavaScript. Only loadPageUrl and isWebSearchUrl
        // turn it back on.
        mWebView.getSettings().setJavaScriptEnabled(false);

        // A dictionary type outside these three cases starts no request, and the progress bar
        // stays visible.
        switch (dictionaryType) {
            case COUNTRY_LANGUAGE:
                 // fall through
            case ENGLISH:
                requestDictionary(dictionaryType, word, loadFromSearchResults, false);
                break;
            case WIKI:
                requestWiki(word, loadFromSearchResults);
                break;
        }
    }

    /**
     * Logs a search to Analytics and posts it to MecabClient. The post is not added to
     * disposables, so it runs to completion whatever happens to the fragment.
     */
    private void recordSearch() {
        if (searchWord.isEmpty()) {
            return;
        }

        Analytics.logSearch(searchWord,
                PageType.DICTIONARY.name() + Locale.getDefault().getLanguage());

        Map<String, String> parameters =new HashMap<>();
        parameters.put("value", searchWord);
        parameters.put("searchType", String.valueOf(((MainActivity) getActivity()).getDictionaryType().ordinal()));
        parameters.put("locale", getString(R.string.locale));

        MecabClient.getInstance().postSearchWord(parameters)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        DictionaryBrowserFragment::ignoreResult,
                        DictionaryBrowserFragment::ignoreError
                );
    }

    private void searchWeb(String url) {
        mProgressBar.setVisibility(View.VISIBLE);
        // The query is appended without any further encoding, so callers must pass text that is
        // already URL-encoded.
        mWebView.loadUrl(getString(R.string.web_end_point) + "search?q=" + url);
    }

    /**
     * Uses the English, Chinese or, for any other locale, Japanese wiki client, chosen by the
     * locale string. A chosen entry fetches the full page, and a typed word runs a prefix search.
     */
    private void requestWiki(String word, boolean loadFromSearchResults) {
        Observable<Wiki> requestWikiRequest;

        if (loadFromSearchResults) {
            if (getString(R.string.locale).equals("en")) {
                requestWikiRequest = EnWikiClient.getInstance().fetchPage(word, mWebView.getSettings().getUserAgentString());
            } else if (getString(R.string.locale).equals("zh")) {
                requestWikiRequest = ZhWikiClient.getInstance().fetchPage(word, mWebView.getSettings().getUserAgentString());
            } else {
                requestWikiRequest = JaWikiClient.getInstance().fetchPage(word, mWebView.getSettings().getUserAgentString());
            }
        } else {
            if (getString(R.string.locale).equals("en")) {
                requestWikiRequest = EnWikiClient.getInstance().prefixSearch(word, mWebView.getSettings().getUserAgentString());
            } else if (getString(R.string.locale).equals("zh")) {
                requestWikiRequest = ZhWikiClient.getInstance().prefixSearch(word, mWebView.getSettings().getUserAgentString());
            } else {
                requestWikiRequest = JaWikiClient.getInstance().prefixSearch(word, mWebView.getSettings().getUserAgentString());
            }
        }

        Logger.debug("requestWikiRequest", requestWikiRequest.toString());

        disposables.add(
                requestWikiRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        wiki -> {
                            requestWikiResponse(loadFromSearchResults, word, wiki);

                        },
                        error -> {
                            requestWikiError(word, error);
                        }
                )
        );
    }

    /**
     * Renders a fetched wiki page or lists prefix-search hits. On the page path, word must be a
     * numeric page id, because Long.valueOf parses it into the saved Word.
     */
    private void requestWikiResponse(boolean isLoadFromSearchResult, String word, Wiki wiki) throws Exception {
        Logger.debug("requestWikiResponse", wiki.toString());
        if (isLoadFromSearchResult) {
            // Only the first page in the query result is used. Its HTML is the "*" field of the
            // first revision.
            String html = (wiki.query.pages.entrySet().iterator().next()).getValue().getAsJsonObject().get("revisions").getAsJsonArray().get(0).getAsJsonObject().get("*").getAsString();
            String title = (wiki.query.pages.entrySet().iterator().next()).getValue().getAsJsonObject().get("title").getAsString();
            shareText = title + "\n" + TextFormatter.fromHtml(html);
            mShareButton.setVisibility(View.VISIBLE);
            PushRepository.getInstance().addWord(new Word(DictionaryRegistry.WIKI.ordinal(), Long.valueOf(word), title, System.currentTimeMillis(), getString(R.string.locale)));
            recordSearch();

            mWordTitleTextView.setText(title);
            // The base URL sits under the wiki path, so article links in the page resolve to wiki
            // URLs that isOverrideWikiUrl can catch.
            mWebView.loadDataWithBaseURL("https://ja.wikipedia.org/wiki/" + getContext().getPackageName(), html, "text/html", "UTF-8", null);
        } else {
            // Each hit keeps its pageid, which the page path later parses back with Long.valueOf.
            List<Word> words = new ArrayList<>();
            for (Wiki.Query.Search search: wiki.query.prefixsearch) {
                words.add(new Word(DictionaryRegistry.WIKI.ordinal(), search.pageid, search.title));
            }

            if (words.size() == 0) {
                mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
                return;
            }

            // The list takes the WebView's place, and the title gets the list suffix appended to
            // the searched word.
            mWebView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            wordListAdapter.setWords(words);
            mWordTitleTextView.append(getString(R.string.search_list));
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Any failure in the wiki request shows the same not-found page with a web-search link.
     */
    private void requestWikiError(String word, Throwable error) throws Exception {
        Logger.error("requestWiki", word + ":" + error.toString());
        mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
    }

    /**
     * Picks a client by locale and dictionary type. English uses WordnikClient for
     * COUNTRY_LANGUAGE and JishoClient otherwise. Chinese uses CountryLanguageClient or
     * ChineseClient. Every other locale uses GenericDictionaryClient, and its response can be
     * either a result list or an entry.
     */
    private void requestDictionary(DictionaryType dictionaryType, String word, boolean loadFromSearchResults,
                                   boolean searchingForFullTextList) {

        if (getString(R.string.locale).equals("en")) {
            // For English, loadFromSearchResults matters only here: a chosen entry fetches it
            // directly, while a typed word runs a search that fills the list.
            if (dictionaryType == DictionaryType.COUNTRY_LANGUAGE) {
                if (loadFromSearchResults) {
                    disposables.add(
                            WordnikClient.getInstance().fetchEntry(word)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            wordnik -> {
                                                handleWordnikEntry(word, wordnik);
                                            },
                                            error -> {
                                                logDictionaryError(word, error);
                                            }
                                    )
                    );

                } else {
                    disposables.add(
                            WordnikClient.getInstance().search(word)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            wordnik -> {
                                                handleWordnikSearch(word, wordnik);
                                            },
                                            error -> {
                                                logWordnikError(word, error);
                                            }
                                    )
                    );
                }
            } else {
                // The JishoClient path ignores loadFromSearchResults and always runs a search.
                disposables.add(
                        JishoClient.getInstance().search(word, mWebView.getSettings().getUserAgentString())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        jisho -> {
                                            handleJishoResponse(word, jisho);
                                        },
                                        error -> {
                                            logJishoError(word, error);
                                        }
                                )
                );

            }

        } else if (getString(R.string.locale).equals("zh")) {
            Observable<Response<ResponseBody>> observable;

            // The Chinese clients return raw HTML, which handleChineseResponse scrapes with Jsoup.
            if (dictionaryType == DictionaryType.COUNTRY_LANGUAGE) {
                observable = CountryLanguageClient.getInstance().search(word);
            } else {
                observable = ChineseClient.getInstance().search(word);
            }

            disposables.add(
                    observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> {
                                        handleChineseResponse(dictionaryType, word, response);
                                    },
                                    error -> {
                                        logChineseError(word, error);
                                    }
                            )
            );
        } else {
            Observable<Response<ResponseBody>> observable;
            // A chosen entry fetches that entry. Otherwise the search mode depends on
            // searchingForFullTextList, which handleDictionaryResponse sets to true for its one
            // retry.
            if (loadFromSearchResults) {
                observable = GenericDictionaryClient.getInstance().fetchEntry(word, mWebView.getSettings().getUserAgentString());
            } else if (searchingForFullTextList) {
                observable = GenericDictionaryClient.getInstance().search(dictionaryType.getCode(), word, "m6u", mWebView.getSettings().getUserAgentString());
            } else {
                observable = GenericDictionaryClient.getInstance().search(dictionaryType.getCode(), word, "m1u", mWebView.getSettings().getUserAgentString());
            }

            disposables.add(
                    observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> {
                                        handleDictionaryResponse(dictionaryType, searchingForFullTextList, word, loadFromSearchResults, response);
                                    },
                                    error -> {
                                        handleDictionaryError(word, error);
                                    }
                            )
            );
        }
    }

    /**
     * Renders the first lexical entry of the first WordnikClient result and saves it under the
     * word's hashCode as id.
     */
    private void handleWordnikEntry(String word, Wordnik wordnik) throws Exception {
        if (wordnik.results.size() == 0) {
            mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
            return;
        }

        // Only the first result's first lexicalEntries item is rendered, and any others are
        // dropped.
        String html = DictionaryHtmlUtil.entriesToHtml(wordnik.results.get(0).lexicalEntries.get(0).entries);
        shareText = TextFormatter.fromHtml(wordnik.results.get(0).word) + "\n" + TextFormatter.fromHtml(html);
        mShareButton.setVisibility(View.VISIBLE);
        PushRepository.getInstance().addWord(new Word(DictionaryRegistry.WORDNIK.ordinal(), wordnik.results.get(0).word.hashCode(), wordnik.results.get(0).word, System.currentTimeMillis(), getString(R.string.locale)));
        recordSearch();

        mWordTitleTextView.setText(TextFormatter.fromHtml(wordnik.results.get(0).word));
        // The base URL is the remote-config "web_referer" string, so it can change without a new
        // build.
        mWebView.loadDataWithBaseURL(FirebaseRemoteConfig.getInstance().getString("web_referer"), html, "text/html", "UTF-8", null);
    }

    private void logDictionaryError(String word, Throwable error) throws Exception {
        Logger.error("requestDictionary", word + " " + getString(R.string.locale) + ":" + error.toString());
        mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
    }

    /**
     * Lists each WordnikClient search result by its title only. The other Word fields keep the
     * defaults of the no-argument constructor.
     */
    private void handleWordnikSearch(String word, Wordnik wordnik) throws Exception {
        if (wordnik.results.size() == 0) {
            mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
            return;
        }
        List<Word> words = new ArrayList<>();
        for (Wordnik.Result result: wordnik.results) {
            Word wordEntry = new Word();
            wordEntry.title = result.word;
            words.add(wordEntry);
        }

        mWebView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        wordListAdapter.setWords(words);
        mWordTitleTextView.append(getString(R.string.search_list));
        mProgressBar.setVisibility(View.GONE);
    }

    private void logWordnikError(String word, Throwable error) throws Exception {
        Logger.error("requestDictionary", word + " " + getString(R.string.locale) + ":" + error.toString());
        mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
    }

    /**
     * Renders a JishoClient response. An absent or empty data list counts as not found.
     */
    private void handleJishoResponse(String word, Jisho jisho) throws Exception {
        if (jisho.data == null || jisho.data.size() == 0) {
            mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
            return;
        }
        String html = DictionaryHtmlUtil.toHtml(jisho);
        // The word comes from the title view, which search callers set, so the saved and shared
        // word is what was displayed, not necessarily the query.
        shareText = mWordTitleTextView.getText().toString() + "\n" + TextFormatter.fromHtml(html);
        mShareButton.setVisibility(View.VISIBLE);
        // The id is the title's String.hashCode. For example, "cat" gives 98262, so the same word
        // always maps to the same id.
        PushRepository.getInstance().addWord(new Word(DictionaryRegistry.JISHO.ordinal(), mWordTitleTextView.getText().toString().hashCode(), mWordTitleTextView.getText().toString(), System.currentTimeMillis(), getString(R.string.locale)));
        recordSearch();

        // The asset base URL lets the generated HTML refer to files in the app's assets.
        mWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    private void logJishoError(String word, Throwable error) throws Exception {
        Logger.error("requestDictionaryJisho", word + " " + getString(R.string.locale) + ":" + error.toString());
        mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
    }

    /**
     * Scrapes the first box of the result class for the dictionary type. A fixed marker text
     * inside it means not found. Otherwise the parsed meaning is rendered and saved under the
     * matching registry.
     */
    private void handleChineseResponse(DictionaryType dictionaryType, String word, Response<ResponseBody> response) throws Exception {
        Document doc = Jsoup.parse(response.body().string());
        // The registry starts as CHINESE, and the ENGLISH case changes it to CHINESEENGLISH before
        // the word is saved.
        DictionaryRegistry registry = DictionaryRegistry.CHINESE;

        String html = "";
        switch (dictionaryType) {
            case COUNTRY_LANGUAGE:
                Element mainBoxElement = doc.getElementsByClass("resultbox").first();
                if (mainBoxElement.outerHtml().contains("查不到此單字")) {
                    mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
                    return;
                }

                html = DictionaryHtmlUtil.parseChineseMeaning(mainBoxElement);
                registry = DictionaryRegistry.CHINESE;
                break;
            case ENGLISH:
                mainBoxElement = doc.getElementsByClass("mainbox").first();
                if (mainBoxElement.outerHtml().contains("找不到相關中英文資料")) {
                    mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
                    return;
                }

                html = DictionaryHtmlUtil.parseChineseEnglishMeaning(mainBoxElement);
                registry = DictionaryRegistry.CHINESEENGLISH;
                break;
        }

        // As in handleJishoResponse, the share text and the saved id come from the title view,
        // with hashCode as id.
        shareText = mWordTitleTextView.getText().toString() + "\n" + TextFormatter.fromHtml(html);
        mShareButton.setVisibility(View.VISIBLE);
        PushRepository.getInstance().addWord(new Word(registry.ordinal(), mWordTitleTextView.getText().toString().hashCode(), mWordTitleTextView.getText().toString(), System.currentTimeMillis(), getString(R.string.locale)));
        recordSearch();

        mWebView.loadDataWithBaseURL(FirebaseRemoteConfig.getInstance().getString("web_referer"), html, "text/html", "UTF-8", null);
    }

    private void logChineseError(String word, Throwable error) throws Exception {
        Logger.error("requestDictionary", word + ":" + error.toString());
        mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
    }

    /**
     * The generic response is either a result list or an entry page, and the request URL tells
     * which one arrived.
     */
    private void handleDictionaryResponse(DictionaryType dictionaryType,
                                          boolean searchingForFullTextList, String word, boolean loadFromSearchResults,
                                          Response<ResponseBody> response) throws Exception {
        Document doc = Jsoup.parse(response.body().string());
        // This is the URL of the request behind the final response, so a search that redirected
        // straight to an entry is handled as an entry.
        HttpUrl url = response.raw().request().url();

        // A first path segment of "srch" marks a result list.
        if (url.pathSegments().get(0).equals("srch")) {
            List<Word> words = DictionaryHtmlUtil.parseWordList(doc, dictionaryType);
            if (words.size() == 0) {
                // An empty list in the first mode retries once in the full-text mode. An empty
                // full-text list shows not found, so the retry cannot repeat.
                if (searchingForFullTextList) {
                    mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
                } else {
                    // Retry the search in the "m6u" mode
                    requestDictionary(dictionaryType, word, loadFromSearchResults, true);
                }
                return;
            }
            mWebView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            wordListAdapter.setWords(words);
            mWordTitleTextView.append(getString(R.string.search_list));
            mProgressBar.setVisibility(View.GONE);
            return;
        }

        String html = "";
        // Logged before parsing, unlike the other handlers, so a visited entry is counted even if
        // it fails to save.
        recordSearch();

        switch (dictionaryType) {
            case COUNTRY_LANGUAGE:
                Element mainBoxElement = doc.getElementsByClass("contents_area meaning_area cx").first();

                // The title must be set before the save below, because the saved Word takes its
                // text from the title view.
                mWordTitleTextView.setText(TextFormatter.fromHtml(DictionaryHtmlUtil.parseTitle(doc)));
                html = DictionaryHtmlUtil.parseMeaning(mainBoxElement);

                // The entry id is the first number between slashes in the encoded path. For
                // example, "/xx/4567/" gives 4567.
                Pattern pattern = Pattern.compile("/([0-9]+)/");
                Matcher matcher = pattern.matcher(url.encodedPath());
                if (matcher.find()) {
                    // Nothing is saved when the path matches no DictionaryRegistry.
                    DictionaryRegistry registry = DictionaryRegistry.fromUrl(url.encodedPath());
                    if (registry != null) {
                        PushRepository.getInstance().addWord(
                                new Word(
                                        registry.ordinal(),
                                        Long.valueOf(matcher.group(1)),
                                        mWordTitleTextView.getText().toString(),
                                        System.currentTimeMillis(),
                                        getString(R.string.locale)
                                )
                        );
                    }
                }

                break;
            case ENGLISH:
                mainBoxElement = doc.getElementsByClass("contents-wrap-b").first();

                mWordTitleTextView.setText(TextFormatter.fromHtml(DictionaryHtmlUtil.parseTitle(mainBoxElement)));
                html = DictionaryHtmlUtil.parseEnglishMeaning(mainBoxElement);

                // For ENGLISH, the id is the digits at the end of the query string. For example,
                // "id=89" gives 89, and a URL with no query saves nothing.
                pattern = Pattern.compile("([0-9]+$)");

                if (url.query() != null) {
                    matcher = pattern.matcher(url.query());
                    if (matcher.find()) {
                        DictionaryRegistry registry = DictionaryRegistry.fromUrl(url.query());
                        if (registry != null) {
                            PushRepository.getInstance().addWord(
                                    new Word(
                                            registry.ordinal(),
                                            Long.valueOf(matcher.group(1)),
                                            mWordTitleTextView.getText().toString(),
                                            System.currentTimeMillis(),
                                            getString(R.string.locale)
                                    )
                            );
                        }
                    }
                }

                break;
        }

        // Unlike the other handlers, the word may not be saved, yet the share button always
        // appears.
        shareText = mWordTitleTextView.getText().toString() + "\n" + TextFormatter.fromHtml(html);
        mShareButton.setVisibility(View.VISIBLE);
        mWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    /**
     * Any failed request or parse error in the generic path shows not found with a web-search
     * link.
     */
    private void handleDictionaryError(String word, Throwable error) throws Exception {
        Logger.error("requestDictionary", word + ":" + error.toString());
        mWebView.loadDataWithBaseURL("", "<p>" + getString(R.string.not_found) + "<a href=\"websearch://" + encodeUrlParam(word) + "\">" + getString(R.string.search_by_web) + "</a></p>", "text/html", "UTF-8", null);
    }

    /**
     * URL-encodes in UTF-8 as form encoding, so a space becomes "+". For example, "a b" gives
     * "a+b", which URLDecoder turns back into "a b". Null input gives "".
     */
    private static String encodeUrlParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.debug("encodeUrlParam", e.toString());
            return "";
        }
    }

    /**
     * Method-reference sinks for recordSearch's fire-and-forget post.
     */
    private static void ignoreResult(Void result) throws Exception {}

    private static void ignoreError(Throwable t) throws Exception {}

    /**
     * A failed ranking request is only logged. The title already reads as the ranking, and the
     * page stays as it was.
     */
    private static void requestRankingError(Throwable error) throws Exception {
        Logger.error("requestRanking", error.toString());
    }

    /**
     * Opens an entry chosen from a list. Passing true keeps the current word and searchWord, and
     * makes each client fetch the entry instead of searching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordRequestWithWebViewEvent(WordRequestEvent event) {
        search(event.word, true);
    }

    /**
     * Draws the next vocabulary question, or ends the quiz, whenever a VocabularyDismissEvent
     * arrives while started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetupVocabularyEvent(VocabularyDismissEvent event) {
        showVocabularyQuestion();
    }

    /**
     * Searches the previous word from CurrentWordManager again. Clearing searchWord afterwards
     * stops the arriving result from being logged as a new search.
     */
    public void reloadLastSearch() {
        String lastSearchWord = CurrentWordManager.getInstance().getPreviousWord();
        mWordTitleTextView.setText(lastSearchWord);
        search(lastSearchWord, false);
        searchWord = "";
    }

    /**
     * Clears the current word. It returns false when there was none, so the caller can tell
     * whether anything was cleared.
     */
    public boolean clearSearchHistory() {
        if (CurrentWordManager.getInstance().getCurrentWord().isEmpty()) {
            return false;
        }
        CurrentWordManager.getInstance().setCurrentWord("");
        return true;
    }

    /**
     * Drops the tag words and swaps the button row back for the search field, reversing the setup
     * in onCreateView.
     */
    @OnClick(R.id.clear_search_word_list_button)
    public void onClickClearSearchWordListButton(View view) {
        CurrentWordManager.getInstance().setSearchWords((String[])null);
        mWordListView.removeAllViews();
        mSearchWordListView.setVisibility(View.GONE);
        mSearchEditView.setVisibility(View.VISIBLE);
    }

    /**
     * Sends shareText through a chooser. Nothing opens when no app can handle plain-text sends.
     */
    @OnClick(R.id.share_button)
    public void onClickShare() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.setType("text/plain");

        Intent choosingIntent = Intent.createChooser(intent, "share");

        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(choosingIntent);
        }
    }

    /**
     * Leaves quiz, push or ad mode: it restores search-field settings, removes any ad, loads the
     * ranking and hides the clear button itself.
     */
    @OnClick(R.id.clear_button)
    public void onClickClear(View view) {
        mSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditText.setHint(R.string.word_search);
        mSearchImageView.setVisibility(View.VISIBLE);
        mAnswerTextView.setVisibility(View.GONE);

        clearAdState();
        loadRanking();
        view.setVisibility(View.GONE);
    }

}
