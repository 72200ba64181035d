// Stand-in for Minecraft's entity; it always looks along +z.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
	public double fallDistance;
	private final Level level;
	private Vec3 deltaMovement = new Vec3(0.0, 0.0, 0.0);

	public Entity(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	/**
	 * Minecraft computes this from pitch and yaw.
	 */
	public Vec3 getLookAngle() {
		return new Vec3(0.0, 0.0, 1.0);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}
}
