// Stand-in for the dedicated server: loads the mods, then plays one player from console commands.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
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
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.registries.*;

/**
 * Minecraft's Main is only a launcher; this one also holds a level, a player and a chest position
 * that tests drive through run.
 */
public class Main {
    static final String USAGE = "Commands: equip <slot> <item> | hold <item> [durability] | effect <poison|wither|night_vision> <ticks>"
            + " | tick [n] | tooltip <item> | chest [key] | use | craft <item>... | enchant <slot> <enchantment> | status | stop";
    static final Map<String, MobEffect> EFFECTS = Map.of("poison", MobEffects.f_19614_, "wither", MobEffects.f_19615_,
            "night_vision", MobEffects.f_19611_);
    // Stands in for the optional inventory mod that adds this attribute.
    public static final Attribute SLOTS = new Attribute();
    public final Level level = new Level(false);
    public final ServerPlayer player = new ServerPlayer(level);
    public final BlockPos chestPos = new BlockPos(0, 64, 1);

    static {
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("tinyinv", "slots"), SLOTS);
    }

    public Main() throws Exception {
        ModLoader.load();
        player.addAttribute(SLOTS);
    }

    /**
     * Runs console lines until input ends or one reads stop, where Minecraft's main starts a
     * dedicated server.
     */
    public static void main(String[] args) throws Exception {
        Main server = new Main();
        System.out.println("Server started. " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) server.run(line);
    }

    /**
     * These commands are this class's own, where Minecraft parses console commands with Brigadier;
     * a bad number, slot, effect or enchantment name prints the usage line.
     */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "equip" -> {
                    EquipmentSlot slot = EquipmentSlot.valueOf(words[1].toUpperCase());
                    player.setItemSlot(slot, stack(words[2], () -> new ArmorItem(slot)));
                    post(new LivingEquipmentChangeEvent(player));
                }
                case "hold" -> {
                    int durability = words.length > 2 ? Integer.parseInt(words[2]) : 0;
                    player.setItemInHand(InteractionHand.MAIN_HAND, stack(words[1], () -> new Item(durability)));
                }
                case "effect" -> player.m_7292_(new MobEffectInstance(known(EFFECTS.get(words[1])), Integer.parseInt(words[2]), 0, false, true, true));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick();
                }
                case "tooltip" -> {
                    List<Component> lines = new ArrayList<>(List.of(Component.m_237113_(words[1])));
                    post(new ItemTooltipEvent(stack(words[1], () -> new Item(0)), lines));
                    lines.forEach(text -> System.out.println(text.getString()));
                }
                case "chest" -> level.setBlockEntity(chestPos, new ChestBlockEntity(words.length > 1 ? words[1] : ""));
                case "use" -> {
                    ChestBlockEntity chest = known((ChestBlockEntity) level.m_7702_(chestPos));
                    // A cancelled click ends silently; otherwise only a line is printed, where
                    // Minecraft would open the chest menu.
                    if (!post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, chestPos))) {
                        System.out.println(chest.m_7525_(player) ? "The chest opens." : "The chest is locked.");
                    }
                }
                case "craft" -> craft(Arrays.copyOfRange(words, 1, words.length));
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

    private static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    private static <T> T known(T value) {
        if (value == null) throw new IllegalArgumentException();
        return value;
    }

    // An item id that is new is made on first use, standing in for the other mods' items.
    private static ItemStack stack(String id, Supplier<Item> make) {
        ResourceLocation key = new ResourceLocation(id);
        if (ForgeRegistries.ITEMS.getValue(key) == null) ForgeRegistries.ITEMS.register(key, make.get());
        return new ItemStack(ForgeRegistries.ITEMS.getValue(key));
    }

    /**
     * Minecraft posts these two phases around a much fuller player tick.
     */
    private void tick() {
        post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, player));
        player.tick();
        post(new TickEvent.PlayerTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, player));
    }

    // The grid is the held stack and the named items.
    private void craft(String[] ids) {
        List<ItemStack> grid = new ArrayList<>(List.of(player.m_21120_(InteractionHand.MAIN_HAND)));
        for (String id : ids) grid.add(stack(id, () -> new Item(0)));
        grid.removeIf(ItemStack::m_41619_);
        List<String> have = grid.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString()).sorted().toList();
        for (Path root : ModLoader.MOD_ROOTS) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> root.relativize(f).toString().matches("data/[^/]+/recipes/[^/]+\\.json")).toList()) {
                    JsonObject recipe = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    if (!recipe.get("type").getAsString().equals("minecraft:crafting_shapeless")) continue;
                    List<String> needs = recipe.getAsJsonArray("ingredients").asList().stream()
                            .map(ingredient -> ingredient.getAsJsonObject().get("item").getAsString()).sorted().toList();
                    if (!needs.equals(have)) continue;
                    String id = recipe.getAsJsonObject("result").get("item").getAsString();
                    ItemStack result = stack(id, () -> new Item(0));
                    post(new PlayerEvent.ItemCraftedEvent(player, result, new Grid(grid)));
                    player.setItemInHand(InteractionHand.MAIN_HAND, result);
                    System.out.println("Crafted " + id + ".");
                    return;
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.out.println("No recipe matches that grid.");
    }

    public record Grid(List<ItemStack> stacks) implements Container {
        public int m_6643_() { return stacks.size(); }
        public ItemStack m_8020_(int slot) { return stacks.get(slot); }
    }

    // As an anvil with a book.
    private void enchant(ItemStack piece, Enchantment enchantment) {
        if (!enchantment.m_6081_(piece) || !piece.getEnchantments().keySet().stream().allMatch(enchantment::isCompatibleWith)) {
            System.out.println("Refused: " + ForgeRegistries.ENCHANTMENTS.getKey(enchantment) + " can't go on that piece.");
            return;
        }
        piece.getEnchantments().put(enchantment, 1);
        post(new LivingEquipmentChangeEvent(player));
    }

    private void status() {
        for (EquipmentSlot slot : EquipmentSlot.values()) System.out.println(slot + ": " + describe(player.m_6844_(slot)));
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        System.out.println("HAND: " + describe(held) + " damage " + held.getDamageValue() + " tag " + held.getTag());
        player.getActiveEffects().forEach(effect -> System.out.println("effect " + effect.getEffect() + ": " + effect.m_19557_() + " ticks left"));
        System.out.println("tinyinv:slots = " + player.m_21051_(SLOTS).getValue());
    }

    private static String describe(ItemStack stack) {
        return stack.m_41619_() ? "empty" : ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " "
                + stack.getEnchantments().keySet().stream().map(ForgeRegistries.ENCHANTMENTS::getKey).toList();
    }
}
