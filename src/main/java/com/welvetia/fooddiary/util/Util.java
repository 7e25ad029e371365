/*
 * Helpers for text spans and for ordering maps. createSpannableString resizes every match of each
 * part inside a copy of the text. The two sort methods share sortMapByValue, which sorts a list of
 * the entries and refills a LinkedHashMap in that order, leaving the input map as it is.
 */
package com.welvetia.fooddiary.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Util {

    private Util() {
    }

    /**
     * Shows every occurrence of each part (e.g. the unit in "70.5kg") at the given size in dp.
     */
    public static CharSequence createSpannableString(StringBuilder text, String[] parts, int size) {
        SpannableString spannable = new SpannableString(text);
        for (String part : parts) {
            // Without this skip, indexOf("") would match at the same index forever, and the loop
            // below would never end.
            if (part.isEmpty()) continue;
            // Searching resumes after the end of each match, so matches do not overlap: "aa" in
            // "aaa" marks only index 0.
            for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + part.length())) {
                // The true argument makes the size count in dip rather than pixels.
                spannable.setSpan(new AbsoluteSizeSpan(size, true), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * A copy ordered by value, largest first.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortMapByValueDesc(Map<K, V> map) {
        // Collections.sort is stable, so entries with equal values keep the map's iteration order
        // even with the reversed comparator.
        return sortMapByValue(map, Collections.reverseOrder(Map.Entry.comparingByValue()));
    }

    /**
     * A copy ordered by value, smallest first.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortMapByValueAsc(Map<K, V> map) {
        return sortMapByValue(map, Map.Entry.comparingByValue());
    }

    private static <K, V> Map<K, V> sortMapByValue(Map<K, V> map, java.util.Comparator<Map.Entry<K, V>> comparator) {
        List<Map.Entry<K, V>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, comparator);
        // A LinkedHashMap keeps the sorted insertion order when the map is iterated.
        Map<K, V> sorted = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) sorted.put(entry.getKey(), entry.getValue());
        return sorted;
    }
}
