// Stand-in for Minecraft's plain sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Record here; the game's is a class.
 */
public record SimpleSoundInstance(Identifier location, SoundSource source, float volume, float pitch, RandomSource random,
		boolean looping, int delay, SoundInstance.Attenuation attenuation, double x, double y, double z, boolean relative) {
}
