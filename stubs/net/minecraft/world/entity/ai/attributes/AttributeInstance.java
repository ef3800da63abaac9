// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public void m_22120_(UUID id) { modifiers.remove(id); }
    public void m_22125_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    /**
     * No base value or clamping, unlike Minecraft.
     */
    public double getValue() { return modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum(); }
}
