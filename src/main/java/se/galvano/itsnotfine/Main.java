/*
 * Enables the plugin by creating one executor per command; each constructor binds itself to its
 * command. An inner helper copies the plugin.yml metadata so the info command can show it.
 */
package se.galvano.itsnotfine;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import se.galvano.itsnotfine.commands.FineCommand;
import se.galvano.itsnotfine.commands.ForceFineCommand;
import se.galvano.itsnotfine.commands.InfoCommand;

@SuppressWarnings("unused")
public class Main extends JavaPlugin {
	
	 /**
	  * Non-static inner class, so it must be created through a Main instance (plugin.new
	  * PluginInfo()); every field is read from that instance's description once, at construction.
	  */
	 public class PluginInfo{
		PluginDescriptionFile plYML = Main.this.getDescription();
		private String pluginName = plYML.getName();
		private String pluginVersion = plYML.getVersion();
		/**
		 * The author list prints as "[A, B]", and stripping the brackets leaves "A, B".
		 */
		private String pluginAuthor = plYML.getAuthors().toString().replace("[", "").replace("]", "");
		private String pluginDescription = plYML.getDescription();
		private String pluginWebsite = plYML.getWebsite();
		
		public String getPluginName(){
			return pluginName;
		}
		
		public String getPluginVersion(){
			return pluginVersion;
		}
		
		public String getPluginAuthor(){
			return pluginAuthor;
		}
		
		public String getPluginDescription(){
			return pluginDescription;
		}
		
		public String getPluginWebsite(){
			return pluginWebsite;
		}
	}

	public void onEnable() {
		new InfoCommand(this);
		new FineCommand(this);
		new ForceFineCommand(this);
	}
	
}
