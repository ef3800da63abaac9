/*
 * Declares three chest enchantments, pocketed_i to pocketed_iii, on one deferred register under
 * the mod id. Each entry builds its enchantment from a constructor reference when registration
 * runs.
 */
package mod.fishydish.dsmptweaks.enchants;

import mod.fishydish.dsmptweaks.DSMPTweaksMod;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, DSMPTweaksMod.MODID);

    public static final RegistryObject<Enchantment> POCKETED_I =
            ENCHANTMENTS.register("pocketed_i", PocketedEnchantmentI::new);

    public static final RegistryObject<Enchantment> POCKETED_II =
            ENCHANTMENTS.register("pocketed_ii", PocketedEnchantmentII::new);
    public static final RegistryObject<Enchantment> POCKETED_III =
            ENCHANTMENTS.register("pocketed_iii", PocketedEnchantmentIII::new);

    /**
     * Until this is called with the mod bus, none of the three RegistryObjects can be resolved.
     */
    public static void register(IEventBus eventBus) { ENCHANTMENTS.register(eventBus); }
}
