// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR);

	private final Item item;

	public ItemStack(Item item) {
		this.item = item;
	}

	public Item getItem() {
		return item;
	}

	/**
	 * No count here; Minecraft also treats a zero count as empty.
	 */
	public boolean isEmpty() {
		return item == Items.AIR;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) {
		return (T) item.components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value == null ? fallback : value;
	}

	public Holder<Item> typeHolder() {
		return new Holder<>(item);
	}

	public static boolean isSameItem(ItemStack first, ItemStack second) {
		return first.item == second.item;
	}
}
