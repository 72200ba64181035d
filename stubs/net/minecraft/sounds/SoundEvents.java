// Stand-in for Minecraft's sound event registry.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
	/**
	 * The only sound here; Minecraft defines hundreds.
	 */
	public static final Holder<SoundEvent> NOTE_BLOCK_PLING = new Holder<>(
			new SoundEvent(new Identifier("minecraft", "block.note_block.pling")));
}
