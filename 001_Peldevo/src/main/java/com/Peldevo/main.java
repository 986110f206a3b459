/*
 * Bukkit plugin that registers config defaults on enable and handles two commands: one toggles a
 * player's permission to fly, the other reloads the config. Message texts and sound names are read
 * from the config on each command, so after a reload the next command uses the new values.
 */
package com.Peldevo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{

	FileConfiguration config = getConfig();
	PluginDescriptionFile pdf = this.getDescription();

	@Override
	public void onEnable(){

		// Turns on copying of defaults so the addDefault values below are kept with the config
		// when it is saved.
		getConfig().options().copyDefaults(true);
		config.addDefault("Version", pdf.getVersion());
		config.addDefault("Fly_Mode_True", "Enable");
		config.addDefault("Fly_Mode_False", "Disable");
		config.addDefault("Premision", "dont have premisions");
		config.addDefault("Fly_Mode_True_Sound", "GHAST_CHARGE");
		config.addDefault("Fly_Mode_False_Sound", "BLAZE_DEATH");
		config.addDefault("Premision_Sound", "EXPLODE");
		saveDefaultConfig();	

		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN+"FlyMode");
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN+ "Version " + pdf.getVersion() + " Successfully Enabled");
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN+"Author "+pdf.getAuthors());

	}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Only players can toggle flight; other senders may still reload
		Player p = sender instanceof Player ? (Player) sender : null;
		// Each value must exactly match a Sound enum constant name, or Sound.valueOf throws
		// IllegalArgumentException when that sound is played.
		String configsound1 = getConfig().getString("Fly_Mode_True_Sound");
		String configsound2 = getConfig().getString("Fly_Mode_False_Sound");
		String configsound3 = getConfig().getString("Premision_Sound");

		//FLY COMMAND
		if(cmd.getName().equalsIgnoreCase("fly")){
			// Console and other non-player senders get no reply, and true stops Bukkit from
			// printing a usage message.
			if(p == null){
				return true;
			}
			if(!p.hasPermission("Fly.Use")){
				// The & characters in the configured text become section signs, the form Bukkit
				// reads as colour codes.
				p.sendMessage(ChatColor.RED + getConfig().getString("Premision").replaceAll("&", "§"));
				p.playSound(p.getLocation(), Sound.valueOf(configsound3), 1, 0);
				return true;
			}else{
				if(p.getAllowFlight()){
					p.setAllowFlight(false);
					p.sendMessage(ChatColor.RED + getConfig().getString("Fly_Mode_False").replaceAll("&", "§"));
					p.playSound(p.getLocation(), Sound.valueOf(configsound2), 1, 0);
					return true;
				}

				// Reached only when flight was off, since the branch above returns.
				if(!p.getAllowFlight()){
					p.setAllowFlight(true);
					p.sendMessage(ChatColor.GREEN + getConfig().getString("Fly_Mode_True").replaceAll("&", "§"));
					p.playSound(p.getLocation(), Sound.valueOf(configsound1), 1, 0);
					return true;
				}

			}
		}
		if(cmd.getName().equalsIgnoreCase("FlyReload")){

			if (!sender.hasPermission("Fly.Reload")) {
				sender.sendMessage(""+ChatColor.GRAY+ChatColor.BOLD+"["+ChatColor.AQUA+"FlyMode"+ChatColor.GRAY+ChatColor.BOLD+"]"+ChatColor.GRAY+" Hey you can't reload!");
				return true;
			}else{
				// Reloads the config from disk through the plugin registered as FlyMode.
				Bukkit.getPluginManager().getPlugin("FlyMode").reloadConfig();
				sender.sendMessage(""+ChatColor.GRAY+ChatColor.BOLD+"["+ChatColor.AQUA+"FlyMode"+ChatColor.GRAY+ChatColor.BOLD+"]"+ChatColor.GRAY+" YEE, Reload Complete!");
				saveConfig();
				return true;
			}

		}
		// Returning false makes Bukkit show the command's usage text.
		return false;
	}
}
