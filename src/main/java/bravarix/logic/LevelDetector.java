package bravarix.logic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Detect a SkyBlock level inside a plain text string.
 *
 * <p>Recognised forms (the word variant is case-insensitive):
 * <ul>
 *   <li>{@code [423]}, {@code [§a423§r]} -- bracketed digits</li>
 *   <li>{@code Level: 423}, {@code level 423}, {@code SkyBlock Level: 423},
 *       {@code Level:423}</li>
 * </ul>
 *
 * <p>A hit returns a {@link LevelMatch} with the offsets of whichever
 * form's digits start earliest in the string.
 */
public final class LevelDetector {

    /**
     * Allows one section-sign code on each side of the digits. The bracket must close right after
     * at most three digits, so "[1234]" does not match.
     */
    private static final Pattern BRACKET_PATTERN = Pattern.compile("\\[(?:\u00a7.)?(\\d{1,3})(?:\u00a7.)?\\]");
    private static final Pattern LEVEL_WORD_PATTERN = Pattern.compile(
            "(?:SkyBlock\\s+)?Level\\s*:?\\s*(\\d{1,3})",
            Pattern.CASE_INSENSITIVE);

    private LevelDetector() {}

    public static LevelMatch detect(String plain) {
        if (plain == null || plain.isEmpty()) return null;

        Matcher bracket = BRACKET_PATTERN.matcher(plain);
        Matcher word = LEVEL_WORD_PATTERN.matcher(plain);

        // Only the first hit of each form is considered, and the earlier digit start wins. On a
        // tie the bracket form is kept, because the comparison is strict.
        int bestStart = Integer.MAX_VALUE;
        LevelMatch best = null;

        if (bracket.find()) {
            // At most three digits, so parseInt cannot overflow and the level is 0..999.
            int level = Integer.parseInt(bracket.group(1));
            int digitStart = bracket.start(1);
            int digitEnd = bracket.end(1);
            best = new LevelMatch(level, digitStart, digitEnd);
            bestStart = digitStart;
        }
        if (word.find()) {
            int digitStart = word.start(1);
            if (digitStart < bestStart) {
                int level = Integer.parseInt(word.group(1));
                int digitEnd = word.end(1);
                best = new LevelMatch(level, digitStart, digitEnd);
            }
        }
        return best;
    }
}
