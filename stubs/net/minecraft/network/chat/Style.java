/* Stand-in for Minecraft's Style (chat text), which no reachable registry serves; it holds only a colour. */
package net.minecraft.network.chat;

/** How a piece of text looks. */
public final class Style {

    public static final Style EMPTY = new Style(null);

    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    public Style withColor(int rgb) {
        return new Style(rgb & 0xFFFFFF);
    }

    /** The 0xRRGGBB colour, or {@code null} for the parent's. */
    public Integer getColor() {
        return color;
    }
}
