// Stand-in for Minecraft's registry holder.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public record Holder<T>(T value) {
	public boolean is(TagKey<T> tag) {
		return tag.values().contains(value);
	}
}
