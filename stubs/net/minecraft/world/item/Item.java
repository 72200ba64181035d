// Stand-in for Minecraft's item: its default data components.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public class Item {
	final Map<DataComponentType<?>, Object> components;

	public Item(Map<DataComponentType<?>, Object> components) {
		this.components = components;
	}
}
