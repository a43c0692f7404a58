/*
 * Builds a player's PlayerCams record, sizing its cam capacity from the player's permission nodes
 * before returning it.
 */
package me.pelnoria.securitycams.models.factories;

import me.pelnoria.securitycams.models.PlayerCams;
import me.pelnoria.securitycams.permissions.Permissions;

import org.bukkit.entity.Player;

public class PlayerCamsFactory {

    public PlayerCams createPlayerCams(Player player){
        int camsLimit = 9;

        // The checks run in ascending order and each overrides the last, so the highest tier held
        // wins: a player with the 18 and 36 nodes gets 36, and one with none keeps 9.
        if(player.hasPermission(Permissions.camsLimit9)) camsLimit = 9;
        if(player.hasPermission(Permissions.camsLimit18)) camsLimit = 18;
        if(player.hasPermission(Permissions.camsLimit27)) camsLimit = 27;
        if(player.hasPermission(Permissions.camsLimit36)) camsLimit = 36;

        PlayerCams playerCams = new PlayerCams();
        playerCams.setPlayer(player);
        playerCams.initializeCams(camsLimit);

        return playerCams;
    }

}
