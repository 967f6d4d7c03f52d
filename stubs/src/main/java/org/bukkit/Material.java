// Stand-in of Bukkit's Material (no registry serves the API): the item types LatinCore uses.
package org.bukkit;

public enum Material {
    AIR, BONE, BOOK, COMPASS, NETHER_STAR;

    /** The material of that exact name, or null when there is none. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
