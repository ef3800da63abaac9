// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;

public class TickEvent extends Event {
    public enum Phase { START, END }

    public static class PlayerTickEvent extends TickEvent {
        public final LogicalSide side;
        public final Phase phase;
        public final Player player;

        /**
         * Side is passed in; Forge derives it from the player.
         */
        public PlayerTickEvent(LogicalSide side, Phase phase, Player player) {
            this.side = side;
            this.phase = phase;
            this.player = player;
        }
    }
}
