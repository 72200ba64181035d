// Stand-in for Minecraft's player: the attack charge, full 20 ticks after an attack.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private int attackStrengthTicker;

	public Player(Level level) {
		super(level);
	}

	public float getAttackStrengthScale(float partialTick) {
		// The game's delay follows attack speed.
		return Math.min(1.0F, (attackStrengthTicker + partialTick) / 20.0F);
	}

	public void resetAttackStrengthTicker() {
		attackStrengthTicker = 0;
	}

	@Override
	public void tick() {
		super.tick();
		attackStrengthTicker++;
	}
}
