/*
 * Plain holder for a player UUID and two strings, value and signature, set through the second
 * constructor or directly through the fields.
 */
package me.pelnoria.cams;

import java.util.UUID;

public class NPCSkin {
    public UUID playerUniqueID;
    public String value;
    public String signature;

    public NPCSkin(){

    }

    public NPCSkin(UUID _playerUniqueID, String _value, String _signature){
        playerUniqueID = _playerUniqueID;
        value = _value;
        signature = _signature;
    }

}
