// Stand-in for Fabric Loader's FabricLoader: the game's config dir and the entrypoints of fabric.mod.json.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

import net.fabricmc.loader.impl.launch.Knot;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game directory, given by the start as the fabric.gameDir property. */
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "run"));
    }

    /** {@code <game dir>/config}, created when missing. */
    public Path getConfigDir() {
        try {
            return Files.createDirectories(getGameDir().resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The entrypoints of that kind that fabric.mod.json names, each made by its no-arg constructor. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonElement name : Knot.METADATA.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            entrypoints.add(type.cast(Knot.GAME.loadClass(name.getAsString()).getConstructor().newInstance()));
        }
        return entrypoints;
    }
}
