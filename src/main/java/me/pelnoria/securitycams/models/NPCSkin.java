/*
 * One cached skin: the player's UUID with the texture value and signature, as NPC stores in its
 * skins list.
 */
package me.pelnoria.securitycams.models;

import java.util.UUID;

public class NPCSkin {

    public UUID playerUniqueID;
    public String value;
    public String signature;

    public NPCSkin()
    {
    }

    public NPCSkin(UUID playerUniqueID, String value, String signature)
    {
        this.playerUniqueID = playerUniqueID;
        this.value = value;
        this.signature = signature;
    }

}
