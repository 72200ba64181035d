// Stand-in for Minecraft's kinetic weapon component.
package net.minecraft.world.item.component;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record KineticWeapon(int delayTicks, float damageMultiplier, Optional<Condition> damageConditions) {
	public static Vec3 getMotion(Entity entity) {
		return entity.getDeltaMovement();
	}

	/**
	 * Holds while armed no longer than the limit and moving at least at the minimum speed.
	 */
	public record Condition(int maxActiveTicks, float minSpeed) {
		public boolean test(int activeTicks, double speed, double relativeSpeed, double multiplier) {
			// relativeSpeed is ignored here; the game's condition also checks it.
			return activeTicks <= maxActiveTicks && speed >= minSpeed * multiplier;
		}
	}
}
