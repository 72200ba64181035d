// Stand-in for Minecraft's attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public final class Attributes {
	/**
	 * Minecraft uses a Holder here.
	 */
	public static final Identifier ATTACK_DAMAGE = new Identifier("minecraft", "attack_damage");
}
