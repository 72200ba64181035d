// Stand-in for Minecraft's item tags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
	/**
	 * Only the iron spear here.
	 */
	public static final TagKey<Item> SPEARS = new TagKey<>(Set.of(Items.IRON_SPEAR));
}
