package bravarix.logic;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import bravarix.util.ColorUtil;

/**
 * Identifies the level match inside a span sequence and produces the
 * replacement span sequence. Stateless — caller supplies the plain
 * string, the band list, and a timestamp.
 */
public final class TextRewriter {

    private TextRewriter() {}

    /**
     * Computes a complete rewrite plan for the supplied plain line, band
     * list, and current timestamp. Returns {@code null} when the line
     * does not contain a recognised level or no band matches that level.
     */
    public static RewritePlan plan(String plain, BandList bands, long millis) {
        // Same detection, band lookup and colour choice as ComponentRewriter.rewrite, but without
        // its cache.
        LevelMatch match = LevelDetector.detect(plain);
        if (match == null) return null;
        Band band = bands.find(match.level());
        if (band == null) return null;

        int color = band.rainbow() ? ColorUtil.rainbowAt(millis) : band.color();
        String label = band.label();
        return new RewritePlan(match, color, label);
    }

    /** Detection + colour decisions for one line. */
    public static final class RewritePlan {
        private final LevelMatch match;
        private final int color;
        private final String label;

        public RewritePlan(LevelMatch match, int color, String label) {
            this.match = match;
            this.color = color;
            // A null label becomes empty, which means "recolour the digits and keep them".
            this.label = label == null ? "" : label;
        }

        public LevelMatch match() { return match; }
        public int color() { return color; }
        public String label() { return label; }
        public boolean replaceWithLabel() { return !label.isEmpty(); }
    }

    /**
     * One styled segment in the consumer-visible span list. The
     * {@code styleIndex} indexes into a per-line style table the caller
     * maintains; TextRewriter never inspects styles, only copies the
     * indices forward from the original spans (or asks the caller for a
     * recoloured one on the digit span).
     */
    public static final class StyledSpan {
        public final String text;
        public final int styleIndex;

        public StyledSpan(String text, int styleIndex) {
            this.text = text;
            this.styleIndex = styleIndex;
        }
    }

    /**
     * Splits the original spans around the detected level digits and
     * emits a new span list with the digits (or the label in their place)
     * using a recoloured style. Returns {@code null} when the digit
     * offsets fall outside the concatenated span text.
     *
     * <p>Span text is concatenated in walkthrough order to derive a
     * single-string view; digit offsets are interpreted against this
     * concatenated view. The caller maps {@code styleIndex} indices to
     * actual style instances; this function never touches style objects.
     */
    public static List<StyledSpan> rewriteSpans(List<StyledSpan> original, RewritePlan plan,
                                                Function<Integer, Integer> recolourStyle) {
        // Offsets are relative to the concatenation of all span texts, which must equal the string
        // given to the detector.
        int digitStart = plan.match().digitStart();
        int digitEnd = plan.match().digitEnd();
        boolean useLabel = plan.replaceWithLabel();

        // Prefix sums: spans "ab" and "cde" get starts 0 and 2, with a total length of 5.
        int[] starts = new int[original.size()];
        int pos = 0;
        for (int i = 0; i < original.size(); i++) {
            starts[i] = pos;
            pos += original.get(i).text.length();
        }
        int totalLen = pos;
        // Offsets that cannot be located in the span text abort the rewrite.
        if (digitEnd > totalLen || digitStart < 0) return null;

        List<StyledSpan> result = new ArrayList<>();
        boolean labelEmitted = false;

        for (int i = 0; i < original.size(); i++) {
            StyledSpan span = original.get(i);
            int s = starts[i];
            int e = s + span.text.length();
            // Spans wholly before or after the digits are copied unchanged, keeping the same
            // instance.
            if (e <= digitStart) {
                result.add(span);
                continue;
            }
            if (s >= digitEnd) {
                result.add(span);
                continue;
            }
            // Example: span "xx42y" starting at 10, with digits at 12..14, gives a local overlap
            // of 2..4. "xx" and "y" keep their style and "42" is recoloured.
            int overlapStart = Math.max(s, digitStart);
            int overlapEnd = Math.min(e, digitEnd);
            int localOverlapStart = overlapStart - s;
            int localOverlapEnd = overlapEnd - s;
            if (localOverlapStart > 0) {
                result.add(new StyledSpan(span.text.substring(0, localOverlapStart), span.styleIndex));
            }
            // If the digits are split across spans, the label is emitted once, in the recoloured
            // style of the first overlapping span. Digit text in later spans is dropped.
            if (useLabel) {
                if (!labelEmitted) {
                    int newStyle = recolourStyle.apply(span.styleIndex);
                    result.add(new StyledSpan(plan.label(), newStyle));
                    labelEmitted = true;
                }
                // skip the digit text entirely
            } else {
                // Without a label, each overlapping piece is recoloured separately, so the
                // callback runs once per span touched and may add several styles.
                int newStyle = recolourStyle.apply(span.styleIndex);
                result.add(new StyledSpan(span.text.substring(localOverlapStart, localOverlapEnd), newStyle));
            }
            if (localOverlapEnd < span.text.length()) {
                result.add(new StyledSpan(span.text.substring(localOverlapEnd), span.styleIndex));
            }
        }
        return result;
    }
}
