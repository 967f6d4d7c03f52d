// Stand-in of Bukkit's PlayerInventory (no registry serves the API): 36 slots, slot 0 held until
// another is chosen; an empty hand holds air.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] items = new ItemStack[36];
    private int heldItemSlot;

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack getItemInHand() {
        ItemStack item = items[heldItemSlot];
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
