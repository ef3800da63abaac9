// Stand-in for Minecraft's ArmorItem.
package net.minecraft.world.item;

import net.minecraft.world.entity.*;

public class ArmorItem extends Item {
    private final EquipmentSlot slot;

    public ArmorItem(EquipmentSlot slot) {
        // Unlike Minecraft armour, never damageable.
        super(0);
        this.slot = slot;
    }

    public EquipmentSlot m_40402_() { return slot; }
}
