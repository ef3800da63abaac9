package mod.fishydish.dsmptweaks;

import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class NightVisionHelmetHandler {

    /**
     * Exact registry ids, checked against the head slot only.
     */
    private static final List<String> HELMET_ITEMS = Arrays.asList(
        "survival_instinct:green_hunter_helmet",
        "hybrid-aquatic:diving_helmet"
    );

    /**
     * With a duration of 260 and a refresh at 220 or below, the effect is re-applied roughly every
     * 40 ticks, not every tick, and never falls to 200, where the client makes it flicker. It lasts
     * at most 260 ticks after the helmet comes off.
     */
    private static final int NIGHT_VISION_DURATION = 260;

    private static final int REFRESH_AT = 220;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.side.isClient() || event.phase != TickEvent.Phase.END) return;

        Player player = event.player;

        // Check helmet slot
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        if (helmet.m_41619_()) return;

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(helmet.m_41720_());
        if (itemId == null || !HELMET_ITEMS.contains(itemId.toString())) return;

        // Apply night vision
        MobEffectInstance currentEffect = player.m_21124_(MobEffects.f_19611_);
        // An existing instance above 220 ticks, such as a longer one from elsewhere, is left alone.
        // The new one is amplifier 0 with ambient, particles and icon all off.
        if (currentEffect == null || currentEffect.m_19557_() <= REFRESH_AT) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, NIGHT_VISION_DURATION, 0, false, false, false));
        }
    }
}
