/*
 * Checks TextRewriter: rewriteSpans splits spans around the detected digits and restyles only
 * those, or puts a label in their place. plan takes the colour of the band holding the level,
 * following the time when rainbow is set.
 */
package bravarix.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import bravarix.logic.TextRewriter.RewritePlan;
import bravarix.logic.TextRewriter.StyledSpan;

class TextRewriterTest {

    /** "[520] Steve" with its digits split over two spans. */
    private static final List<StyledSpan> SPANS = List.of(
            new StyledSpan("[", 0), new StyledSpan("5", 1), new StyledSpan("20] Steve", 2));

    /**
     * The style mapper adds 10, so style 11 or 12 marks a restyled part of span 1 or 2.
     */
    private static String rewrite(String label) {
        RewritePlan plan = new RewritePlan(LevelDetector.detect("[520] Steve"), 0xFF4FD8, label);
        return TextRewriter.rewriteSpans(SPANS, plan, style -> style + 10).stream()
                .map(span -> span.text + ":" + span.styleIndex)
                .collect(Collectors.joining("|"));
    }

    @Test
    void recoloursDigitsSplitOverSpans() {
        // Span 2 splits into "20" with style 12 and "] Steve", which keeps 2.
        assertEquals("[:0|5:11|20:12|] Steve:2", rewrite(""));
    }

    @Test
    void labelTakesTheDigitsPlaceOnce() {
        // The label fills the first digit piece, and "20" is dropped rather than repeated.
        assertEquals("[:0|MAX:11|] Steve:2", rewrite("MAX"));
    }

    @Test
    void digitsOutsideTheSpansGiveNull() {
        // Offsets 20-23 lie past the 11 characters of the spans.
        RewritePlan plan = new RewritePlan(new LevelMatch(520, 20, 23), 0, "");
        assertNull(TextRewriter.rewriteSpans(SPANS, plan, style -> style));
    }

    @Test
    void rainbowPlanFollowsTheTime() {
        BandList bands = new BandList(List.of(new Band(600, 999, 0x123456, true, "")));
        // The band's own 0x123456 is ignored: time 0 gives hue 0 (red), and 2000 of a 4000 ms
        // cycle gives hue 0.5 (cyan), as ColorUtil.rainbowAt does.
        assertEquals(0xFF0000, TextRewriter.plan("[700]", bands, 0).color());
        assertEquals(0x00FFFF, TextRewriter.plan("[700]", bands, 2000).color());
        assertEquals(TextRewriter.plan("[700]", bands, 1234).color(), TextRewriter.plan("[700]", bands, 1234).color());
        assertNotEquals(TextRewriter.plan("[700]", bands, 500).color(), TextRewriter.plan("[700]", bands, 1500).color());
        assertNull(TextRewriter.plan("[100]", bands, 0), "no band for the level");
    }
}
