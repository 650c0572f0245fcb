package bravarix.logic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ordered, immutable list of bands. Sorts by {@code from} on construction.
 * Empty lists are valid; missing levels simply do not match any band.
 */
public final class BandList {

    private final List<Band> bands;

    public BandList(List<Band> bands) {
        // The caller's list is copied before sorting, so later changes to it do not affect this
        // list.
        List<Band> copy = new ArrayList<>(bands);
        // Sorts by from only. List.sort is stable, so bands with equal from keep their input
        // order.
        copy.sort(Comparator.comparingInt(Band::from));
        this.bands = Collections.unmodifiableList(copy);
    }

    public static BandList empty() {
        return new BandList(List.of());
    }

    /** Default bands shipped with the mod. */
    public static BandList defaults() {
        // Adjacent defaults do not overlap. The last band is rainbow and runs to the clamp ceiling
        // of 999.
        return new BandList(List.of(
                new Band(480, 519, 0x9B59FF, false, ""),
                new Band(520, 559, 0xFF4FD8, false, ""),
                new Band(560, 599, 0xFF8C1A, false, ""),
                new Band(600, 619, 0xFFD700, false, ""),
                new Band(620, 999, 0xFFFFFF, true, "")
        ));
    }

    public List<Band> bands() {
        return bands;
    }

    public int size() {
        return bands.size();
    }

    /** First band whose range contains {@code level}, or {@code null}. */
    public Band find(int level) {
        for (Band b : bands) {
            if (b.contains(level)) return b;
        }
        return null;
    }

    /** True if any band has {@code from > to} or any two bands' ranges overlap. */
    public boolean hasInvalidRanges() {
        for (Band b : bands) {
            if (b.from() > b.to()) return true;
        }
        for (int i = 0; i < bands.size(); i++) {
            Band a = bands.get(i);
            for (int j = i + 1; j < bands.size(); j++) {
                Band b = bands.get(j);
                // Closed-interval overlap test: ranges sharing a single endpoint, such as 480-519
                // and 519-559, count as overlapping.
                if (a.from() <= b.to() && b.from() <= a.to()) return true;
            }
        }
        return false;
    }
}
