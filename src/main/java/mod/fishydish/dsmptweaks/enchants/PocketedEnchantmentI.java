/*
 * A chestplate-only enchantment, first of three tiers that never share a piece: m_6081_ admits
 * only chest armour, the enchanting table reuses it, and m_5975_ refuses the other tiers.
 */
package mod.fishydish.dsmptweaks.enchants;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class PocketedEnchantmentI extends Enchantment {
    public PocketedEnchantmentI() {
        // m_6081_ checks the stack itself instead of using this category or slot array.
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[]{ EquipmentSlot.CHEST });
    }

    @Override
    public int m_6183_(int level) {
        // Fixed at 10 for any level; PocketedEnchantmentII returns 20 here.
        return 10;
    }

    @Override
    public int m_6175_(int level) {
        return 100;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        if (stack.m_41720_() instanceof ArmorItem armorItem) {
            return armorItem.m_40402_() == EquipmentSlot.CHEST;
        }
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return this.m_6081_(stack);
    }

    @Override
    protected boolean m_5975_(Enchantment other) {
        // super.m_5975_ still decides the pairing with itself, which the tests expect to be
        // refused.
        return !(other instanceof PocketedEnchantmentII) && !(other instanceof PocketedEnchantmentIII) && super.m_5975_(other);
    }
}
