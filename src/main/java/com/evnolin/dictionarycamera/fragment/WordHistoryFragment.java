/*
 * Shows the saved word history for the activity's current dictionary type in a list, and answers
 * word lookup events by fetching an entry from an online source and rendering it into a WebView.
 * Each WordRequestEvent posted on the EventBus while the fragment is started reaches
 * requestWordByType. That method picks the wiki path or the region path from the activity's
 * DictionaryType, and the region path then chooses a client by the event's locale. Every request
 * runs on the IO scheduler, delivers on the main thread and is kept in the disposables collection.
 * On success the result is stored in PushRepository as a Word, shown in the passed views, and the
 * progress bar is swapped back for the image button. On error it is logged and the same swap
 * happens.
 */
package com.evnolin.dictionarycamera.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.adapter.WordHistoryListAdapter;
import com.evnolin.dictionarycamera.api.ChineseClient;
import com.evnolin.dictionarycamera.api.CountryLanguageClient;
import com.evnolin.dictionarycamera.api.EnWikiClient;
import com.evnolin.dictionarycamera.api.GenericDictionaryClient;
import com.evnolin.dictionarycamera.api.JaWikiClient;
import com.evnolin.dictionarycamera.api.JishoClient;
import com.evnolin.dictionarycamera.api.WordnikClient;
import com.evnolin.dictionarycamera.api.ZhWikiClient;
import com.evnolin.dictionarycamera.event.WordRequestEvent;
import com.evnolin.dictionarycamera.model.Wiki;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.other.DictionaryHtmlUtil;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.type.PageType;
import com.evnolin.dictionarycamera.util.Analytics;
import com.evnolin.dictionarycamera.util.Logger;
import com.evnolin.dictionarycamera.util.PushRepository;
import com.evnolin.dictionarycamera.util.TextFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit2.Response;

public class WordHistoryFragment extends BaseFragment {

    /**
     * Built in onCreateView from the words PushRepository holds for the dictionary type at that
     * moment, so entries added later by the request methods are not in this adapter's list.
     */
    public WordHistoryListAdapter wordHistoryAdapter;
    @BindView(R.id.word_history_list_view) ListView mListView;

    public static Fragment newInstance(){
        return new WordHistoryFragment();
    }

    public WordHistoryFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mListView is used right after this call, so the base call must already have inflated
        // getLayoutId() and bound the views.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        wordHistoryAdapter = new WordHistoryListAdapter(getContext(), PushRepository.getInstance().getWords(((MainActivity)getActivity()).getDictionaryType()), ((MainActivity)getActivity()).getDictionaryType());
        mListView.setAdapter(wordHistoryAdapter);
        // The adapter's item count, as a string, is logged as the event name under the HISTORY
        // page type; an empty history logs "0".
        Analytics.logEvent(String.valueOf(wordHistoryAdapter.getCount()), PageType.HISTORY.name());
        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_history;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events are delivered only
        // between onStart and onStop. EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).onHistoryResumed();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event handling on eventBus
     * @param event includes webview ,textView and word text when it make the request
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordRequestWithWebViewEvent(final WordRequestEvent event) {
        // ThreadMode.MAIN runs this on the main thread, which the view calls in the request
        // methods need.
        requestWordByType(event.webView, event.titleView, event.progressBar, event.imageButton, event.word, event.locale);
    }

    protected void requestWordByType(WebView webView, TextView textView, ProgressBar progressView, ImageButton imageButton,
                                     String searchingWord, String currentLocale){

        // The spinner is shown and the button hidden before any branch; each success and error
        // handler below reverses this. A type that matches no case issues no request and leaves
        // the spinner showing.
        progressView.setVisibility(View.VISIBLE);
        imageButton.setVisibility(View.INVISIBLE);
        // The branch follows the activity's current dictionary type, not anything carried in the
        // event.
        DictionaryType dType = ((MainActivity)getActivity()).getDictionaryType();
        switch (dType){
            case WIKI:
                requestWikiWord(webView, textView, progressView, imageButton, searchingWord, currentLocale);
                break;
            case ENGLISH:
            case COUNTRY_LANGUAGE:
                requestWordByRegion(webView, textView, progressView, imageButton, dType, searchingWord, currentLocale);
        }
    }

    private void requestWikiWord(final WebView webView, final TextView textView, final ProgressBar progressBar, final ImageButton imageButton, final String searchingWord, String currentLocale) {

        Observable<Wiki> wikiRequest;
        String userAgent = webView.getSettings().getUserAgentString();
        // Only "en" chooses by the event's locale. Any other locale falls to the app's locale
        // resource, where "zh" picks the Chinese wiki and every other value the Japanese one.
        if(currentLocale.equals("en")){
            wikiRequest =  EnWikiClient.getInstance().fetchPage(searchingWord, userAgent);
        }else{
            wikiRequest = getString(R.string.locale).equals("zh") ? ZhWikiClient.getInstance().fetchPage(searchingWord, userAgent) : JaWikiClient.getInstance().fetchPage(searchingWord, userAgent);
        }
        // subscribeOn moves the network call to the IO pool; observeOn brings results back to the
        // main thread so the lambdas may touch views.
        disposables.add(wikiRequest.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wiki -> {
                    // the content of the first page's first revision
                    Document doc = Jsoup.parse(wiki.query.pages.entrySet().iterator().next().getValue().getAsJsonObject().get("revisions").getAsJsonArray().get(0).getAsJsonObject().get("*").getAsString());
                    // Reads the title from the same first entry of the pages map as the revision
                    // above. An empty map makes next() throw, and RxJava then routes that to the
                    // error lambda.
                    String title = wiki.query.pages.entrySet().iterator().next().getValue().getAsJsonObject().get("title").getAsString();
                    // The search term is parsed as a long here; text such as "cat" throws
                    // NumberFormatException, which reaches the error handler, and no history entry
                    // is added.
                    PushRepository.getInstance().addWord(new Word(DictionaryRegistry.WIKI.ordinal(), Long.valueOf(searchingWord), title, System.currentTimeMillis(), currentLocale));

                    textView.setText(title);
                    webView.loadDataWithBaseURL("https://ja.wikipedia.org/wiki/" + getContext().getPackageName(), DictionaryHtmlUtil.formatWiki(doc),"text/html", "UTF-8", null);
                    progressBar.setVisibility(View.INVISIBLE);
                    imageButton.setVisibility(View.VISIBLE);

                }, error -> {
                    Logger.error("requestDictionary", searchingWord + ":" + error.toString());
                    progressBar.setVisibility(View.INVISIBLE);
                    imageButton.setVisibility(View.VISIBLE);
                }));
    }

    /**
     * Picks a client by locale ("en", "zh", otherwise the generic one) and then by dictionary
     * type, and parses that client's reply into HTML for the WebView.
     */
    private void requestWordByRegion(final WebView webView, final TextView titleView, final ProgressBar progressView, final ImageButton imageButton, final DictionaryType dictType, final String searchingWord, final String currentLocale) {

        // en: Wordnik for COUNTRY_LANGUAGE, Jisho otherwise
        if(currentLocale.equals("en")){
            if(dictType == DictionaryType.COUNTRY_LANGUAGE){
                disposables.add(WordnikClient.getInstance().fetchEntry(searchingWord)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(wordnik -> {
                                    // Only the first result's first lexical entry is rendered;
                                    // empty lists throw IndexOutOfBoundsException and end in the
                                    // error handler.
                                    String html = DictionaryHtmlUtil.entriesToHtml(wordnik.results.get(0).lexicalEntries.get(0).entries);

                                    // The history id is the hash of the word Wordnik returned, not
                                    // of the search term, and the locale comes from the app
                                    // resource rather than currentLocale.
                                    PushRepository.getInstance().addWord(new Word(DictionaryRegistry.WORDNIK.ordinal(), wordnik.results.get(0).word.hashCode(), wordnik.results.get(0).word, System.currentTimeMillis(), getString(R.string.locale)));
                                    webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
                                    progressView.setVisibility(View.INVISIBLE);
                                    imageButton.setVisibility(View.VISIBLE);
                                }, error -> {
                                    Logger.error("requestDictionary", searchingWord + ":" + error.toString());
                                    progressView.setVisibility(View.INVISIBLE);
                                    imageButton.setVisibility(View.VISIBLE);
                                }));
            }else{
                disposables.add(JishoClient.getInstance().search(searchingWord, webView.getSettings().getUserAgentString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(jisho -> {
                            String html = DictionaryHtmlUtil.toHtml(jisho);
                            // The id and title come from what the title view shows, which this
                            // branch never sets, so they reflect the title shown before the
                            // request.
                            PushRepository.getInstance().addWord(new Word(DictionaryRegistry.JISHO.ordinal(), titleView.getText().toString().hashCode(),
                                    titleView.getText().toString(), System.currentTimeMillis(), currentLocale));

                            // The asset base URL lets the generated HTML refer to files bundled
                            // under the app's assets folder.
                            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
                            progressView.setVisibility(View.INVISIBLE);
                            imageButton.setVisibility(View.VISIBLE);

                        }, error -> {
                            Logger.error("requestDictionaryJisho", searchingWord + " " + getString(R.string.locale) + ":" + error.toString());
                            progressView.setVisibility(View.INVISIBLE);
                            imageButton.setVisibility(View.VISIBLE);
                        }));
            }
        }else if(currentLocale.equals("zh")){

            // Both clients return the raw Retrofit response, so the HTML body is parsed here with
            // Jsoup.
            Observable<Response<ResponseBody>> dictionaryRequest;
            if(dictType ==  DictionaryType.COUNTRY_LANGUAGE) {
                dictionaryRequest = CountryLanguageClient.getInstance().search(searchingWord);
            }else {
                dictionaryRequest = ChineseClient.getInstance().search(searchingWord);
            }
            disposables.add(dictionaryRequest.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {

                        // Retrofit's body() is null for a non-2xx reply, so string() then throws
                        // and the throwable handler runs.
                        Document doc = Jsoup.parse(response.body().string());
                        // Stays empty for any type other than the two cases, so the WebView is
                        // then loaded with blank content.
                        String html = "";

                        switch (dictType) {
                            case ENGLISH:
                                // first() is null when no element has the class; that null is
                                // passed on as is.
                                Element mainBoxElement = doc.getElementsByClass("mainbox").first();
                                html = DictionaryHtmlUtil.parseChineseEnglishMeaning(mainBoxElement);
                                break;
                            case COUNTRY_LANGUAGE:
                                Element resultBoxElement = doc.getElementsByClass("resultbox").first();
                                html = DictionaryHtmlUtil.parseChineseMeaning(resultBoxElement);
                                break;
                            default:
                                break;
                        }

                        // As in the Jisho path, the title view is not updated in this branch, so
                        // the stored id is the hash of its earlier text.
                        PushRepository.getInstance().addWord(new Word(DictionaryRegistry.CHINESE.ordinal(), titleView.getText().toString().hashCode(),
                                titleView.getText().toString(), System.currentTimeMillis(), currentLocale));
                        webView.loadDataWithBaseURL("http://play.google.com/store/apps/details?id=" + getContext().getPackageName(), html, "text/html", "UTF-8", null);
                        progressView.setVisibility(View.INVISIBLE);
                        imageButton.setVisibility(View.VISIBLE);

                    }, throwable -> {
                        Logger.error("requestDictionary", searchingWord + ":" + throwable.toString());
                        progressView.setVisibility(View.INVISIBLE);
                        imageButton.setVisibility(View.VISIBLE);
                    }));
        }else{
            disposables.add(GenericDictionaryClient.getInstance().fetchEntry(searchingWord, webView.getSettings().getUserAgentString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Document doc = Jsoup.parse(response.body().string());
                        doc.getElementsByTag("script");
                        // This is the request of the final response, after any redirects, so the
                        // id below is read from the URL the server landed on.
                        HttpUrl originalUrl = response.raw().request().url();
                        String html = "";
                        switch(dictType){
                            case ENGLISH:

                                Element meaningAreaElement = doc.getElementsByClass("contents-wrap-b").first();
                                String word = DictionaryHtmlUtil.parseTitle(meaningAreaElement);
                                // The title is set before addWord so the history entry below
                                // stores the parsed headword.
                                titleView.setText(TextFormatter.fromHtml(word));
                                html = DictionaryHtmlUtil.parseEnglishMeaning(meaningAreaElement);

                                // Captures the digit run at the end of the query: for
                                // "q=x&id=4021" group 1 is "4021", and the id becomes 4021L.
                                Pattern patternUrl = Pattern.compile("([0-9]+$)");
                                if(originalUrl.query() != null) {
                                    Matcher matcherUrl = patternUrl.matcher(originalUrl.query());
                                    if (matcherUrl.find()) {
                                        // A Word is stored only when the query ends in digits and
                                        // fromUrl finds a registry for it; otherwise nothing is
                                        // added, though the page is still shown.
                                        DictionaryRegistry registry = DictionaryRegistry.fromUrl(originalUrl.query());
                                        if (registry != null) {
                                            // More than 19 digits overflows Long.valueOf and
                                            // throws NumberFormatException, which ends in the
                                            // throwable handler.
                                            PushRepository.getInstance().addWord(new Word(registry.ordinal(), Long.valueOf(matcherUrl.group(1)), titleView.getText().toString(), System.currentTimeMillis(), getString(R.string.locale)));
                                        }
                                    }
                                }
                                break;
                            case COUNTRY_LANGUAGE:

                                Element contentsElement = doc.getElementsByClass("contents_area meaning_area cx").first();

                                // The title here is parsed from the whole document, while the
                                // ENGLISH case parses it from the meaning element only.
                                String headWord = DictionaryHtmlUtil.parseTitle(doc);
                                titleView.setText(TextFormatter.fromHtml(headWord));
                                html = DictionaryHtmlUtil.parseMeaning(contentsElement);

                                // Takes the first digit run enclosed by slashes in the encoded
                                // path: for "/dict/5512/view" group 1 is "5512", giving id 5512L.
                                Pattern pattern = Pattern.compile("/([0-9]+)/");
                                Matcher matcher = pattern.matcher(originalUrl.encodedPath());
                                if(matcher.find()){

                                    DictionaryRegistry registry = DictionaryRegistry.fromUrl(originalUrl.encodedPath());
                                    if(registry != null) {
                                        PushRepository.getInstance().addWord(new Word(registry.ordinal(), Long.valueOf(matcher.group(1)), titleView.getText().toString(), System.currentTimeMillis(), currentLocale));
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
                        progressView.setVisibility(View.INVISIBLE);
                        imageButton.setVisibility(View.VISIBLE);

                    }, throwable -> {
                        Logger.error("requestDictionary", searchingWord + ":" + throwable.toString());
                        progressView.setVisibility(View.INVISIBLE);
                        imageButton.setVisibility(View.VISIBLE);
                    }));
        }
    }


}
