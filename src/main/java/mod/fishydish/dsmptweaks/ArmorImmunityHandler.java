/*
 * Matches item registry ids against one fixed set, which the static block fills and both listeners
 * only read. The player-tick listener runs on every tenth server tick. It scans the stacks from
 * the player's m_6168_ and, on a match, clears two effects if present. The tooltip listener
 * appends four lines to the tooltip of any matching stack.
 */
package mod.fishydish.dsmptweaks;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ArmorImmunityHandler {

    /**
     * Holds full namespace:path strings, so lookups compare the output of
     * ResourceLocation.toString(). A HashSet gives constant-time checks and ignores duplicate
     * adds.
     */
    private static final Set<String> IMMUNE_ARMOR = new HashSet<>();

    static {
        // Marbled's Arsenal armor
        IMMUNE_ARMOR.add("marbledsarsenal:cm6m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:helmet_cm6m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:un_helmet_cm6m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:olive_helmet_cm6m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:cm7m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:helmet_cm7m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:un_helmet_cm7m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:olive_helmet_cm7m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:cm8m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:helmet_cm8m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:un_helmet_cm8m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:olive_helmet_cm8m_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:white_gp5_gas_mask");
        IMMUNE_ARMOR.add("marbledsarsenal:black_gp5_gas_mask");
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Returning on the client and in the START phase makes the work run once per tick, on the
        // server only.
        if (event.side.isClient() || event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        // Only check every 10 ticks
        if (player.f_19797_ % 10 != 0) return;

        // Each effect is passed to m_21195_ only when m_21023_ returns true for it, so nothing is
        // done for an effect the check rejects.
        if (isWearingImmuneArmor(player)) {
            if (player.m_21023_(MobEffects.f_19614_)) {
                player.m_21195_(MobEffects.f_19614_);
            }
            if (player.m_21023_(MobEffects.f_19615_)) {
                player.m_21195_(MobEffects.f_19615_);
            }
        }
    }

    @SubscribeEvent
    public void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.m_41619_()) return;

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Unregistered items give a null key and are skipped. A match adds a blank spacer line, a
        // heading and two lines, all styled with section-sign format codes.
        if (itemId != null && IMMUNE_ARMOR.contains(itemId.toString())) {
            event.getToolTip().add(Component.m_237113_(""));

            event.getToolTip().add(Component.m_237113_("§6When Worn:"));
            event.getToolTip().add(Component.m_237113_("§9 Poison Immunity"));
            event.getToolTip().add(Component.m_237113_("§9 Wither Immunity"));
        }
    }

    private boolean isWearingImmuneArmor(Player player) {
        // Returns true at the first stack whose id is in the set, so one matching piece is enough.
        // Empty stacks and null keys are skipped, and no match gives false.
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_41619_()) continue;
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(armor.m_41720_());
            if (itemId != null && IMMUNE_ARMOR.contains(itemId.toString())) {
                return true;
            }
        }
        return false;
    }
}
