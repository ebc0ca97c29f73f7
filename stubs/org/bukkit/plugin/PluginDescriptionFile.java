// Stand-in for the Bukkit server API: plugin.yml, as the plug-in and the stand-in server read it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {

	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream stream) {
		yml = new Yaml().load(stream);
	}

	private String get(String key) {
		return Objects.toString(yml.get(key), null);
	}

	public String getName() {
		return get("name");
	}

	public String getVersion() {
		return get("version");
	}

	public String getMain() {
		return get("main");
	}

	public String getDescription() {
		return get("description");
	}

	public String getWebsite() {
		return get("website");
	}

	/**
	 * Reads only the authors key, unlike Bukkit, which also adds a single author entry to this
	 * list.
	 */
	public List<String> getAuthors() {
		return (List<String>) yml.get("authors");
	}

	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yml.get("commands");
	}
}
