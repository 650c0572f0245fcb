package bravarix.logic;

/**
 * Result of detecting a SkyBlock level inside a plain-text chat line.
 *
 * <p>All offsets are measured in UTF-16 code units against the input
 * string passed to {@link LevelDetector#detect(String)}. {@code digitStart}
 * points at the first digit character; {@code digitEnd} points one past
 * the last digit character.
 */
public final class LevelMatch {

    private final int level;
    private final int digitStart;
    private final int digitEnd;

    /**
     * Offsets are stored as given. rewriteSpans returns null for offsets beyond the concatenated
     * span text.
     */
    public LevelMatch(int level, int digitStart, int digitEnd) {
        this.level = level;
        this.digitStart = digitStart;
        this.digitEnd = digitEnd;
    }

    public int level() {
        return level;
    }

    public int digitStart() {
        return digitStart;
    }

    public int digitEnd() {
        return digitEnd;
    }

    /** Number of digit characters as they appear in the source text. */
    public int digitLength() {
        return digitEnd - digitStart;
    }
}
