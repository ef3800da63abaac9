/*
 * Drives the mod through Main's console commands on a fresh Main per test, capturing the printed
 * text and checking the player's effects, held stack, tag and slot attribute. Some tests post
 * Forge events or call enchantment methods directly to reach cases no command can, such as an
 * off-hand use or a piece holding two tiers.
 */
package mod.fishydish.dsmptweaks;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mod.fishydish.dsmptweaks.enchants.ModEnchantments;
import mod.fishydish.dsmptweaks.enchants.PocketedEnchantmentI;
import mod.fishydish.dsmptweaks.enchants.PocketedEnchantmentII;
import mod.fishydish.dsmptweaks.enchants.PocketedEnchantmentIII;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class DSMPTweaksModTest {

    private static final List<Enchantment> TIERS = List.of(new PocketedEnchantmentI(), new PocketedEnchantmentII(), new PocketedEnchantmentIII());

    private Main server;
    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        server = new Main();
        player = server.player;
    }

    /**
     * System.out goes to a UTF-8 buffer while the commands run and is put back after, so tests
     * compare exact printed text.
     */
    private String run(String... commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        for (String command : commands) server.run(command);
        System.setOut(console);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * m_21124_ gives null without the effect, so this then throws.
     */
    private int nightVision() {
        return player.m_21124_(MobEffects.f_19611_).m_19557_();
    }

    private int slots() {
        return (int) player.m_21051_(Main.SLOTS).getValue();
    }

    private ItemStack held() {
        return player.m_21120_(InteractionHand.MAIN_HAND);
    }

    @Test
    void gasMaskInAnyArmourSlotStripsPoisonAndWitherOnEveryTenthTick() {
        // Ten ticks with only iron boots leave both effects; with the mask on the feet, nine more
        // ticks keep them and the twentieth removes both.
        run("effect poison 200", "effect wither 200", "equip feet minecraft:iron_boots", "tick 10",
                "equip feet marbledsarsenal:cm7m_gas_mask", "tick 9");
        assertTrue(player.m_21023_(MobEffects.f_19614_) && player.m_21023_(MobEffects.f_19615_));
        run("tick 1");
        assertFalse(player.m_21023_(MobEffects.f_19614_) || player.m_21023_(MobEffects.f_19615_));
    }

    @Test
    void gasMaskTooltipNamesTheImmunities() {
        // Main prints the item id first, then each tooltip line.
        assertTrue(run("tooltip marbledsarsenal:black_gp5_gas_mask").contains("§6When Worn:\n§9 Poison Immunity\n§9 Wither Immunity\n"));
        assertFalse(run("tooltip minecraft:iron_helmet").contains("Immunity"));
    }

    @Test
    void nightVisionHelmetRenewsNightVisionAt220TicksSoItNeverFlickers() {
        // One tick after equipping gives 260; 39 ticks later 221 remain, and the next tick
        // restores 260 rather than reaching 220.
        run("equip head hybrid-aquatic:diving_helmet", "tick 1");
        assertEquals(260, nightVision());
        run("tick 39");
        assertEquals(221, nightVision());
        run("tick 1");
        assertEquals(260, nightVision());
        // A 1000-tick effect just counts down to 999, untouched by the helmet.
        run("effect night_vision 1000", "tick 1");
        assertEquals(999, nightVision());
    }

    @Test
    void lockpickUnlocksALockedChestAndNeverOpensOne() {
        // The pick cancels the click, so Main prints no chest message of its own; unlocking costs
        // 1 damage.
        assertEquals("Chest unlocked!\n", run("chest secret", "hold chovys_apocalypse_mod:lockpick 5", "use"));
        assertEquals(1, held().getDamageValue());
        assertEquals("Chest is already unlocked!\n", run("use"));
        // A stick's click isn't cancelled, so the unlocked chest opens.
        assertEquals("The chest opens.\n", run("hold minecraft:stick", "use"));
    }

    @Test
    void lockpickLeavesOtherItemsAndTheOffHandAlone() {
        assertEquals("The chest is locked.\n", run("chest secret", "hold minecraft:stick", "use"));
        run("hold chovys_apocalypse_mod:lockpick 5");
        player.setItemInHand(InteractionHand.OFF_HAND, held());
        // Posted directly because Main's use command always uses the main hand.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, server.chestPos));
        // m_7525_ is true only for an empty lock.
        assertFalse(((ChestBlockEntity) server.level.m_7702_(server.chestPos)).m_7525_(player));
    }

    @Test
    void pocketedSlotsTakeTheHighestTierOnAPieceAddUpAndGoWithThePiece() {
        run("equip chest minecraft:iron_chestplate", "enchant chest dsmptweaks:pocketed_ii", "equip head minecraft:iron_helmet");
        assertEquals(2, slots());
        assertTrue(run("enchant chest dsmptweaks:pocketed_iii").startsWith("Refused"));
        // Written straight into the maps past the refusal, so the chest holds II and III and the
        // helmet I; 4 is 3 from the chest's highest tier plus 1.
        player.m_6844_(EquipmentSlot.CHEST).getEnchantments().put(ModEnchantments.POCKETED_III.get(), 1);
        player.m_6844_(EquipmentSlot.HEAD).getEnchantments().put(ModEnchantments.POCKETED_I.get(), 1);
        MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(player));
        assertEquals(4, slots());
        // The new leather chestplate is unenchanted, leaving the helmet's 1.
        run("equip chest minecraft:leather_chestplate");
        assertEquals(1, slots());
    }

    @Test
    void onlyChestArmourTakesAPocketedTier() {
        ItemStack chestplate = new ItemStack(new ArmorItem(EquipmentSlot.CHEST));
        for (Enchantment tier : TIERS) {
            assertTrue(tier.m_6081_(chestplate) && tier.canApplyAtEnchantingTable(chestplate));
            assertFalse(tier.m_6081_(new ItemStack(new ArmorItem(EquipmentSlot.HEAD))));
            assertFalse(tier.m_6081_(new ItemStack(new Item(0))));
        }
    }

    @Test
    void noPocketedTierCombinesWithAnotherTierOrItself() {
        // Plain enchantment with no overrides, which every tier must accept; the inner loop also
        // pairs each tier with itself.
        Enchantment other = new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[0]) {};
        for (Enchantment tier : TIERS) {
            assertTrue(tier.isCompatibleWith(other));
            for (Enchantment another : TIERS) {
                assertFalse(tier.isCompatibleWith(another));
            }
        }
    }

    @Test
    void craftingAJetpackWithACoilChargesItUpToTheCap() {
        run("hold ironjetpacks:jetpack", "craft ironjetpacks:elite_coil");
        assertEquals(600000, held().getTag().m_128451_("Energy"));
        run("craft ironjetpacks:advanced_coil");
        // The second coil stops at 800000, the cap in the test's name; the expected text is
        // CompoundTag's toString, so key order matters.
        assertEquals("{Energy=800000, Id=ironjetpacks:thruster}", held().getTag().toString());
    }

    @Test
    void chargingKeepsTheJetpackIdAndNeedsACoil() {
        run("hold ironjetpacks:jetpack");
        held().m_41784_().m_128359_("Id", "ironjetpacks:gold");
        run("craft ironjetpacks:basic_coil");
        // The expected tag keeps this Id first and adds Energy 200000 from one basic coil.
        assertEquals("{Id=ironjetpacks:gold, Energy=200000}", held().getTag().toString());
        ItemStack result = new ItemStack(held().m_41720_());
        // A grid with only the jetpack, no coil, must leave the result's tag unset.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, new Main.Grid(List.of(held()))));
        assertNull(result.getTag());
    }

    @Test
    void coilTooltipShowsItsCharge() {
        // The charge is printed with thousands separators.
        assertTrue(run("tooltip ironjetpacks:basic_coil").contains("Charge: 200,000 FE"));
    }
}
