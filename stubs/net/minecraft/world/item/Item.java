// Stand-in for Minecraft's Item; it is damageable when its max damage is above 0.
package net.minecraft.world.item;

public class Item {
    private final int maxDamage;

    public Item(int maxDamage) { this.maxDamage = maxDamage; }

    public int getMaxDamage() { return maxDamage; }
}
