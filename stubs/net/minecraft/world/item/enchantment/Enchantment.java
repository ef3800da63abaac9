// Stand-in for Minecraft's Enchantment, with Forge's canApplyAtEnchantingTable.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public abstract class Enchantment {
    public enum Rarity { VERY_RARE }

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {}

    public int m_6183_(int level) { return 1 + level * 10; }
    public int m_6175_(int level) { return m_6183_(level) + 5; }
    public int m_6586_() { return 1; }
    /**
     * Accepts any stack; Minecraft asks the category whether the item fits.
     */
    public boolean m_6081_(ItemStack stack) { return true; }
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return m_6081_(stack); }
    protected boolean m_5975_(Enchantment other) { return this != other; }

    // The host asks both sides before it combines two enchantments.
    public final boolean isCompatibleWith(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }
}
