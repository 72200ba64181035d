// Stand-in for Minecraft's client game mode: an attack uses up the player's charge.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
	public void attack(Player player, Entity target) {
		// Only resets the charge; the game also performs the attack.
		player.resetAttackStrengthTicker();
	}
}
