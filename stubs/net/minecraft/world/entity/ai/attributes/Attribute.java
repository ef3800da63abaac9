// Stand-in for Minecraft's Attribute; its base value is 0.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {}
