/*
 * Handles the disguise command for players who have the flexed.disguise permission. With an
 * argument, it stores the player's name and chosen nick in the shared disguised YAML, saves the
 * file, runs an lp console command that adds the default parent, and sets the display name.
 * Without an argument, it reverses those steps for a player who has an entry.
 */
package me.albetro.flexeddisguise.Commands;

import me.albetro.flexeddisguise.FlexedDisguise;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DisguiseCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders get the message on standard output. Returning true stops Bukkit from
        // printing the command's usage text.
        if (!(sender instanceof Player)){
            System.out.println(ChatColor.DARK_AQUA + "\u00a7lFLEXED" + ChatColor.AQUA + "\u00a7lDISGUISE " + ChatColor.RED + "This command is only executable by one player!");
            return true;
        }

        Player p = (Player) sender;

        if (!sender.hasPermission("flexed.disguise")){
            p.sendMessage(ChatColor.DARK_AQUA + "\u00a7lFLEXED" + ChatColor.AQUA + "\u00a7lDISGUISE " + ChatColor.RED + "You are not allowed to execute the command!");
            return true;
        }

        ///disguise (Without arguments) removes the disguise.

        if (args.length == 0){
            // contains() is true once the argument branch below has created the player's section
            // with realnick and nick keys.
            if (FlexedDisguise.disguised.contains(p.getName())){
                String name = FlexedDisguise.disguised.getString(p.getName() + ".realnick");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user "+name+" parent remove default");
                // realnick always holds the account name, so the display name goes back to that
                // name.
                p.setDisplayName(name);
                p.sendMessage(ChatColor.DARK_AQUA + "FLEXED" + ChatColor.AQUA + "DISGUISE " + ChatColor.GREEN + "You have successfully removed your nickname.");
                // Setting the whole section to null removes both keys, so the nick placeholder
                // falls back to the account name.
                FlexedDisguise.disguised.set(p.getName(), null);
                FlexedDisguise.saveMainConfig();
            }else {
                p.sendMessage(ChatColor.DARK_AQUA + "\u00a7lFLEXED" + ChatColor.AQUA + "\u00a7lDISGUISE " + ChatColor.RED + "Specify nick to change!");
            }

            return true;
        }

        //The following code will execute if there are arguments in the command.

        String name = args[0]; //Gets the name that the user wants to use as nickname.

        // Keys are nested under the account name: player Steve running /disguise Bob stores
        // Steve.realnick = Steve and Steve.nick = Bob. Only args[0] is used, and running the
        // command again overwrites nick.
        FlexedDisguise.disguised.set(p.getName() + ".realnick", p.getName());
        FlexedDisguise.disguised.set(p.getName() + ".nick", name);
        FlexedDisguise.saveMainConfig();
        // The console sender runs the command, so it does not depend on the player's own
        // permissions.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "lp user "+ p.getName()+" parent add default");
        p.setDisplayName(name);
        p.sendMessage(ChatColor.DARK_AQUA + "\u00a7lFLEXED" + ChatColor.AQUA + "\u00a7lDISGUISE " + ChatColor.GREEN + "You have successfully changed your nickname.");

        return true;
    }
}
