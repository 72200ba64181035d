// Stand-in for Minecraft's level: only its game time.
package net.minecraft.world.level;

public class Level {
	public long gameTime;

	public long getGameTime() {
		return gameTime;
	}
}
