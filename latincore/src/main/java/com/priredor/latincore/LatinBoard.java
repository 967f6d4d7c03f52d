/*
 * Gives each joining player a sidebar scoreboard whose title and lines come from the plugin
 * config, with & colour codes turned into section-sign codes.
 */
package com.priredor.latincore;

import com.priredor.latincore.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class LatinBoard implements Listener{
	
	 public Scoreboard board;
	private final Main plugin;
	 
	 public Main instance;
	 
		public LatinBoard(Main plugin) {
			 this.plugin = plugin;
		 }
		 
	  /**
	   * Lines are added top to bottom: a blank, four configured lines, another blank, then the
	   * server address; a missing config key makes getString return null and the replace call
	   * throw.
	   */
	  public void SetupScoreboard(Player p){
		    ScoreboardManager manager = Bukkit.getScoreboardManager();
		    this.board = manager.getNewScoreboard();
		 
		    SimpleScoreboard board = new SimpleScoreboard(plugin.getConfig().getString("Scoreboard.title").replace("&", "§"));
		 
		    board.blankLine();
		    board.add(plugin.getConfig().getString("Scoreboard.linea1").replace("&", "§"));
		    board.add(plugin.getConfig().getString("Scoreboard.linea2").replace("&", "§"));
		    board.add(plugin.getConfig().getString("Scoreboard.linea3").replace("&", "§"));
		    board.add(plugin.getConfig().getString("Scoreboard.linea4").replace("&", "§"));
		 
		    board.blankLine();
		    board.add(plugin.getConfig().getString("Scoreboard.serverip").replace("&", "§"));
		 
		    board.build();
		    board.send(p);
		  }
	  
	  /**
	   * Bukkit calls this only once the listener is registered, and each join rebuilds the board
	   * from the current config.
	   */
	  @EventHandler
	  public void PlayerJoin(PlayerJoinEvent e){
	    final Player p = e.getPlayer();
	 
	    SetupScoreboard(p);
	  }

	  

}
