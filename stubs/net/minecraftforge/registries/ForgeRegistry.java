// Stand-in for Forge's registry: values by id and ids by value.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;

public class ForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public void register(ResourceLocation key, T value) {
        values.put(key, value);
        keys.put(value, key);
    }

    public ResourceLocation getKey(T value) { return keys.get(value); }
    public T getValue(ResourceLocation key) { return values.get(key); }
}
