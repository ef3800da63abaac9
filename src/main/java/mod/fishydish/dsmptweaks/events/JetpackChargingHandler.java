/*
 * Charges a jetpack when it is crafted together with a coil. After the crafted result is
 * identified as ironjetpacks:jetpack, the crafting inventory is scanned for an input jetpack and a
 * coil. The input's Energy value plus the coil's amount, capped at MAX_JETPACK_ENERGY, is written
 * into the tag from m_6426_, which then replaces the result's tag. Progress is logged to standard
 * output.
 */
package mod.fishydish.dsmptweaks.events;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "dsmptweaks", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JetpackChargingHandler {

    private static final Map<String, Integer> COIL_CHARGES = new HashMap<>();
    /**
     * Equals the ultimate coil's amount, so one ultimate coil brings a jetpack from zero straight
     * to the cap.
     */
    private static final int MAX_JETPACK_ENERGY = 800000;

    static {
        COIL_CHARGES.put("ironjetpacks:basic_coil", 200000);
        COIL_CHARGES.put("ironjetpacks:advanced_coil", 400000);
        COIL_CHARGES.put("ironjetpacks:elite_coil", 600000);
        COIL_CHARGES.put("ironjetpacks:ultimate_coil", 800000);
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // Returns early when f_46443_ of the player's level is set; the log line below labels the
        // remaining path as server-side.
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }

        ItemStack craftedItem = event.getCrafting();
        String craftedItemId = ForgeRegistries.ITEMS.getKey(craftedItem.m_41720_()).toString();

        System.out.println("[DSMP-Tweaks] Item crafted (server): " + craftedItemId);

        if (!craftedItemId.equals("ironjetpacks:jetpack")) {
            return;
        }

        System.out.println("[DSMP-Tweaks] Jetpack detected in crafting!");

        ItemStack jetpackInput = ItemStack.f_41583_;
        String coilUsed = null;

        for (int i = 0; i < event.getInventory().m_6643_(); i++) {
            ItemStack stack = event.getInventory().m_8020_(i);

            if (!stack.m_41619_()) {
                String itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();

                // The first jetpack found is kept as the input, while coilUsed is overwritten on
                // every coil, so with several coils the last scanned slot decides the charge.
                if (itemId.equals("ironjetpacks:jetpack") && jetpackInput.m_41619_()) {
                    jetpackInput = stack;
                } else if (COIL_CHARGES.containsKey(itemId)) {
                    coilUsed = itemId;
                }
            }
        }

        if (jetpackInput.m_41619_() || coilUsed == null) {
            return;
        }

        int chargeToAdd = COIL_CHARGES.get(coilUsed);

        CompoundTag inputNbt = jetpackInput.m_41784_();
        int currentEnergy = inputNbt.m_128451_("Energy");
        // Example: 700000 stored plus an advanced coil's 400000 gives 1100000, which is capped to
        // 800000.
        int newEnergy = Math.min(currentEnergy + chargeToAdd, MAX_JETPACK_ENERGY);

        CompoundTag craftedNbt = inputNbt.m_6426_();
        craftedNbt.m_128405_("Energy", newEnergy);

        // Id is set to ironjetpacks:thruster only when the tag carries none, so an existing Id
        // passes through unchanged.
        if (!craftedNbt.m_128441_("Id")) {
            craftedNbt.m_128359_("Id", "ironjetpacks:thruster");
        }

        craftedItem.m_41751_(craftedNbt);

        System.out.println("[DSMP-Tweaks] Jetpack charged!");
        System.out.println("[DSMP-Tweaks] Previous energy: " + currentEnergy);
        System.out.println("[DSMP-Tweaks] Charge added: " + chargeToAdd);
        System.out.println("[DSMP-Tweaks] New energy: " + newEnergy);
    }
}
