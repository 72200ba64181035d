// Stand-in for Minecraft's in-game GUI: it reports each chat message.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Gui {
	public ChatListener chatListener() {
		return (message, overlay) -> Minecraft.getInstance().reports.add(
				String.format("chat \"%s\" colour %06x", message.getString(), message.getStyle().color()));
	}

	public interface ChatListener {
		void handleSystemMessage(Component message, boolean overlay);
	}
}
