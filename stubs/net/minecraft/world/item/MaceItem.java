// Stand-in for Minecraft's mace: a smash attack needs a fall of over 1.5 blocks.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.LivingEntity;

public class MaceItem extends Item {
	public MaceItem(Map<DataComponentType<?>, Object> components) {
		super(components);
	}

	public static boolean canSmashAttack(LivingEntity attacker) {
		// The game also rules out a smash while gliding with elytra.
		return attacker.fallDistance > 1.5;
	}
}
