package com.evnolin.dictionarycamera.util;

import com.evnolin.dictionarycamera.DictionaryCameraApplication;
import com.evnolin.dictionarycamera.model.OrmaDatabase;
import com.evnolin.dictionarycamera.model.PushContent;
import com.evnolin.dictionarycamera.model.PushContentEnglishWord;
import com.evnolin.dictionarycamera.model.PushContentKanji;
import com.evnolin.dictionarycamera.model.PushContentVocabularySkill;
import com.evnolin.dictionarycamera.model.Word;
import com.evnolin.dictionarycamera.type.DictionaryRegistry;
import com.evnolin.dictionarycamera.type.DictionaryType;
import com.evnolin.dictionarycamera.type.PushType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores the looked-up words (history) and the received push contents in the app's OrmaDatabase.
 */
public class PushRepository {

    private static PushRepository instance;

    private PushRepository() {}

    public static synchronized PushRepository getInstance() {
        if (instance == null) {
            instance = new PushRepository();
        }
        return instance;
    }

    private OrmaDatabase getDatabase() {
        return DictionaryCameraApplication.getInstance().getOrmaDatabase();
    }

    /**
     * Stores the word once: a word already stored with the same dictionary, word id and locale is
     * refreshed (title and time) instead of being added again.
     */
    public void addWord(final Word word) {
        final OrmaDatabase db = getDatabase();
        db.transactionSync(() -> {
            Word stored = findStoredWord(db, word);
            if (stored == null) {
                word.id = db.insertIntoWord(word);
            } else {
                word.id = stored.id;
                db.updateWord().idEq(word.id)
                        .title(word.title)
                        .createdTimeMillis(word.createdTimeMillis)
                        .execute();
            }
        });
    }

    private static Word findStoredWord(OrmaDatabase db, Word word) {
        for (Word stored : db.selectFromWord().dictionaryTypeEq(word.dictionaryType).wordIdEq(word.wordId).toList()) {
            if (stored.locale.equals(word.locale)) {
                return stored;
            }
        }
        return null;
    }

    /** The stored words of the dictionaries of the given type, newest first. */
    public List<Word> getWords(DictionaryType dictionaryType) {
        List<Integer> registries = new ArrayList<>();
        for (DictionaryRegistry registry : DictionaryRegistry.values()) {
            if (registry.getDictionaryType() == dictionaryType) {
                registries.add(registry.ordinal());
            }
        }
        List<Word> words = getDatabase().selectFromWord().dictionaryTypeIn(registries).orderByIdDesc().toList();
        Collections.sort(words, (a, b) -> Long.compare(b.createdTimeMillis, a.createdTimeMillis));
        return words;
    }

    public void delete(Word word) {
        getDatabase().deleteFromWord().idEq(word.id).execute();
    }

    /** The next feed id to fetch for the push type: one past the highest stored one, 0 at first. */
    public int getNextFeedId(PushType pushType) {
        Integer max = getDatabase().selectFromPushContent().feedTypeEq(pushType.getFeedType()).maxByFeedId();
        return max == null ? 0 : max + 1;
    }

    public int getNextVocabularySkillId() {
        Integer max = getDatabase().selectFromPushContentVocabularySkill().maxById();
        return max == null ? 0 : max + 1;
    }

    public int getNextKanjiId() {
        Integer max = getDatabase().selectFromPushContentKanji().maxById();
        return max == null ? 0 : max + 1;
    }

    public int getNextEnglishWordId() {
        Integer max = getDatabase().selectFromPushContentEnglishWord().maxById();
        return max == null ? 0 : max + 1;
    }

    /** Stores a received quote; one already stored with the same feed type and id is replaced. */
    public void addPushContent(final PushContent pushContent) {
        final OrmaDatabase db = getDatabase();
        db.transactionSync(() -> {
            db.deleteFromPushContent().feedTypeEq(pushContent.feedType).feedIdEq(pushContent.feedId).execute();
            db.insertIntoPushContent(pushContent);
        });
    }

    /** Stores received vocabulary quizzes; one already stored with the same id is replaced. */
    public void addVocabularySkills(final List<PushContentVocabularySkill> vocabularySkills) {
        final OrmaDatabase db = getDatabase();
        db.transactionSync(() -> {
            for (PushContentVocabularySkill vocabularySkill : vocabularySkills) {
                db.deleteFromPushContentVocabularySkill().idEq(vocabularySkill.id).execute();
                db.insertIntoPushContentVocabularySkill(vocabularySkill);
            }
        });
    }

    /** Stores received kanji quizzes; one already stored with the same id is replaced. */
    public void addKanjis(final List<PushContentKanji> kanjis) {
        final OrmaDatabase db = getDatabase();
        db.transactionSync(() -> {
            for (PushContentKanji kanji : kanjis) {
                db.deleteFromPushContentKanji().idEq(kanji.id).execute();
                db.insertIntoPushContentKanji(kanji);
            }
        });
    }

    /** The stored quotes of the push type, by feed id. */
    public List<PushContent> getPushContents(PushType pushType) {
        return getDatabase().selectFromPushContent().feedTypeEq(pushType.getFeedType()).orderByFeedIdAsc().toList();
    }

    public List<PushContentVocabularySkill> getVocabularySkills() {
        return getDatabase().selectFromPushContentVocabularySkill().orderByIdAsc().toList();
    }

    public List<PushContentKanji> getKanjis() {
        return getDatabase().selectFromPushContentKanji().orderByIdAsc().toList();
    }

    public List<PushContentEnglishWord> getEnglishWords() {
        return getDatabase().selectFromPushContentEnglishWord().orderByIdAsc().toList();
    }
}
