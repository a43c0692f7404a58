package me.pelnoria.securitycams.commands;

// We define all the base commands and their sub commands
public class Commands {

    // sub-commands -> options
    public static String give = "give";
    public static String reload = "reload";
    public static String connect = "connect";

    // main command -> arguments
    public static class Arguments {

        /**
         * These are matched with equalsIgnoreCase when run, but case-sensitively by prefix in tab
         * completion.
         */
        public static String cam = "cam";
        public static String monitor = "monitor";
    }
}
