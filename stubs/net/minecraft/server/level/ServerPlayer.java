// Stand-in for Minecraft's ServerPlayer: a joined player, whose chat and action bar the console prints.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public PermissionSet permissions = new PermissionSet(0);

    public ServerPlayer(Level level, String name) {
        super(level, name);
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message);
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("[action bar] " + message);
    }
}
