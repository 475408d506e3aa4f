/*
 * PlaceholderAPI expansion that resolves the flexeddisguise nick placeholder from the shared
 * disguised configuration. It falls back to the account name when the player has no entry.
 */
package me.albetro.flexeddisguise.Placeholders;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.albetro.flexeddisguise.FlexedDisguise;

import org.bukkit.entity.Player;

public class NickPlaceholders extends PlaceholderExpansion {
    @Override
    public String getIdentifier() {
        return "flexeddisguise";
    }

    @Override
    public String getAuthor() {
        return "ExampleAuthor";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        if (player == null) {
            // A request with no player context yields an empty string.
            return "";
        }

        if(identifier.equalsIgnoreCase("nick")){
            // The lookup is keyed by account name, for example Steve with Steve.nick = Bob renders
            // Bob.
            return (FlexedDisguise.disguised.contains(player.getName()) ? FlexedDisguise.disguised.getString(player.getName() + ".nick") : player.getName());
        }

        // Unknown placeholder
        return null;
    }
}
