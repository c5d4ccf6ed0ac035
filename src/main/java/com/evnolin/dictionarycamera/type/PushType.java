package com.evnolin.dictionarycamera.type;

import android.content.Context;

import com.evnolin.dictionarycamera.AdUtils;
import com.evnolin.dictionarycamera.R;

import java.util.HashSet;

/**
 * The kinds of daily push content. The fourth, ENGLISH_WORDS_OF_ENTRANCE, is shown as coming soon.
 */
public enum PushType {
    QUOTES_OF_GREAT_MEN(R.string.push_quotes_of_great_men_title, R.string.push_quotes_of_great_men_description,
            R.mipmap.icon, 365, "quotes"),
    DAILY_VOCABULARY_SKILLS(R.string.push_daily_vocabulary_skills_title, R.string.push_daily_vocabulary_skills_description,
            R.mipmap.icon, 1000, "vocabulary_skills"),
    PUZZLED_KANJI(R.string.push_puzzled_kanji_title, R.string.push_puzzled_kanji_description,
            R.mipmap.icon, 500, "kanji"),
    ENGLISH_WORDS_OF_ENTRANCE(R.string.push_english_words_of_entrance_title, R.string.push_english_words_of_entrance_description,
            R.mipmap.icon, 1900, "english_words");

    private final int titleResId;
    private final int descriptionResId;
    private final int iconResId;
    private final int phraseCount;
    private final String feedType;

    // the subscription this type is held under, set by the special list; null when not held
    private SubscriptionType subscriptionType;

    PushType(int titleResId, int descriptionResId, int iconResId, int phraseCount, String feedType) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
        this.phraseCount = phraseCount;
        this.feedType = feedType;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getPhraseCount() {
        return phraseCount;
    }

    /**
     * @return the feed type code that the push content server knows this type by
     */
    public String getFeedType() {
        return feedType;
    }

    /**
     * @return the type of the feed type code, or null when no type has it
     */
    public static PushType fromFeedType(String feedType) {
        for (PushType type : values()) {
            if (type.feedType.equals(feedType)) {
                return type;
            }
        }
        return null;
    }

    public SubscriptionType getSubscription() {
        return subscriptionType;
    }

    public void setSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    /**
     * @return the types that the user's subscriptions give
     */
    public static HashSet<PushType> getSubscribedTypes(Context context) {
        HashSet<PushType> types = new HashSet<>();
        for (HashSet<PushType> subscribed : AdUtils.getSubscriptionPushTypes(context).values()) {
            types.addAll(subscribed);
        }
        return types;
    }
}
