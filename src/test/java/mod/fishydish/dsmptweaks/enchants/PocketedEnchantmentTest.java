package mod.fishydish.dsmptweaks.enchants;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

class PocketedEnchantmentTest {

    private final List<Enchantment> tiers = List.of(new PocketedEnchantmentI(), new PocketedEnchantmentII(), new PocketedEnchantmentIII());

    @Test
    void onlyChestArmourTakesATier() {
        ItemStack chestplate = new ItemStack(new ArmorItem(EquipmentSlot.CHEST));
        for (Enchantment tier : tiers) {
            assertTrue(tier.m_6081_(chestplate) && tier.canApplyAtEnchantingTable(chestplate));
            assertFalse(tier.m_6081_(new ItemStack(new ArmorItem(EquipmentSlot.HEAD))));
            assertFalse(tier.m_6081_(new ItemStack(new Item(0))));
        }
    }

    @Test
    void noTierCombinesWithAnotherTierOrItself() {
        Enchantment other = new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[0]) {};
        for (Enchantment tier : tiers) {
            assertTrue(tier.isCompatibleWith(other));
            for (Enchantment another : tiers) {
                assertFalse(tier.isCompatibleWith(another), tier + " with " + another);
            }
        }
    }
}
