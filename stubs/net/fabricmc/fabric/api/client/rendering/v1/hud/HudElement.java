// Stand-in for Fabric API's HudElement: something drawn on the HUD each frame.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

@FunctionalInterface
public interface HudElement {
    void render(Object graphics, Object deltaTracker);
}
