// Stand-in for Realm's OrderedCollectionChangeSet: deleted (old indices), inserted and changed (new indices) rows.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class OrderedCollectionChangeSet {

    public enum State { INITIAL, UPDATE }

    public static class Range {
        public final int startIndex;
        public final int length;

        Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }

    private final int[] deletions;
    private final int[] insertions;
    private final int[] changes;

    OrderedCollectionChangeSet(int[] deletions, int[] insertions, int[] changes) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    /**
     * Always UPDATE here, whereas Realm reports INITIAL on a collection's first notification and
     * ERROR when one fails.
     */
    public State getState() {
        return State.UPDATE;
    }

    public Range[] getDeletionRanges() {
        return ranges(deletions);
    }

    public Range[] getInsertionRanges() {
        return ranges(insertions);
    }

    public Range[] getChangeRanges() {
        return ranges(changes);
    }

    private static Range[] ranges(int[] indices) {
        List<Range> ranges = new ArrayList<>();
        for (int i = 0; i < indices.length; ) {
            int j = i + 1;
            while (j < indices.length && indices[j] == indices[j - 1] + 1) j++;
            ranges.add(new Range(indices[i], j - i));
            i = j;
        }
        return ranges.toArray(new Range[0]);
    }
}
