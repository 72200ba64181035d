// Stand-in for Minecraft's attribute modifiers: amounts added per attribute and slot.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;

public record ItemAttributeModifiers(List<Entry> modifiers) {
	public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of());

	/**
	 * Only adds amounts; Minecraft also applies multiplying operations and slot groups.
	 */
	public double compute(Identifier attribute, double base, EquipmentSlot slot) {
		for (Entry entry : modifiers) {
			if (entry.attribute().equals(attribute) && entry.slot() == slot) {
				base += entry.amount();
			}
		}

		return base;
	}

	public record Entry(Identifier attribute, double amount, EquipmentSlot slot) {
	}
}
