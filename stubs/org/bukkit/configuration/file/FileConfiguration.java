// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(InputStream in){
		values = new Yaml().load(in);
	}

	public String getString(String path){
		return (String) values.get(path);
	}

	/**
	 * A missing key throws here; Bukkit returns an empty list.
	 */
	public List<String> getStringList(String path){
		return new ArrayList<String>((List<String>) values.get(path));
	}

	public void set(String path, Object value){
		values.put(path, value);
	}

	public String saveToString(){
		return new Yaml().dump(values);
	}

}
