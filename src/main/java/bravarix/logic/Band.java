package bravarix.logic;

/**
 * An immutable band mapping a SkyBlock level range to a colour.
 *
 * <p>{@code from} and {@code to} are inclusive endpoints. {@code rainbow}
 * selects between a static colour and a live, time-based rainbow tint.
 * {@code label} is an optional replacement that, when non-empty, swaps
 * the captured digits for the label text in the output line (default
 * leaves digits intact and only recolours them).
 */
public final class Band {
    private final int from;
    private final int to;
    private final int color;
    private final boolean rainbow;
    private final String label;

    public Band(int from, int to, int color, boolean rainbow, String label) {
        // Both ends are clamped to 0..999, the range of the three digits the detector captures.
        // For example, 1500 becomes 999. Clamping does not reorder the ends, so from may still
        // exceed to.
        this.from = clamp(from);
        this.to = clamp(to);
        // Alpha and any higher bits are dropped, e.g. 0xFF123456 stores 0x123456.
        this.color = color & 0xFFFFFF;
        this.rainbow = rainbow;
        this.label = label == null ? "" : label;
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(999, v));
    }

    public int from() { return from; }
    public int to() { return to; }
    public int color() { return color; }
    public boolean rainbow() { return rainbow; }
    public String label() { return label; }

    /**
     * Both ends are inclusive. A band with from > to contains no level.
     */
    public boolean contains(int level) {
        return level >= from && level <= to;
    }

    /**
     * Each with-method goes through the constructor, so values are clamped and masked again.
     */
    public Band withFrom(int from) { return new Band(from, to, color, rainbow, label); }
    public Band withTo(int to) { return new Band(from, to, color, rainbow, label); }
    public Band withColor(int color) { return new Band(from, to, color, rainbow, label); }
    public Band withRainbow(boolean rainbow) { return new Band(from, to, color, rainbow, label); }
    public Band withLabel(String label) { return new Band(from, to, color, rainbow, label); }

    @Override
    public String toString() {
        return "Band{" + from + "-" + to + ", color=#" + String.format("%06X", color)
                + ", rainbow=" + rainbow + ", label='" + label + "'}";
    }
}
