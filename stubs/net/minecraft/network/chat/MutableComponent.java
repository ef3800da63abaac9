// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import net.minecraft.*;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) { this.text = text; }

    /**
     * Drops the style, which Minecraft keeps.
     */
    public MutableComponent m_130940_(ChatFormatting style) { return this; }

    @Override
    public String getString() { return text; }
}
