/*
 * Checks LevelDetector.detect on bracketed and "level" word forms. digitStart and digitEnd are
 * offsets into the raw string, with the end exclusive and § formatting codes counted as
 * characters.
 */
package bravarix.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class LevelDetectorTest {

    @Test
    void bracketsWithAndWithoutFormattingCodes() {
        LevelMatch plain = LevelDetector.detect("[423] Steve");
        assertEquals(423, plain.level());
        assertEquals(1, plain.digitStart());
        assertEquals(4, plain.digitEnd());

        // § and its code letter each count as a character: § 7 [ § a fill offsets 0-4, so 423 runs
        // from 5 to 8.
        LevelMatch coded = LevelDetector.detect("\u00a77[\u00a7a423\u00a7r] Steve");
        assertEquals(423, coded.level());
        assertEquals(5, coded.digitStart());
        assertEquals(8, coded.digitEnd());
    }

    @Test
    void wordFormsInAnyCase() {
        assertEquals(423, LevelDetector.detect("Level: 423").level());
        assertEquals(7, LevelDetector.detect("alex level 7").level());
        assertEquals(99, LevelDetector.detect("SKYBLOCK LEVEL:99").level());
        // "Level" fills offsets 0-4 and the colon 5, so 99 ends at 8.
        assertEquals(8, LevelDetector.detect("Level:99 here").digitEnd());
    }

    @Test
    void earliestFormWins() {
        // Whichever form starts first in the text wins, whatever its kind.
        assertEquals(12, LevelDetector.detect("Level: 12 [345]").level());
        assertEquals(345, LevelDetector.detect("[345] Level: 12").level());
    }

    @Test
    void noLevel() {
        assertNull(LevelDetector.detect("Steve"));
        assertNull(LevelDetector.detect("[abc] Steve"));
        assertNull(LevelDetector.detect(""));
    }
}
