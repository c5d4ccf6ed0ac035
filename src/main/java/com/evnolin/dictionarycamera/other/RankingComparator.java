/*
 * Orders ranking words by count, highest first; equal counts compare equal.
 */
package com.evnolin.dictionarycamera.other;

import com.evnolin.dictionarycamera.model.RankingWords;

import java.util.Comparator;

/**
 * Orders ranking words most searched first.
 */
public class RankingComparator implements Comparator<RankingWords.RankingWord> {

    @Override
    public int compare(RankingWords.RankingWord a, RankingWords.RankingWord b) {
        // Swapped arguments: counts 5 and 3 give a negative result, which puts 5 first.
        return Integer.compare(b.count, a.count);
    }
}
