/*
 * Registers a HUD element that is added last and draws nothing; each time it is rendered it only
 * advances RainbowAnimator's shared client-side counter.
 */
package com.gartelin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.resources.Identifier;

@Environment(EnvType.CLIENT)
public class GarteLinClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(GarteLinMod.MOD_ID, "rainbow_tick"), (graphics, deltaTracker) -> {
            RainbowAnimator.increment();
        });
    }
}
