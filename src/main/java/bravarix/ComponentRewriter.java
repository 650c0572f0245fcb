package bravarix;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

import bravarix.logic.Band;
import bravarix.logic.BandList;
import bravarix.logic.LevelDetector;
import bravarix.logic.LevelMatch;
import bravarix.logic.TextRewriter;
import bravarix.util.ColorUtil;

/**
 * End-to-end component walker for chat line rewriting.
 *
 * Walks the original component's tree collecting (text, styleId) spans,
 * delegates detection to {@link LevelDetector}, builds a
 * {@link TextRewriter.RewritePlan}, then emits a fresh component with
 * {@link TextRewriter#rewriteSpans} producing the new span sequence.
 *
 * <p>Holds a small cache of detection results keyed by the plain text,
 * so repeated lines don't pay the regex cost again.
 */
public final class ComponentRewriter {

    private static final int CACHE_SIZE = 256;
    /**
     * Values are either a LevelMatch or the NO_MATCH sentinel, because ConcurrentHashMap rejects
     * null values. Keys are the full plain text of a line.
     */
    private static final ConcurrentHashMap<String, Object> DETECT_CACHE = new ConcurrentHashMap<>();
    private static final ConcurrentLinkedQueue<String> CACHE_ORDER = new ConcurrentLinkedQueue<>();
    /**
     * Sentinel for cached misses, so lines without a level also skip detection on repeat.
     */
    private static final Object NO_MATCH = new Object();

    private ComponentRewriter() {}

    /**
     * Returns a modified component if the original contains a recognised
     * level pattern in the supplied band list, or the original unchanged.
     */
    public static Component rewrite(Component original, BandList bands) {
        if (original == null) return null;
        String plain = original.getString();
        if (plain.isEmpty()) return original;

        // Only detection is cached. The band lookup and colour are recomputed on every call, so
        // band edits and rainbow timing take effect without clearing the cache.
        Object cached = DETECT_CACHE.get(plain);
        if (cached == NO_MATCH) return original;
        LevelMatch match;
        if (cached instanceof LevelMatch m) {
            match = m;
        } else {
            match = LevelDetector.detect(plain);
            putCache(plain, match == null ? NO_MATCH : match);
            if (match == null) return original;
        }

        Band band = bands.find(match.level());
        if (band == null) return original;

        // Read on every call, so rainbow bands shift colour from one line to the next.
        long millis = System.currentTimeMillis();
        int color = band.rainbow() ? ColorUtil.rainbowAt(millis) : band.color();
        String label = band.label();

        TextRewriter.RewritePlan plan = new TextRewriter.RewritePlan(match, color, label);

        List<TextRewriter.StyledSpan> spans = new ArrayList<>();
        List<Style> styles = new ArrayList<>();
        // Empty text pieces are dropped. Each kept span gets its own style slot, so a span's index
        // is its position in styles.
        original.visit((visitedStyle, text) -> {
            if (text != null && !text.isEmpty()) {
                styles.add(visitedStyle);
                spans.add(new TextRewriter.StyledSpan(text, styles.size() - 1));
            }
            return Optional.empty();
        }, Style.EMPTY);

        if (spans.isEmpty()) return original;

        // The callback appends the recoloured style and returns its new index, so the original
        // style indices stay valid.
        List<TextRewriter.StyledSpan> rewritten = TextRewriter.rewriteSpans(spans, plan, styleIdx -> {
            Style old = styles.get(styleIdx);
            Style recoloured = old.withColor(plan.color());
            styles.add(recoloured);
            return styles.size() - 1;
        });
        if (rewritten == null) return original;

        MutableComponent result = Component.empty();
        for (TextRewriter.StyledSpan span : rewritten) {
            if (span.text.isEmpty()) continue;
            Style style = styles.get(span.styleIndex);
            result.append(Component.literal(span.text).setStyle(style));
        }
        return result;
    }

    /**
     * Evicts in insertion order, one entry per insert once the cache holds CACHE_SIZE keys. A key
     * that is already present is not queued again.
     */
    private static void putCache(String key, Object value) {
        if (DETECT_CACHE.size() >= CACHE_SIZE) {
            String oldest = CACHE_ORDER.poll();
            if (oldest != null) DETECT_CACHE.remove(oldest);
        }
        if (DETECT_CACHE.putIfAbsent(key, value) == null) {
            CACHE_ORDER.offer(key);
        }
    }

    /** Clears the detection cache. */
    public static void clearCache() {
        DETECT_CACHE.clear();
        CACHE_ORDER.clear();
    }
}
