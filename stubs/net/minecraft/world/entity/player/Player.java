// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player {
    public int f_19797_;
    private final Level level;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> armor = new EnumMap<>(EquipmentSlot.class);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);

    public Player(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public void m_21195_(MobEffect effect) { effects.remove(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public void m_7292_(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    /**
     * Only counts ticks and effects down, where Minecraft's tick does far more.
     */
    public void tick() {
        f_19797_++;
        effects.values().removeIf(effect -> !effect.tick());
    }

    public List<ItemStack> m_6168_() { return Arrays.stream(EquipmentSlot.values()).map(this::m_6844_).toList(); }
    public ItemStack m_6844_(EquipmentSlot slot) { return armor.getOrDefault(slot, ItemStack.f_41583_); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { armor.put(slot, stack); }

    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    /**
     * Prints, ignoring actionBar; Minecraft shows it in chat or the action bar.
     */
    public void m_5661_(Component message, boolean actionBar) { System.out.println(message.getString()); }
    /**
     * Prints a line where Minecraft shows the break to clients.
     */
    public void m_21190_(InteractionHand hand) { System.out.println("The held item broke."); }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public void addAttribute(Attribute attribute) { attributes.put(attribute, new AttributeInstance()); }
}
