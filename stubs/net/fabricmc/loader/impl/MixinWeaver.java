// Stand-in for the Fabric loader's Mixin service: weaves the mod's mixins at build time.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class MixinWeaver extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
	private static IConsumer<MixinEnvironment.Phase> phaseConsumer;
	private final Map<IPropertyKey, Object> properties = new HashMap<>();

	// Weaves into the class files under args[0], but not into mixins or classes woven before.
	public static void main(String[] args) throws IOException {
		MixinBootstrap.init();
		for (JsonElement config : FabricLoader.readJson("fabric.mod.json").getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}

		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = ((MixinWeaver) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		String merged = "L" + "org/spongepowered/asm/mixin/transformer/meta/MixinMerged;";
		Path root = Path.of(args[0]);
		for (Path file : (Iterable<Path>) Files.walk(root).filter(path -> path.toString().endsWith(".class"))::iterator) {
			String name = root.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
			byte[] bytes = Files.readAllBytes(file);
			if (!name.contains(".mixin.") && !new String(bytes, StandardCharsets.ISO_8859_1).contains(merged)) {
				byte[] woven = transformer.transformClassBytes(name, name, bytes);
				if (woven != bytes) {
					Files.write(file, woven);
				}
			}
		}
	}

	public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		MixinWeaver.phaseConsumer = phaseConsumer;
	}

	public String getName() {
		return "stand-in Fabric loader";
	}

	public boolean isValid() {
		return true;
	}

	public IClassProvider getClassProvider() {
		return null;
	}

	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	public IClassTracker getClassTracker() {
		return null;
	}

	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	public InputStream getResourceAsStream(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true, 0);
	}

	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * runTransformers is ignored: the bytes are read as stored, whereas Mixin's interface asks for
	 * transformed ones when it is true.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		}
	}

	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	public <T> T getProperty(IPropertyKey key) {
		return getProperty(key, null);
	}

	public void setProperty(IPropertyKey key, Object value) {
		properties.put(key, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		return (T) properties.getOrDefault(key, defaultValue);
	}

	public String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = properties.getOrDefault(key, defaultValue);
		return value == null ? null : value.toString();
	}

	private record Key(String name) implements IPropertyKey {
	}
}
