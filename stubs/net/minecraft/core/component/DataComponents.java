// Stand-in for Minecraft's data component types.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.KineticWeapon;

public final class DataComponents {
	/**
	 * Bare tokens here; the game's carry codecs.
	 */
	public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>();
	public static final DataComponentType<KineticWeapon> KINETIC_WEAPON = new DataComponentType<>();
}
