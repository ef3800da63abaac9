// Stand-in for FML's mod loader: finds the mods on the class path, constructs them and sets them up.
package net.minecraftforge.fml;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public class ModLoader {
    // The folder of each loaded mod, where its classes and data lie.
    public static final List<Path> MOD_ROOTS = new ArrayList<>();
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    public static synchronized void load() throws Exception {
        if (!MOD_ROOTS.isEmpty()) return;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            // Each mod must be a folder on the class path, since a jar URL fails in Path.of; Forge
            // loads jars.
            Path root = Path.of(toml.toURI()).getParent().getParent();
            Matcher modId = MOD_ID.matcher(Files.readString(root.resolve("META-INF/mods.toml")));
            // Only the first modId in the file counts; Forge reads every listed mod.
            if (!modId.find()) continue;
            MOD_ROOTS.add(root);
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
            IEventBus bus = new EventBus();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId.group(1))) {
                    FMLJavaModLoadingContext.begin(bus);
                    type.getConstructor().newInstance();
                }
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            // Only these three registries get a RegisterEvent here; Forge fires one per registry.
            for (ForgeRegistry<?> registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.ENCHANTMENTS, ForgeRegistries.ATTRIBUTES)) {
                bus.post(new RegisterEvent(registry));
            }
            bus.post(new FMLCommonSetupEvent());
        }
    }
}
