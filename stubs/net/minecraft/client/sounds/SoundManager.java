// Stand-in for Minecraft's sound manager: it reports each sound.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
	public void play(SimpleSoundInstance sound) {
		Minecraft.getInstance().reports.add("sound " + sound.location() + " pitch " + sound.pitch());
	}
}
