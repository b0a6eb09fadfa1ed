// Stand-in for Forge's ForgeConfigSpec: a NightConfig spec over a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec extends ConfigSpec {
	private Config values;

	public void load(Path file) {
		file.getParent().toFile().mkdirs();
		try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().build()) {
			config.load();
			correct(config, (action, path, before, after) -> LogUtils.getLogger().warn("Config {} was {}, set to {}", path, before, after));
			config.save();
			values = config;
		}
	}

	public static class Builder {
		private final ForgeConfigSpec spec = new ForgeConfigSpec();

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			spec.defineList(path, defaultValue, elementValidator);
			// Before load has run, reading the value in this stub fails with a
			// NullPointerException because values is still null; Forge instead throws an
			// IllegalStateException saying the config is not loaded.
			return () -> spec.values.get(path);
		}

		public ForgeConfigSpec build() {
			return spec;
		}
	}

	public interface ConfigValue<T> extends Supplier<T> {
	}
}
