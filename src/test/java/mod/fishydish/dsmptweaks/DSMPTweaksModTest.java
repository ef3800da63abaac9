package mod.fishydish.dsmptweaks;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mod.fishydish.dsmptweaks.enchants.ModEnchantments;
import net.minecraft.server.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Loads the mod through the stand-in loader, as the stand-in server does, and plays its commands.
 */
class DSMPTweaksModTest {

    private Main server;

    @BeforeEach
    void start() throws Exception {
        server = new Main();
    }

    private String run(String... commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            for (String command : commands) server.run(command);
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    private int nightVision() {
        return server.player.m_21124_(MobEffects.f_19611_).m_19557_();
    }

    private int slots() {
        return (int) server.player.m_21051_(server.slots).getValue();
    }

    @Test
    void gasMaskInAnyArmourSlotStripsPoisonAndWitherOnEveryTenthTick() {
        run("effect poison 200", "effect wither 200", "equip feet minecraft:iron_boots", "tick 10",
                "equip feet marbledsarsenal:cm7m_gas_mask", "tick 9");
        assertTrue(server.player.m_21023_(MobEffects.f_19614_) && server.player.m_21023_(MobEffects.f_19615_));
        run("tick 1");
        assertFalse(server.player.m_21023_(MobEffects.f_19614_) || server.player.m_21023_(MobEffects.f_19615_));
    }

    @Test
    void gasMaskTooltipNamesTheImmunities() {
        assertTrue(run("tooltip marbledsarsenal:black_gp5_gas_mask").contains("§6When Worn:\n§9 Poison Immunity\n§9 Wither Immunity\n"));
        assertFalse(run("tooltip minecraft:iron_helmet").contains("Immunity"));
    }

    @Test
    void nightVisionHelmetKeepsNightVisionOn() {
        run("equip head hybrid-aquatic:diving_helmet", "tick 1");
        assertEquals(60, nightVision());
    }

    @Test
    void nightVisionIsRenewedOnlyAtTwentyTicksOrLess() {
        run("equip head survival_instinct:green_hunter_helmet", "tick 40");
        assertEquals(21, nightVision());
        run("tick 1");
        assertEquals(60, nightVision());
        run("effect night_vision 1000", "tick 1");
        assertEquals(999, nightVision());
    }

    @Test
    void lockpickUnlocksALockedChestAndNeverOpensOne() {
        assertEquals("Chest unlocked!\n", run("chest secret", "hold chovys_apocalypse_mod:lockpick 5", "use"));
        assertEquals(1, server.player.m_21120_(InteractionHand.MAIN_HAND).getDamageValue());
        assertEquals("Chest is already unlocked!\n", run("use"));
        assertEquals("The chest opens.\n", run("hold minecraft:stick", "use"));
    }

    @Test
    void lockpickLeavesOtherItemsAndTheOffHandAlone() {
        assertEquals("The chest is locked.\n", run("chest secret", "hold minecraft:stick", "use"));
        run("hold chovys_apocalypse_mod:lockpick 5");
        server.player.setItemInHand(InteractionHand.OFF_HAND, server.player.m_21120_(InteractionHand.MAIN_HAND));
        server.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(server.player, InteractionHand.OFF_HAND, server.chestPos));
        assertFalse(((ChestBlockEntity) server.level.m_7702_(server.chestPos)).m_7525_(server.player));
    }

    @Test
    void pocketedEnchantmentAddsInventorySlots() {
        run("equip chest minecraft:iron_chestplate", "enchant chest dsmptweaks:pocketed_ii");
        assertEquals(2, slots());
        assertTrue(run("enchant chest dsmptweaks:pocketed_iii").startsWith("Refused"));
    }

    @Test
    void pocketedSlotsTakeTheHighestTierOnAPieceAddUpAndGoWithThePiece() {
        run("equip chest minecraft:iron_chestplate", "equip head minecraft:iron_helmet");
        server.player.m_6844_(EquipmentSlot.CHEST).getEnchantments().put(ModEnchantments.POCKETED_II.get(), 1);
        server.player.m_6844_(EquipmentSlot.CHEST).getEnchantments().put(ModEnchantments.POCKETED_III.get(), 1);
        server.player.m_6844_(EquipmentSlot.HEAD).getEnchantments().put(ModEnchantments.POCKETED_I.get(), 1);
        MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(server.player));
        assertEquals(4, slots());
        run("equip chest minecraft:leather_chestplate");
        assertEquals(1, slots());
    }
}
