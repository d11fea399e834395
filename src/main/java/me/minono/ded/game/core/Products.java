/*
 * Defines the fixed list of eight purchasable products as constants, each pairing a store id with
 * its price. The constructor is package-private, so new products can be created only from within
 * this package.
 */
package me.minono.ded.game.core;

/** Покупки в игре; купленная хранится флагом под своим id */
public class Products {

    public static final Product TOYS = new Product("toys_100", 75);
    public static final Product NO_ADS = new Product("no_ads", 75);
    /**
     * The bundle costs 129, less than the 75 + 75 = 150 that TOYS and NO_ADS cost when bought
     * separately.
     */
    public static final Product TOYS_NO_ADS = new Product("toys_no_ads", 129);
    public static final Product TOY_35 = new Product("toy_35", 15);
    public static final Product TOY_38 = new Product("toy_38", 15);
    public static final Product TOY_39 = new Product("toy_39", 15);
    public static final Product TOY_41 = new Product("toy_41", 15);
    public static final Product TREE_UNLOCK = new Product("tree_unlock", 29);

    public static class Product {
        public final String id;
        /** Цена в рублях */
        public final int price;

        Product(String id, int price) {
            this.id = id;
            this.price = price;
        }
    }
}
