// Stand-in for Minecraft's client: the instance the mod reaches, with its window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import org.lwjgl.glfw.GLFW;

public class Minecraft {
    private static Minecraft instance;
    private final Window window = new Window();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /** One client frame: the window's events, then the HUD drawn once. */
    public void frame(Runnable action) {
        GLFW.glfwPollEvents();
        action.run();
        HudElementRegistry.render(null, null);
    }
}
