// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

/**
 * Only three effects, unlike Minecraft's full list.
 */
public class MobEffects {
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect f_19615_ = new MobEffect("wither");
    public static final MobEffect f_19611_ = new MobEffect("night_vision");
}
