/*
 * Holds one record of server data. Each of the four constructors fills a different subset of
 * fields and leaves the rest at 0, false or null, so a getter gives a meaningful value only for
 * fields its constructor set. No field changes after construction.
 */
package pw.mirivia.net.remote;

public final class Entity {

    private int id;
    private String name;
    private int level;
    private boolean enabled;
    private String label;

    private int rate, number, price;
    private String description;

    private int stock, limit, slot;
    private float scale;


    /**
     * Fills number, rate, name and description, which are the fields toString prints, apart from
     * description.
     */
    public Entity(int number, int rate, String name, String description) {
        this.number = number;
        this.rate = rate;
        this.name = name;
        this.description = description;
    }

    /**
     * Fills the price, scale, stock, limit and slot fields, storing account as name and
     * couponReference as enabled.
     */
    public Entity(float scale, int price, String account, boolean couponReference, int stock, int limit, int slot) {

        this.price = price;
        this.scale = scale;
        this.name = account;
        this.enabled = couponReference;
        this.stock = stock;
        this.limit = limit;
        this.slot = slot;
    }


    /**
     * Stores depositCardReference as level, packageReference as id, description as name and
     * couponReference as enabled.
     */
    public Entity(int depositCardReference, int packageReference, String description, boolean couponReference) {
        this.id = packageReference;
        this.name = description;
        this.level = depositCardReference;
        this.enabled = couponReference;
    }

    /**
     * Uses the same mapping as the four-argument constructor, except that the fourth argument goes
     * to label and enabled stays false.
     */
    public Entity(int depositCardReference, int packageReference, String description, String literaryExpr, byte prolixUnit) {
        this.id = packageReference;
        this.name = description;
        this.level = depositCardReference;
        this.label = literaryExpr;
    }

    public final float getScale() {
        return this.scale;
    }

    public final int getPrice() { return this.price; }

    public final int getStock() { return this.stock; }

    public final int getNumber() { return this.number; }

    public final String getName() { return this.name; }

    public final int getRate() { return this.rate; }

    public final String getDescription() { return this.description; }

    public final int getLevel() {
        return this.level;
    }

    public final int getId() {
        return this.id;
    }

    public final boolean isEnabled() { return this.enabled; }

    public final String getLabel() { return this.label; }


    @Override
    public final String toString() {
        return "Entity [number=" + this.number + ", name=" + this.name + ", rate=" + this.rate + "]";
    }

}
