// Stand-in for Minecraft's ItemStack: one item with its damage, tag and enchantments.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.enchantment.*;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(new Item(0));
    private final Item item;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private CompoundTag tag;
    private int damage;
    private boolean used;

    public ItemStack(Item item) { this.item = item; }

    public boolean m_41619_() { return this == f_41583_ || used; }
    public Item m_41720_() { return m_41619_() ? f_41583_.item : item; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag getTag() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public int getDamageValue() { return damage; }

    /**
     * No Unbreaking roll or creative check; breaking flags the stack empty instead of shrinking
     * it.
     */
    public <T extends Player> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            used = true;
        }
    }

    /**
     * Kept apart from the tag, unlike Minecraft.
     */
    public Map<Enchantment, Integer> getEnchantments() { return enchantments; }
}
