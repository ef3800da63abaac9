// Stand-in for Forge's LivingEquipmentChangeEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.player.*;
import net.minecraftforge.eventbus.api.*;

public class LivingEquipmentChangeEvent extends Event {
    private final Player entity;

    /**
     * Lacks the slot and stacks Forge's carries.
     */
    public LivingEquipmentChangeEvent(Player entity) { this.entity = entity; }

    public Player getEntity() { return entity; }
}
