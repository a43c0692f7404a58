/*
 * Checks behaviour tied to the server's life: saved cams coming back after a restart, the server
 * reload command, and when edited files take effect.
 */
package me.pelnoria.securitycams;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class ServerEventsTest extends PluginTest {

    @Test
    void joiningLoadsThePlayersCamsAlsoAfterARestart() throws Exception {
        placeCam(join("Bob", "securitycams.place.cam"), 1);

        restart();
        CraftPlayer steve = server.join("Steve", true);
        // Bob's cams are available once he joins again after the restart: id 1 is suggested and
        // connecting reaches it.
        server.join("Bob", false);

        assertEquals(List.of("1"), steve.tabComplete("sc connect Bob "));
        steve.performCommand("sc connect Bob 1");
        assertEquals("world 1.5 63.0 0.5", steve.getLocation().toString());
    }

    @Test
    void consoleReloadPutsNonOpSpectatorsBackInSurvival() {
        CraftPlayer steve = server.join("Steve", true);
        CraftPlayer bob = join("Bob", "securitycams.connectTo.others");
        placeCam(steve, 1);
        steve.performCommand("sc connect Steve 1");
        bob.performCommand("sc connect Steve 1");

        // Both were spectators at the cam; after the reload only Bob, who is not an op, is
        // switched back.
        server.dispatchCommand(server.getConsoleSender(), "reload");

        assertEquals(GameMode.SPECTATOR, steve.getGameMode());
        assertEquals(GameMode.SURVIVAL, bob.getGameMode());
    }

    @Test
    void editedMessagesTakeEffectOnReloadAndConfigOnRestart() throws Exception {
        CraftPlayer steve = server.join("Steve", true);
        // The messages edit takes effect after /sc reload, with the inserted code following the
        // one already at the start of the usage text.
        edit("messages.yml", "Use: /sc give", "&dUse: /sc give");
        steve.performCommand("sc reload");
        steve.performCommand("sc");
        assertEquals("§6[SecurityCams] §a§dUse: /sc give (cam | monitor | connect ) [player]", lastMessage(steve));

        // The title stay time comes from config.yml, and the change to 99 ticks shows after a
        // restart and a new join.
        edit("config.yml", "titles_stay: 30", "titles_stay: 99");
        restart();
        steve = server.join("Steve", true);
        placeCam(steve, 1);
        steve.performCommand("sc connect Steve 1");
        assertEquals("§aConnected to Cam 1 | Shift to disconnect (10/99/10 ticks)", last(steve.getTitles()));
    }
}
