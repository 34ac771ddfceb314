/* Stand-in for Jade's IPluginConfig (Jade): the player's Jade options (none here). */
package snownee.jade.api.config;

public interface IPluginConfig {}
