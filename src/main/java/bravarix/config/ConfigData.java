package bravarix.config;

import java.util.ArrayList;
import java.util.List;

/** Gson DTO describing the on-disk layout of {@code bravarix.json}. */
public final class ConfigData {
    /**
     * Starts as an empty list so save() can fill it. A file may still set it to null, and load()
     * checks for that.
     */
    public List<BandDto> bands = new ArrayList<>();
}
