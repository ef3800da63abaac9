/*
 * A very rare, chest-slot enchantment with one level that rejects the other two Pocketed classes.
 */
package mod.fishydish.dsmptweaks.enchants;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class PocketedEnchantmentIII extends Enchantment {
    public PocketedEnchantmentIII() {
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[]{ EquipmentSlot.CHEST });
    }

    /**
     * Returns 30 whatever level is passed. m_6175_ below likewise returns 100, and m_6586_ returns
     * 1.
     */
    @Override
    public int m_6183_(int level) {
        return 30;
    }

    @Override
    public int m_6175_(int level) {
        return 100;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    /**
     * Accepts only ArmorItem stacks whose m_40402_ is CHEST and rejects every other item. The
     * enchanting-table check below reuses this test.
     */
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
        // Returns false for PocketedEnchantmentI and PocketedEnchantmentII, and otherwise defers
        // to super.
        return !(other instanceof PocketedEnchantmentI) && !(other instanceof PocketedEnchantmentII) && super.m_5975_(other);
    }
}
