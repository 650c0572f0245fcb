/*
 * Holds the active band list, which starts at the defaults and is replaced by load or setActive.
 * load reads the JSON through Gson into ConfigData, converts each BandDto to a Band, and drops
 * entries whose colour fails to parse. A missing file gets the defaults written to it. An empty
 * file, one with no valid bands, or one that fails to read switches to the defaults, and the file
 * is overwritten only after a backup succeeds. save maps bands back to DTOs with six-digit hex
 * colours.
 */
package bravarix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import bravarix.logic.Band;
import bravarix.logic.BandList;

/**
 * Reads / writes the {@code bravarix.json} config file in the
 * config directory.
 *
 * <p>The file is created with the default band set the first time the
 * mod loads. Malformed JSON or invalid bands fall back to the built-in
 * defaults rather than crashing the client; the old file is kept as
 * {@code bravarix.json.bak}.
 */
public final class ModConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("BravaRix");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path configPath;
    /**
     * Starting at the defaults gives getActive a list before load runs, and AtomicReference lets
     * the list be swapped without locking.
     */
    private final AtomicReference<BandList> active = new AtomicReference<>(BandList.defaults());

    public ModConfig(Path configDir) {
        this.configPath = configDir.resolve("bravarix.json");
    }

    public BandList getActive() {
        return active.get();
    }

    public void setActive(BandList list) {
        active.set(list);
    }

    public void load() {
        if (!Files.isRegularFile(configPath)) {
            LOGGER.info("Config missing, writing defaults");
            BandList defaults = BandList.defaults();
            active.set(defaults);
            save(defaults);
            return;
        }
        try (Reader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            if (data == null || data.bands == null || data.bands.isEmpty()) {
                LOGGER.warn("Config empty or unparsable, using defaults");
                BandList defaults = BandList.defaults();
                active.set(defaults);
                // Defaults are written only if the backup copy succeeded, so a failed copy leaves
                // the user's file untouched.
                if (backUp()) save(defaults);
                return;
            }
            List<Band> parsed = new ArrayList<>();
            for (BandDto dto : data.bands) {
                try {
                    int color = parseHex(dto.color);
                    String label = dto.label == null ? "" : dto.label;
                    parsed.add(new Band(dto.from, dto.to, color, dto.rainbow, label));
                } catch (Exception e) {
                    LOGGER.warn("Skipping malformed band entry: {}", e.getMessage());
                }
            }
            if (parsed.isEmpty()) {
                LOGGER.warn("No valid bands in config, using defaults");
                BandList defaults = BandList.defaults();
                active.set(defaults);
                if (backUp()) save(defaults);
                return;
            }
            BandList list = new BandList(parsed);
            active.set(list);
            LOGGER.info("Loaded {} bands from config", list.size());
        } catch (Exception e) {
            LOGGER.warn("Failed to read config, using defaults: {}", e.getMessage());
            BandList defaults = BandList.defaults();
            active.set(defaults);
            if (backUp()) save(defaults);
        }
    }

    public void save(BandList list) {
        ConfigData data = new ConfigData();
        // Colours are written as "#%06X", so 0x9B59FF becomes "#9B59FF", which parseHex reads back
        // to the same value.
        for (Band b : list.bands()) {
            data.bands.add(new BandDto(
                    b.from(), b.to(),
                    String.format("#%06X", b.color()),
                    b.rainbow(),
                    b.label()));
        }
        try {
            // Creates the config directory when it is absent, so the first-run write in load can
            // succeed.
            Files.createDirectories(configPath.getParent());
            try (Writer writer = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
                GSON.toJson(data, writer);
            }
            LOGGER.info("Saved {} bands to config", list.size());
        } catch (IOException e) {
            LOGGER.error("Failed to write config: {}", e.getMessage());
        }
    }

    /** Copies the file the defaults are about to replace to {@code bravarix.json.bak}; false leaves it in place. */
    private boolean backUp() {
        try {
            // Any earlier backup is replaced, so only the most recently replaced file is kept.
            Files.copy(configPath, configPath.resolveSibling("bravarix.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Surrounding whitespace and a leading '#' are stripped, then exactly six characters are
     * parsed in base 16, so " #ff8c1a " gives 0xFF8C1A. Non-hex characters make parseInt throw,
     * and load catches that.
     */
    private static int parseHex(String hex) {
        if (hex == null || hex.isBlank()) {
            throw new IllegalArgumentException("missing colour");
        }
        String s = hex.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        if (s.length() != 6) {
            throw new IllegalArgumentException("colour must be 6 hex digits: " + hex);
        }
        return Integer.parseInt(s, 16);
    }
}
