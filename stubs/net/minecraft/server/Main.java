// Stand-in for the dedicated server: loads the mods, then plays one player from console commands.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.*;

public class Main {
    static final String USAGE = "Commands: equip <slot> <item> | hold <item> [durability] | effect <poison|wither|night_vision> <ticks>"
            + " | tick [n] | tooltip <item> | chest [key] | use | enchant <slot> <enchantment> | status | stop";
    static final Map<String, MobEffect> EFFECTS = Map.of("poison", MobEffects.f_19614_, "wither", MobEffects.f_19615_,
            "night_vision", MobEffects.f_19611_);
    public final Level level = new Level(false);
    public final ServerPlayer player = new ServerPlayer(level);
    public final BlockPos chestPos = new BlockPos(0, 64, 1);
    public final Attribute slots;

    public Main() throws Exception {
        ModLoader.load();
        ResourceLocation slotsId = new ResourceLocation("tinyinv", "slots");
        if (ForgeRegistries.ATTRIBUTES.getValue(slotsId) == null) ForgeRegistries.ATTRIBUTES.register(slotsId, new Attribute());
        slots = ForgeRegistries.ATTRIBUTES.getValue(slotsId);
        player.addAttribute(slots);
    }

    public static void main(String[] args) throws Exception {
        Main server = new Main();
        System.out.println("Server started. " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) server.run(line);
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "equip" -> {
                    EquipmentSlot slot = EquipmentSlot.valueOf(words[1].toUpperCase());
                    player.setItemSlot(slot, new ItemStack(item(words[2], () -> new ArmorItem(slot))));
                    MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(player));
                }
                case "hold" -> {
                    int durability = words.length > 2 ? Integer.parseInt(words[2]) : 0;
                    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item(words[1], () -> new Item(durability))));
                }
                case "effect" -> player.m_7292_(new MobEffectInstance(known(EFFECTS.get(words[1])), Integer.parseInt(words[2]), 0, false, true, true));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick();
                }
                case "tooltip" -> {
                    List<Component> lines = new ArrayList<>(List.of(Component.m_237113_(words[1])));
                    MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item(words[1], () -> new Item(0))), lines));
                    lines.forEach(text -> System.out.println(text.getString()));
                }
                case "chest" -> level.setBlockEntity(chestPos, new ChestBlockEntity(words.length > 1 ? words[1] : ""));
                case "use" -> {
                    ChestBlockEntity chest = known((ChestBlockEntity) level.m_7702_(chestPos));
                    if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, chestPos))) {
                        System.out.println(chest.m_7525_(player) ? "The chest opens." : "The chest is locked.");
                    }
                }
                case "enchant" -> enchant(player.m_6844_(EquipmentSlot.valueOf(words[1].toUpperCase())),
                        known(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(words[2]))));
                case "status" -> status();
                case "" -> {}
                default -> throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(USAGE);
        }
    }

    private static <T> T known(T value) {
        if (value == null) throw new IllegalArgumentException();
        return value;
    }

    // An item id that is new is made on first use, standing in for the other mods' items.
    private static Item item(String id, Supplier<Item> make) {
        ResourceLocation key = new ResourceLocation(id);
        if (ForgeRegistries.ITEMS.getValue(key) == null) ForgeRegistries.ITEMS.register(key, make.get());
        return ForgeRegistries.ITEMS.getValue(key);
    }

    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, player));
        player.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, player));
    }

    // As an anvil with a book: the piece must take the enchantment and every one already on it must allow it.
    private void enchant(ItemStack piece, Enchantment enchantment) {
        if (!enchantment.m_6081_(piece) || !piece.getEnchantments().keySet().stream().allMatch(enchantment::isCompatibleWith)) {
            System.out.println("Refused: " + ForgeRegistries.ENCHANTMENTS.getKey(enchantment) + " can't go on that piece.");
            return;
        }
        piece.getEnchantments().put(enchantment, 1);
        MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(player));
    }

    private void status() {
        for (EquipmentSlot slot : EquipmentSlot.values()) System.out.println(slot + ": " + describe(player.m_6844_(slot)));
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        System.out.println("HAND: " + describe(held) + " damage " + held.getDamageValue() + " tag " + held.getTag());
        player.getActiveEffects().forEach(effect -> System.out.println("effect " + effect.getEffect() + ": " + effect.m_19557_() + " ticks left"));
        System.out.println("tinyinv:slots = " + player.m_21051_(slots).getValue());
    }

    private static String describe(ItemStack stack) {
        if (stack.m_41619_()) return "empty";
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " " + stack.getEnchantments().keySet().stream().map(ForgeRegistries.ENCHANTMENTS::getKey).toList();
    }
}
