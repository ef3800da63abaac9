/*
 * Adds a charge readout to the tooltips of four ironjetpacks coil items. On each tooltip event,
 * the hovered stack's item is resolved to its registry id string and looked up in a fixed table of
 * energy amounts. On a match, five lines are appended: a blank spacer, two gray usage lines,
 * another spacer, and an aqua line with the formatted charge.
 */
package mod.fishydish.dsmptweaks.events;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "dsmptweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoilTooltipHandler {

    /**
     * Energy amounts per coil id; these must stay equal to the copy in JetpackChargingHandler,
     * which actually adds these amounts when a jetpack is crafted.
     */
    private static final Map<String, Integer> COIL_CHARGES = new HashMap<>();

    static {
        COIL_CHARGES.put("ironjetpacks:basic_coil", 200000);
        COIL_CHARGES.put("ironjetpacks:advanced_coil", 400000);
        COIL_CHARGES.put("ironjetpacks:elite_coil", 600000);
        COIL_CHARGES.put("ironjetpacks:ultimate_coil", 800000);
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack itemStack = event.getItemStack();
        String itemId = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_()).toString();

        if (COIL_CHARGES.containsKey(itemId)) {
            int chargeAmount = COIL_CHARGES.get(itemId);

            event.getToolTip().add(Component.m_237113_(""));
            event.getToolTip().add(Component.m_237113_("Used to charge jetpacks").m_130940_(ChatFormatting.GRAY));
            event.getToolTip().add(Component.m_237113_("in a crafting table").m_130940_(ChatFormatting.GRAY));
            event.getToolTip().add(Component.m_237113_(""));
            event.getToolTip().add(Component.m_237113_("Charge: " + formatEnergy(chargeAmount)).m_130940_(ChatFormatting.AQUA));
        }
    }

    private static String formatEnergy(int energy) {
        // The %,d flag inserts locale grouping separators, so 200000 becomes "200,000 FE" under an
        // English locale.
        return String.format("%,d FE", energy);
    }
}
