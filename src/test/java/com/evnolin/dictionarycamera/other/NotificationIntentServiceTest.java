/*
 * Runs Robolectric tests in the Japanese locale against NotificationIntentService, started through
 * the daily alarm that the application schedules. They check what the service stores in
 * PushRepository and posts to NotificationManager, depending on which subscriptions BillingClient
 * reports as held. They then open MainActivity from the notifications' PendingIntents and play the
 * quote, vocabulary and kanji screens. Each test gets its own DictionaryServer from setUp.
 * startService runs the service to completion on the test thread, notify chains purchase, run and
 * wait, and notification finds a posted notification by its title.
 */
package com.evnolin.dictionarycamera.other;

import static com.evnolin.dictionarycamera.AppTestSupport.idleMainLooper;
import static com.evnolin.dictionarycamera.AppTestSupport.loadedHtml;
import static com.evnolin.dictionarycamera.AppTestSupport.shownFragment;
import static com.evnolin.dictionarycamera.AppTestSupport.startServer;
import static com.evnolin.dictionarycamera.AppTestSupport.tapLink;
import static com.evnolin.dictionarycamera.AppTestSupport.titleText;
import static com.evnolin.dictionarycamera.AppTestSupport.typeInSearchBox;
import static com.evnolin.dictionarycamera.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.evnolin.dictionarycamera.DictionaryCameraApplication;
import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.api.MecabClient;
import com.evnolin.dictionarycamera.fragment.DictionaryBrowserFragment;
import com.evnolin.dictionarycamera.fragment.KanjiDialogFragment;
import com.evnolin.dictionarycamera.fragment.SpecialFragment;
import com.evnolin.dictionarycamera.fragment.VocabularyDialogFragment;
import com.evnolin.dictionarycamera.server.DictionaryServer;
import com.evnolin.dictionarycamera.type.PushType;
import com.evnolin.dictionarycamera.type.SubscriptionType;
import com.evnolin.dictionarycamera.util.PushRepository;
import com.google.android.gms.ads.AdView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** Push content: the service that the app schedules, its notifications and the screens they open in MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class NotificationIntentServiceTest {

    private DictionaryServer server;
    /**
     * Every activity built by open is kept here so tearDown can run each one through pause, stop
     * and destroy in lifecycle order.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A server is started before each test and stopped in tearDown, so no test sees another's
        // server.
        server = startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // Purchases live in a static set in BillingClient, so they outlive a test unless cleared
        // here. A leftover SubscriptionType.ALL would make onlyTheHeldSubscriptionsAreFetched see
        // every type as held.
        BillingClient.clearPurchasesForTest();
        server.stop();
    }

    @Test
    public void scheduledServiceStoresAndNotifiesTheContentsOfEveryHeldType() {
        // Holding only SubscriptionType.ALL is enough for all three fetched types below, so ALL
        // counts as holding each of them.
        BillingClient.setPurchasedForTest(SubscriptionType.ALL.getProductId(), true);
        // The test schedules no alarm itself; this one was set during app start-up.
        // getNextScheduledAlarm also takes it off the shadow's list.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(shadowOf(alarm.operation).isForegroundService());

        // all is stored and shown by the time the service stops itself, and its foreground with it
        assertTrue(shadowOf(startService(shadowOf(alarm.operation).getSavedIntent())).isStoppedBySelf());
        PushRepository repository = PushRepository.getInstance();
        // The local server supplies three kanji questions, three vocabulary questions and one
        // quote.
        assertTrue(repository.getKanjis().size() == 3 && repository.getVocabularySkills().size() == 3
                && repository.getPushContents(PushType.QUOTES_OF_GREAT_MEN).size() == 1);

        assertEquals("天は人の上に人を造らず人の下に人を造らず。", repository.getPushContents(PushType.QUOTES_OF_GREAT_MEN).get(0).content);
        // These first answers are the ones the quiz tests below type or tap first.
        assertEquals("核心", repository.getVocabularySkills().get(0).answer);
        assertEquals("完璧", repository.getKanjis().get(0).correct_answer);
        assertTrue(notification(PushType.PUZZLED_KANJI) != null && notification(PushType.DAILY_VOCABULARY_SKILLS) != null
                && notification(PushType.QUOTES_OF_GREAT_MEN) != null);
        // The expected text keeps its leading space.
        assertEquals(" Q.1 「かんぺき」を漢字で書くと？",
                notification(PushType.PUZZLED_KANJI).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // ENGLISH_WORDS_OF_ENTRANCE (coming soon) only asks for its next id: nothing fetched, stored or shown
        assertTrue(repository.getEnglishWords().isEmpty());
        assertNull(notification(PushType.ENGLISH_WORDS_OF_ENTRANCE));
    }

    @Test
    public void aLaterLaunchKeepsTheTimeOfTheDailyAlarm() throws Exception {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        // peekNextScheduledAlarm, unlike getNextScheduledAlarm, leaves the alarm scheduled.
        long firstRun = shadowOf(alarmManager).peekNextScheduledAlarm().getTriggerAtMs();
        // After the pause, a trigger time computed afresh from the clock would differ from
        // firstRun. Equality below therefore shows the existing time was kept.
        Thread.sleep(20);
        ((DictionaryCameraApplication) context).onCreate();  // the app is opened again, a moment later, in a new process

        assertEquals(firstRun, shadowOf(alarmManager).peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void onlyTheHeldSubscriptionsAreFetched() {
        // This first run, with nothing held, must add nothing. The empty checks for vocabulary and
        // quotes below also cover it.
        startService(new Intent(context, NotificationIntentService.class));  // none held
        BillingClient.setPurchasedForTest(SubscriptionType.PUZZLED_KANJI.getProductId(), true);
        startService(new Intent(context, NotificationIntentService.class));
        waitUntil(() -> PushRepository.getInstance().getKanjis().size() == 3);

        assertTrue(PushRepository.getInstance().getVocabularySkills().isEmpty());
        assertTrue(PushRepository.getInstance().getPushContents(PushType.QUOTES_OF_GREAT_MEN).isEmpty());
        waitUntil(() -> notification(PushType.PUZZLED_KANJI) != null);
        assertNull(notification(PushType.DAILY_VOCABULARY_SKILLS));
        assertNull(notification(PushType.QUOTES_OF_GREAT_MEN));
    }

    @Test
    public void quoteNotificationOpensTheQuotePageAndItsSettingActionTheSpecialTab() {
        // Only the quote subscription is held, so the quote is the only content fetched.
        Notification quote = notify(SubscriptionType.QUOTES_OF_GREAT_MEN, PushType.QUOTES_OF_GREAT_MEN);

        // The title is the push type's title plus " No.1".
        MainActivity activity = open(quote.contentIntent);
        assertTrue(loadedHtml(activity).contains("天は人の上に人を造らず人の下に人を造らず。"));
        assertTrue(shownFragment(activity) instanceof DictionaryBrowserFragment);
        assertEquals(context.getString(PushType.QUOTES_OF_GREAT_MEN.getTitleResId()) + " No.1", titleText(activity));

        // The first action of the quote notification is its setting action, which opens
        // MainActivity on SpecialFragment instead.
        MainActivity setting = open(quote.actions[0].actionIntent);
        assertTrue(shownFragment(setting) instanceof SpecialFragment);
    }

    @Test
    public void vocabularyQuizJudgesRightWrongAndEmptyAnswersThenShowsTheAd() {
        MainActivity activity = open(notify(SubscriptionType.DAILY_VOCABULARY_SKILLS, PushType.DAILY_VOCABULARY_SKILLS).contentIntent);
        assertTrue(loadedHtml(activity).contains("物事の最も大切なところ"));
        // While a vocabulary question is shown, the search box's hint starts with two ○ marks.
        assertEquals("○○", ((EditText) activity.findViewById(R.id.search_edit_text)).getHint().toString().substring(0, 2));

        // The answer goes in through the search box with IME_ACTION_DONE, as answer does for every
        // case.
        answer(activity, "核心");
        assertEquals(context.getString(R.string.correct), dialogText(activity, R.id.answer_image_text_view));
        // The result also reaches the server: re-reading the first vocabulary question must show
        // correct == 1. waitUntil polls until it does.
        waitUntil(() -> MecabClient.getInstance().getVocabularySkills(0).blockingFirst().get(0).correct == 1);
        // Closing the dialog moves the page to the next question, whose description then appears.
        dismiss(activity);
        assertTrue(loadedHtml(activity).contains("前もって注意をうながすこと"));

        answer(activity, "陳腐");
        assertEquals(context.getString(R.string.incorrect), dialogText(activity, R.id.answer_image_text_view));
        // A wrong answer's dialog repeats what was typed after "あなたの解答:".
        assertEquals("あなたの解答:陳腐", dialogText(activity, R.id.your_answer_textView));
        waitUntil(() -> MecabClient.getInstance().getVocabularySkills(0).blockingFirst().get(1).incorrect == 1);
        dismiss(activity);
        assertTrue(loadedHtml(activity).contains("ありふれていて新しさがないこと"));

        // An empty answer is judged incorrect rather than ignored.
        answer(activity, "");
        assertEquals(context.getString(R.string.incorrect), dialogText(activity, R.id.answer_image_text_view));
        RelativeLayout page = activity.findViewById(R.id.relativeLayout);
        // After this third answer, an AdView has been added as the last child of the page layout.
        assertTrue(page.getChildAt(page.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void kanjiQuizJudgesTheTappedChoiceAndShowsTheNextQuestion() throws Exception {
        MainActivity activity = open(notify(SubscriptionType.PUZZLED_KANJI, PushType.PUZZLED_KANJI).contentIntent);
        String right = "kanji://" + URLEncoder.encode("完璧", "UTF-8");
        assertTrue(loadedHtml(activity).contains(right));

        tapLink(activity, right);
        // The tap's dialog is only shown once the main looper runs.
        idleMainLooper();
        // The kanji dialog is found under the same "vocabulary_dialog" tag that dialog() looks up.
        assertTrue(dialog(activity) instanceof KanjiDialogFragment);
        assertEquals(context.getString(R.string.correct), dialogText(activity, R.id.answer_image_text_view));
        waitUntil(() -> MecabClient.getInstance().getKanjis(0).blockingFirst().get(0).correct == 1);
        // The next question's reading is already in the page while the answer dialog is still up.
        assertTrue(loadedHtml(activity).contains("せんたく"));
        dismiss(activity);

        // This choice is wrong for the second question, so the incorrect count of question index 1
        // must rise.
        tapLink(activity, "kanji://" + URLEncoder.encode("洗擢", "UTF-8"));
        idleMainLooper();
        assertEquals(context.getString(R.string.incorrect), dialogText(activity, R.id.answer_image_text_view));
        waitUntil(() -> MecabClient.getInstance().getKanjis(0).blockingFirst().get(1).incorrect == 1);
        assertTrue(loadedHtml(activity).contains("しんちょう"));
    }

    /** Starts the service as the alarm would and waits until its worker thread has handled the intent. */
    private NotificationIntentService startService(Intent intent) {
        // startCommand passes flags 0 and start id 1.
        NotificationIntentService service = Robolectric.buildService(NotificationIntentService.class, intent)
                .create().startCommand(0, 1).get();
        // IntentService handles intents on its own HandlerThread, whose looper is the private
        // field mServiceLooper. Idling it here runs the intent's handling before this method
        // returns.
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
        return service;
    }

    /** Holds the subscription, runs the service and answers the notification of the push type. */
    private Notification notify(SubscriptionType subscription, PushType type) {
        BillingClient.setPurchasedForTest(subscription.getProductId(), true);
        startService(new Intent(context, NotificationIntentService.class));
        // The notification may not have been posted yet, so this polls until one with the type's
        // title appears.
        waitUntil(() -> notification(type) != null);
        return notification(type);
    }

    private Notification notification(PushType type) {
        // The title is read from resources in the test's ja locale, so it matches the posted text
        // exactly.
        String title = context.getString(type.getTitleResId());
        for (Notification notification : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // Notifications without EXTRA_TITLE are skipped. The first match is returned, and null
            // when none matches.
            CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (shown != null && title.equals(shown.toString())) {
                return notification;
            }
        }
        return null;
    }

    private MainActivity open(PendingIntent pendingIntent) {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(pendingIntent).getSavedIntent()).setup();
        controllers.add(controller);
        // Idling runs work posted during start-up, such as fragment transactions and the page
        // load, before the activity is inspected.
        idleMainLooper();
        return controller.get();
    }

    private static void answer(MainActivity activity, String text) {
        typeInSearchBox(activity, text, EditorInfo.IME_ACTION_DONE);
        idleMainLooper();
        // Every answer, the empty one included, must open the answer dialog.
        assertTrue(dialog(activity) instanceof VocabularyDialogFragment);
    }

    /** A tap on the answer dialog closes it. */
    private static void dismiss(MainActivity activity) {
        // A tap on the dialog's root view closes it, and idling lets the removal finish.
        dialog(activity).getView().performClick();
        idleMainLooper();
        assertNull(dialog(activity));
    }

    private static DialogFragment dialog(MainActivity activity) {
        // Both quiz dialogs use this tag, so the same lookup serves vocabulary and kanji answers.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("vocabulary_dialog");
    }

    private static String dialogText(MainActivity activity, int id) {
        return ((TextView) dialog(activity).getView().findViewById(id)).getText().toString();
    }
}
