/*
 * Mod entry point whose constructor does all the wiring. It adds the setup listener and the
 * enchantment register to the mod event bus, then puts one new instance of each of three handlers
 * on the Forge event bus.
 */
package mod.fishydish.dsmptweaks;

import mod.fishydish.dsmptweaks.enchants.ModEnchantments;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("dsmptweaks")
public class DSMPTweaksMod {

    public static final String MODID = "dsmptweaks";

    public DSMPTweaksMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(this::setup);
        // This must run during construction so the deferred enchantments are attached before the
        // registry events fire.
        ModEnchantments.register(bus);
        MinecraftForge.EVENT_BUS.register(new LockpickEventHandler());
        MinecraftForge.EVENT_BUS.register(new NightVisionHelmetHandler());
        MinecraftForge.EVENT_BUS.register(new ArmorImmunityHandler());
    }

    private void setup(FMLCommonSetupEvent event) {}
}
