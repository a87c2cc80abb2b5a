package com.gartelin;

public class RainbowAnimator {
    /** Global counter incremented each time the HUD is rendered on the client. */
    public static int tick = 0;

    /**
     * Runs once per rendered HUD frame, so the count follows the frame rate, not game ticks.
     */
    public static void increment() {
        tick++;
    }
}
