// Stand-in for Minecraft's items; their stats are the stand-in's own.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.KineticWeapon;

public final class Items {
	public static final Item AIR = new Item(Map.of());
	public static final Item MACE = new MaceItem(Map.of(DataComponents.ATTRIBUTE_MODIFIERS, mainHandDamage(5.0)));
	// Armed 10 ticks into use; its bonus needs at most 100 armed ticks and speed 0.2.
	public static final Item IRON_SPEAR = new Item(Map.of(
			DataComponents.ATTRIBUTE_MODIFIERS, mainHandDamage(3.0),
			DataComponents.KINETIC_WEAPON, new KineticWeapon(10, 6.0F, Optional.of(new KineticWeapon.Condition(100, 0.2F)))));

	private static ItemAttributeModifiers mainHandDamage(double amount) {
		return new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE, amount, EquipmentSlot.MAINHAND)));
	}
}
