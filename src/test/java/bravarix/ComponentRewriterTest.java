/*
 * Checks ComponentRewriter.rewrite on Component trees with the default bands: only the level
 * digits take the band colour, and tags without a matching band come back untouched.
 */
package bravarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.junit.jupiter.api.Test;

import bravarix.logic.BandList;
import example.ExampleHost;

class ComponentRewriterTest {

    private static final Style GREY = Style.EMPTY.withColor(0xAAAAAA);

    @Test
    void recoloursOnlyTheDigitsAndKeepsOtherStyles() {
        // The digits 520 straddle two pieces, "[52" in grey and "0] "; "[52" is split so "[" stays
        // grey while "52" and "0" turn magenta.
        Component tag = Component.empty()
                .append(Component.literal("[52").setStyle(GREY))
                .append(Component.literal("0] "))
                .append(Component.literal("Steve").setStyle(Style.EMPTY.withColor(0x55FFFF)));
        assertEquals("\"[\" #AAAAAA \"52\" #FF4FD8 \"0\" #FF4FD8 \"] \" \"Steve\" #55FFFF",
                ExampleHost.describe(ComponentRewriter.rewrite(tag, BandList.defaults())));
    }

    @Test
    void leavesTagsWithoutABandAsTheyWere() {
        Component noLevel = Component.literal("Steve");
        Component noBand = Component.literal("[12] Steve");
        // assertSame expects the very same instance back, both with no level and with level 12,
        // which no default band holds.
        assertSame(noLevel, ComponentRewriter.rewrite(noLevel, BandList.defaults()));
        assertSame(noBand, ComponentRewriter.rewrite(noBand, BandList.defaults()));
    }
}
