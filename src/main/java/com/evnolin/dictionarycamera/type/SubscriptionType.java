package com.evnolin.dictionarycamera.type;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The subscriptions sold in the store, each with the push types it gives.
 */
public enum SubscriptionType {
    QUOTES_OF_GREAT_MEN("subscription_quotes_of_great_men"),
    DAILY_VOCABULARY_SKILLS("subscription_daily_vocabulary_skills"),
    PUZZLED_KANJI("subscription_puzzled_kanji"),
    ALL("subscription_all");

    private final String productId;

    SubscriptionType(String productId) {
        this.productId = productId;
    }

    /**
     * @return the store's product id of this subscription
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @return the push types that this subscription gives
     */
    public HashSet<PushType> getPushTypes() {
        switch (this) {
            case QUOTES_OF_GREAT_MEN:
                return new HashSet<>(Arrays.asList(PushType.QUOTES_OF_GREAT_MEN));
            case DAILY_VOCABULARY_SKILLS:
                return new HashSet<>(Arrays.asList(PushType.DAILY_VOCABULARY_SKILLS));
            case PUZZLED_KANJI:
                return new HashSet<>(Arrays.asList(PushType.PUZZLED_KANJI));
            default:
                return new HashSet<>(Arrays.asList(PushType.values()));
        }
    }
}
