/*
 * Grants extra inventory slots from armor enchanted with the Pocketed enchantments by adjusting
 * the tinyinv:slots attribute. Recalculation runs for server players whenever equipment changes,
 * and also once every 20 ticks. Each run sums a bonus of 0 to 3 per armor piece over the four
 * armor slots. It then replaces a single additive modifier identified by a fixed UUID, so repeated
 * runs never stack the bonus.
 */
package mod.fishydish.dsmptweaks.events;

import java.util.UUID;

import mod.fishydish.dsmptweaks.enchants.ModEnchantments;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "dsmptweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PocketedEnchantmentHandler {

    /**
     * The fixed UUID lets each update remove the previous modifier before adding the new one;
     * under a different id, modifiers already added would no longer be removed.
     */
    private static final UUID POCKETED_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final String POCKETED_MODIFIER_NAME = "dsmptweaks_pocketed_bonus";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase of server-side players counts, and each player is updated on every
        // 20th of its own ticks.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer serverPlayer) {
            if (serverPlayer.f_19797_ % 20 != 0) {
                return;
            }
            updatePlayerInventorySlots(serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            updatePlayerInventorySlots(serverPlayer);
        }
    }

    private static void updatePlayerInventorySlots(ServerPlayer player) {
        // If the tinyinv attribute is not registered, or the player has no instance of it, the
        // method changes nothing.
        Attribute tinyInvAttribute = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("tinyinv", "slots"));
        if (tinyInvAttribute == null) {
            return;
        }

        AttributeInstance attributeInstance = player.m_21051_(tinyInvAttribute);
        if (attributeInstance == null) {
            return;
        }

        int bonusSlots = 0;

        bonusSlots += getSlotBonus(player.m_6844_(EquipmentSlot.HEAD));
        bonusSlots += getSlotBonus(player.m_6844_(EquipmentSlot.CHEST));
        bonusSlots += getSlotBonus(player.m_6844_(EquipmentSlot.LEGS));
        bonusSlots += getSlotBonus(player.m_6844_(EquipmentSlot.FEET));

        // Remove existing modifier
        attributeInstance.m_22120_(POCKETED_MODIFIER_UUID);

        // Add new modifier if there are bonus slots
        if (bonusSlots > 0) {
            // When the total is zero, no modifier is added, so the attribute is left without any
            // Pocketed bonus after the removal above.
            AttributeModifier modifier = new AttributeModifier(
                POCKETED_MODIFIER_UUID,
                POCKETED_MODIFIER_NAME,
                bonusSlots,
                AttributeModifier.Operation.ADDITION
            );
            attributeInstance.m_22125_(modifier);
        }
    }

    private static int getSlotBonus(ItemStack itemStack) {
        if (itemStack.m_41619_()) {
            return 0;
        }

        // Check highest level first
        if (EnchantmentHelper.m_44843_(ModEnchantments.POCKETED_III.get(), itemStack) > 0) {
            return 3;
        } else if (EnchantmentHelper.m_44843_(ModEnchantments.POCKETED_II.get(), itemStack) > 0) {
            return 2;
        } else if (EnchantmentHelper.m_44843_(ModEnchantments.POCKETED_I.get(), itemStack) > 0) {
            return 1;
        }

        return 0;
    }
}
