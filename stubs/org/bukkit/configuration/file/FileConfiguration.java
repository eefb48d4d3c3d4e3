// Stand-in for Bukkit's FileConfiguration: a yml file over the jar's config.yml.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import lombok.SneakyThrows;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
	Map<String, Object> values;
	boolean copyDefaults;

	public FileConfiguration(File file) {

		this.file = file;
		load();
	}

	@SneakyThrows
	public void load() {

		values = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : new LinkedHashMap<>();
	}

	@SneakyThrows
	public void save() {

		if (copyDefaults)
			defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
	}

	public FileConfiguration options() {

		return this;
	}

	public void copyDefaults(boolean copyDefaults) {

		this.copyDefaults = copyDefaults;
	}

	public boolean contains(String key) {

		return getString(key) != null;
	}

	public String getString(String key) {

		Object value = values.getOrDefault(key, defaults.get(key));
		return value == null ? null : value.toString();
	}

	public int getInt(String key) {

		// A non-numeric string throws here, where Bukkit returns 0.
		return contains(key) ? Integer.parseInt(getString(key)) : 0;
	}

	public void set(String key, Object value) {

		// A dotted key stays one flat entry here, where Bukkit nests it into sections.
		values.put(key, value);
	}
}
