package bravarix.config;

/** Gson-friendly mirror of a band; all fields public for reflection. */
public final class BandDto {
    public int from;
    public int to;
    /**
     * Hex colour such as "#9B59FF". ModConfig accepts it with or without the leading '#'.
     */
    public String color;
    public boolean rainbow;
    public String label;

    /**
     * No-arg constructor used by Gson.
     */
    public BandDto() {}

    public BandDto(int from, int to, String color, boolean rainbow, String label) {
        this.from = from;
        this.to = to;
        this.color = color;
        this.rainbow = rainbow;
        this.label = label;
    }
}
