/*
 * Loads ModConfig from a temporary directory and checks its fallbacks: a missing file is written
 * with defaults, while unreadable or bandless files give the five defaults and keep the old text
 * in bravarix.json.bak.
 */
package bravarix.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bravarix.logic.BandList;

class ModConfigTest {

    @TempDir
    Path dir;

    /**
     * A null json leaves the directory as it is, so the first call sees no file; later calls in
     * one test overwrite the same file and backup.
     */
    private BandList load(String json) throws Exception {
        if (json != null) Files.writeString(dir.resolve("bravarix.json"), json);
        ModConfig config = new ModConfig(dir);
        config.load();
        return config.getActive();
    }

    @Test
    void missingFileIsWrittenWithDefaults() throws Exception {
        assertEquals(5, load(null).size());
        assertTrue(Files.readString(dir.resolve("bravarix.json")).contains("\"#FF4FD8\""));
    }

    @Test
    void malformedJsonFallsBackToDefaults() throws Exception {
        BandList bands = load("{ \"bands\": [ {\"from\": 1,");
        assertEquals(5, bands.size());
        assertEquals(0xFF4FD8, bands.find(520).color());

        // The misspelt "colour" key leaves no valid band, and the capitalised "Bands" key below is
        // not matched either.
        String noValidBand = "{\"bands\": [{\"from\": 100, \"to\": 199, \"colour\": \"#00FF00\"}]}";
        assertEquals(5, load(noValidBand).size());
        assertEquals(noValidBand, Files.readString(dir.resolve("bravarix.json.bak")));
        String noBandsKey = "{\"Bands\": [{\"from\": 100, \"to\": 199, \"color\": \"#00FF00\"}]}";
        assertEquals(5, load(noBandsKey).size());
        assertEquals(noBandsKey, Files.readString(dir.resolve("bravarix.json.bak")));
    }

    @Test
    void badColourSkipsOnlyItsBand() throws Exception {
        // #GG0000 is not hex, so only band 200-299 is dropped and 250 finds nothing; the third
        // band's colour without # is still read, along with its rainbow and label.
        BandList bands = load("{\"bands\": ["
                + "{\"from\": 100, \"to\": 199, \"color\": \"#00FF00\"},"
                + "{\"from\": 200, \"to\": 299, \"color\": \"#GG0000\"},"
                + "{\"from\": 300, \"to\": 399, \"color\": \"0000FF\", \"rainbow\": true, \"label\": \"Max\"}]}");
        assertEquals(2, bands.size());
        assertEquals(0x00FF00, bands.find(150).color());
        assertNull(bands.find(250));
        assertTrue(bands.find(350).rainbow());
        assertEquals("Max", bands.find(350).label());
    }
}
