/*
 * Keeps every user-facing text of the plugin in public static fields that start with built-in
 * defaults and are read directly by other classes, and stores them in a plain-text file.
 * generateNewMessagesFile writes the defaults only when that file is absent, one per line as name:
 * "value" //note, between dashed rules. loadMessagesFile reads the file back and assigns the text
 * after the first double quote on each quoted line to the fields by position, not by the name
 * before the colon. The quoted lines must therefore keep the order shared by the writer and the
 * loader's switch, and a class that copies a value sees whatever was loaded before it read it.
 */
package me.pelnoria.cams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class CustomMessageController {

    /*
        Creating variables (File information)
     */
    private static File messagesFile;
    /**
     * Gathers the default strings during generation in the order they are written to the file and
     * matched by the loader's switch; each generation appends to it.
     */
    private static ArrayList<String> allMessages = new ArrayList<>();

    /*
        Creating variables (Messages)
     */
    public static String monitorDisplayName = "Monitor";
    /**
     * These defaults are assigned again by generateNewMessagesFile before writing, and
     * loadMessagesFile overwrites them from the file.
     */
    public static String securityCamDisplayName = "Security Camera";
    public static String monitorDisplayLore = "(Right Click) - See all your cameras!";
    public static String securityCamDisplayLore = "Watch your belongings!";
    public static String giveMonitorMessage = "- Gave a monitor to ";
    public static String giveCamMessage = "- Gave a cam to ";
    public static String useCommandMessage = "- Use: /sc give (cam | monitor) [player]";
    public static String playerDoesntExist = "- This player does not exist";
    public static String dontHavePermission = "You don't have permission to do this!";
    public static String cantMoveMessage = "You can't move while connected to a cam!";
    public static String anyCamMessage = "You don't have any cam!";
    public static String cantHaveMoreCamsMessage = "You can't have more than 18 cams!";
    /**
     * Per the notes written to the file, %d marks where the cam's id goes, and in
     * camGUIDisplayLore the three %s stand for X, Y and Z in that order.
     */
    public static String camInstalledMessage = "Cam %d installed!";
    public static String camRemovedMessage = "Cam %d removed!";
    public static String monitorGUITitle = "Your ONLINE cams";
    public static String howToDisconnectMessage = "To disconnect right-click any block";
    public static String connectedToCamMessage = "Connected to Cam %d";
    public static String disconnectedFromCamMessage = "Disconnected from Cam %d";
    public static String camGUIDisplayName = "Cam: %d";
    public static String camGUIDisplayLore = "- Location: %s %s %s";


    /**
     * Check if file exists
     * @param filePath File to check
     * @return boolean value
     */
    public static boolean existsFile(String filePath){

        /*
            Check for specified file
         */
        messagesFile = new File(filePath);
        // Besides answering, this sets the shared messagesFile to the given path, so every call
        // points it at a new File.
        if (messagesFile.exists()){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Generates a new messages file with the default messages
     * @param filePath File to create
     */
    public static void generateNewMessagesFile (String filePath) {

        // existsFile on the next line sets this same File again.
        messagesFile = new File(filePath);
        // An existing file is never overwritten, even if it is short or holds edited text; only a
        // missing file gets the defaults.
        if (!existsFile(filePath)) {
            try {

                /*
                    Setting all messages to default
                 */
                monitorDisplayName = "Monitor";
                securityCamDisplayName = "Security Camera";
                monitorDisplayLore = "(Right Click) - See all your cameras!";
                securityCamDisplayLore = "Watch your belongings!";
                giveMonitorMessage = "- Gave a monitor to ";
                giveCamMessage = "- Gave a cam to ";
                useCommandMessage = "- Use: /sc give (cam | monitor) [player]";
                playerDoesntExist = "- This player does not exist";
                dontHavePermission = "You don't have permission to do this!";
                cantMoveMessage = "You can't move while connected to a cam!";
                anyCamMessage = "You don't have any cam!";
                cantHaveMoreCamsMessage = "You can't have more than 18 cams!";
                camInstalledMessage = "Cam %d installed!";
                camRemovedMessage = "Cam %d removed!";
                monitorGUITitle = "Your ONLINE cams";
                howToDisconnectMessage = "To disconnect right-click any block";
                connectedToCamMessage = "Connected to Cam %d";
                disconnectedFromCamMessage = "Disconnected from Cam %d";
                camGUIDisplayName = "Cam: %d";
                camGUIDisplayLore = "- Location: %s %s %s";

                /*
                    Adding all messages to array
                 */
                allMessages.add(monitorDisplayName);
                allMessages.add(securityCamDisplayName);
                allMessages.add(monitorDisplayLore);
                allMessages.add(securityCamDisplayLore);
                allMessages.add(giveMonitorMessage);
                allMessages.add(giveCamMessage);
                allMessages.add(useCommandMessage);
                allMessages.add(playerDoesntExist);
                allMessages.add(dontHavePermission);
                allMessages.add(cantMoveMessage);
                allMessages.add(anyCamMessage);
                allMessages.add(cantHaveMoreCamsMessage);
                allMessages.add(camInstalledMessage);
                allMessages.add(camRemovedMessage);
                allMessages.add(monitorGUITitle);
                allMessages.add(howToDisconnectMessage);
                allMessages.add(connectedToCamMessage);
                allMessages.add(disconnectedFromCamMessage);
                allMessages.add(camGUIDisplayName);
                allMessages.add(camGUIDisplayLore);

                /*
                    File and File Writer
                 */
                System.out.println("[SecurityCams] Messages File Created!");
                // createNewFile makes an empty file; the FileWriter below would also create it.
                messagesFile.createNewFile();
                // FileWriter starts the file empty and writes in the platform default charset, the
                // same charset Scanner(File) uses when loading.
                FileWriter writer = new FileWriter(filePath);

                /*
                    Writing to File
                 */
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("|                                      IMPORTANT                                         |\n");
                writer.write("|                       Change only messages that are between quotes                     |\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                // Each message line splits on quotes into three parts: for monitorDisplayName:
                // "Monitor" //..., part 0 is the key, part 1 is Monitor and part 2 is the note,
                // and the loader takes part 1. A value that itself contains a double quote is cut
                // at that quote on reload.
                writer.write("monitorDisplayName: " + '"' + monitorDisplayName +
                        '"' + " //In-Game monitor item name\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("securityCamDisplayName: " + '"' + securityCamDisplayName +
                        '"' + " //In-Game cam item name\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("monitorDisplayLore: " + '"' + monitorDisplayLore +
                        '"' + " //In-Game monitor item description\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("securityCamDisplayLore: " + '"' + securityCamDisplayLore +
                        '"' + " //In-Game cam item description\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("giveMonitorMessage: " + '"' + giveMonitorMessage +
                        '"' + " //On give a monitor to someone\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("giveCamMessage: " + '"' + giveCamMessage +
                        '"' + " //On give a cam to someone\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("useCommandMessage: " + '"' + useCommandMessage +
                        '"' + " //On command error\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("playerDoesntExist: " + '"' + playerDoesntExist +
                        '"' + " //Player doesn't exist\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("dontHavePermission: " + '"' + dontHavePermission +
                        '"' + " //Player doesn't have permission\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("cantMoveMessage: " + '"' + cantMoveMessage +
                        '"' + " //Can't move while connected to a cam\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("anyCamMessage: " + '"' + anyCamMessage +
                        '"' + " //Player doesn't have any cam\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("cantHaveMoreCamsMessage: " + '"' + cantHaveMoreCamsMessage +
                        '"' + " //Player has maximum cams\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("camInstalledMessage: " + '"' + camInstalledMessage +
                        '"' + " //On place a cam\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("camRemovedMessage: " + '"' + camRemovedMessage +
                        '"' + " //On remove a cam\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("monitorGUITitle: " + '"' + monitorGUITitle +
                        '"' + " //Monitor GUI Title\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("howToDisconnectMessage: " + '"' + howToDisconnectMessage +
                        '"' + " //Subtitle of how to disconnect from a cam on connect\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                // The notes after // hold no double quotes, which keeps index 1 of the split
                // pointing at the message.
                writer.write("connectedToCamMessage: " + '"' + connectedToCamMessage +
                        '"' + " //Title of when connect to a cam. Put %d to put cam's id\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("disconnectedFromCamMessage: " + '"' + disconnectedFromCamMessage +
                        '"' + " //Title of when disconnect of a cam. Put %d to put cam's id\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                writer.write("camGUIDisplayName: " + '"' + camGUIDisplayName +
                        '"' + " //Cameras name on Monitor GUI. Put %d to put cam's id\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                // This note is long but still quote-free; the %s markers in it are plain text and
                // are not formatted here.
                writer.write("camGUIDisplayLore: " + '"' + camGUIDisplayLore +
                        '"' + " //Cameras description on Monitor GUI. In this case you can add up to three %s to put " +
                        "cam's location. First %s refers to X axis, second %s refers to Y axis, third %s refers to Z " +
                        "axis. Order matters.\n");
                writer.write("------------------------------------------------------------------------------------------\n");
                // Closing flushes the buffered text to disk.
                writer.close();

            } catch (IOException e){
                // On failure the error is only printed and the fields keep the defaults assigned
                // above; a file created before the failure now exists, so later calls leave it as
                // it is.
                e.printStackTrace();
            }
        }


    }

    /**
     * Loads a specified File
     * @param filePath File to load
     */
    public static void loadMessagesFile (String filePath){

        /*
            Check if file exists
         */
        if (existsFile(filePath)){

            // Runs only when the file exists; otherwise the method returns with the fields
            // unchanged.
            try {

                /*
                    String to express messages
                 */
                String data;

                /*
                    File and Scanner
                 */
                    File file = new File(filePath);
                    // Scanner(File) reads in the platform default charset, matching what the
                    // writer used.
                    Scanner reader = new Scanner(file);

                    /*
                        Counter of messages found so far
                     */
                    int counter = 0;
                    // counter counts the quoted lines seen so far and picks which field the next
                    // one fills; it carries over from line to line and is never reset.
                    while (reader.hasNextLine()){

                        /*
                            Get every line
                         */
                        data = reader.nextLine();

                        /*
                            Split every message
                         */
                        String msgArray [] = data.split("\"", -1);
                        // Only part 1, the text between the first and second quote, is used, so
                        // each line yields at most one message and any later quoted pairs on it
                        // are ignored.
                        for (int i = 0; i < msgArray.length; i++){
                            if (i == 1){

                                /*
                                    Fill all strings with messages
                                 */
                                switch (counter) {
                                    // Position picks the field: the first quoted line fills
                                    // monitorDisplayName and the 20th fills camGUIDisplayLore,
                                    // while a 21st or later quoted line matches no case and is
                                    // dropped. Deleting one quoted line moves every later message
                                    // into the field before its own, and the last field keeps its
                                    // current value.
                                    case 0 -> monitorDisplayName = msgArray[i];
                                    case 1 -> securityCamDisplayName = msgArray[i];
                                    case 2 -> monitorDisplayLore = msgArray[i];
                                    case 3 -> securityCamDisplayLore = msgArray[i];
                                    case 4 -> giveMonitorMessage = msgArray[i];
                                    case 5 -> giveCamMessage = msgArray[i];
                                    case 6 -> useCommandMessage = msgArray[i];
                                    case 7 -> playerDoesntExist = msgArray[i];
                                    case 8 -> dontHavePermission = msgArray[i];
                                    case 9 -> cantMoveMessage = msgArray[i];
                                    case 10 -> anyCamMessage = msgArray[i];
                                    case 11 -> cantHaveMoreCamsMessage = msgArray[i];
                                    case 12 -> camInstalledMessage = msgArray[i];
                                    case 13 -> camRemovedMessage = msgArray[i];
                                    case 14 -> monitorGUITitle = msgArray[i];
                                    case 15 -> howToDisconnectMessage = msgArray[i];
                                    case 16 -> connectedToCamMessage = msgArray[i];
                                    case 17 -> disconnectedFromCamMessage = msgArray[i];
                                    case 18 -> camGUIDisplayName = msgArray[i];
                                    case 19 -> camGUIDisplayLore = msgArray[i];
                                }
                                // A line with a single quote still counts, since its split has two
                                // parts. The limit -1 keeps trailing empty strings, so a line ending
                                // right after an empty pair of quotes counts as an empty message.
                                counter++;
                            }
                        }
                    }
                reader.close();
            } catch (FileNotFoundException e){
                // Can occur if the file disappears between the existence check and opening; the
                // error is printed and no field changes.
                e.printStackTrace();
            }
        }


    }

}
