/*
 * Runs as a started service that, on each start, fetches content for every push type the user
 * subscribes to and turns each result into a system notification. onStartCommand runs first: on
 * Android O and later it creates the "channel_group" and "channel" notification channels and puts
 * the service in the foreground, and only then passes the intent to IntentService. That queues it
 * for onHandleIntent on the worker thread. onHandleIntent asks the PushRepository singleton for
 * the next id per type, waits for the MecabClient result, and sends it to a show method. Each show
 * method stores the content back in PushRepository before posting the notification and a shared
 * group summary.
 */
package com.evnolin.dictionarycamera.other;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.evnolin.dictionarycamera.R;
import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.api.MecabClient;
import com.evnolin.dictionarycamera.activity.MainActivity;
import com.evnolin.dictionarycamera.type.PushType;
import com.evnolin.dictionarycamera.util.Analytics;
import com.evnolin.dictionarycamera.util.Logger;
import com.evnolin.dictionarycamera.util.PushRepository;
import com.evnolin.dictionarycamera.util.TextFormatter;
import com.evnolin.dictionarycamera.model.PushContent;
import com.evnolin.dictionarycamera.model.PushContentKanji;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NotificationIntentService extends IntentService {

    /**
     * IntentService uses this name for its single worker thread, on which onHandleIntent runs one
     * queued intent at a time.
     */
    public NotificationIntentService() {
        super("NotificationIntentService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Both channels must exist before anything is posted under their ids; the show methods
        // build notifications for "channel" and group summaries for "channel_group" on O and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builderGroup = new Notification.Builder(this, "channel_group");
            // Default importance; this channel carries the group summaries posted with id 1111 in
            // the show methods.
            NotificationChannel notificationChannelGroup = new NotificationChannel("channel_group", getString(R.string.notification) + "Group", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannelGroup.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannelGroup);
            }
            // Foreground id 1 with an empty builder; the notification posted with id 2 below uses
            // the low-importance channel.
            this.startForeground(1, builderGroup.build());

            Notification.Builder builder = new Notification.Builder(this, "channel");
            // Low importance with vibration off, so the content notifications posted under this
            // channel id arrive without vibrating.
            NotificationChannel notificationChannel = new NotificationChannel("channel", getString(R.string.notification), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            this.startForeground(2, builder.build());

        }
        // Must come last: the superclass queues the intent for onHandleIntent, so the channels and
        // foreground state above are in place before any fetch starts.
        return super.onStartCommand(intent, flags, startId);
    }

    // Waits for each content on the service's worker thread: the service stops, and leaves the foreground, when this returns
    @Override
    protected void onHandleIntent(Intent intent) {
        // The set is a HashSet, so the order in which types are fetched and notified does not
        // follow the enum's declaration order.
        HashSet<PushType> pushTypes = PushType.getSubscribedTypes(getApplicationContext());
        String locale = getString(R.string.locale);
        for (PushType pushType : pushTypes) {
            if (pushType == PushType.QUOTES_OF_GREAT_MEN) {
                // Quotes are the only request that sends the type's feed type and the app's locale
                // string along with the next id.
                int id = PushRepository.getInstance().getNextFeedId(pushType);
                // The request runs on the io scheduler while this thread blocks; blockingSubscribe
                // calls the success or error lambda on this thread, so the show methods run here.
                // After an error the loop simply moves on to the next type.
                MecabClient.getInstance().getPushContents(pushType.getFeedType(), id, locale)
                        .subscribeOn(Schedulers.io())
                        .blockingSubscribe(quotes -> handleQuoteList(quotes), error -> logQuoteError(error));
            } else if (pushType == PushType.DAILY_VOCABULARY_SKILLS) {
                int id = PushRepository.getInstance().getNextVocabularySkillId();
                MecabClient.getInstance().getVocabularySkills(id)
                        .subscribeOn(Schedulers.io())
                        .blockingSubscribe(vocabularySkills -> handleVocabularySkillList(vocabularySkills), error -> logVocabularySkillError(error));
            } else if (pushType == PushType.PUZZLED_KANJI) {
                int id = PushRepository.getInstance().getNextKanjiId();
                MecabClient.getInstance().getKanjis(id)
                        .subscribeOn(Schedulers.io())
                        .blockingSubscribe(kanjis -> handleKanjiList(kanjis), error -> logKanjiError(error));
            } else if (pushType == PushType.ENGLISH_WORDS_OF_ENTRANCE) {
                PushRepository.getInstance().getNextEnglishWordId();
            }
        }
    }

    /**
     * Each quote gets its own notification. The id used is the ordinal of the type derived from
     * the quote's feedType, so quotes of the same type replace one another and only the last stays
     * visible.
     */
    private void handleQuoteList(List<PushContent> quotes) throws Exception {
        Logger.debug("pushContent", quotes.toString());
        for (PushContent quote : quotes) {
            Logger.debug("pushContent", quote.toString());
            showPushContentNotification(quote);
        }
    }

    /**
     * Failures are only logged; no notification is posted and PushRepository is not updated for
     * this type.
     */
    private static void logQuoteError(Throwable error) throws Exception {
        Logger.error("pushContent", error.toString());
    }

    private void handleVocabularySkillList(List<PushContentVocabularySkill> vocabularySkills) throws Exception {
        Logger.debug("PushContentVocabularySkill", vocabularySkills.toString());
        // communication success
        if (vocabularySkills.size() > 0) {
            showVocabularySkillNotification(vocabularySkills);
        }
    }

    private static void logVocabularySkillError(Throwable error) throws Exception {
        Logger.error("pushContent", error.toString());
    }

    private void handleKanjiList(List<PushContentKanji> kanjis) throws Exception {
        Logger.debug("PushContentKanji", kanjis.toString());
        // Same guard as for vocabulary skills: showKanjiNotification reads element 0, so an empty
        // list must not reach it.
        if (kanjis.size() > 0) {
            showKanjiNotification(kanjis);
        }
    }

    private static void logKanjiError(Throwable error) throws Exception {
        Logger.error("pushContent", error.toString());
    }

    /**
     * Records the list in PushRepository before posting, then shows one inbox-style notification
     * with a line per quiz. The list must be non-empty, since element 0 supplies the collapsed
     * text. It must also be an ArrayList at runtime, because it is cast before being put in the
     * intent extras.
     */
    public void showKanjiNotification(List<PushContentKanji> pushContentKanjiList) {
        PushRepository.getInstance().addKanjis(pushContentKanjiList);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "channel");
        } else {
            builder = new Notification.Builder(this);
        }

        builder.setContentTitle(getString(PushType.PUZZLED_KANJI.getTitleResId()))
                .setContentText(" Q." + (pushContentKanjiList.get(0).id + 1) + " " + pushContentKanjiList.get(0).quiz)
                .setShowWhen(true)
                .setAutoCancel(true);

        // InboxStyle wraps the builder; lines added here appear in the expanded view, while the
        // content text above shows when collapsed.
        Notification.InboxStyle inboxStyle = new Notification.InboxStyle(builder);
        for (PushContentKanji pushContentKanji : pushContentKanjiList) {
            inboxStyle.addLine(" Q." + (pushContentKanji.id + 1) + " " + pushContentKanji.quiz);
        }

        builder.setSmallIcon(R.drawable.notification_icon);
        Analytics.logEvent("taro", "notification_notify");
        AdUtils.setLaunchedFromNotification(getApplicationContext(), false);
        Intent i = new Intent(this, MainActivity.class);
        // The whole list travels to MainActivity under "push_content_kanji" when the notification
        // is tapped.
        i.putExtra("push_content_kanji", (ArrayList<PushContentKanji>) pushContentKanjiList);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request codes differ per method (0/1 quotes, 2/3 vocabulary, 4/5 kanji). Otherwise
        // intents to the same activity would match, and FLAG_UPDATE_CURRENT would overwrite one
        // notification's extras with another's.
        PendingIntent pi = PendingIntent.getActivity(this, 4, i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        // Notification.Action's constructor needs API 20, so older devices get the notification
        // without the settings button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            Intent i2 = new Intent(this, MainActivity.class);
            i2.putExtra("push_content_type", PushType.PUZZLED_KANJI);
            i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // "setting" together with the push type tells MainActivity to open the settings for
            // this type rather than the content.
            i2.putExtra("setting", true);
            PendingIntent pi2 = PendingIntent.getActivity(getApplicationContext(), 5, i2, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Action action = new Notification.Action(R.mipmap.icon, getString(R.string.setting), pi2);
            builder.addAction(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
            }
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and later every content notification joins group "g", and a summary is posted
            // so the system can bundle them.
            builder.setGroup("g");
            Notification.Builder groupBuilder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                groupBuilder = new Notification.Builder(this, "channel_group");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                groupBuilder = new Notification.Builder(this);
            }
            if (groupBuilder != null) {
                groupBuilder.setSmallIcon(R.drawable.icon5)
                        .setGroup("g")
                        .setGroupSummary(true)
                        .setAutoCancel(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && groupBuilder != null) {
                groupBuilder.setColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
            }

            if (notificationManager != null && groupBuilder != null) {
                // All three show methods post the summary under the same id 1111, so each call
                // replaces one shared summary instead of adding another.
                notificationManager.notify(1111, groupBuilder.build());
            }
        }
        if (notificationManager != null) {
            // Building through the style yields the builder's notification with the inbox layout.
            // Using the type's ordinal as the id means a new kanji batch replaces the previous
            // one.
            notificationManager.notify(PushType.PUZZLED_KANJI.ordinal(), inboxStyle.build());
            // Analytics gets the first item's raw id as a string, not the one-based number shown
            // to the user.
            Analytics.logEvent("" + pushContentKanjiList.get(0).id, "PushContent");
        }
    }

    /**
     * Follows the same steps as showKanjiNotification, with vocabulary-skill extras and request
     * codes 2 and 3. It has the same preconditions: the list must be a non-empty ArrayList.
     */
    public void showVocabularySkillNotification(List<PushContentVocabularySkill> vocabularySkillList) {
        PushRepository.getInstance().addVocabularySkills(vocabularySkillList);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "channel");
        } else {
            builder = new Notification.Builder(this);
        }

        builder.setContentTitle(getString(PushType.DAILY_VOCABULARY_SKILLS.getTitleResId()))
                .setContentText(" Q." + (vocabularySkillList.get(0).id + 1) + " " + vocabularySkillList.get(0).quiz)
                .setShowWhen(true)
                .setAutoCancel(true);

        Notification.InboxStyle inboxStyle = new Notification.InboxStyle(builder);
        for (PushContentVocabularySkill vocabularySkill : vocabularySkillList) {
            inboxStyle.addLine(" Q." + (vocabularySkill.id + 1) + " " + vocabularySkill.quiz);
        }

        builder.setSmallIcon(R.drawable.notification_icon);
        Analytics.logEvent("taro", "notification_notify");
        AdUtils.setLaunchedFromNotification(getApplicationContext(), false);
        Intent i = new Intent(this, MainActivity.class);
        // The cast requires an ArrayList at runtime; the list is passed whole to MainActivity
        // under "push_content_vocabulary_skill".
        i.putExtra("push_content_vocabulary_skill", (ArrayList<PushContentVocabularySkill>) vocabularySkillList);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi = PendingIntent.getActivity(this, 2, i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            Intent i2 = new Intent(this, MainActivity.class);
            i2.putExtra("push_content_type", PushType.DAILY_VOCABULARY_SKILLS);
            i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i2.putExtra("setting", true);
            PendingIntent pi2 = PendingIntent.getActivity(getApplicationContext(), 3, i2, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Action action = new Notification.Action(R.mipmap.icon, getString(R.string.setting), pi2);
            builder.addAction(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
            }
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setGroup("g");
            Notification.Builder groupBuilder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                groupBuilder = new Notification.Builder(this, "channel_group");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                groupBuilder = new Notification.Builder(this);
            }
            if (groupBuilder != null) {
                groupBuilder.setSmallIcon(R.drawable.icon5)
                        .setGroup("g")
                        .setGroupSummary(true)
                        .setAutoCancel(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && groupBuilder != null) {
                groupBuilder.setColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
            }

            if (notificationManager != null && groupBuilder != null) {
                notificationManager.notify(1111, groupBuilder.build());
            }
        }
        if (notificationManager != null) {
            // The id is the vocabulary type's ordinal, so this replaces any earlier vocabulary
            // notification but not kanji or quote ones.
            notificationManager.notify(PushType.DAILY_VOCABULARY_SKILLS.ordinal(), inboxStyle.build());
            Analytics.logEvent("" + vocabularySkillList.get(0).id, "PushContent");
        }
    }

    /**
     * Shows a single quote-style item with a plain builder rather than an inbox style. The
     * notification's title and id both come from the type that pushContent.feedType maps to.
     */
    public void showPushContentNotification(PushContent pushContent) {
        PushRepository.getInstance().addPushContent(pushContent);
        PushType pushType = PushType.fromFeedType(pushContent.feedType);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "channel");
        } else {
            builder = new Notification.Builder(this);
        }

        // Numbering is one-based: feedId 4 is shown as "No.5".
        int no = pushContent.feedId + 1;
        builder.setContentTitle(getString(pushType.getTitleResId()))
                .setContentText(" No." + no + " " + TextFormatter.fromHtml(pushContent.author))
                .setShowWhen(true)
                .setAutoCancel(true);

        builder.setSmallIcon(R.drawable.notification_icon);
        Analytics.logEvent("taro", "notification_notify");
        AdUtils.setLaunchedFromNotification(getApplicationContext(), false);
        Intent i = new Intent(this, MainActivity.class);
        // The single content object is the tap extra, under "push_content", instead of a list.
        i.putExtra("push_content", pushContent);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request codes 0 and 1 keep this method's PendingIntents apart from the kanji and
        // vocabulary ones.
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            Intent i2 = new Intent(this, MainActivity.class);
            // Recomputes the same type as pushType above, so the settings action opens settings
            // for the type this content belongs to.
            i2.putExtra("push_content_type", PushType.fromFeedType(pushContent.feedType));
            i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i2.putExtra("setting", true);
            PendingIntent pi2 = PendingIntent.getActivity(getApplicationContext(), 1, i2, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Action action = new Notification.Action(R.mipmap.icon, getString(R.string.setting), pi2);
            builder.addAction(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
            }
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setGroup("g");
            Notification.Builder groupBuilder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                groupBuilder = new Notification.Builder(this, "channel_group");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                groupBuilder = new Notification.Builder(this);
            }
            if (groupBuilder != null) {
                groupBuilder.setSmallIcon(R.drawable.icon5)
                        .setGroup("g")
                        .setGroupSummary(true)
                        .setAutoCancel(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && groupBuilder != null) {
                groupBuilder.setColor(ContextCompat.getColor(getApplicationContext(), android.R.color.black));
            }

            if (notificationManager != null && groupBuilder != null) {
                notificationManager.notify(1111, groupBuilder.build());
            }
        }
        if (notificationManager != null) {
            // Posts the builder directly, without an inbox style; the id is the type's ordinal, so
            // another quote of the same type replaces this one.
            notificationManager.notify(pushType.ordinal(), builder.build());
            Analytics.logEvent("" + pushContent.feedId, "PushContent");
        }
    }
}
