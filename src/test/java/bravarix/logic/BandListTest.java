/*
 * Checks BandList.hasInvalidRanges, which treats from and to as inclusive: sharing an end counts
 * as overlap, bands given out of order are still compared, and 100 followed by 101 passes.
 */
package bravarix.logic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class BandListTest {

    /**
     * Reads from/to pairs; a trailing odd value is dropped by the integer division.
     */
    private static BandList of(int... ranges) {
        Band[] bands = new Band[ranges.length / 2];
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new Band(ranges[2 * i], ranges[2 * i + 1], 0xFFFFFF, false, "");
        }
        return new BandList(List.of(bands));
    }

    @Test
    void hasInvalidRanges() {
        assertFalse(BandList.defaults().hasInvalidRanges());
        assertTrue(of(100, 50).hasInvalidRanges(), "reversed");
        assertTrue(of(0, 100, 300, 400, 90, 200).hasInvalidRanges(), "overlapping, out of order");
        assertTrue(of(0, 100, 100, 200).hasInvalidRanges(), "sharing an end");
        assertFalse(of(0, 100, 101, 200).hasInvalidRanges(), "touching");
    }
}
