// Stand-in for Minecraft's ChestBlockEntity: a chest with a key set can't be opened.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.player.*;

public class ChestBlockEntity extends BlockEntity {
    private String lock;

    public ChestBlockEntity(String lock) { this.lock = lock; }

    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        if (!lock.isEmpty()) tag.m_128359_("Lock", lock);
        return tag;
    }

    public void m_142466_(CompoundTag tag) { lock = tag.getString("Lock"); }
    public void m_6596_() {}
    public boolean m_7525_(Player player) { return lock.isEmpty(); }
}
