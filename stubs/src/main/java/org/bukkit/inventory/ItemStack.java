// Stand-in of Bukkit's ItemStack (no registry serves the API): a stack of one type, with a name
// and lore. Two stacks are equal when type, amount, name and lore are.
package org.bukkit.inventory;

import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private String displayName;
    private List<String> lore;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    /** A copy of the name and lore, to change and set back. */
    public ItemMeta getItemMeta() {
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lore);
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        lore = meta.getLore();
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack item && type == item.type && amount == item.amount
                && Objects.equals(displayName, item.displayName) && Objects.equals(lore, item.lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, displayName, lore);
    }
}
